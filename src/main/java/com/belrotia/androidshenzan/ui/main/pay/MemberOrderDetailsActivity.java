/*
 * Shows one member order: it loads the order's details, fills the screen from them and offers pay,
 * confirm-receipt and shipment-tracking actions that depend on the order's state. The order id
 * arrives as the "ORDERID" intent extra through hasIntent. onCreate then asks OrderManager for the
 * details, and the result comes back through hasInfo(String, OrderDetailsBean). That callback
 * stores the bean, drops payment type 5 from the payment list and calls initView. The two action
 * buttons go through toPayClick. Confirming receipt comes back through hasInfo(String, BaseBean),
 * which reloads the order, and a tracking query comes back through expressInterface, which shows
 * the centred popup.
 */
package com.belrotia.androidshenzan.ui.main.pay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.ExpressAdapterUtil;
import com.belrotia.androidshenzan.adapter.MemberOrderDetailsAdapter;
import com.belrotia.androidshenzan.manage.OrderManager;
import com.belrotia.androidshenzan.manage.SystemManager;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.ExpressInfoBean;
import com.belrotia.androidshenzan.manage.bean.OrderDetailsBean;
import com.belrotia.androidshenzan.manage.bean.PaymentTypeInfoBean;
import com.belrotia.androidshenzan.manage.beaninterface.BaseInfoInterface;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.LogUtil;
import com.belrotia.androidshenzan.util.OrderUtil;
import com.belrotia.androidshenzan.util.StringUtil;
import com.belrotia.androidshenzan.util.SystemAttribute;
import com.belrotia.androidshenzan.widgets.RecordListView;

import java.util.List;

public class MemberOrderDetailsActivity extends BaseBarActivity implements OrderManager.OrderDetailsInterface, BaseInfoInterface {

    @BindView(R.id.member_order_details_listview)
    protected RecordListView goodsList;

    @BindView(R.id.member_order_details_order_sn)
    protected TextView orderSn;

    @BindView(R.id.member_order_details_order_status)
    protected TextView orderStatus;

    @BindView(R.id.member_order_details_order_consignee)
    protected TextView consignee;

    @BindView(R.id.member_order_details_order_tel)
    protected TextView orderTel;

    @BindView(R.id.member_order_details_order_address)
    protected TextView orderAddress;

    @BindView(R.id.member_order_details_order_time)
    protected TextView orderTime;

    @BindView(R.id.member_order_details_order_freight)
    protected TextView freight;

    @BindView(R.id.member_order_details_order_discount)
    protected TextView discount;

    @BindView(R.id.member_order_details_order_delivery_time)
    protected TextView deliveryTime;

    @BindView(R.id.member_order_details_order_total)
    protected TextView orderTotal;

    @BindView(R.id.member_order_details_order_total_second)
    protected TextView sorderTotal;

    @BindView(R.id.member_order_details_order_shipping)
    protected TextView shippingText;

    @BindView(R.id.member_order_details_order_freight_second)
    protected TextView shippingFree;

    @BindView(R.id.member_order_details_earn_total)
    protected TextView mEarnTotal;

    @BindView(R.id.member_order_details_earn_all)
    protected View mEarnALL;


    @BindView(R.id.order_details_left_btn)
    protected Button leftBtn;

    @BindView(R.id.order_details_right_btn)
    protected Button rightBtn;

    @BindView(R.id.order_details_spec_btn)
    protected Button specBtn;

    @BindView(R.id.order_discount_layout)
    protected View mDiscountLayout;

    @BindView(R.id.kuaidi)
    protected View mKuaidi;

    @BindView(R.id.member_order_kuaidi)
    protected TextView mKuaidiNum;


    //积分相关
    @BindView(R.id.integral_layout)
    protected View mIntegralLayout;

    @BindView(R.id.integral)
    protected TextView mIntegral;

    /**
     * Created on the first successful tracking result, then reused; later results only swap its
     * list adapter.
     */
    protected PopupWindow window;

    /**
     * Null until the first successful load; toPayClick and the tracking-number click read it
     * without a null check.
     */
    protected OrderDetailsBean detailsInfo;

    protected List<PaymentTypeInfoBean> paymentInfos;

    protected Unbinder unbinder;

    /**
     * Assigned only in hasIntent; it stays 0 when the extra is missing, and onCreate treats
     * anything not above 0 as an invalid order.
     */
    protected int orderID;

