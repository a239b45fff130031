/*
 * Wires the bank-authentication fragment's views to its fields and click handlers, and undoes that
 * wiring. The constructor looks up each view under the given root by id and stores it in the
 * target. It attaches debounced click listeners that call AuthenBankSubmit and BankChange. The two
 * clickable views are also kept here, so unbind can detach their listeners after it clears the
 * target's fields.
 */
package com.belrotia.androidshenzan.ui.main.member.authentication;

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

public class BankAuthenticationFragment_ViewBinding<T extends BankAuthenticationFragment> implements Unbinder {
  /**
   * Held until unbind; a null value marks this binding as already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the submit view's click listener after the target's own field
   * has been nulled.
   */
  private View authenBankSubmitView;

  private View changeBankCodeView;

  @UiThread
  public BankAuthenticationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each ButterKnife lookup throws if the id is absent under source or the view is not of the
    // requested type, so the layout must contain every one of these ids.
    target.sendCodeBtn = Utils.findRequiredViewAsType(source, R.id.authen_bank_sendcode, "field 'sendCodeBtn'", Button.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.authen_bank_username, "field 'username'", EditText.class);
    target.cardid = Utils.findRequiredViewAsType(source, R.id.authen_bank_cardid, "field 'cardid'", EditText.class);
    target.bankname = Utils.findRequiredViewAsType(source, R.id.authen_bank_bankname, "field 'bankname'", EditText.class);
    target.bankaddr = Utils.findRequiredViewAsType(source, R.id.authen_bank_addr, "field 'bankaddr'", EditText.class);
    target.nameide = Utils.findRequiredViewAsType(source, R.id.authen_bank_nameide, "field 'nameide'", EditText.class);
    target.tell = Utils.findRequiredViewAsType(source, R.id.authen_bank_tell, "field 'tell'", EditText.class);
    target.bankpsw = Utils.findRequiredViewAsType(source, R.id.authen_bank_psw, "field 'bankpsw'", EditText.class);
    target.bankcode = Utils.findRequiredViewAsType(source, R.id.authen_bank_code, "field 'bankcode'", EditText.class);
    target.bname = Utils.findRequiredViewAsType(source, R.id.authen_bank_bname, "field 'bname'", EditText.class);
    target.codeLayout = Utils.findRequiredViewAsType(source, R.id.authen_bank_code_layout, "field 'codeLayout'", LinearLayout.class);
    target.submitLayout = Utils.findRequiredViewAsType(source, R.id.authen_bank_submit_layout, "field 'submitLayout'", LinearLayout.class);
    // One lookup serves both as the TextView field and as the click source. Clicks reach
    // AuthenBankSubmit through a debouncing listener, which drops further clicks that arrive
    // before the main thread next runs its queue.
    view = Utils.findRequiredView(source, R.id.authen_bank_submit, "field 'submitButton' and method 'AuthenBankSubmit'");
    target.submitButton = Utils.castView(view, R.id.authen_bank_submit, "field 'submitButton'", TextView.class);
    authenBankSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AuthenBankSubmit();
      }
    });
    // changeBankCode is stored as a plain View, so no type check applies; a click calls
    // BankChange.
    view = Utils.findRequiredView(source, R.id.change_bank_code, "field 'changeBankCode' and method 'BankChange'");
    target.changeBankCode = view;
    changeBankCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BankChange();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already nulled and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sendCodeBtn = null;
    target.username = null;
    target.cardid = null;
    target.bankname = null;
    target.bankaddr = null;
    target.nameide = null;
    target.tell = null;
    target.bankpsw = null;
    target.bankcode = null;
    target.bname = null;
    target.codeLayout = null;
    target.submitLayout = null;
    target.submitButton = null;
    target.changeBankCode = null;

    // Listeners are removed through the stored views because the target's matching fields were
    // cleared above.
    authenBankSubmitView.setOnClickListener(null);
    authenBankSubmitView = null;
    changeBankCodeView.setOnClickListener(null);
    changeBankCodeView = null;

    this.target = null;
  }
}
