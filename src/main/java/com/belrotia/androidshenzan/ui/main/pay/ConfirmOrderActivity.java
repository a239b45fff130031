/*
 * Order confirmation screen. toStart packs an order bean and an order type into extras; hasIntent
 * unpacks them; initView then renders the address, points balance, total and goods groups. Tapping
 * a group's shipping row opens an ExpressBottomSelect popup, which records the courier choices.
 * submitClick checks the address and shipping choices and, for global purchases, shows an identity
 * dialog before toPay. toPay sends CommitOrder with this activity as the callback, and hasInfo
 * then opens the payment page or shows the error.
 */
package com.belrotia.androidshenzan.ui.main.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.ComfirmOrderAllGoodsAdapter;
import com.belrotia.androidshenzan.manage.OrderManager;
import com.belrotia.androidshenzan.manage.bean.AddressBaseInfoBean;
import com.belrotia.androidshenzan.manage.bean.AddressInfoBean;
import com.belrotia.androidshenzan.manage.bean.GoodsOrderGoodListBean;
import com.belrotia.androidshenzan.manage.bean.GoodsOrderInfoBean;
import com.belrotia.androidshenzan.manage.bean.PayBean;
import com.belrotia.androidshenzan.ui.main.member.settings.SettingsAddrActivity;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.ui.main.ui_util.DialogHelper;
import com.belrotia.androidshenzan.util.StringUtil;
import com.belrotia.androidshenzan.util.ToastUtil;
import com.belrotia.androidshenzan.util.bottomutil.ExpressBottomSelect;
import com.belrotia.androidshenzan.widgets.RecordListView;

import java.util.List;

