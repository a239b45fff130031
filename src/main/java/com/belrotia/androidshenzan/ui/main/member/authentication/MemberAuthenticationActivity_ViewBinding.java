/*
 * Binds the activity's tab layout and view pager fields from the root view by id, and clears them
 * on unbind. A second unbind throws, because the first one nulls the stored target.
 */
package com.belrotia.androidshenzan.ui.main.member.authentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;

public class MemberAuthenticationActivity_ViewBinding<T extends MemberAuthenticationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MemberAuthenticationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view has a different type.
    target.authTabLayout = Utils.findRequiredViewAsType(source, R.id.authentication_tab_layout, "field 'authTabLayout'", TabLayout.class);
    target.authViewPager = Utils.findRequiredViewAsType(source, R.id.authentication_viewpager, "field 'authViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.authTabLayout = null;
    target.authViewPager = null;

    this.target = null;
  }
}
