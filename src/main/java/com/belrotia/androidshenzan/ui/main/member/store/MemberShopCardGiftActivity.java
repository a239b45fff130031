/*
 * Shows a gift package confirmation screen, lets the user pick self-pickup or express delivery,
 * and submits a claim order. ToStart first fetches the gift index so it can pass the matching gift
 * item along with gg_id. onCreate then renders that item and requests the full order details and
 * the default address, and each callback re-renders the screen. The bean and addressInfoBean
 * fields are shared by the rendering, shipping-choice and submit paths, and isLoading blocks a
 * second submit until the order callback arrives.
 */
package com.belrotia.androidshenzan.ui.main.member.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.AddressManager;
import com.belrotia.androidshenzan.manage.ShopCardManager;
import com.belrotia.androidshenzan.manage.bean.AddressBaseInfoBean;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.ShopCardGiftIndexBean;
import com.belrotia.androidshenzan.manage.bean.ShopCardGiftOrderBean;
import com.belrotia.androidshenzan.manage.beaninterface.BaseInfoInterface;
import com.belrotia.androidshenzan.ui.main.goods.GoodsDetailActivity;
import com.belrotia.androidshenzan.ui.main.member.settings.SettingsAddrActivity;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.JsonUtil;
import com.belrotia.androidshenzan.util.LogUtil;
import com.belrotia.androidshenzan.util.ToastUtil;
import com.belrotia.androidshenzan.util.protocol.GoodsOrderInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MemberShopCardGiftActivity extends BaseBarActivity
        implements ShopCardManager.ShopCardBigGiftOrderInterface, BaseInfoInterface {

    /**
     * Request code used when ToStart starts this screen for a result.
     */
    public static final int CardGiftFlag = 1021;
    @BindView(R.id.confirm_order_goods_default_address)
    protected View defaultAddress;
    @BindView(R.id.confirm_order_goods_not_address)
    protected View selectAddress;
    @BindView(R.id.confirm_order_goods_consignee)
    protected TextView orderConsignee;
    @BindView(R.id.confirm_order_goods_tel)
    protected TextView orderTel;
    @BindView(R.id.confirm_order_goods_details_address)
    protected TextView orderAddress;
    @BindView(R.id.img)
    protected SimpleDraweeView mImg;
    @BindView(R.id.title)
    protected TextView mTitle;
    @BindView(R.id.num)
    protected TextView mNum;
    @BindView(R.id.goods)
    protected GridView mGoods;
    @BindView(R.id.fee)
    protected TextView mFee;
    @BindView(R.id.confirm_order_goods_total_amount)
    protected TextView amount;
    @BindView(R.id.address_select)
    protected RadioGroup mAddressSelect;
    @BindView(R.id.address_all)
    protected View mAddressAll;
    @BindView(R.id.ziti)
    protected RadioButton ziti;
    @BindView(R.id.ems)
    protected RadioButton ems;
    protected Unbinder unbinder;
    /**
     * Set when a claim order is sent and cleared in the order callback, so repeated submit taps
     * send at most one request at a time.
     */
    boolean isLoading;
    private String gg_id;
    /**
     * Gift order data. It is first built from the intent's gift item and then replaced by the
     * server response; initData, the shipping choice and the fee display all read it.
     */
    ShopCardGiftOrderBean bean;
    /**
     * Delivery address for express orders; it stays null until the default-address lookup or the
     * address picker supplies one.
     */
    AddressBaseInfoBean addressInfoBean;

    /**
     * Fetches the gift index, finds the item whose numeric gg_id matches the string one (gg_id
     * "12" matches an item whose getGg_id() is 12), attaches it as "good" and starts this screen
     * for a result. An empty gg_id shows an error toast and starts nothing. If no item matches,
     * the screen starts without "good" and waits for the order-details request.
     */
    public static void ToStart(final Activity activity, final String gg_id) {
        ShopCardManager.getInstance().getShopCardBigGift(new ShopCardManager.ShopCardBigGiftInterface() {
            @Override
            public void hasInfo(String msg, ShopCardGiftIndexBean data) {
                if(TextUtils.isEmpty(gg_id)){
                    ToastUtil.showDataErr(activity);
                    return;
                }
                Intent intent = new Intent(activity,MemberShopCardGiftActivity.class);
                intent.putExtra("gg_id",gg_id);
                LogUtil.d(data+"");
                if(data!=null && data.getGoodslist()!=null){
                    for (ShopCardGiftOrderBean.GiftGoodsBean bean:data.getGoodslist()) {
                        if(gg_id.equals(Integer.toString(bean.getGg_id()))){
                            intent.putExtra("good",bean);
                            break;
                        }
                    }

                }

                activity.startActivityForResult(intent, CardGiftFlag);

            }
        },false);
    }

    /**
     * Reads gg_id and the optional gift item; wrapping the item in a new ShopCardGiftOrderBean
     * lets initData render it before the server order details arrive.
     */
    @Override
    public void hasIntent(Intent intent) {
        super.hasIntent(intent);
        gg_id = intent.getStringExtra("gg_id");
        ShopCardGiftOrderBean.GiftGoodsBean good = (ShopCardGiftOrderBean.GiftGoodsBean) intent.getSerializableExtra("good");
        LogUtil.d(good+"");
        if(good!=null){
            bean = new ShopCardGiftOrderBean();
            bean.setGift_goods(good);
        }
    }

    @OnClick(R.id.confirm_order_submit)
    protected void submitClick(){
        toAddress();
    }

    /**
     * Submit guard: express delivery needs a chosen address, so without one the user is prompted
     * and isLoading is cleared so they can retry.
     */
    public void toAddress() {
        if(isLoading){
            return;
        }
        isLoading =true;
        if(mAddressAll.getVisibility()== View.VISIBLE){
            if(addressInfoBean==null){
                showToast("请选择收货地址！");
                isLoading=false;
            }else {
                toPayALL();
            }

        }else{
            // Pickup orders need no address, so an empty bean stands in while toPayALL builds its
            // request and the user's choice is restored right after. This works because toPayALL
            // reads every field while evaluating its arguments, before the call returns.
            AddressBaseInfoBean chosen = addressInfoBean;
            addressInfoBean = new AddressBaseInfoBean();
            toPayALL();
            addressInfoBean = chosen;
        }

    }

    /**
     * Builds the claim request from gg_id and addressInfoBean, which must be non-null here. The
     * phone is the mobile number, or the landline when the mobile is empty, and the shipping label
     * follows whether the delivery panel is visible. The result comes back through hasInfo(String,
     * BaseBean).
     */
    public void toPayALL(){
        ShopCardManager.getInstance().PayShopCardBase(MemberShopCardGiftActivity.this, "BigGift/creatgiftOrder",
                JsonUtil.ToJsonString(
                        "gg_id",gg_id,
                        "username",addressInfoBean.getConsignee(),
                        "mobile_phone",TextUtils.isEmpty(addressInfoBean.getMobile())?addressInfoBean.getTel():addressInfoBean.getMobile(),
                        "shipping_name",(mAddressAll.getVisibility() == View.VISIBLE?"快递配送":"上门自提"),
                        "province",addressInfoBean.getProvince(),
                        "city",addressInfoBean.getCity(),
                        "district",addressInfoBean.getDistrict(),
                        "address",addressInfoBean.getAddress()
                ), MemberShopCardGiftActivity.this);
    }

    /**
     * Order result: a message containing the success marker sets result 1089, closes the screen
     * and appends a note to the toast; any other outcome just shows msg. isLoading is cleared in
     * both cases so a failed order can be resubmitted.
     */
    @Override
    public void hasInfo(String msg, BaseBean data) {
        if(data!=null && !TextUtils.isEmpty(data.getMessage())
                && data.getMessage().contains("成功")){
            setResult(1089);
            finish();
            msg=(TextUtils.isEmpty(msg)?"":(msg+"\n"))+"完成之后到我的礼品查看详细信息！";
        }
        ToastUtil.ShowShort(this,msg);
        isLoading=false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_gift_index_act);
        // Views must be bound before initView, which fills them from the intent bean.
        unbinder= ButterKnife.bind(this);
        initView();

        // Both requests run after the views are ready; their callbacks check isFinishing before
        // touching views because they may arrive after the screen has closed.
        ShopCardManager.getInstance().getShopCardBigGiftBuy(this,gg_id,false);
        AddressManager.getInstance().getAddressDefault(new AddressManager.AddressBaseInfoInterface() {
            @Override
            public void hasInfo(String msg, AddressBaseInfoBean data) {
                // The address is stored even when finishing, but the views are only updated for a
                // live screen.
                addressInfoBean =data;
                if(isFinishing()){
                    return;
                }
                setAddress();
            }
        });
    }

    /**
     * Shows the prompt to pick an address when none is set or its street address is empty.
     * Otherwise it shows the consignee, the phone, and the province, city, district and street
     * joined without separators.
     */
    public void setAddress(){
        if (addressInfoBean==null || TextUtils.isEmpty(addressInfoBean.getAddress())){
            selectAddress.setVisibility(View.VISIBLE);
            defaultAddress.setVisibility(View.GONE);
        }else {
            defaultAddress.setVisibility(View.VISIBLE);
            selectAddress.setVisibility(View.GONE);
            orderConsignee.setText(addressInfoBean.getConsignee());
            orderTel.setText(addressInfoBean.getTel());
            orderAddress.setText(addressInfoBean.getProvince_str()
                    + addressInfoBean.getCity_str()
                    + addressInfoBean.getDistrict_str()
                    + addressInfoBean.getAddress());
        }
    }

    @OnClick({R.id.confirm_order_goods_not_address, R.id.confirm_order_goods_default_address})
    protected void selectAddress(View view){
        // The picker's choice comes back through onActivityResult as the "AddressInfo" extra.
        SettingsAddrActivity.toStartSelect(this, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 carries an address; a result without extras leaves the current
        // address unchanged.
        if(requestCode == 100){
            if (data!=null && data.getExtras()!=null) {
                addressInfoBean = (AddressBaseInfoBean) data.getExtras().getSerializable("AddressInfo");
                setAddress();
            }
        }
    }

    protected void initView() {
        setTitle("确认领取大礼包");
        // The delivery panel starts hidden, which matches the pickup state; choosing express shows
        // it.
        mAddressAll.setVisibility(View.GONE);
        mAddressSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Pickup zeroes the fee and the total and hides the address panel. Express shows
                // the shipping price from bean as both fee and total, and refreshes the address
                // before showing the panel.
                switch (checkedId) {
                    case R.id.ziti:
                        mFee.setText("0.00");
                        amount.setText("0.00");
                        mAddressAll.setVisibility(View.GONE);
                        break;
                    case R.id.ems:
                        mFee.setText(bean.getShipping_price());
                        amount.setText(bean.getShipping_price());
                        setAddress();
                        mAddressAll.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        });
        initData();
    }

    /**
     * Renders the gift image, its name and a two-column grid of the included goods. It runs once
     * from initView with the intent data and again when the server details arrive, and does
     * nothing without gift goods.
     */
    void initData() {
        if(isFinishing()){
            return;
        }
        if (bean == null|| bean.getGift_goods() == null) {
            return;
        }

        mImg.setImageURI(bean.getGift_goods().getGg_show_img());
        mTitle.setText(bean.getGift_goods().getGg_name());
        final  List<HashMap<String,Object>> mapList  = new ArrayList<>();
        // each entry is "id|name" (or "id/name")
        for (String gg : bean.getGift_goods().getGg_goods()) {
            HashMap<String,Object> map = new HashMap<>();
            // Each entry is split on either separator and only the first two pieces are used:
            // "7|Tea" becomes id "7" and name "Tea", and "7|A/B" gives the name "A".
            String[] strings = gg.replace("|", "/").split("/");
            map.put("id", strings[0]);
            map.put("btnname", strings[1]);
            mapList.add(map);
        }
        SimpleAdapter listAdapter = new SimpleAdapter(
                this,
                mapList
                , R.layout.text_grid_item
                , new String[]{"btnname"},
                new int[]{R.id.select_grid_item_text});
        mGoods.setNumColumns(2);

        mGoods.setAdapter(listAdapter);
        mGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a cell opens the goods detail page for that entry's id.
                GoodsDetailActivity.Start(MemberShopCardGiftActivity.this,mapList.get(position).get("id").toString());
            }
        });
    }

    /**
     * Shows a radio button for each shipping option whose name contains the pickup or express
     * keyword, skipping empty names.
     */
    public void initShipping_list(){
        if (bean.getShipping_list() != null) {
            for (GoodsOrderInfo.ShippingListBean sp : bean.getShipping_list()) {
                if (TextUtils.isEmpty(sp.getShipping_name())) continue;
                if (sp.getShipping_name().contains("自提")) {
                    ziti.setVisibility(View.VISIBLE);
                } else if (sp.getShipping_name().contains("快递")) {
                    ems.setVisibility(View.VISIBLE);
                }
            }
        }
        // If neither option is visible after the scan, pickup is shown as the fallback.
        if (ems.getVisibility() == View.GONE
                && ziti.getVisibility() == View.GONE) {
            ziti.setVisibility(View.VISIBLE);
        }
        // When express is the only option it is checked, which runs the listener from initView to
        // set the fee and show the address panel.
        if (ems.getVisibility() == View.VISIBLE
                && ziti.getVisibility() == View.GONE) {
            ems.setChecked(true);
        }
    }

    @Override
    public void hasInfo(String msg, ShopCardGiftOrderBean bean) {
        if(isFinishing()){
            return;
        }
        if (bean == null) {
            showToast(msg);
        } else {
            // The server bean replaces the intent one before rendering, so initShipping_list and
            // any later express choice read its shipping list and price.
            this.bean = bean;
            initData();
            initShipping_list();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings made in onCreate.
        unbinder.unbind();
    }
}
