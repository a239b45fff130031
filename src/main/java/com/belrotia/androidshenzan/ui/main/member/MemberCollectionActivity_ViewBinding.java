/*
 * Binds `MemberCollectionActivity`'s tab layout and view pager from `source`; `unbind` clears them
 * and can run only once.
 */
package com.belrotia.androidshenzan.ui.main.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;

public class MemberCollectionActivity_ViewBinding<T extends MemberCollectionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MemberCollectionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.colTabLayout = Utils.findRequiredViewAsType(source, R.id.collection_tablayout, "field 'colTabLayout'", TabLayout.class);
    target.colViewPager = Utils.findRequiredViewAsType(source, R.id.collection_viewpager, "field 'colViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second `unbind` throws, because `target` was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.colTabLayout = null;
    target.colViewPager = null;

    this.target = null;
  }
}
