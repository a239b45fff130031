/*
 * Connects MemberRechargePaymentActivity's list, amount text and submit click to the views of a
 * layout, and undoes that on unbind. The constructor looks up each view by id and writes it into
 * the target. unbind nulls those fields and removes the click listener.
 */
package com.belrotia.androidshenzan.ui.main.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;

public class MemberRechargePaymentActivity_ViewBinding<T extends MemberRechargePaymentActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the click listener.
     */
    private View submitView;

    @UiThread
    public MemberRechargePaymentActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.payListView = Utils.findRequiredViewAsType(source, R.id.member_recharge_payment_listview, "field 'payListView'", ListView.class);
        target.orderAmount = Utils.findRequiredViewAsType(source, R.id.member_recharge_payment_amount, "field 'orderAmount'", TextView.class);
        View view;
        // The lookup throws, naming toPayClick, if the id is missing; clicks then reach toPayClick
        // through a DebouncingOnClickListener.
        view = Utils.findRequiredView(source, R.id.member_recharge_payment_submit, "method 'toPayClick'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toPayClick();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Once target is cleared, calling unbind again throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.payListView = null;
        target.orderAmount = null;
        submitView.setOnClickListener(null);
        submitView = null;
        this.target = null;
    }
}
