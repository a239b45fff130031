/*
 * Connects the welfare status screen's three views to its activity. main2 is only stored for the
 * guide to use. store_apply and store_cami are both stored and wired to applyBtn and CamiBtn. Each
 * lookup throws if its id is missing from the inflated layout. unbind nulls all three fields,
 * removes both listeners and then marks the binding cleared, so a repeated unbind throws.
 */
package com.belrotia.androidshenzan.ui.main.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;

public class MemberStoreWelfareStatusActivity_ViewBinding<T extends MemberStoreWelfareStatusActivity> implements Unbinder {
  protected T target;

  private View view2131559294;

  private View view2131559295;

  @UiThread
  public MemberStoreWelfareStatusActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Has no click handler, so no private copy is kept for unbind.
    target.main = Utils.findRequiredView(source, R.id.main2, "field 'main'");
    view = Utils.findRequiredView(source, R.id.store_apply, "field 'welfare_apply' and method 'applyBtn'");
    target.welfare_apply = view;
    view2131559294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.store_cami, "field 'welfare_cami' and method 'CamiBtn'");
    target.welfare_cami = view;
    view2131559295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.CamiBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.main = null;
    target.welfare_apply = null;
    target.welfare_cami = null;

    // Each button's listener is removed before its reference is dropped, because the listeners
    // capture the activity.
    view2131559294.setOnClickListener(null);
    view2131559294 = null;
    view2131559295.setOnClickListener(null);
    view2131559295 = null;

    this.target = null;
  }
}
