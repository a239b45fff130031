/*
 * Binds MemberSetAmountActivity's two EditText fields and its submit handler to views found under
 * a given root view, and releases them in unbind. The constructor fails if any required view is
 * missing or has the wrong type. It then routes clicks on the submit button to target.submit().
 * unbind nulls the fields, detaches the click listener and clears the target, so a second unbind
 * throws.
 */
package com.belrotia.androidshenzan.ui.main.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;

public class MemberSetAmountActivity_ViewBinding<T extends MemberSetAmountActivity> implements Unbinder {
  protected T target;

  /**
   * The submit button is kept so unbind can remove its listener.
   */
  private View view2131559228;

  @UiThread
  public MemberSetAmountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception thrown when the view is missing or is not an
    // EditText.
    target.amount = Utils.findRequiredViewAsType(source, R.id.member_set_amount_money, "field 'amount'", EditText.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.member_set_amount_content, "field 'content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.member_set_amount_submit, "method 'submit'");
    view2131559228 = view;
    // DebouncingOnClickListener drops repeated clicks that come in too quickly, so one tap calls
    // submit() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end, so calling unbind twice reaches this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.amount = null;
    target.content = null;

    view2131559228.setOnClickListener(null);
    view2131559228 = null;

    this.target = null;
  }
}
