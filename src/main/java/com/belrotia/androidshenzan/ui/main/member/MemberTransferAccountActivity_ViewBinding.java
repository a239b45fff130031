/*
 * Connects MemberTransferAccountActivity's annotated fields and click methods to the views of a
 * laid-out screen, and detaches them again. The constructor looks up each required view by id,
 * casts it to the field's type and assigns it to the target. Five clickable views get a debouncing
 * listener that calls the matching activity method, and each of those views is kept in a field so
 * that unbind can remove its listener later. unbind nulls the eleven view fields, removes the five
 * listeners and drops the target, and a second call throws IllegalStateException.
 */
package com.belrotia.androidshenzan.ui.main.member;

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
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  private View view2131624759;

  private View view2131624761;

  private View view2131624760;

  private View view2131624762;

  private View view2131624763;

  @UiThread
  public MemberTransferAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.accountsTime = Utils.findRequiredViewAsType(source, R.id.member_balance_transfer_accounts_time, "field 'accountsTime'", TextView.class);
    target.userMoney = Utils.findRequiredViewAsType(source, R.id.member_balance_transfer_accounts_user_money, "field 'userMoney'", TextView.class);
    target.transferMoney = Utils.findRequiredViewAsType(source, R.id.member_balance_transfer_accounts_money, "field 'transferMoney'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.member_balance_transfer_accounts_username, "field 'userName'", TextView.class);
    target.transferCode = Utils.findRequiredViewAsType(source, R.id.member_balance_transfer_accounts_code, "field 'transferCode'", TextView.class);
    // sendCode is both a field and a click target, so the raw View is found once, cast for the
    // field, and kept for the listener.
    view = Utils.findRequiredView(source, R.id.member_balance_transfer_accounts_send_code, "field 'sendCode' and method 'sendCodeClick'");
    target.sendCode = Utils.castView(view, R.id.member_balance_transfer_accounts_send_code, "field 'sendCode'", TextView.class);
    view2131624759 = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls sendCodeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCodeClick();
      }
    });
    target.payPsw = Utils.findRequiredViewAsType(source, R.id.member_balance_transfer_paypsw, "field 'payPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.member_balance_transfer_payment_change_psw_type, "field 'changePswType' and method 'changePswTypeClick'");
    target.changePswType = Utils.castView(view, R.id.member_balance_transfer_payment_change_psw_type, "field 'changePswType'", TextView.class);
    view2131624761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePswTypeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.member_balance_transfer_change_code_type, "field 'changeCodeType' and method 'changeCodeTypeClick'");
    target.changeCodeType = Utils.castView(view, R.id.member_balance_transfer_change_code_type, "field 'changeCodeType'", TextView.class);
    view2131624760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeCodeTypeClick();
      }
    });
    target.paypswLayout = Utils.findRequiredViewAsType(source, R.id.member_balance_transfer_paypsw_layout, "field 'paypswLayout'", LinearLayout.class);
    target.codeLayout = Utils.findRequiredViewAsType(source, R.id.member_balance_transfer_code_layout, "field 'codeLayout'", LinearLayout.class);
    // Submit and reset have no field; only their views are kept, so that their listeners can be
    // removed.
    view = Utils.findRequiredView(source, R.id.member_balance_transfer_accounts_submit, "method 'transferSubmit'");
    view2131624762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.transferSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.member_balance_transfer_accounts_reset, "method 'transferReset'");
    view2131624763 = view;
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
    // Binding twice is allowed, but clearing twice is an error.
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

    // Removing the listeners keeps these views from calling into the activity after it is
    // destroyed.
    view2131624759.setOnClickListener(null);
    view2131624759 = null;
    view2131624761.setOnClickListener(null);
    view2131624761 = null;
    view2131624760.setOnClickListener(null);
    view2131624760 = null;
    view2131624762.setOnClickListener(null);
    view2131624762 = null;
    view2131624763.setOnClickListener(null);
    view2131624763 = null;

    this.target = null;
  }
}
