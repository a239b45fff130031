/*
 * Connects the annotated fields and the submit handler of SettingsProblemActivity to views in the
 * inflated layout, and undoes that in unbind. The constructor looks up each view by id and assigns
 * it straight into the target's fields, which must be visible within this package for that to
 * compile. unbind clears them so the activity no longer holds its views after it is destroyed.
 */
package com.belrotia.androidshenzan.ui.main.member.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;

public class SettingsProblemActivity_ViewBinding<T extends SettingsProblemActivity> implements Unbinder {
  protected T target;

  private View submitView;

  @UiThread
  public SettingsProblemActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredView throws an exception naming the field when an id is absent from the layout,
    // so a layout missing any of these views fails at bind time rather than later.
    target.forgetLayout = Utils.findRequiredViewAsType(source, R.id.settings_problem_forget_layout, "field 'forgetLayout'", LinearLayout.class);
    target.modifyLayout = Utils.findRequiredViewAsType(source, R.id.settings_problem_modifi_layout, "field 'modifyLayout'", LinearLayout.class);
    target.fullName = Utils.findRequiredViewAsType(source, R.id.settings_problem_forget_full_name, "field 'fullName'", EditText.class);
    target.forgetIde = Utils.findRequiredViewAsType(source, R.id.settings_problem_forget_ide, "field 'forgetIde'", EditText.class);
    target.forgetPhone = Utils.findRequiredViewAsType(source, R.id.settings_problem_forget_phone, "field 'forgetPhone'", EditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", ScrollView.class);
    target.problemAll_1 = Utils.findRequiredView(source, R.id.problem_all_1, "field 'problemAll_1'");
    target.problemAll_2 = Utils.findRequiredView(source, R.id.problem_all_2, "field 'problemAll_2'");
    target.problemPhoneAll = Utils.findRequiredView(source, R.id.settings_problem_phone, "field 'problemPhoneAll'");
    target.mSettingsProblemRePhone = Utils.findRequiredViewAsType(source, R.id.settings_problem_re_phone, "field 'mSettingsProblemRePhone'", EditText.class);
    target.mSettingsProblemRePhoneAgain = Utils.findRequiredViewAsType(source, R.id.settings_problem_re_phone_again, "field 'mSettingsProblemRePhoneAgain'", EditText.class);
    target.sendCodeBtn = Utils.findRequiredViewAsType(source, R.id.phone_code_btn, "field 'sendCodeBtn'", TextView.class);
    target.changeBtn = Utils.findRequiredViewAsType(source, R.id.change_btn, "field 'changeBtn'", TextView.class);
    target.mPhoneCode = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'mPhoneCode'", EditText.class);
    submitView = Utils.findRequiredView(source, R.id.settings_problem_submit, "method 'submitClick'");
    // DebouncingOnClickListener drops clicks that arrive too close together; this adds to the
    // isLoading guard in submitClick.
    submitView.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second unbind throws, because target is cleared at the end of the first; the activity
    // calls unbind once, from onDestroy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.forgetLayout = null;
    target.modifyLayout = null;
    target.fullName = null;
    target.forgetIde = null;
    target.forgetPhone = null;
    target.scrollView = null;
    target.problemAll_1 = null;
    target.problemAll_2 = null;
    target.problemPhoneAll = null;
    target.mSettingsProblemRePhone = null;
    target.mSettingsProblemRePhoneAgain = null;
    target.sendCodeBtn = null;
    target.changeBtn = null;
    target.mPhoneCode = null;

    // The listener is removed before the reference is dropped, so the view no longer points back
    // at the activity.
    submitView.setOnClickListener(null);
    submitView = null;
    this.target = null;
  }
}
