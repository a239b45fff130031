/*
 * Binds a RegisterAccountActivity to its layout. The constructor looks up each required view under
 * source and stores the input fields, the checkbox, userPhone and submitBtn on the target. It
 * attaches debouncing click listeners for switching to phone registration, submitting, going back,
 * scanning and the two agreement views. Each clickable view is also kept in a private field so
 * that unbind can detach its listener; unbind then nulls the target's fields and clears target,
 * and a second call throws IllegalStateException.
 */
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

public class RegisterAccountActivity_ViewBinding<T extends RegisterAccountActivity> implements Unbinder {
  protected T target;

  private View view2131559511;

  private View view2131559513;

  private View view2131559512;

  private View view2131558546;

  private View view2131558810;

  private View view2131558919;

  @UiThread
  public RegisterAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // This view is both a field and a click source, so it is found once as a plain View and then
    // cast; the cast fails with an error naming userPhone if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.register_use_phone_txt, "field 'userPhone' and method 'useAccount'");
    target.userPhone = Utils.castView(view, R.id.register_use_phone_txt, "field 'userPhone'", TextView.class);
    view2131559511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.useAccount();
      }
    });
    // The submit button goes through the same find-then-cast path as userPhone.
    view = Utils.findRequiredView(source, R.id.register_account_submit_btn, "field 'submitBtn' and method 'submitClick'");
    target.submitBtn = Utils.castView(view, R.id.register_account_submit_btn, "field 'submitBtn'", Button.class);
    view2131559513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick();
      }
    });
    target.recoUserName = Utils.findRequiredViewAsType(source, R.id.recommend_username, "field 'recoUserName'", EditText.class);
    target.newPsw = Utils.findRequiredViewAsType(source, R.id.register_account_newpsw, "field 'newPsw'", EditText.class);
    target.mindPsw = Utils.findRequiredViewAsType(source, R.id.register_account_mindpsw, "field 'mindPsw'", EditText.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.register_account_username, "field 'userName'", EditText.class);
    // The checkbox gets no listener here; besides its own taps, its state changes through
    // checkClick on the check view.
    target.mCheckBtn = Utils.findRequiredViewAsType(source, R.id.check_btn, "field 'mCheckBtn'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.account_back_login, "method 'accountToLogin'");
    view2131559512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accountToLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_scan, "method 'toRecommendScan'");
    view2131558546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRecommendScan();
      }
    });
    // check and check_agreement both call checkClick and pass the tapped view, so the activity can
    // branch on its id.
    view = Utils.findRequiredView(source, R.id.check, "method 'checkClick'");
    view2131558810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_agreement, "method 'checkClick'");
    view2131558919 = view;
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
    T target = this.target;
    // target is null only after an earlier unbind, so this check is what rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userPhone = null;
    target.submitBtn = null;
    target.recoUserName = null;
    target.newPsw = null;
    target.mindPsw = null;
    target.userName = null;
    target.mCheckBtn = null;

    // Listeners are removed before the references are dropped because every anonymous listener
    // holds the target.
    view2131559511.setOnClickListener(null);
    view2131559511 = null;
    view2131559513.setOnClickListener(null);
    view2131559513 = null;
    view2131559512.setOnClickListener(null);
    view2131559512 = null;
    view2131558546.setOnClickListener(null);
    view2131558546 = null;
    view2131558810.setOnClickListener(null);
    view2131558810 = null;
    view2131558919.setOnClickListener(null);
    view2131558919 = null;

    this.target = null;
  }
}
