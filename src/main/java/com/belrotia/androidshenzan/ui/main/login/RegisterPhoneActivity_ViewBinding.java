// Generated code from Butter Knife. Do not modify!
package com.belrotia.androidshenzan.ui.main.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belrotia.androidshenzan.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Wires RegisterPhoneActivity's views: eight fields on the activity are looked up from source, and
 * six views get debounced click listeners that forward to the activity's handler methods; unbind
 * undoes both.
 */
public class RegisterPhoneActivity_ViewBinding implements Unbinder {
  private RegisterPhoneActivity target;

  /**
   * Each of the six View fields below holds one view that was given a click listener, so unbind
   * can detach it; views bound only to a method, such as recommend_scan, are held nowhere else.
   */
  private View view2131493776;

  private View view2131493562;

  private View view2131493553;

  private View view2131493140;

  private View view2131492980;

  private View view2131492981;

  @UiThread
  public RegisterPhoneActivity_ViewBinding(RegisterPhoneActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterPhoneActivity_ViewBinding(final RegisterPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists under source or it is not a CheckBox, rather than
    // leaving the field null.
    target.mCheckBtn = Utils.findRequiredViewAsType(source, R.id.check_btn, "field 'mCheckBtn'", CheckBox.class);
    // The description names both the field and the method and only appears in the error if the
    // view is missing; the view is cast separately so the same object can also take a listener.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'submitClick'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    view2131493776 = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier one is still
    // pending, so a double tap on submit calls submitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick();
      }
    });
    target.recommendUserName = Utils.findRequiredViewAsType(source, R.id.recommend_username, "field 'recommendUserName'", EditText.class);
    target.phoneNub = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneNub'", EditText.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'codeEdit'", EditText.class);
    target.sendCodeBtn = Utils.findRequiredViewAsType(source, R.id.phone_code_btn, "field 'sendCodeBtn'", TextView.class);
    target.changeBtn = Utils.findRequiredViewAsType(source, R.id.change_btn, "field 'changeBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register_use_account_txt, "field 'userAccount' and method 'useAccount'");
    target.userAccount = Utils.castView(view, R.id.register_use_account_txt, "field 'userAccount'", TextView.class);
    view2131493562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.useAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_scan, "method 'toRecommendScan'");
    view2131493553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRecommendScan();
      }
    });
    view = Utils.findRequiredView(source, R.id.goto_login_txt, "method 'goToLogin'");
    view2131493140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToLogin();
      }
    });
    // check and check_agreement both call checkClick with the clicked view, so the handler can
    // tell the two apart by the view's id.
    view = Utils.findRequiredView(source, R.id.check, "method 'checkClick'");
    view2131492980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_agreement, "method 'checkClick'");
    view2131492981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterPhoneActivity target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckBtn = null;
    target.submitBtn = null;
    target.recommendUserName = null;
    target.phoneNub = null;
    target.codeEdit = null;
    target.sendCodeBtn = null;
    target.changeBtn = null;
    target.userAccount = null;

    // Each anonymous listener holds target; removing it keeps a view that outlives the activity
    // from keeping the activity reachable.
    view2131493776.setOnClickListener(null);
    view2131493776 = null;
    view2131493562.setOnClickListener(null);
    view2131493562 = null;
    view2131493553.setOnClickListener(null);
    view2131493553 = null;
    view2131493140.setOnClickListener(null);
    view2131493140 = null;
    view2131492980.setOnClickListener(null);
    view2131492980 = null;
    view2131492981.setOnClickListener(null);
    view2131492981 = null;
  }
}
