/*
 * Binds the transfer record screen's list, income, expense and title views into its activity and
 * routes taps on the month-picker image to timeChoose. The picker image is used only for its click
 * and is never stored on the activity, so the binding keeps its own reference to it. Every lookup
 * is required and throws if the id is missing from the inflated layout. unbind nulls the four view
 * fields, detaches the picker listener and clears target. A second call to unbind throws.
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

public class MemberTransferRecordActivity_ViewBinding<T extends MemberTransferRecordActivity> implements Unbinder {
  protected T target;

  private View view2131559086;

  @UiThread
  public MemberTransferRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Type-checked lookups fail at bind time if the view is not the declared ListView or TextView,
    // instead of failing later when the activity uses it.
    target.recordListView = Utils.findRequiredViewAsType(source, R.id.member_transfer_record_listview, "field 'recordListView'", ListView.class);
    target.recordIncome = Utils.findRequiredViewAsType(source, R.id.member_transfer_record_income, "field 'recordIncome'", TextView.class);
    target.recordExpand = Utils.findRequiredViewAsType(source, R.id.member_transfer_record_expend, "field 'recordExpand'", TextView.class);
    target.recordTitle = Utils.findRequiredViewAsType(source, R.id.member_transfer_record_title, "field 'recordTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.member_transfer_record_imgview, "method 'timeChoose'");
    view2131559086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.timeChoose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.recordListView = null;
    target.recordIncome = null;
    target.recordExpand = null;
    target.recordTitle = null;

    // Removing this listener drops the last reference from the view to the activity through the
    // anonymous class.
    view2131559086.setOnClickListener(null);
    view2131559086 = null;

    this.target = null;
  }
}
