/*
 * Connects StoresOrderManagementActivity's two view fields and six click handlers to views found
 * under the given root, and undoes both in unbind. The empty-list button calls emptyBtn, and each
 * of the five status layouts calls chooseStatus with the clicked view, whose id then picks the
 * status. Each clicked view is kept in a field so unbind can detach its listener before dropping
 * it.
 */
package com.belrotia.androidshenzan.ui.main.stores;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;

public class StoresOrderManagementActivity_ViewBinding<T extends StoresOrderManagementActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these holds one view that was given a click listener, kept only so unbind can remove
     * that listener.
     */
    private View view2131558890;
    private View view2131559650;
    private View view2131559649;
    private View view2131559651;
    private View view2131559652;
    private View view2131559653;

    /**
     * Each required lookup throws, naming the quoted field or method, if its id is missing from
     * source. target is final so the anonymous listeners can call into it.
     */
    @UiThread
    public StoresOrderManagementActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.orderRecyclerView = Utils.findRequiredViewAsType(source, R.id.stores_order_listview, "field 'orderRecyclerView'", RecyclerView.class);
        target.orderEmptyLayout = Utils.findRequiredViewAsType(source, R.id.order_empty_layout, "field 'orderEmptyLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.order_empty_tbn, "method 'emptyBtn'");
        view2131558890 = view;
        // DebouncingOnClickListener filters out rapid repeat clicks, so a double tap does not open
        // two screens or send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.emptyBtn();
            }
        });
        view = Utils.findRequiredView(source, R.id.stores_order_pending_payment_layout, "method 'chooseStatus'");
        view2131559650 = view;
        // Passing p0 through lets chooseStatus switch on the id of whichever layout was tapped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseStatus(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.stores_order_all, "method 'chooseStatus'");
        view2131559649 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseStatus(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.stores_order_shipment_pending_layout, "method 'chooseStatus'");
        view2131559651 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseStatus(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.stores_order_shipped_layout, "method 'chooseStatus'");
        view2131559652 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseStatus(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.stores_order_completed_layout, "method 'chooseStatus'");
        view2131559653 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseStatus(p0);
            }
        });
    }

    /**
     * Clears the two fields, detaches all six listeners and forgets target. Calling it again
     * throws, because target is null by then.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.orderRecyclerView = null;
        target.orderEmptyLayout = null;

        // Listeners are removed before the references are dropped so the views no longer call into
        // the activity.
        view2131558890.setOnClickListener(null);
        view2131558890 = null;
        view2131559650.setOnClickListener(null);
        view2131559650 = null;
        view2131559649.setOnClickListener(null);
        view2131559649 = null;
        view2131559651.setOnClickListener(null);
        view2131559651 = null;
        view2131559652.setOnClickListener(null);
        view2131559652 = null;
        view2131559653.setOnClickListener(null);
        view2131559653 = null;

        this.target = null;
    }
}
