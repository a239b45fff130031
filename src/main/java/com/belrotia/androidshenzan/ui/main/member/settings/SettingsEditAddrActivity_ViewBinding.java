/*
 * Generated-style ButterKnife binding for the address-edit screen that fills the target activity's
 * view fields when it is built and clears them in unbind. The constructor looks up each required
 * view by id in the source view, casts it where a type is given, and stores it in the matching
 * target field. The submit button also gets a click listener that calls target.editSubmitClick.
 * Construct it once per bind, then call unbind exactly once: the second call finds target already
 * null and throws.
 */
package com.belrotia.androidshenzan.ui.main.member.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;

public class SettingsEditAddrActivity_ViewBinding <T extends SettingsEditAddrActivity> implements Unbinder {
    protected T target;
    /**
     * Kept only so unbind can detach the click listener it installed; the field and the listener
     * share this one view.
     */
    private View submitView;
    @UiThread
    public SettingsEditAddrActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The quoted text names the field and is used in the lookup's error message when the id is
        // missing or the view has a different type.
        target.edefaultRadio = Utils.findRequiredViewAsType(source, R.id.settings_addr_edit_default, 
                "field 'edefaultRadio'", CheckBox.class);
        target.econsignee = Utils.findRequiredViewAsType(source, R.id.settings_addr_edit_consignee,
                "field 'econsignee'", EditText.class);
        target.editTel = Utils.findRequiredViewAsType(source,R.id.settings_addr_edit_tell,
                "field 'editTel'",EditText.class);
        target.edetailsAddress = Utils.findRequiredViewAsType(source, R.id.settings_addr_edit_details_address,
                "field 'edetailsAddress'", EditText.class);
        target.edetailsIde = Utils.findRequiredViewAsType(source,R.id.settings_addr_edit_ide,
                "field 'edetailsIde'", EditText.class);
        // Looked up as a plain View with no cast, so any widget type under this id is accepted.
        target.mIdeView = Utils.findRequiredView(source, R.id.ide_view, "field 'mIdeView'");
        target.mIdeA = Utils.findRequiredViewAsType(source, R.id.ide_a, "field 'mIdeA'", RecyclerView.class);
        target.mIdeB = Utils.findRequiredViewAsType(source, R.id.ide_b, "field 'mIdeB'", RecyclerView.class);
        target.mIdeF = Utils.findRequiredViewAsType(source, R.id.ide_f, "field 'mIdeF'", RecyclerView.class);

        // One lookup serves both the editSubmit field and the click method, which is why the
        // description names both.
        View view = Utils.findRequiredView(source, R.id.settings_addr_edit_submit, "field 'editSubmit' and method 'editSubmitClick'");
        target.editSubmit = Utils.castView(view, R.id.settings_addr_edit_submit, "field 'editSubmit'", Button.class);
        submitView = view;
        // The debouncing listener ignores a rapid second tap, so one double tap does not call
        // editSubmitClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Uses the captured final constructor argument, not this.target, so it works
                // without the binding object.
                target.editSubmitClick();
            }
        });

        target.provinceSpinner = Utils.findRequiredViewAsType(source,
                R.id.settings_addr_edit_addr_province, "field 'provinceSpinner'", AppCompatSpinner.class);
        target.citySpinner = Utils.findRequiredViewAsType(source,
                R.id.settings_addr_edit_addr_city, "field 'citySpinner'", AppCompatSpinner.class);
        target.areaSpinner = Utils.findRequiredViewAsType(source,
                R.id.settings_addr_edit_addr_area, "field 'areaSpinner'", AppCompatSpinner.class);
    }

    @CallSuper @Override public void unbind() {
        T target = this.target;
        // Guards against a double unbind; the null check relies on the last step below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.edefaultRadio = null;
        target.econsignee = null;
        target.editTel = null;
        target.edetailsAddress = null;
        target.edetailsIde = null;
        target.mIdeView = null;
        target.mIdeA = null;
        target.mIdeB = null;
        target.mIdeF = null;
        target.editSubmit = null;
        target.provinceSpinner = null;
        target.citySpinner = null;
        target.areaSpinner = null;

        // Removing the listener drops the anonymous class, which captures target, from the submit
        // view.
        submitView.setOnClickListener(null);
        submitView = null;

        // Setting this to null marks the binding as cleared for the guard above.
        this.target = null;
    }
}
