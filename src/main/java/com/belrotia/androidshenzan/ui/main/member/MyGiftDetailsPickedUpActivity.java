/*
 * Detail screen for one gift record, passed in as a serialized MyGiftListBean. The layout is a
 * ListView whose header holds the gift, order, shipping, pickup-code and address views, while the
 * rows below list either pickup stores or express tracking. initView fills the header from the
 * passed bean, then asks ShopCardManager for the detail record and, for shipped non-gift orders
 * with a tracking number, asks SystemManager for express data. The two hasInfo callbacks, told
 * apart by argument type, fill in the address, pickup code, store list or tracking, and each can
 * replace the list adapter.
 */
package com.belrotia.androidshenzan.ui.main.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.ExpressAdapterUtil;
import com.belrotia.androidshenzan.manage.ShopCardManager;
import com.belrotia.androidshenzan.manage.SystemManager;
import com.belrotia.androidshenzan.manage.bean.ExpressInfoBean;
import com.belrotia.androidshenzan.manage.bean.MyGiftListBean;
import com.belrotia.androidshenzan.manage.bean.MyGiftRecodeDetailBean;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.StringUtil;
import com.belrotia.androidshenzan.util.SystemAttribute;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both reply interfaces itself, so this is passed as the callback to both managers.
 */
public class MyGiftDetailsPickedUpActivity extends BaseBarActivity implements SystemManager.ExpressInterface, ShopCardManager.GiftRecodeDetailInterface {
    /**
     * Read from the intent extras in hasIntent; initView closes the screen when it is null, and
     * the detail callback reads it again.
     */
    protected MyGiftListBean myGiftInfo;

    @BindView(R.id.picked_up_receive_img)
    protected SimpleDraweeView goodsImg;
    @BindView(R.id.picked_up_receive_goods_name)
    protected TextView goodsName;
    @BindView(R.id.picked_up_receive_goods_desc)
    protected TextView goodsDesc;
    @BindView(R.id.picked_up_order_sn)
    protected TextView orderSN;
    @BindView(R.id.picked_up_order_status)
    protected TextView orderStatus;
    @BindView(R.id.picked_up_receive_time)
    protected TextView receiveTime;
    @BindView(R.id.picked_up_shipping_layout)
    protected LinearLayout shippingLayout;
    @BindView(R.id.picked_up_shipping_name)
    protected TextView shippingName;
    @BindView(R.id.since)
    protected View zitiView;
    @BindView(R.id.since_code)
    protected TextView zitiCode;
    @BindView(R.id.confirm_order_goods_not_address)
    protected View mConfirmOrderGoodsNotAddress;
    @BindView(R.id.confirm_order_goods_consignee)
    protected TextView mConfirmOrderGoodsConsignee;
    @BindView(R.id.confirm_order_goods_tel)
    protected TextView mConfirmOrderGoodsTel;
    @BindView(R.id.confirm_order_goods_default_address)
    protected LinearLayout mConfirmOrderGoodsDefaultAddress;
    @BindView(R.id.confirm_order_goods_details_address)
    protected TextView mConfirmOrderGoodsDetailsAddress;
    @BindView(R.id.address_content)
    protected LinearLayout mAddressContent;
    /**
     * Set from is_gift in initView; gifts show their id as the order number and skip the express
     * lookup.
     */
    private boolean isGift;

    protected ListView pickedUpLV;

    private Unbinder unbinder;

