/*
 * Binds MemberTransferAccountActivity's annotated fields and click handlers to the views inside a
 * given root view, and undoes this in unbind. The constructor looks up every required view,
 * assigns it to the target's field, and attaches a debouncing listener that calls the matching
 * handler. Views that have click handlers are also kept in private fields so unbind can detach
 * their listeners. unbind nulls the target's fields, clears those listeners and forgets the
 * target, so a second call throws.
 */
package com.belrotia.androidshenzan.ui.main.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;

public class MemberTransferAccountActivity_ViewBinding<T extends MemberTransferAccountActivity> implements Unbinder {
  /**
   * Cleared in unbind. Its being null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each field holds a view that received a click listener, so unbind can remove that listener.
   * The numbers are resource ids.
   */
  private View view2131559347;

  private View view2131559348;

  private View view2131559349;

  private View view2131559350;

  private View view2131559351;

  @UiThread
  public MemberTransferAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted text names the field in that error.
    target.accountsTime = Utils.findRequiredViewAsType(source, R.id.member_balance_transfer_accounts_time, "field 'accountsTime'", TextView.class);
    target.userMoney = Utils.findRequiredViewAsType(source, R.id.member_balance_transfer_accounts_user_money, "field 'userMoney'", TextView.class);
    target.transferMoney = Utils.findRequiredViewAsType(source, R.id.member_balance_transfer_accounts_money, "field 'transferMoney'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.member_balance_transfer_accounts_username, "field 'userName'", TextView.class);
    target.transferCode = Utils.findRequiredViewAsType(source, R.id.member_balance_transfer_accounts_code, "field 'transferCode'", TextView.class);
    // sendCode is both a bound field and a click target, so it is found once, then cast and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.member_balance_transfer_accounts_send_code, "field 'sendCode' and method 'sendCodeClick'");
    target.sendCode = Utils.castView(view, R.id.member_balance_transfer_accounts_send_code, "field 'sendCode'", TextView.class);
    view2131559347 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap triggers a single
    // sendCodeClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCodeClick();
      }
    });
    target.payPsw = Utils.findRequiredViewAsType(source, R.id.member_balance_transfer_paypsw, "field 'payPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.member_balance_transfer_payment_change_psw_type, "field 'changePswType' and method 'changePswTypeClick'");
    target.changePswType = Utils.castView(view, R.id.member_balance_transfer_payment_change_psw_type, "field 'changePswType'", TextView.class);
    view2131559349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePswTypeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.member_balance_transfer_change_code_type, "field 'changeCodeType' and method 'changeCodeTypeClick'");
    target.changeCodeType = Utils.castView(view, R.id.member_balance_transfer_change_code_type, "field 'changeCodeType'", TextView.class);
    view2131559348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeCodeTypeClick();
      }
    });
    target.paypswLayout = Utils.findRequiredViewAsType(source, R.id.member_balance_transfer_paypsw_layout, "field 'paypswLayout'", LinearLayout.class);
    target.codeLayout = Utils.findRequiredViewAsType(source, R.id.member_balance_transfer_code_layout, "field 'codeLayout'", LinearLayout.class);
    // Submit and reset have only click handlers and no field, so the view is kept only to clear
    // its listener later.
    view = Utils.findRequiredView(source, R.id.member_balance_transfer_accounts_submit, "method 'transferSubmit'");
    view2131559350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.transferSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.member_balance_transfer_accounts_reset, "method 'transferReset'");
    view2131559351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.transferReset();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails with this exception instead of dereferencing the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.accountsTime = null;
    target.userMoney = null;
    target.transferMoney = null;
    target.userName = null;
    target.transferCode = null;
    target.sendCode = null;
    target.payPsw = null;
    target.changePswType = null;
    target.changeCodeType = null;
    target.paypswLayout = null;
    target.codeLayout = null;

    // Detaching the listeners stops the views from keeping a reference to the activity through the
    // handlers.
    view2131559347.setOnClickListener(null);
    view2131559347 = null;
    view2131559349.setOnClickListener(null);
    view2131559349 = null;
    view2131559348.setOnClickListener(null);
    view2131559348 = null;
    view2131559350.setOnClickListener(null);
    view2131559350 = null;
    view2131559351.setOnClickListener(null);
    view2131559351 = null;

    this.target = null;
  }
}
