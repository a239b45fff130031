/*
 * Binds a MemberEarnRecordActivity's view fields and its time-picker click handler to views found
 * under a source view, and undoes that binding in unbind. The constructor looks up each required
 * view by id and type. It stores five of them on the target and keeps the clickable image view
 * here, so unbind can detach its listener. unbind may run only once, because a second call finds
 * the target already cleared and throws.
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

public class MemberEarnRecordActivity_ViewBinding<T extends MemberEarnRecordActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener that the constructor installs.
   */
  private View memberTransferRecordImgview;

  @UiThread
  public MemberEarnRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.recordListView = Utils.findRequiredViewAsType(source, R.id.member_transfer_record_listview, "field 'recordListView'", ListView.class);
    target.recordIncome = Utils.findRequiredViewAsType(source, R.id.member_transfer_record_income, "field 'recordIncome'", TextView.class);
    target.recordExpand = Utils.findRequiredViewAsType(source, R.id.member_transfer_record_expend, "field 'recordExpand'", TextView.class);
    target.recordTitle = Utils.findRequiredViewAsType(source, R.id.member_transfer_record_title, "field 'recordTitle'", TextView.class);
    target.mCountSum = Utils.findRequiredViewAsType(source, R.id.count_sum, "field 'mCountSum'", TextView.class);

    View view = Utils.findRequiredView(source, R.id.member_transfer_record_imgview, "method 'timeChoose'");
    memberTransferRecordImgview= view;
    // ButterKnife's debouncing listener drops a tap that arrives while an earlier one is still
    // being handled, then forwards the click to timeChoose on the target.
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
    // A null target means unbind already ran, so a repeat call fails here instead of writing to
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recordListView = null;
    target.recordIncome = null;
    target.recordExpand = null;
    target.recordTitle = null;
    target.mCountSum = null;

    memberTransferRecordImgview.setOnClickListener(null);
    memberTransferRecordImgview= null;

    this.target = null;
  }
}
