/*
 * Connects MemberBalanceActivity to its layout. The constructor finds each required view under
 * source, stores the four text views and the transfer and withdrawal views in the activity's
 * fields, and attaches click listeners that call the matching handlers. It keeps its own
 * references to the four clicked views so that unbind can remove their listeners; unbind then
 * nulls the activity's fields and its own target. The generic T lets the same binding serve
 * subclasses of the activity.
 */
package com.belrotia.androidshenzan.ui.main.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;

public class MemberBalanceActivity_ViewBinding<T extends MemberBalanceActivity> implements Unbinder {
    protected T target;
    /**
     * Held only so unbind can detach the listeners; the recharge and more views are not stored on
     * the activity.
     */
    private View transferAccountsView;
    private View withdrawalsBtnView;
    private View rechargeBtnView;
    private View moreView;

    @UiThread
    public MemberBalanceActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the given field if the id is missing
        // or the view is not a TextView.
        target.frozenMoney = Utils.findRequiredViewAsType(source,
                R.id.member_balance_frozen_money, "field 'frozenMoney'",
                TextView.class);
        target.userMoney = Utils.findRequiredViewAsType(source,
                R.id.member_balance_user_money, "field 'userMoney'",
                TextView.class);
        target.consumerPoints = Utils.findRequiredViewAsType(source,
                R.id.member_balance_consumer_points, "field 'consumerPoints'",
                TextView.class);
        target.mBalanceCoupon = Utils.findRequiredViewAsType(source,
                R.id.member_balance_coupon, "field 'mBalanceCoupon'",
                TextView.class);
        // This view is both stored as the activity's balance field and wired to transferBtnClick,
        // so one lookup serves both.
        View balanceView = Utils.findRequiredView(source,
                R.id.member_balance_transfer_accounts, "field 'balance' and method 'transferBtnClick'");
        target.balance = balanceView;
        transferAccountsView = balanceView;
        // DebouncingOnClickListener drops rapid repeat taps, so one burst of taps does not run a
        // handler twice.
        balanceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.transferBtnClick();
            }
        });
        View tixianView = Utils.findRequiredView(source,
                R.id.member_balance_withdrawals_btn, "field 'tixian' and method 'drawalsBtnClick'");
        target.tixian = tixianView;
        withdrawalsBtnView = tixianView;
        tixianView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.drawalsBtnClick();
            }
        });

        rechargeBtnView = Utils.findRequiredView(source, R.id.member_balance_recharge_btn, "method 'rechargeBtnClick'");
        rechargeBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.rechargeBtnClick();
            }
        });
        moreView = Utils.findRequiredView(source, R.id.more, "method 'recordBtnClick'");
        moreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.recordBtnClick();
            }
        });
    }


    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of this method, so a second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.frozenMoney = null;
        target.userMoney = null;
        target.consumerPoints = null;
        target.mBalanceCoupon = null;
        target.balance = null;
        target.tixian = null;

        // Listeners are removed so the views no longer hold the activity through the anonymous
        // listener classes.
        transferAccountsView.setOnClickListener(null);
        transferAccountsView = null;
        withdrawalsBtnView.setOnClickListener(null);
        withdrawalsBtnView = null;
        rechargeBtnView.setOnClickListener(null);
        rechargeBtnView = null;
        moreView.setOnClickListener(null);
        moreView = null;

        this.target = null;
    }
}
