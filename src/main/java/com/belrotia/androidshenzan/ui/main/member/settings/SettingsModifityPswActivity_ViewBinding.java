/*
 * Butter Knife binding for the password screen. The constructor finds the three password EditTexts
 * by id in the source view and stores them in the activity's fields; a missing id or a wrong view
 * type throws. unbind clears those fields and the target reference.
 */
package com.belrotia.androidshenzan.ui.main.member.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;

public class SettingsModifityPswActivity_ViewBinding<T extends SettingsModifityPswActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SettingsModifityPswActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mindPsw = Utils.findRequiredViewAsType(source, R.id.settings_modifity_mind_psw, "field 'mindPsw'", EditText.class);
    target.oldPsw = Utils.findRequiredViewAsType(source, R.id.settings_modifity_old_psw, "field 'oldPsw'", EditText.class);
    target.newPsw = Utils.findRequiredViewAsType(source, R.id.settings_modifity_new_psw, "field 'newPsw'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mindPsw = null;
    target.oldPsw = null;
    target.newPsw = null;

    this.target = null;
  }
}
