/*
 * Shows the details of one prize record, identified by a draw log id that arrives in the launching
 * intent along with the goods name and image. onCreate binds the views, shows the name and image
 * at once, then getDetail posts the id. The reply callback stores the message and body in fields
 * and hands initView to AppDataHelper.postRun. initView fills in order number, status and time,
 * then asks AddressManager for the record's address, which addressInterface writes into the
 * address block. When no address is attached, a button may appear that opens
 * HomeIntergralLotteryAddress and closes this screen.
 */
package com.belrotia.androidshenzan.ui.main.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.AddressManager;
import com.belrotia.androidshenzan.manage.bean.AddressBaseInfoBean;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.IntergalLotteryDetailBean;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.JsonUtil;
import com.belrotia.androidshenzan.util.ToastUtil;
import com.belrotia.androidshenzan.util.http.AppDataBeanInterface;
import com.belrotia.androidshenzan.util.http.AppDataHelper;

public class HomeIntergralLotteryDetail extends BaseBarActivity {
    private View lotteryGo;
    private TextView mLotteryLogId;
    private TextView mLotteryStatus;
    private View mAddressContent;
    private View mConfirmOrderGoodsNotAddress;
    private View mConfirmOrderGoodsDefaultAddress;
    private TextView mConfirmOrderGoodsConsignee;
    private TextView mConfirmOrderGoodsTel;
    private TextView mConfirmOrderGoodsDetailsAddress;
    private TextView mLotteryTime;
    private SimpleDraweeView mGoodImg;
    private TextView mGoodName;
    private TextView mGoodNum;
    private String goods_thumb;
    private String goodName;
    private int drawLogId;
    /**
     * Message from the latest detail reply; initView shows it as a toast when the reply carries no
     * data.
     */
    public String msg;
    /**
     * Latest detail reply, null until getDetail's callback runs; initView reads it.
     */
    private BaseBean<IntergalLotteryDetailBean> bean;