public class ConfirmOrderActivity extends BaseBarActivity implements OrderManager.CommitOrderInterface {
    /**
     * A null activity is silently ignored; a null order shows a toast instead of opening the page.
     */
    public static void toStart(Activity activity, GoodsOrderInfoBean orderInfo, int orderType) {
        if (activity == null)
            return;
        if (orderInfo != null) {
            Intent intent = new Intent(activity, ConfirmOrderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("ORDERTYPE", orderType);
            bundle.putSerializable("ORDERINFO", orderInfo);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else {
            ToastUtil.show(activity, "数据出错！");
        }
    }

    protected Bundle bundle;
    /**
     * Read from the extras and passed unchanged to CommitOrder.
     */
    protected int ORDER_TYPE;
    protected GoodsOrderInfoBean orderInfo;
    protected List<GoodsOrderGoodListBean> goodsOrderInfos;


    @BindView(R.id.confirm_order_goods_tel)
    protected TextView orderTel;
    @BindView(R.id.confirm_order_goods_consignee)
    protected TextView orderConsignee;
    @BindView(R.id.confirm_order_goods_details_address)
    protected TextView orderAddress;
    @BindView(R.id.confirm_order_choose_listview)
    protected RecordListView chooseListView;
    @BindView(R.id.confirm_order_goods_top_view)
    protected View topView;
    @BindView(R.id.confirm_order_all_goods_listview)
    protected RecordListView allGoodsListView;//全部商品列表
    @BindView(R.id.confirm_order_goods_not_address)
    protected RelativeLayout selectAddress;
    @BindView(R.id.confirm_order_goods_default_address)
    protected LinearLayout defaultAddress;
    @BindView(R.id.order_goods_user_integral_money)
    protected TextView integralMoney;
    @BindView(R.id.order_goods_user_integral)
    protected TextView userIntegral;
    @BindView(R.id.confirm_order_goods_total_amount)
    protected TextView orderTotalAmount;
    @BindView(R.id.order_goods_integral_checkbox)
    protected CheckBox integralBox;


    protected Unbinder unbinder;
    protected ComfirmOrderAllGoodsAdapter allGoodsAdapter;
    protected ComfirmOrderAllGoodsAdapter.ShippingOnClick shippingOnClick = new ComfirmOrderAllGoodsAdapter.ShippingOnClick() {
        @Override
        public void onClick(View lin, int position) {
            // The row position picks the goods group and is also passed on so the popup can
            // refresh the adapter after a choice.
            mExpressBottomSelect.bottomPopupWindows(goodsOrderInfos.get(position), position, lin, allGoodsAdapter);


        }
    };
    ExpressBottomSelect mExpressBottomSelect;
    /**
     * 1 for a global purchase, otherwise 0; it is passed to the address picker and selects the
     * identity-dialog path on submit.
     */
    int addressType;


    @OnClick({R.id.confirm_order_goods_not_address, R.id.confirm_order_goods_default_address})
    protected void selectAddress(View view) {
        // The empty-address placeholder and the filled address card both open the same picker.
        SettingsAddrActivity.toStartSelect(this, addressType);
    }

    @Override
    public void hasIntent(Intent intent) {
        super.hasIntent(intent);

        // The extras are read from getIntent(), not from the intent parameter.
        bundle = getIntent().getExtras();
        if (bundle == null) {
            show("网络连接超时，请检查您的网络");
            finish();
            return;
        }

        ORDER_TYPE = bundle.getInt("ORDERTYPE");
        orderInfo = (GoodsOrderInfoBean) bundle.getSerializable("ORDERINFO");
        if (orderInfo != null) {
            goodsOrderInfos = orderInfo.getGoodsOrderList();
            // Example: if the global purchase flag reads as true, addressType is 1, so the address
            // picker opens in mode 1 and the identity dialog is shown on submit.
            addressType = StringUtil.getBoolean(orderInfo.getIsglobal_purchase()) ? 1 : 0;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 100 and an AddressInfo extra replaces the order's default
        // address, and the address views are redrawn.
        if (requestCode == 100 && data != null && data.getExtras() != null) {//修改地址
            AddressBaseInfoBean info = (AddressBaseInfoBean) data.getExtras().getSerializable("AddressInfo");
            if (info != null) {
                orderInfo.setDefAddres(info.toInfo());
                setAddress();
            }
        }
    }

    @OnClick(R.id.confirm_order_submit)
    protected void submitClick() {
        // The checks run in order: a visible placeholder means no address; then a null order; then
        // every goods group needs a courier choice. With 3 groups and 2 entries in shippingIdMap,
        // the result is "请选择快递".
        if (selectAddress.getVisibility() == View.VISIBLE)
            show("请选择收货地址");
        else if (orderInfo == null)
            show("网络连接超时，请稍后在试");

        else if (goodsOrderInfos.size() != mExpressBottomSelect.shippingIdMap.size()) {
            show("请选择快递");
        } else {
            if (addressType == 1) {
                final AddressInfoBean address = orderInfo.getDefAddres();
                // The dialog asks for identity images when any one of the three image fields is
                // empty.
                boolean showAuthentication = TextUtils.isEmpty(address.getImg_srcs0())
                        || TextUtils.isEmpty(address.getImg_srcs1())
                        || TextUtils.isEmpty(address.getImg_srcs2());
                // The first action reopens the picker with the current address in mode 1; the
                // second goes on to payment.
                DialogHelper.toPayWithCustom(this, address.getConsignee(), address.getUser_shenfenzheng(),
                        new Runnable() {
                            @Override
                            public void run() {
                                SettingsAddrActivity.toStartSelect(ConfirmOrderActivity.this, orderInfo.getDefAddres(), 1);
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {
                                toPay();
                            }
                        }, showAuthentication);

            } else {
                toPay();
            }


        }
    }

    /**
     * Set by toPay and cleared only in hasInfo, so taps made while a commit is pending send no
     * second order.
     */
    boolean isLoading;

    public void toPay() {
        if (isLoading)
            return;
        isLoading = true;

        int useIntegral = integralBox.isChecked() ? 1 : 0;
        // Only the first goods item of the first group supplies the id, number and attribute; the
        // courier choices go in through getSelectAttr.
        OrderManager.getInstance().CommitOrder(ORDER_TYPE, orderInfo.getDefAddres().getAddress_id(),
                mExpressBottomSelect.getSelectAttr(), useIntegral,
                goodsOrderInfos.get(0).getGoodsList().get(0).getGoods_id(),//订单的商品id
                goodsOrderInfos.get(0).getGoodsList().get(0).getGoods_number(),//商品数量
                goodsOrderInfos.get(0).getGoodsList().get(0).getGoods_attr_id(), this);//订单的商品属性
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_order_activity);
        unbinder = ButterKnife.bind(this);

        initView();
    }

    /**
     * When the address is empty, the placeholder is shown, and submitClick treats that visible
     * placeholder as "no address chosen".
     */
    public void setAddress() {
        if (!TextUtils.isEmpty(orderInfo.getDefAddres().getAddress())) {//地址信息不为空
            selectAddress.setVisibility(View.GONE);
            defaultAddress.setVisibility(View.VISIBLE);

            orderConsignee.setText(orderInfo.getDefAddres().getConsignee());
            orderTel.setText(orderInfo.getDefAddres().getTel());
            orderAddress.setText(orderInfo.getDefAddres().getAddress());
        } else {//地址信息为空，需要手动选择地址
            selectAddress.setVisibility(View.VISIBLE);
            defaultAddress.setVisibility(View.GONE);
        }
    }

    protected void initView() {
        setTitle("提交订单");
        setAddress();

        // This is built before the adapter because row clicks in the goods list call into it.
        mExpressBottomSelect = new ExpressBottomSelect(this);
        mExpressBottomSelect.init(goodsOrderInfos);

        userIntegral.setText("" + orderInfo.getTotal().getUser_integral());
        integralMoney.setText("" + orderInfo.getTotal().getUser_integral_money());

        String total = orderInfo.getTotal().getSum();
        // Example: "128.00" becomes "¥128.00"; a value that already contains ¥ is left as it is,
        // and an empty one stays empty.
        if (!TextUtils.isEmpty(total) && !total.contains("¥"))
            total = "¥" + total;
        orderTotalAmount.setText(total);

        //设置全部商品列表
        allGoodsAdapter = new ComfirmOrderAllGoodsAdapter(this, goodsOrderInfos, shippingOnClick);
        allGoodsListView.setAdapter(allGoodsAdapter);
        // Initial focus is placed on the top view rather than on the lists below it.
        topView.setFocusable(true);
        topView.setFocusableInTouchMode(true);
        topView.requestFocus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void hasInfo(String errorMsg, PayBean payInfo) {
        // A response that arrives after the page has started closing is dropped.
        if (isFinishing())
            return;

        if (payInfo == null || payInfo.getOrder() == null)
            show(errorMsg);
        else {
            // On success the payment page gets the payment options, order id, order number, sum
            // and log id, and this page closes.
            GoodsOrderPaymentActivity.toOrderPayment(this, payInfo.getPayments(), payInfo.getOrder().getOrder_id(), payInfo.getOrder().getOrder_sn(),
                    payInfo.getOrder().getSum(), payInfo.getOrder().getLog_id(), 1);
            finish();
        }
        // Cleared on both outcomes, so after an error the user can submit again.
        isLoading = false;
    }
}
