/*
 * Binds the real-name fragment's fields, layouts and buttons from its root view by id, and links
 * the submit button to submitClick. Only the submit view gets a listener, so it alone is kept here
 * for unbind to detach. unbind clears the bound fields, then the listener, then the target, and
 * throws if it is called again.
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

public class RealNameAuthenticationFragment_ViewBinding<T extends RealNameAuthenticationFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the submit listener after the target's field is nulled.
   */
  private View authenNameSubmitView;

  @UiThread
  public RealNameAuthenticationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.codeLayout = Utils.findRequiredViewAsType(source, R.id.authen_real_name_code_layout, "field 'codeLayout'", LinearLayout.class);
    target.submitLayout = Utils.findRequiredViewAsType(source, R.id.authen_real_name_submit_layout, "field 'submitLayout'", LinearLayout.class);
    target.ideEdit = Utils.findRequiredViewAsType(source, R.id.authen_real_name_ide, "field 'ideEdit'", EditText.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.authen_real_name_username, "field 'username'", EditText.class);
    target.tellEdit = Utils.findRequiredViewAsType(source, R.id.authen_real_name_tell, "field 'tellEdit'", EditText.class);
    // One lookup serves both as the Button field and as the click source, and the cast throws if
    // the view is not a Button. Clicks go through a debouncing listener that drops repeats
    // arriving before the main thread next runs its queue.
    view = Utils.findRequiredView(source, R.id.authen_real_name_submit, "field 'authenNameSubmit' and method 'submitClick'");
    target.authenNameSubmit = Utils.castView(view, R.id.authen_real_name_submit, "field 'authenNameSubmit'", Button.class);
    authenNameSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick();
      }
    });
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.authen_real_name_code, "field 'codeEdit'", EditText.class);
    target.sendCodeBtn = Utils.findRequiredViewAsType(source, R.id.authen_real_name_sendcode, "field 'sendCodeBtn'", Button.class);
    target.changeBtn = Utils.findRequiredViewAsType(source, R.id.change_btn, "field 'changeBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, since the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.codeLayout = null;
    target.submitLayout = null;
    target.ideEdit = null;
    target.username = null;
    target.tellEdit = null;
    target.authenNameSubmit = null;
    target.codeEdit = null;
    target.sendCodeBtn = null;
    target.changeBtn = null;

    authenNameSubmitView.setOnClickListener(null);
    authenNameSubmitView = null;

    this.target = null;
  }
}
