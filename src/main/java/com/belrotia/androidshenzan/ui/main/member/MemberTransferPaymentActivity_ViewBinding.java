/*
 * Connects MemberTransferPaymentActivity's amount and user-name fields and its submit click to the
 * views of a laid-out screen. The constructor finds both views by id, casts them, and attaches a
 * debouncing listener to the submit view that calls passwordClick; that view is kept for later
 * removal. unbind nulls both fields, removes the listener and drops the target.
 */
package com.belrotia.androidshenzan.ui.main.member;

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
  /**
   * Set to null by unbind, so a second unbind throws instead of repeating the cleanup.
   */
  protected T target;

  private View view2131624768;

  @UiThread
  public MemberTransferPaymentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.paymentMoney = Utils.findRequiredViewAsType(source, R.id.member_transfer_payment_money, "field 'paymentMoney'", EditText.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.member_transfer_payment_user_name, "field 'userName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.member_transfer_payment_submit, "method 'passwordClick'");
    view2131624768 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.paymentMoney = null;
    target.userName = null;

    // Removing the listener stops a late click from running passwordClick on a destroyed activity.
    view2131624768.setOnClickListener(null);
    view2131624768 = null;

    this.target = null;
  }
}
