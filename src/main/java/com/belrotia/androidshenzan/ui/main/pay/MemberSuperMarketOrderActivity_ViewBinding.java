/*
 * Fills MemberSuperMarketOrderActivity's list, empty-layout and button fields from a layout's
 * views and clears them again on unbind.
 */
package com.belrotia.androidshenzan.ui.main.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;

public class MemberSuperMarketOrderActivity_ViewBinding<T extends MemberSuperMarketOrderActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MemberSuperMarketOrderActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each required lookup throws, naming the field, when its id is not found under source.
        target.superOrderList = Utils.findRequiredViewAsType(source, R.id.member_super_order_list_view, "field 'superOrderList'", RecyclerView.class);
        target.orderEmptyLayout = Utils.findRequiredViewAsType(source, R.id.order_empty_layout, "field 'orderEmptyLayout'", LinearLayout.class);
        target.tbn = Utils.findRequiredView(source, R.id.order_empty_tbn, "field 'tbn'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Once target is null the bindings are gone, so a second unbind throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.superOrderList = null;
        target.orderEmptyLayout = null;
        target.tbn = null;

        this.target = null;
    }
}
