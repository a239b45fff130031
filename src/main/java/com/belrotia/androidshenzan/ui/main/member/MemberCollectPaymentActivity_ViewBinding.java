/*
 * Binds `MemberCollectPaymentActivity`'s annotated fields to views in `source` and routes clicks
 * on the set-amount button to `setAmountClick`. `unbind` reverses all of it and can run only once.
 */
package com.belrotia.androidshenzan.ui.main.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;

public class MemberCollectPaymentActivity_ViewBinding<T extends MemberCollectPaymentActivity> implements Unbinder {
  protected T target;

  private View setAmountView;

  @UiThread
  public MemberCollectPaymentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.codeImg = Utils.findRequiredViewAsType(source, R.id.member_collect_payment_codeimg, "field 'codeImg'", ImageView.class);
    target.codeMoney = Utils.findRequiredViewAsType(source, R.id.member_collect_payment_codemoney, "field 'codeMoney'", TextView.class);
    target.paymentStutas = Utils.findRequiredViewAsType(source, R.id.member_collect_payment_stutas, "field 'paymentStutas'", TextView.class);
    target.paymentNum = Utils.findRequiredView(source, R.id.member_payment, "field 'paymentNum'");
    // Kept in a field so `unbind` can detach the listener. `DebouncingOnClickListener` drops a
    // second click that arrives before the first has been handled.
    view = Utils.findRequiredView(source, R.id.member_collect_payment_set_money, "method 'setAmountClick'");
    setAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAmountClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second `unbind` throws, because `target` was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.codeImg = null;
    target.codeMoney = null;
    target.paymentStutas = null;
    target.paymentNum = null;

    setAmountView.setOnClickListener(null);
    setAmountView = null;

    this.target = null;
  }
}
