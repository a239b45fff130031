/*
 * Binds a ModifyPassWordActivity to its layout. The constructor fills the user name and both
 * password fields from source and routes submit-button taps to modifySubmit through a debouncing
 * listener. unbind nulls those fields, removes the listener and clears target, so a second call
 * throws IllegalStateException.
 */
package com.belrotia.androidshenzan.ui.main.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;

public class ModifyPassWordActivity_ViewBinding<T extends ModifyPassWordActivity> implements Unbinder {
  protected T target;

  private View view2131559396;

  @UiThread
  public ModifyPassWordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.userName = Utils.findRequiredViewAsType(source, R.id.modify_password_username, "field 'userName'", EditText.class);
    target.mindPsw = Utils.findRequiredViewAsType(source, R.id.modify_password_mindpsw, "field 'mindPsw'", EditText.class);
    target.newPsw = Utils.findRequiredViewAsType(source, R.id.modify_password_newpsw, "field 'newPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.modify_password_submit_btn, "method 'modifySubmit'");
    view2131559396 = view;
    // DebouncingOnClickListener ignores further taps until the main thread has processed the
    // current one, so one quick double tap runs modifySubmit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifySubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userName = null;
    target.mindPsw = null;
    target.newPsw = null;

    // The listener is removed before the reference is dropped because the anonymous listener holds
    // the target.
    view2131559396.setOnClickListener(null);
    view2131559396 = null;

    this.target = null;
  }
}
