/*
 * Binds MemberTransferPaymentActivity's amount and username fields and its submit click handler to
 * views under a given root. The constructor performs the lookups and sets a debouncing listener
 * that calls passwordClick. unbind clears those fields, removes the listener and forgets the
 * target, and a repeated call throws.
 */
package com.belrotia.androidshenzan.ui.main.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;

public class MemberTransferPaymentActivity_ViewBinding<T extends MemberTransferPaymentActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the submit view so unbind can remove its click listener.
   */
  private View view2131559356;

  @UiThread
  public MemberTransferPaymentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.paymentMoney = Utils.findRequiredViewAsType(source, R.id.member_transfer_payment_money, "field 'paymentMoney'", EditText.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.member_transfer_payment_user_name, "field 'userName'", TextView.class);
    // The submit button has only a click handler and is not stored as a field on the activity.
    view = Utils.findRequiredView(source, R.id.member_transfer_payment_submit, "method 'passwordClick'");
    view2131559356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.passwordClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once the bindings have been cleared, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.paymentMoney = null;
    target.userName = null;

    view2131559356.setOnClickListener(null);
    view2131559356 = null;

    this.target = null;
  }
}
