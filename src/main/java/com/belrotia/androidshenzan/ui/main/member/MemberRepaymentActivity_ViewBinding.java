/*
 * Connects MemberRepaymentActivity to its layout: the constructor finds the list and amount views
 * by id, stores them in the activity's fields and routes clicks on the submit button to
 * submitClick through a DebouncingOnClickListener. unbind reverses this, clearing those fields and
 * the click listener, and throws IllegalStateException if called a second time.
 */
package com.belrotia.androidshenzan.ui.main.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;

public class MemberRepaymentActivity_ViewBinding<T extends MemberRepaymentActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the submit button.
   */
  private View view2131559214;

  @UiThread
  public MemberRepaymentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.repayListView = Utils.findRequiredViewAsType(source, R.id.repayment_listview, "field 'repayListView'", ListView.class);
    target.repayMoney = Utils.findRequiredViewAsType(source, R.id.repayment_money, "field 'repayMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.repayment_submit, "method 'submitClick'");
    view2131559214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.repayListView = null;
    target.repayMoney = null;

    view2131559214.setOnClickListener(null);
    view2131559214 = null;

    this.target = null;
  }
}
