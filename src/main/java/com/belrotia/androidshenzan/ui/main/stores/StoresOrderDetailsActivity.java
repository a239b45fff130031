/*
 * Shows the details of one store order. hasIntent takes the ORDERID extra, using 0 when it is
 * absent. onCreate binds the views with Butter Knife and either requests the details from
 * OrderManager or, for a non-positive id, shows an error and finishes. The reply arrives in
 * hasInfo, which fills the price, status, contact, address, payment, shipping and goods views from
 * the order bean; onDestroy releases the bindings.
 */
package com.belrotia.androidshenzan.ui.main.stores;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.MemberOrderDetailsAdapter;
import com.belrotia.androidshenzan.manage.OrderManager;
import com.belrotia.androidshenzan.manage.bean.OrderDetailsBean;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.OrderUtil;
import com.belrotia.androidshenzan.util.StringUtil;
import com.belrotia.androidshenzan.widgets.RecordListView;

/**
 * 店铺订单详情
 */
public class StoresOrderDetailsActivity extends BaseBarActivity implements OrderManager.OrderDetailsInterface {
    @BindView(R.id.stores_order_details_price)
    protected TextView price;
    @BindView(R.id.stores_order_details_order_sn)
    protected TextView orderSN;
    @BindView(R.id.stores_order_details_order_status)
    protected TextView orderStatus;
    @BindView(R.id.stores_order_details_consignee)
    protected TextView consignee;
    @BindView(R.id.stores_order_details_tel)
    protected TextView orderTel;
    @BindView(R.id.stores_order_details_address)
    protected TextView address;
    @BindView(R.id.stores_order_details_order_time)
    protected TextView orderTime;
    @BindView(R.id.stores_order_details_payment_layout)
    protected LinearLayout paymentLayout;
    @BindView(R.id.stores_order_details_payment)
    protected TextView payment;
    @BindView(R.id.stores_order_details_shipping_layout)
    protected LinearLayout shippingLayout;
    @BindView(R.id.stores_order_details_shipping)
    protected TextView shipping;
    @BindView(R.id.stores_order_details_freight)
    protected TextView freight;
    @BindView(R.id.stores_order_details_delivery_time)
    protected TextView deliveryTime;
    @BindView(R.id.stores_order_details_total)
    protected TextView orderTotal;
    @BindView(R.id.stores_order_details_listview)
    protected RecordListView recordListView;

    /**
     * Set in onCreate by ButterKnife.bind and released in onDestroy.
     */
    protected Unbinder unbinder;
    /**
     * Stays 0 when the extra is missing, which onCreate treats as an invalid order.
     */
    protected int orderID;

    @Override
    public void hasIntent(Intent intent) {
        super.hasIntent(intent);
        orderID = intent.getIntExtra("ORDERID", 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stores_order_details_activity);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout.
        unbinder = ButterKnife.bind(this);
        setTitle("订单详情");
        if (orderID > 0) {
            OrderManager.getInstance().getOrderDetails(orderID, this, true);
        } else {
            show("订单号错误！");
            finish();
        }
    }

    @Override
    public void hasInfo(String message, OrderDetailsBean detailsInfo) {
        // The reply can arrive after the screen has started closing, and returning early avoids
        // writing into views that are being torn down.
        if (isFinishing()) {
            return;
        }
        // A missing bean or order shows only the server message and leaves the fields as the
        // layout defines them.
        if (detailsInfo == null || detailsInfo.getOrder() == null) {
            show(message);
            return;
        }
        OrderDetailsBean.OrderBean order = detailsInfo.getOrder();
        price.setText("¥" + order.getTotal_fee());
        orderSN.setText(order.getOrder_sn());
        orderStatus.setText(OrderUtil.getStatus(order));
        consignee.setText(order.getConsignee());
        // Prefers the landline number and falls back to the mobile number when tel is null or
        // empty.
        orderTel.setText(TextUtils.isEmpty(order.getTel()) ? order.getMobile() : order.getTel());
        address.setText(order.getAddress());
        orderTime.setText(order.getAdd_time());
        paymentLayout.setVisibility(OrderUtil.needPay(order) ? View.GONE : View.VISIBLE);
        payment.setText("¥" + order.getOrder_amount());
        // The shipping row is shown only when OrderUtil.hasShipping returns true for this order.
        shippingLayout.setVisibility(OrderUtil.hasShipping(order) ? View.VISIBLE : View.GONE);
        shipping.setText(order.getShipping_name());
        // A shipping fee that StringUtil.getDouble reads as 0, such as "0.00", shows the
        // free-shipping label; any other fee is shown with a yen sign.
        freight.setText(StringUtil.getDouble(order.getShipping_fee()) == 0 ? "免邮" : "¥" + order.getShipping_fee());
        // With no confirm time, the field shows a placeholder instead of an empty string.
        deliveryTime.setText(TextUtils.isEmpty(order.getConfirm_time()) ? "暂无" : order.getConfirm_time());
        orderTotal.setText("¥" + order.getOrder_amount());
        recordListView.setAdapter(new MemberOrderDetailsAdapter(this, detailsInfo.getGoods()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