    @OnClick({R.id.order_details_right_btn, R.id.order_details_left_btn})
    protected void toPayClick(View view) {
        // Shares the one handler for both buttons, so the branches must stay in line with the
        // visibility rules at the end of initView.
        switch (view.getId()) {
            case R.id.order_details_right_btn: //付款
                // Paying is checked before confirming, the same order initView uses to label the
                // right button; so a button labelled "去付款" always leads to payment here.
                if (OrderUtil.needPay(detailsInfo.getOrder())) {
                    GoodsOrderPaymentActivity.toOrderPayment(this, paymentInfos, detailsInfo.getOrder().getOrder_id(), detailsInfo.getOrder().getOrder_sn(),
                            detailsInfo.getOrder().getOrder_amount(), detailsInfo.getOrder().getLog_id(), 2);
                } else if (OrderUtil.needConfirm(detailsInfo.getOrder())) {
                    OrderManager.getInstance().confirmOrderDetails(orderID, this);  //确认中
                } else {
                    //点击逻辑出错。
                    show("出错");
                }
                break;
            case R.id.order_details_left_btn: //查看物流
                // The tracking lookup uses the shipping number shown in mKuaidiNum, and the answer
                // is handled by expressInterface.
                SystemManager.getInstance().getExpress(detailsInfo.getShipping_num(), expressInterface);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 103 reloads the order so the status and buttons reflect whatever happened
        // in the screen that returned; other request codes are ignored.
        switch (requestCode) {
            case 103:
                if (orderID > 0) {
                    OrderManager.getInstance().getOrderDetails(orderID, MemberOrderDetailsActivity.this, true);
                }
                break;
        }
    }


    /**
     * Passes the id without checking it; onCreate rejects ids of 0 or less.
     */
    public static void toOrder(Activity activity, int orderId) {
        Intent intent = new Intent(activity, MemberOrderDetailsActivity.class);
        intent.putExtra("ORDERID", orderId);
        activity.startActivity(intent);
    }

    /**
     * Accepts the id as text. For example, "123" opens this screen for order 123, while "abc", "0"
     * or "-4" leave id at -1 or not above 0 and open MemberOrderActivity instead.
     */
    public static void start(Activity activity, String orderId) {
        int id = -1;
        try {
            id = Integer.parseInt(orderId);
        } catch (Exception e) {
            LogUtil.d("", e);
        }

        Intent intent = null;
        if (id > 0) {
            intent = new Intent(activity, MemberOrderDetailsActivity.class);
            intent.putExtra("ORDERID", id);
        } else {
            intent = new Intent(activity, MemberOrderActivity.class);
        }
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_order_details_activity);
        unbinder = ButterKnife.bind(this);
        // orderID is only set in hasIntent, so this check relies on that having run before this
        // point.
        if (orderID > 0) {
            OrderManager.getInstance().getOrderDetails(orderID, this, true);
        } else {
            show("订单号错误！");
            finish();
        }
        setTitle("订单详情");
        // Tapping the tracking row copies the shipping number to the clipboard; the row is only
        // visible when that number is non-empty.
        mKuaidi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SystemAttribute.copyToBoard(MemberOrderDetailsActivity.this, "快递单号", detailsInfo.getShipping_num());
                show("已复制到剪贴板");
            }
        });

    }

    @Override
    public void hasIntent(Intent intent) {
        super.hasIntent(intent);
        orderID = intent.getIntExtra("ORDERID", 0);
    }

    /**
     * Runs after every successful load, including reloads after payment or confirmation, so each
     * view is set explicitly rather than relying on its earlier state.
     */
    protected void initView() {
        if (detailsInfo != null && detailsInfo.getOrder() != null) {
            orderSn.setText(detailsInfo.getOrder().getOrder_sn());
            consignee.setText(detailsInfo.getOrder().getConsignee());
            shippingText.setText(detailsInfo.getOrder().getShipping_name());
            String tel = "";
            // Only an exact empty string falls back to the mobile number; a null tel is not equal
            // to "" and is used as is.
            if ("".equals(detailsInfo.getOrder().getTel())) {
                tel = detailsInfo.getOrder().getMobile();
            } else {
                tel = detailsInfo.getOrder().getTel();
            }
            orderTel.setText(tel);
            // Concatenating with "" turns the value into a String, so a null address or time is
            // shown as the text "null".
            orderAddress.setText(detailsInfo.getOrder().getAddress() + "");
            orderTime.setText(detailsInfo.getOrder().getAdd_time() + "");
            // A fee of "8" shows "¥8"; a fee that StringUtil.getDouble reads as 0, such as "0.00",
            // shows "免邮" instead.
            String fee = "¥" + detailsInfo.getOrder().getShipping_fee();
            if (StringUtil.getDouble(detailsInfo.getOrder().getShipping_fee()) == 0) {
                fee = "免邮";
            }
            freight.setText(fee);
            mKuaidi.setVisibility(TextUtils.isEmpty(detailsInfo.getShipping_num()) ? View.GONE : View.VISIBLE);
            mKuaidiNum.setText(detailsInfo.getShipping_num());
            String confirm = detailsInfo.getOrder().getConfirm_time();
            if (TextUtils.isEmpty(confirm)) {
                confirm = "暂无";
            }
            deliveryTime.setText(confirm);
            // The goods total is recomputed from each item's subtotal rather than read from the
            // order; subtotals "8.5" and "3.25" give 11.75.
            double total = 0;
            for (OrderDetailsBean.GoodsBean goods : detailsInfo.getGoods()) {
                total += StringUtil.getDouble(goods.getSubtotal());
            }
            // %.2f prints the total as a money amount, so 15.0 shows as "15.00".
            orderTotal.setText(String.format("%.2f", total));
            // The earnings row is shown only when getZhuan is non-empty, and that string is
            // displayed unchanged.
            if (TextUtils.isEmpty(detailsInfo.getOrder().getZhuan())) {
                mEarnALL.setVisibility(View.GONE);
            } else {
                mEarnALL.setVisibility(View.VISIBLE);
                mEarnTotal.setText(detailsInfo.getOrder().getZhuan());
            }
            shippingFree.setText(detailsInfo.getOrder().getShipping_fee());
            sorderTotal.setText(detailsInfo.getOrder().getTotal_fee());

            // The integral row appears only when getIntegral parses to more than 0, but the text
            // shown is getIntegral_money.
            if (StringUtil.getInt(detailsInfo.getOrder().getIntegral()) > 0) {
                mIntegralLayout.setVisibility(View.VISIBLE);
                mIntegral.setText(detailsInfo.getOrder().getIntegral_money());
            } else {
                mIntegralLayout.setVisibility(View.GONE);
            }


            String str = OrderUtil.getStatus(detailsInfo.getOrder());
            orderStatus.setText(str);

            MemberOrderDetailsAdapter adapter = new MemberOrderDetailsAdapter(this, detailsInfo.getGoods());
            goodsList.setAdapter(adapter);

            // Both buttons are hidden first so that a reload cannot leave a button from an earlier
            // order state visible.
            rightBtn.setVisibility(View.GONE);
            leftBtn.setVisibility(View.GONE);

            // Only one of two layouts results: a lone pay button, or the tracking button (needing
            // a shipping number) with the confirm button added when needConfirm holds.
            if (OrderUtil.needPay(detailsInfo.getOrder())) { //付款
                rightBtn.setVisibility(View.VISIBLE);
                rightBtn.setText("去付款");
            } else if (OrderUtil.hasShipping(detailsInfo.getOrder())) { //查看物流
                //需要有物流單號
                if (!TextUtils.isEmpty(detailsInfo.getShipping_num())) {
                    leftBtn.setVisibility(View.VISIBLE);
                    leftBtn.setText("查看物流");
                    if (OrderUtil.needConfirm(detailsInfo.getOrder())) {
                        rightBtn.setText("确认收货");
                        rightBtn.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed while the activity window still exists, so it is not left
        // attached to a destroyed activity.
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Shows the tracking entries centred over the main layout and dims the activity window to 30%
     * alpha; onDismissListener restores full alpha.
     */
    protected void centerPopupWindow(ExpressInfoBean infoBean) {
        if (window == null) {
            View contentView = getLayoutInflater().inflate(R.layout.express_center_popup, null);
            ListView view = (ListView) contentView.findViewById(R.id.express_center_popup_listview);
            view.setAdapter(ExpressAdapterUtil.getAdapter(this, infoBean));
            window = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setOnDismissListener(onDismissListener);
            window.setAnimationStyle(R.style.popup_window_anim);
            window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
            window.setFocusable(true);
            window.setOutsideTouchable(true);
            window.update();
        } else {
            ListView view = (ListView) window.getContentView().findViewById(R.id.express_center_popup_listview);
            view.setAdapter(ExpressAdapterUtil.getAdapter(this, infoBean));
        }

        // The popup is anchored to the view with id member_order_details_main, which must be
        // present in the layout.
        window.showAtLocation((View) findViewById(R.id.member_order_details_main), Gravity.CENTER, 0, 0);
        lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }


    /**
     * Holds the activity window attributes that were dimmed; centerPopupWindow assigns it before
     * the popup can be shown, so onDismissListener always finds it set.
     */
    protected WindowManager.LayoutParams lp;

    public PopupWindow.OnDismissListener onDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            lp.alpha = 1f;
            getWindow().setAttributes(lp);
        }
    };

    public SystemManager.ExpressInterface expressInterface = new SystemManager.ExpressInterface() {
        @Override
        public void hasInfo(String message, ExpressInfoBean infoBeen) {
            // The lookup may finish after the user has left, so a finishing activity shows
            // nothing.
            if (isFinishing()) {
                return;
            }
            if (infoBeen != null) {
                centerPopupWindow(infoBeen);
            } else {
                show(message);
            }
        }
    };


    @Override
    public void hasInfo(String message, OrderDetailsBean detailsInfo) {
        if (isFinishing()) {
            return;
        }
        if (detailsInfo != null) {
            this.detailsInfo = detailsInfo;
            paymentInfos = this.detailsInfo.getPaylist();
            // Only the first entry with pay id 5 is removed because of the break; if none matches,
            // removeBean stays null.
            PaymentTypeInfoBean removeBean = null;
            if (paymentInfos != null) {
                // payment type 5 is not offered on this screen
                for (PaymentTypeInfoBean bean : paymentInfos) {
                    if (bean.getPay_id() == 5) {
                        removeBean = bean;
                        break;
                    }
                }
                paymentInfos.remove(removeBean);
            }
            initView();
        } else {
            showToast(message);
        }
    }

    @Override
    public void hasInfo(String message, BaseBean bean) {
        if (bean != null && bean.getCode() == 1000) {
            OrderManager.getInstance().OrderChange();
            OrderManager.getInstance().getOrderDetails(orderID, this, false);
        }
        show(message);
    }
}