    /**
     * Shows the address block when the bean has a non-empty street address or a positive address
     * id, otherwise hides it; passing null hides it, which initView uses until the detail reply
     * arrives.
     */
    public void setAddress(MyGiftRecodeDetailBean.GiftAddressBean	addressBean){
        if(addressBean!=null&&(!TextUtils.isEmpty(addressBean.getAddress())||addressBean.getAddress_id()>0)){
            mAddressContent.setVisibility(View.VISIBLE);
            mConfirmOrderGoodsConsignee.setText(addressBean.getConsignee());
            mConfirmOrderGoodsTel.setText(addressBean.getTel());
            StringUtil.getAddress(mConfirmOrderGoodsDetailsAddress,addressBean.getProvince(),addressBean.getCity(), addressBean.getDistrict(),addressBean.getAddress());
        }else
        mAddressContent.setVisibility(View.GONE);
    }
    /**
     * The bean travels as a Serializable under MYGIFTINFO, the key hasIntent reads back.
     */
    public static void toStart(Activity context, MyGiftListBean myGiftList) {
        Intent intent = new Intent(context, MyGiftDetailsPickedUpActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("MYGIFTINFO", myGiftList);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void hasIntent(Intent intent) {
        super.hasIntent(intent);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            myGiftInfo = (MyGiftListBean) bundle.getSerializable("MYGIFTINFO");
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.a_a_list);
        pickedUpLV = (ListView) findViewById(R.id.list);
        pickedUpLV.setBackgroundResource(R.color.background_color);
        pickedUpLV.setDivider(null);
        // The header is added before ButterKnife.bind because ListView's view lookup also searches
        // header views, so the bound fields resolve only after this.
        pickedUpLV.addHeaderView(getLayoutInflater().inflate(R.layout.my_gift_details_picked_up, null));
        unbinder = ButterKnife.bind(this);
        initView();
    }

    protected void initView() {
        setTitle("礼品详情");
        if (myGiftInfo != null) {
            this.isGift = StringUtil.getBoolean(myGiftInfo.getIs_gift());
            orderSN.setText(isGift ? myGiftInfo.getId() : myGiftInfo.getOrder_sn());
            // Resolved once here and reused below as the fallback shipping name.
            String status = getStatus(myGiftInfo.getStatus(), StringUtil.getInt(myGiftInfo.getIs_shipping()));
            orderStatus.setText(status);
            setAddress(null);
            receiveTime.setText("" + myGiftInfo.getTime());
            goodsName.setText(myGiftInfo.getGoods_name());
            goodsDesc.setText(myGiftInfo.getDescription());
            goodsImg.setImageURI(myGiftInfo.getGoods_thumb());
            // Starts as the self-pickup label; replaced by the carrier name for non-pickup orders,
            // and by the status text if that name is empty.
            String shipName="自提";
            ShopCardManager.getInstance().getGiftRecode(myGiftInfo.getId(), this);
            //是否自提
            if (!StringUtil.getBoolean(myGiftInfo.getIs_ziti())) {
                shipName= myGiftInfo.getShipping_name();
                if (!TextUtils.isEmpty(myGiftInfo.getShipping_num())) {

                    shippingLayout.setVisibility(View.VISIBLE);
                    pickedUpLV.setVisibility(View.VISIBLE);
                    if (!isGift){
                        // Tracking is requested only for non-pickup, non-gift orders with a
                        // tracking number; the reply arrives in hasInfo(String, ExpressInfoBean).
                        SystemManager.getInstance().getExpress(myGiftInfo.getShipping_num(), this);

                    }
                }
            }
            shipName=!TextUtils.isEmpty(shipName)?shipName:status;
            shippingName.setText(shipName);

            // Starts with an empty SinceAdapter so setShopStoreList can refill it in place rather
            // than building another.
            pickedUpLV.setAdapter( new SinceAdapter(new ArrayList<MyGiftRecodeDetailBean.SinceListBean>()));
            
        } else {
            // Without the bean nothing can be shown, so the screen shows a message and closes.
            this.show("参数出错！");
            finish();
        }
    }

    protected void setShoppingList(ExpressInfoBean shoppingListBeans) {
        //显示物流
        pickedUpLV.setAdapter(ExpressAdapterUtil.getAdapter(this, shoppingListBeans));
    }

    protected void setShopStoreList(List<MyGiftRecodeDetailBean.SinceListBean> sinceListBeans) {
        if (sinceListBeans != null) {
            //显示自提点
            ListAdapter listAdapter = pickedUpLV.getAdapter();
            if(listAdapter instanceof HeaderViewListAdapter){
                listAdapter=  ((HeaderViewListAdapter) listAdapter).getWrappedAdapter();
            }
            // An existing SinceAdapter is refilled in place; any other adapter, such as the
            // express one, is replaced.
            if (listAdapter instanceof SinceAdapter) {
                SinceAdapter sinceAdapter = (SinceAdapter) listAdapter;
                sinceAdapter.sinceListBeans.clear();
                sinceAdapter.sinceListBeans.addAll(sinceListBeans);
                sinceAdapter.notifyDataSetChanged();
            } else {
                pickedUpLV.setAdapter(new SinceAdapter(sinceListBeans));

            }

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void hasInfo(String info, ExpressInfoBean mData) {
        // A null reply shows the message text instead of tracking.
        if(mData != null)
            setShoppingList(mData);
        else
            show(info);
    }

    @Override
    public void hasInfo(String s, MyGiftRecodeDetailBean giftRecordBean) {
        // The reply can arrive after the screen has started closing; views are then left alone.
        if(isFinishing()) return;
        if(giftRecordBean!= null){
            String shipping;
            // is_ziti from the passed bean, not from the reply, chooses between pickup stores and
            // tracking.
            if(StringUtil.getBoolean(myGiftInfo.getIs_ziti())){
                //得到自提点位置
                zitiView.setVisibility(View.VISIBLE);
                setShopStoreList(giftRecordBean.getSince_list());
                shipping="上门自提";
            }else{
            //物流追踪
                shipping= String.valueOf(giftRecordBean.getGift_info().getShipping_name());
                // Reuses the express callback with the tracking data carried inside the detail
                // reply.
                hasInfo("", giftRecordBean.getKuaidi());
            }
          //设置   地址
            setAddress(giftRecordBean.getAddress());

            //自提码
            zitiCode.setText( giftRecordBean.getCode());
            // The detail image is used only when the list bean had no thumbnail.
            if(TextUtils.isEmpty(myGiftInfo.getGoods_thumb())&&giftRecordBean.getGoods_info()!=null) {
                goodsImg.setImageURI(giftRecordBean.getGoods_info().getGoods_img());
            }
            shippingName.setText(TextUtils.isEmpty(shipping)||shipping.equals("null")?"待处理":shipping);
        }else if(!"过期".equals(getStatus(myGiftInfo.getStatus(), StringUtil.getInt(myGiftInfo.getIs_shipping())))){
            show(s);
        }

    }

    /**
     * Maps status 0 to 4 to a label; status 3 is split by isShippingInt, where 1 and 2 have their
     * own labels and any other value gets a waiting label. Any other status returns an empty
     * string, e.g. getStatus(3, 2) gives the shipped label and getStatus(7, 1) gives "".
     */
    protected String getStatus(int statusInt, int isShippingInt) {
        String status = "";
        switch (statusInt) {
            case 0:
                status = "刚加入";
                break;
            case 1:
                status = "已完成";
                break;
            case 2:
                status = "待领取";
                break;
            case 3:
                switch (isShippingInt) {
                    case 1:
                        status = "已确认";
                        break;
                    case 2:
                        status = "已发货";
                        break;
                    default:
                        status = "等待处理";
                        break;
                }
                break;
            case 4:
                status = "过期";
                break;
        }
        return status;
    }

    class SinceAdapter extends BaseAdapter {
        /**
         * Final so setShopStoreList clears and refills this same list object, the one given to the
         * constructor.
         */
        private final List<MyGiftRecodeDetailBean.SinceListBean> sinceListBeans;

        SinceAdapter(List<MyGiftRecodeDetailBean.SinceListBean> sinceListBeans) {
            this.sinceListBeans = sinceListBeans;
        }

        @Override
        public int getCount() {
            return sinceListBeans == null ? 0 : sinceListBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            holder holder;
            // Rows are inflated once; later calls reuse the holder stored in the view tag.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.gift_since_list_item, parent, false);

                holder = new holder(convertView);
            } else {
                holder = (holder) convertView.getTag();
            }
            holder.setData(sinceListBeans.get(position));
            return convertView;
        }


        public class holder {


            private TextView mTitle;

            private TextView mAddress;

            private TextView mPhone;

            private TextView mKing;

            public holder(View view) {
                mTitle = (TextView) view.findViewById(R.id.title);
                mAddress = (TextView) view.findViewById(R.id.address);
                mPhone = (TextView) view.findViewById(R.id.phone);
                mKing = (TextView) view.findViewById(R.id.king);
                // Click handlers go on the parent so the whole row segment responds; the view
                // itself is used if it has no parent.
                View addressParent= (View) mAddress.getParent();
                if(addressParent==null) addressParent=mAddress;
                addressParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }

                });
                View phoneParent= (View) mPhone.getParent();
                if(phoneParent==null) phoneParent=mPhone;
                phoneParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dials only numbers longer than three characters, e.g. "123" is ignored
                        // and "1234" goes to SystemAttribute.ToCall.
                        String number= mPhone.getText().toString();
                        if(!TextUtils.isEmpty(number)&&number.length()>3) SystemAttribute.ToCall(MyGiftDetailsPickedUpActivity.this,number);
                    }
                });
                view.setTag(this);
            }

            public void setData(MyGiftRecodeDetailBean.SinceListBean sinceListBean) {
                // A null entry is shown as an empty SinceListBean so the getters below still have
                // an object.
                if(sinceListBean==null) sinceListBean=new MyGiftRecodeDetailBean.SinceListBean();
                mTitle.setText("自提点：" + sinceListBean.getShop_name());
                mAddress.setText(sinceListBean.getShop_address());
                mPhone.setText(sinceListBean.getMobile_phone());
                mKing.setText(sinceListBean.getReceive_type());
            }
        }
    }
}
