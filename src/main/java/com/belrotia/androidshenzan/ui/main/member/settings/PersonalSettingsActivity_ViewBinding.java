// Generated code from Butter Knife. Do not modify!
package com.belrotia.androidshenzan.ui.main.member.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.widgets.view.ImgView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Wires PersonalSettingsActivity: fifteen fields on the activity are filled from source, and
 * twelve views get debounced click listeners that forward to the activity's handlers; unbind
 * clears both groups.
 */
public class PersonalSettingsActivity_ViewBinding implements Unbinder {
  private PersonalSettingsActivity target;

  /**
   * Each of the twelve View fields below keeps one view that received a listener, so unbind can
   * detach it later.
   */
  private View view2131493339;

  private View view2131493335;

  private View view2131493342;

  private View view2131493336;

  private View view2131493622;

  private View view2131493638;

  private View view2131493344;

  private View view2131493616;

  private View view2131493647;

  private View view2131493334;

  private View view2131493337;

  private View view2131493338;

  @UiThread
  public PersonalSettingsActivity_ViewBinding(PersonalSettingsActivity target) {
    // Searches the window's decor view, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalSettingsActivity_ViewBinding(final PersonalSettingsActivity target, View source) {
    // Stored first so unbind has it even if nothing else is bound; every required lookup below
    // throws on a missing or wrongly typed view.
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.settingsUsername = Utils.findRequiredViewAsType(source, R.id.member_personal_settings_username, "field 'settingsUsername'", TextView.class);
    target.settingsIde = Utils.findRequiredViewAsType(source, R.id.member_personal_settings_ide, "field 'settingsIde'", TextView.class);
    // The description names the field and the handler; it appears only in the error when the view
    // is missing.
    view = Utils.findRequiredView(source, R.id.member_personal_settings_headimg, "field 'settingsHeadimg' and method 'headimgClick'");
    // castView throws if the view is not an ImgView; the same object is stored on the activity and
    // kept here for unbind.
    target.settingsHeadimg = Utils.castView(view, R.id.member_personal_settings_headimg, "field 'settingsHeadimg'", ImgView.class);
    view2131493339 = view;
    // The debouncing listener drops a tap that arrives while an earlier click is still pending, so
    // a double tap opens headimgClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headimgClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.member_personal_settings_backimg, "field 'settingsBackimg' and method 'backimgClick'");
    target.settingsBackimg = Utils.castView(view, R.id.member_personal_settings_backimg, "field 'settingsBackimg'", ImgView.class);
    view2131493335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backimgClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.member_personal_settings_sex, "field 'settingsSex' and method 'sexClick'");
    target.settingsSex = Utils.castView(view, R.id.member_personal_settings_sex, "field 'settingsSex'", TextView.class);
    view2131493342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sexClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.member_personal_settings_birthday, "field 'settingsBirthday' and method 'birthdayClick'");
    target.settingsBirthday = Utils.castView(view, R.id.member_personal_settings_birthday, "field 'settingsBirthday'", TextView.class);
    view2131493336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.birthdayClick();
      }
    });
    target.settingsTell = Utils.findRequiredViewAsType(source, R.id.member_personal_settings_tell, "field 'settingsTell'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settings_pay_psw_layout, "field 'pay_layout' and method 'payBtnClick'");
    // pay_layout is a plain View field, so it is stored without a cast; payBtnClick receives the
    // clicked view.
    target.pay_layout = view;
    view2131493622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_problem_layout, "field 'problem_layout' and method 'problemClick'");
    target.problem_layout = view;
    view2131493638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // problemClick also gets the clicked view, like payBtnClick.
        target.problemClick(p0);
      }
    });
    target.isSetPsw = Utils.findRequiredViewAsType(source, R.id.settings_pay_psw_isset, "field 'isSetPsw'", TextView.class);
    target.isProblem = Utils.findRequiredViewAsType(source, R.id.settings_problem_isset, "field 'isProblem'", TextView.class);
    target.WeixinTag = Utils.findRequiredViewAsType(source, R.id.weixin_tag, "field 'WeixinTag'", TextView.class);
    // Untyped lookup: mPersonalInfoLayout and mMemberProtectLayout only need to exist, and any
    // view type is accepted.
    target.mPersonalInfoLayout = Utils.findRequiredView(source, R.id.personal_info_layout, "field 'mPersonalInfoLayout'");
    target.mMemberProtectLayout = Utils.findRequiredView(source, R.id.member_protect_layout, "field 'mMemberProtectLayout'");
    // From here on, views are bound only to a method, so the View fields in this class are their
    // only reference and exist just for unbind.
    view = Utils.findRequiredView(source, R.id.member_personal_settings_tell_btn, "method 'tellBtnClick'");
    view2131493344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tellBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_modify_psw_layout, "method 'modifyPswClick'");
    view2131493616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyPswClick();
      }
    });
    // loginWeixin is called with no argument; the view itself is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.settings_weixin_loginbtn, "method 'loginWeixin'");
    view2131493647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginWeixin();
      }
    });
    view = Utils.findRequiredView(source, R.id.member_personal_settings_addr, "method 'addrBtnClick'");
    view2131493334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addrBtnClick();
      }
    });
    // member_personal_settings_data_layout and its _right twin both call UserCertificationClick
    // with no argument, so the handler cannot tell which one was tapped.
    view = Utils.findRequiredView(source, R.id.member_personal_settings_data_layout, "method 'UserCertificationClick'");
    view2131493337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UserCertificationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.member_personal_settings_data_layout_right, "method 'UserCertificationClick'");
    view2131493338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UserCertificationClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalSettingsActivity target = this.target;
    // A second unbind throws, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields on the activity are cleared first and listeners after; the two groups touch separate
    // objects, so their order does not matter.
    target.scrollView = null;
    target.settingsUsername = null;
    target.settingsIde = null;
    target.settingsHeadimg = null;
    target.settingsBackimg = null;
    target.settingsSex = null;
    target.settingsBirthday = null;
    target.settingsTell = null;
    target.pay_layout = null;
    target.problem_layout = null;
    target.isSetPsw = null;
    target.isProblem = null;
    target.WeixinTag = null;
    target.mPersonalInfoLayout = null;
    target.mMemberProtectLayout = null;

    // Each anonymous listener holds target; detaching it keeps a view that lives on from holding
    // the activity.
    view2131493339.setOnClickListener(null);
    view2131493339 = null;
    view2131493335.setOnClickListener(null);
    view2131493335 = null;
    view2131493342.setOnClickListener(null);
    view2131493342 = null;
    view2131493336.setOnClickListener(null);
    view2131493336 = null;
    view2131493622.setOnClickListener(null);
    view2131493622 = null;
    view2131493638.setOnClickListener(null);
    view2131493638 = null;
    view2131493344.setOnClickListener(null);
    view2131493344 = null;
    view2131493616.setOnClickListener(null);
    view2131493616 = null;
    view2131493647.setOnClickListener(null);
    view2131493647 = null;
    view2131493334.setOnClickListener(null);
    view2131493334 = null;
    view2131493337.setOnClickListener(null);
    view2131493337 = null;
    view2131493338.setOnClickListener(null);
    view2131493338 = null;
  }
}
