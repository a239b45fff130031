/*
 * ButterKnife binding for the password-change screen. The constructor stores the three required
 * EditTexts in the target's fields. unbind nulls those fields and then the target, so a second
 * unbind throws.
 */
package com.belrotia.androidshenzan.ui.main.member.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;

public class SettingsModifyPswActivity_ViewBinding <T extends SettingsModifyPswActivity> implements Unbinder {
    protected T target;
    @UiThread
    public SettingsModifyPswActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.confPsw = Utils.findRequiredViewAsType(source,
                R.id.settings_modify_conf_psw, "field 'confPsw'", EditText.class);
        target.oldPsw = Utils.findRequiredViewAsType(source,
                R.id.settings_modify_old_psw, "field 'oldPsw'", EditText.class);
        target.newPsw = Utils.findRequiredViewAsType(source,
                R.id.settings_modify_new_psw, "field 'newPsw'", EditText.class);
    }

    @CallSuper @Override public void unbind() {
        T target = this.target;
        // A second unbind fails here because the last step below clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.confPsw = null;
        target.oldPsw = null;
        target.newPsw = null;

        this.target = null;
    }
}
