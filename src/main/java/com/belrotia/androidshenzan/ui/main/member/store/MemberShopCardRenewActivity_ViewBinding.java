/*
 * Binds MemberShopCardRenewActivity's card expiry text, term grid, price text and pay button, and
 * routes pay-button clicks to applyBtn. unbind clears those fields and detaches the listener.
 */
package com.belrotia.androidshenzan.ui.main.member.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;

public class MemberShopCardRenewActivity_ViewBinding<T extends MemberShopCardRenewActivity> implements
        Unbinder {
    protected T target;

    /**
     * Pay button kept so unbind can remove its click listener.
     */
    private View view2131559298;

    @UiThread
    public MemberShopCardRenewActivity_ViewBinding(final T target, View source) {

        this.target = target;

        View view;
        target.mCardOverTime = Utils.findRequiredViewAsType(source, R.id.card_over_time, "field 'mCardOverTime'", TextView.class);
        target.mTimeSelect = Utils.findRequiredViewAsType(source, R.id.time_select, "field 'mTimeSelect'", GridView.class);
        target.mPayCounts = Utils.findRequiredViewAsType(source, R.id.pay_count, "field 'mPayCounts'", TextView.class);
        view = Utils.findRequiredView(source, R.id.topay, "field 'mTopay' and method 'applyBtn'");
        // castView checks that the view is a TextView before assigning it to mTopay, and throws
        // otherwise.
        target.mTopay = Utils.castView(view, R.id.topay, "field 'mTopay'", TextView.class);
        view2131559298 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.applyBtn();
            }
        });
    }

    /**
     * Clears the four bound fields and the pay listener; a second call throws, because target is
     * set to null at the end.
     */
    @CallSuper
    @Override
    public void unbind() {

        T target = this.target;

        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target.mCardOverTime = null;
        target.mTimeSelect = null;
        target.mPayCounts = null;
        target.mTopay = null;
        view2131559298.setOnClickListener(null);
        view2131559298 = null;

        this.target = null;

    }

}