    /**
     * The extra keys here must match the ones onCreate reads, or the screen falls back to id 0 and
     * a null name and image.
     */
    public static void ToStart(Activity context, int id, String goodName, String goodImg) {
        Intent intent = new Intent(context, HomeIntergralLotteryDetail.class);
        intent.putExtra("drawLogId", id);
        intent.putExtra("goodName", goodName);
        intent.putExtra("goods_thumb", goodImg);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_integral_lottery_detail);
        setTitle("奖品详情");
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves the id at 0, and getDetail still sends that 0 to the server.
            drawLogId = intent.getIntExtra("drawLogId", 0);
            goodName = intent.getStringExtra("goodName");
            goods_thumb = intent.getStringExtra("goods_thumb");
        }
        mLotteryLogId = (TextView) findViewById(R.id.lottery_log_id);
        mLotteryStatus = (TextView) findViewById(R.id.lottery_status);
        mAddressContent = findViewById(R.id.address_content);
        mConfirmOrderGoodsNotAddress = findViewById(R.id.confirm_order_goods_not_address);
        mConfirmOrderGoodsDefaultAddress = findViewById(R.id.confirm_order_goods_default_address);
        mConfirmOrderGoodsConsignee = (TextView) findViewById(R.id.confirm_order_goods_consignee);
        mConfirmOrderGoodsTel = (TextView) findViewById(R.id.confirm_order_goods_tel);
        mConfirmOrderGoodsDetailsAddress = (TextView) findViewById(R.id.confirm_order_goods_details_address);
        mLotteryTime = (TextView) findViewById(R.id.lottery_time);
        mGoodImg = (SimpleDraweeView) findViewById(R.id.good_img);
        mGoodName = (TextView) findViewById(R.id.good_name);
        mGoodNum = (TextView) findViewById(R.id.good_num);
        lotteryGo = findViewById(R.id.lottery_go);

        // The address block stays hidden until the detail or the address lookup shows it.
        mConfirmOrderGoodsDefaultAddress.setVisibility(View.GONE);
        lotteryGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the draw log id as a string and finishes this screen, so it is not left
                // underneath the address screen.
                HomeIntergralLotteryAddress.toStart(HomeIntergralLotteryDetail.this, Integer.toString(drawLogId));
                finish();
            }
        });

        // The image is set only for a non-empty URL; otherwise the view keeps what the layout
        // gives it.
        if (!TextUtils.isEmpty(goods_thumb)) {
            mGoodImg.setImageURI(goods_thumb);
        }
        mGoodName.setText(goodName);
        // Name and image come from the intent and show before the request returns; the other
        // fields wait for initView.
        getDetail();
    }

    /**
     * The block is shown and filled only when the bean exists and has a non-empty street address;
     * otherwise it is hidden.
     */
    AddressManager.FindAddressInterface addressInterface = new AddressManager.FindAddressInterface() {
        @Override
        public void hasAddress(AddressBaseInfoBean bean) {
            if (bean != null && !TextUtils.isEmpty(bean.getAddress())) {
                mConfirmOrderGoodsDefaultAddress.setVisibility(View.VISIBLE);
                mConfirmOrderGoodsConsignee.setText(bean.getConsignee());
                mConfirmOrderGoodsTel.setText(bean.getTel());
                // The full address is the province, city, district and street strings joined with
                // no separator.
                StringBuilder builder = new StringBuilder();
                builder.append(bean.getProvince_str());
                builder.append(bean.getCity_str());
                builder.append(bean.getDistrict_str());
                builder.append(bean.getAddress());
                mConfirmOrderGoodsDetailsAddress.setText(builder);
            } else {
                mConfirmOrderGoodsDefaultAddress.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Runs after each detail reply; without data it toasts the stored message and closes the
     * screen.
     */
    public void initView() {
        if (bean != null && bean.getData() != null) {
            IntergalLotteryDetailBean result = bean.getData();
            mLotteryLogId.setText("订单编号：" + result.getDraw_log_id());
            // Status codes 0 to 5 map to labels; any other code leaves the status text empty.
            String status = "";
            switch (result.getStatus()) {
                case 0:
                    status = "未审核";
                    break;
                case 1:
                    status = "等待发货";
                    break;
                case 2:
                    status = "等待收货";
                    break;
                case 3:
                    status = "已完成";
                    break;
                case 4:
                    status = "已过期";
                    break;
                case 5:
                    status = "已取消";
                    break;
            }
            mLotteryStatus.setText(status);
            mLotteryTime.setText("中奖时间：" + result.getAdd_time());
            // An address id above 0 means an address is attached, so the block is shown and then
            // filled by the lookup below.
            int id = result.getAddress_id();
            if (id > 0) {
                mConfirmOrderGoodsDefaultAddress.setVisibility(View.VISIBLE);
            } else {
                mConfirmOrderGoodsDefaultAddress.setVisibility(View.GONE);
                // This is the only place the address-entry button is made visible. It stays in its
                // layout state for status 4 or 5 (the expired and cancelled labels) and for the
                // three goods ids listed.
                if (result.getStatus() != 4 && result.getStatus() != 5&&result.getGoods_id()!=11681 && result.getGoods_id()!=11680&& result.getGoods_id()!=11635) {
                    lotteryGo.setVisibility(View.VISIBLE);
                }
            }
            // The lookup runs for any id, including 0 or less, and addressInterface sets
            // visibility from the result.
            AddressManager.getInstance().getAddressByIdNet(id, addressInterface);
        } else {
            ToastUtil.ShowShort(HomeIntergralLotteryDetail.this, msg);
            finish();
        }


    }

    /**
     * Posts the draw log id as JSON and parses the reply into a BaseBean of
     * IntergalLotteryDetailBean through the TypeToken.
     */
    public void getDetail() {
        AppDataHelper.getInstance().getDataPost("luckydraw/details ", JsonUtil.ToJsonString("drawLogId", drawLogId),
                new TypeToken<BaseBean<IntergalLotteryDetailBean>>() {
                }.getType(), new AppDataBeanInterface<BaseBean<IntergalLotteryDetailBean>>() {
                    @Override
                    public void hasData(int statusCode, String msg1, BaseBean<IntergalLotteryDetailBean> data) {
                        // Both fields are set before initView is scheduled, so initView reads the
                        // message and body of the same reply.
                        msg = msg1;
                        bean = data;
                        AppDataHelper.getInstance().postRun(new Runnable() {
                            @Override
                            public void run() {
                                initView();
                            }
                        });
                    }
                });
    }
}
