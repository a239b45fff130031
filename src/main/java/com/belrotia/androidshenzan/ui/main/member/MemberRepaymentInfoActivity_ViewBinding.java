/*
 * Connects MemberRepaymentInfoActivity to its layout: the constructor looks up the list and five
 * text views by id and stores each in the matching field of the activity through
 * Utils.findRequiredViewAsType, which fails with an exception if a view is absent. unbind sets all
 * six fields back to null and drops the target.
 */
package com.belrotia.androidshenzan.ui.main.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;

public class MemberRepaymentInfoActivity_ViewBinding<T extends MemberRepaymentInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MemberRepaymentInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.repayListView = Utils.findRequiredViewAsType(source, R.id.repay_info_listview, "field 'repayListView'", ListView.class);
    target.dueTime = Utils.findRequiredViewAsType(source, R.id.repay_info_due_time, "field 'dueTime'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.repay_info_amount, "field 'amount'", TextView.class);
    target.periodic = Utils.findRequiredViewAsType(source, R.id.repay_info_periodic, "field 'periodic'", TextView.class);
    target.appliTime = Utils.findRequiredViewAsType(source, R.id.repay_info_time, "field 'appliTime'", TextView.class);
    target.numPeriods = Utils.findRequiredViewAsType(source, R.id.repay_info_number_periods, "field 'numPeriods'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so this check makes a second call fail instead of
    // writing to a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.repayListView = null;
    target.dueTime = null;
    target.amount = null;
    target.periodic = null;
    target.appliTime = null;
    target.numPeriods = null;

    this.target = null;
  }
}
