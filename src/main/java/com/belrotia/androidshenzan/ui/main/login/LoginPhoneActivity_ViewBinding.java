/*
 * Connects a LoginPhoneActivity to its inflated layout: the constructor finds the phone, code,
 * send-code and change views under source and writes them into the target's fields, then wires the
 * submit button to submitClick. unbind reverses this by nulling those fields, detaching the click
 * listener and dropping the target, so it can run only once; a second call throws
 * IllegalStateException.
 */
package com.belrotia.androidshenzan.ui.main.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;

public class LoginPhoneActivity_ViewBinding<T extends LoginPhoneActivity> implements Unbinder {
  protected T target;

  private View view2131559017;

  @UiThread
  public LoginPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name in its message if the layout lacks the id or
    // holds a view of another type.
    target.loginTel = Utils.findRequiredViewAsType(source, R.id.phone, "field 'loginTel'", EditText.class);
    target.loginCode = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'loginCode'", EditText.class);
    target.sendCodeBtn = Utils.findRequiredViewAsType(source, R.id.phone_code_btn, "field 'sendCodeBtn'", TextView.class);
    target.changeBtn = Utils.findRequiredViewAsType(source, R.id.change_btn, "field 'changeBtn'", TextView.class);
    // The submit button is kept in a field only so that unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.phone_login_submit_btn, "method 'submitClick'");
    view2131559017 = view;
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
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loginTel = null;
    target.loginCode = null;
    target.sendCodeBtn = null;
    target.changeBtn = null;

    view2131559017.setOnClickListener(null);
    view2131559017 = null;

    this.target = null;
  }
}
