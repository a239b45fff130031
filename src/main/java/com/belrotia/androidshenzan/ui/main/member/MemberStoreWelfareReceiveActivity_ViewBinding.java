/*
 * Attaches the welfare receive screen's views to its activity. One lookup gives the receive
 * button, which is both stored in welfare_receive and wired to receiveBtn. A second lookup gives
 * the remaining-count text. unbind clears both fields and the button's listener, and throws if it
 * is called twice.
 */
package com.belrotia.androidshenzan.ui.main.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;

public class MemberStoreWelfareReceiveActivity_ViewBinding<T extends MemberStoreWelfareReceiveActivity> implements Unbinder {
  protected T target;

  private View view2131559305;

  @UiThread
  public MemberStoreWelfareReceiveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method because the same view serves both, and
    // it appears in the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.member_store_welfare_receive_btn, "field 'welfare_receive' and method 'receiveBtn'");
    target.welfare_receive = view;
    view2131559305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.receiveBtn();
      }
    });
    target.surplusCount = Utils.findRequiredViewAsType(source, R.id.member_store_welfare_receive_count, "field 'surplusCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.welfare_receive = null;
    target.surplusCount = null;

    // The listener holds target, so it is removed before the reference is dropped.
    view2131559305.setOnClickListener(null);
    view2131559305 = null;

    this.target = null;
  }
}
