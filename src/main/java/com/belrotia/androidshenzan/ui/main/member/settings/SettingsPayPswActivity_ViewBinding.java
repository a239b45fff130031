// Generated code from Butter Knife. Do not modify!
package com.belrotia.androidshenzan.ui.main.member.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belrotia.androidshenzan.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binder that finds every pay-password view of SettingsPayPswActivity, wires the
 * send-code and submit buttons to its click methods, and undoes all of it on unbind.
 */
public class SettingsPayPswActivity_ViewBinding implements Unbinder {
  private SettingsPayPswActivity target;

  /**
   * Holds the send-code button so that unbind can remove its click listener; the next field does
   * the same for the submit button.
   */
  private View view2131493629;

  private View view2131493631;

  @UiThread
  public SettingsPayPswActivity_ViewBinding(SettingsPayPswActivity target) {
    // Delegates with the window decor view as the root, which works only once setContentView has
    // run, because every lookup here is required and fails on a missing view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsPayPswActivity_ViewBinding(final SettingsPayPswActivity target, View source) {
    this.target = target;

    View view;
    // phone_code is kept as a plain View with no cast, unlike the other fields.
    target.phone_code = Utils.findRequiredView(source, R.id.settings_phone_code, "field 'phone_code'");
    target.modifyLayout = Utils.findRequiredViewAsType(source, R.id.settings_pay_psw_modifi_layout, "field 'modifyLayout'", LinearLayout.class);
    target.modifyConfPsw = Utils.findRequiredViewAsType(source, R.id.settings_pay_psw_modify_conf, "field 'modifyConfPsw'", EditText.class);
    target.modifyPsw = Utils.findRequiredViewAsType(source, R.id.settings_pay_psw_modify_new, "field 'modifyPsw'", EditText.class);
    target.modifyOldPsw = Utils.findRequiredViewAsType(source, R.id.settings_pay_psw_modify_old, "field 'modifyOldPsw'", EditText.class);
    target.settedLayout = Utils.findRequiredViewAsType(source, R.id.settings_pay_psw_setted_layout, "field 'settedLayout'", LinearLayout.class);
    target.payLayout = Utils.findRequiredViewAsType(source, R.id.settings_pay_psw_layout, "field 'payLayout'", LinearLayout.class);
    target.payCode = Utils.findRequiredViewAsType(source, R.id.settings_pay_psw_code, "field 'payCode'", EditText.class);
    target.payPsw = Utils.findRequiredViewAsType(source, R.id.settings_pay_psw_password, "field 'payPsw'", EditText.class);
    target.payMindPsw = Utils.findRequiredViewAsType(source, R.id.settings_pay_psw_mind_password, "field 'payMindPsw'", EditText.class);
    target.forgetLayout = Utils.findRequiredViewAsType(source, R.id.settings_pay_psw_forget_layout, "field 'forgetLayout'", LinearLayout.class);
    target.fullName = Utils.findRequiredViewAsType(source, R.id.settings_pay_psw_forget_full_name, "field 'fullName'", EditText.class);
    target.forgetIde = Utils.findRequiredViewAsType(source, R.id.settings_pay_psw_forget_ide, "field 'forgetIde'", EditText.class);
    // One lookup serves both the field and the click method, and the description string names both
    // so that a missing view reports what needed it.
    view = Utils.findRequiredView(source, R.id.settings_pay_psw_send_code, "field 'sendCodeBtn' and method 'sendCodeClick'");
    target.sendCodeBtn = Utils.castView(view, R.id.settings_pay_psw_send_code, "field 'sendCodeBtn'", Button.class);
    view2131493629 = view;
    // DebouncingOnClickListener ignores taps that follow too closely on another, so rapid repeat
    // taps do not each call sendCodeClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCodeClick();
      }
    });
    // The submit button has no field on the activity; only its listener and this reference are
    // kept.
    view = Utils.findRequiredView(source, R.id.settings_pay_psw_submit, "method 'submitClick'");
    view2131493631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsPayPswActivity target = this.target;
    // Throws on a second unbind because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone_code = null;
    target.modifyLayout = null;
    target.modifyConfPsw = null;
    target.modifyPsw = null;
    target.modifyOldPsw = null;
    target.settedLayout = null;
    target.payLayout = null;
    target.payCode = null;
    target.payPsw = null;
    target.payMindPsw = null;
    target.forgetLayout = null;
    target.fullName = null;
    target.forgetIde = null;
    target.sendCodeBtn = null;

    // Listeners are removed before the view references are dropped, so the buttons no longer hold
    // the activity through their anonymous listeners.
    view2131493629.setOnClickListener(null);
    view2131493629 = null;
    view2131493631.setOnClickListener(null);
    view2131493631 = null;
  }
}
