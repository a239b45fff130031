/*
 * ButterKnife binding for MemberRechargePaymentActivity. The constructor finds the list and amount
 * views and fails if either is missing or of the wrong type, then routes submit clicks to
 * toPayClick. unbind undoes all of this.
 */
package com.belrotia.androidshenzan.ui.main.member;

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

  private View submitView;

  @UiThread
  public MemberRechargePaymentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.payListView = Utils.findRequiredViewAsType(source, R.id.member_recharge_payment_listview, "field 'payListView'", ListView.class);
    target.orderAmount = Utils.findRequiredViewAsType(source, R.id.member_recharge_payment_amount, "field 'orderAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.member_recharge_payment_submit, "method 'toPayClick'");
    submitView = view;
    // DebouncingOnClickListener drops quick repeat clicks. This works alongside toPayClick's own
    // recharPaying check.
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
    // A second unbind throws, because target is set to null at the end of the first. onDestroy
    // calls it once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.payListView = null;
    target.orderAmount = null;

    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
