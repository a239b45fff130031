/*
 * Binds MemberWithdrawalsActivity's views to its fields and routes five clicks to its handler
 * methods, then undoes all of it in unbind. The constructor looks up each required view under the
 * source view, failing with the quoted field or method name if one is missing or of the wrong
 * type. Click listeners are DebouncingOnClickListener instances, which suppress rapid repeat
 * clicks. The views that carry listeners are kept in fields so unbind can detach them; unbind
 * works once and throws on a second call.
 */
package com.belrotia.androidshenzan.ui.main.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;

public class MemberWithdrawalsActivity_ViewBinding<T extends MemberWithdrawalsActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  private View viewSendCode;

  private View viewChangePswType;

  private View viewChangeCodeType;

  private View viewSubmit;

  private View viewReset;

  @UiThread
  public MemberWithdrawalsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views that are both a field and a click source are looked up once, cast to the field type
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.member_withdrawals_send_code, "field 'sendCode' and method 'sendCodeClick'");
    target.sendCode = Utils.castView(view, R.id.member_withdrawals_send_code, "field 'sendCode'", Button.class);
    viewSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCodeClick();
      }
    });
    target.drawalsCode = Utils.findRequiredViewAsType(source, R.id.member_withdrawals_code, "field 'drawalsCode'", TextView.class);
    target.drawalsMoney = Utils.findRequiredViewAsType(source, R.id.member_withdrawals_money, "field 'drawalsMoney'", TextView.class);
    target.fee_hint = Utils.findRequiredView(source, R.id.fee_hint, "field 'fee_hint'");
    target.withdrawals_counter_fee_hint = Utils.findRequiredViewAsType(source, R.id.withdrawals_counter_fee_hint, "field 'withdrawals_counter_fee_hint'", TextView.class);
    target.payPsw = Utils.findRequiredViewAsType(source, R.id.member_withdrawals_paypsw, "field 'payPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.member_withdrawals_payment_change_psw_type, "field 'changePswType' and method 'changePswTypeClick'");
    target.changePswType = Utils.castView(view, R.id.member_withdrawals_payment_change_psw_type, "field 'changePswType'", TextView.class);
    viewChangePswType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePswTypeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.member_withdrawals_change_code_type, "field 'changeCodeType' and method 'changeCodeTypeClick'");
    target.changeCodeType = Utils.castView(view, R.id.member_withdrawals_change_code_type, "field 'changeCodeType'", TextView.class);
    viewChangeCodeType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeCodeTypeClick();
      }
    });
    target.paypswLayout = Utils.findRequiredViewAsType(source, R.id.member_withdrawals_paypsw_layout, "field 'paypswLayout'", LinearLayout.class);
    target.codeLayout = Utils.findRequiredViewAsType(source, R.id.member_withdrawals_code_layout, "field 'codeLayout'", LinearLayout.class);
    // Submit and reset have handlers but no field, so only the listener and the stored view are
    // set.
    view = Utils.findRequiredView(source, R.id.member_withdrawals_submit, "method 'drawalSubmit'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.drawalSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.member_withdrawals_reset, "method 'drawalsReset'");
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.drawalsReset();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sendCode = null;
    target.drawalsCode = null;
    target.drawalsMoney = null;
    target.fee_hint = null;
    target.withdrawals_counter_fee_hint = null;
    target.payPsw = null;
    target.changePswType = null;
    target.changeCodeType = null;
    target.paypswLayout = null;
    target.codeLayout = null;

    // Listeners are detached so the views no longer reach the activity through the anonymous
    // listener classes.
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewChangePswType.setOnClickListener(null);
    viewChangePswType = null;
    viewChangeCodeType.setOnClickListener(null);
    viewChangeCodeType = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewReset.setOnClickListener(null);
    viewReset = null;

    // Cleared last, marking the bindings as released.
    this.target = null;
  }
}
