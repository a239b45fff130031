/*
 * Binds the order-details screen's views to the fields of a StoresOrderDetailsActivity and later
 * releases them. The constructor looks up each view in the given root by resource id and assigns
 * it to the matching field. unbind sets every one of those fields back to null and forgets the
 * target, so a binding can be released only once.
 */
package com.belrotia.androidshenzan.ui.main.stores;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.widgets.RecordListView;

public class StoresOrderDetailsActivity_ViewBinding<T extends StoresOrderDetailsActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup throws an exception naming the quoted field if its id is absent from source or
     * the view is not of the given class. The layout must therefore contain all fifteen ids, with
     * these types, before this runs.
     */
    @UiThread
    public StoresOrderDetailsActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.price = Utils.findRequiredViewAsType(source, R.id.stores_order_details_price, "field 'price'", TextView.class);
        target.orderSN = Utils.findRequiredViewAsType(source, R.id.stores_order_details_order_sn, "field 'orderSN'", TextView.class);
        target.orderStatus = Utils.findRequiredViewAsType(source, R.id.stores_order_details_order_status, "field 'orderStatus'", TextView.class);
        target.consignee = Utils.findRequiredViewAsType(source, R.id.stores_order_details_consignee, "field 'consignee'", TextView.class);
        target.orderTel = Utils.findRequiredViewAsType(source, R.id.stores_order_details_tel, "field 'orderTel'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.stores_order_details_address, "field 'address'", TextView.class);
        target.orderTime = Utils.findRequiredViewAsType(source, R.id.stores_order_details_order_time, "field 'orderTime'", TextView.class);
        target.paymentLayout = Utils.findRequiredViewAsType(source, R.id.stores_order_details_payment_layout, "field 'paymentLayout'", LinearLayout.class);
        target.payment = Utils.findRequiredViewAsType(source, R.id.stores_order_details_payment, "field 'payment'", TextView.class);
        target.shippingLayout = Utils.findRequiredViewAsType(source, R.id.stores_order_details_shipping_layout, "field 'shippingLayout'", LinearLayout.class);
        target.shipping = Utils.findRequiredViewAsType(source, R.id.stores_order_details_shipping, "field 'shipping'", TextView.class);
        target.freight = Utils.findRequiredViewAsType(source, R.id.stores_order_details_freight, "field 'freight'", TextView.class);
        target.deliveryTime = Utils.findRequiredViewAsType(source, R.id.stores_order_details_delivery_time, "field 'deliveryTime'", TextView.class);
        target.orderTotal = Utils.findRequiredViewAsType(source, R.id.stores_order_details_total, "field 'orderTotal'", TextView.class);
        target.recordListView = Utils.findRequiredViewAsType(source, R.id.stores_order_details_listview, "field 'recordListView'", RecordListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.price = null;
        target.orderSN = null;
        target.orderStatus = null;
        target.consignee = null;
        target.orderTel = null;
        target.address = null;
        target.orderTime = null;
        target.paymentLayout = null;
        target.payment = null;
        target.shippingLayout = null;
        target.shipping = null;
        target.freight = null;
        target.deliveryTime = null;
        target.orderTotal = null;
        target.recordListView = null;

        // Clearing target last is what lets the next unbind call detect that the bindings are
        // gone.
        this.target = null;
    }
}
