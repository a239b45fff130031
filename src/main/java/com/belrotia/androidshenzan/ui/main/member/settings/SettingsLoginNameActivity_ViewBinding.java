// Generated code from Butter Knife. Do not modify!
package com.belrotia.androidshenzan.ui.main.member.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belrotia.androidshenzan.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binder that fills SettingsLoginNameActivity's mLoginName EditText from the layout
 * and clears it again on unbind.
 */
public class SettingsLoginNameActivity_ViewBinding implements Unbinder {
  private SettingsLoginNameActivity target;

  @UiThread
  public SettingsLoginNameActivity_ViewBinding(SettingsLoginNameActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsLoginNameActivity_ViewBinding(SettingsLoginNameActivity target, View source) {
    this.target = target;

    target.mLoginName = Utils.findRequiredViewAsType(source, R.id.login_name, "field 'mLoginName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsLoginNameActivity target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginName = null;
  }
}
