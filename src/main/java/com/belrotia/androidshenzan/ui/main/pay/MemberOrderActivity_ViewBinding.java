/*
 * Binds MemberOrderActivity's tab layout and view pager, both required views. unbind sets them to
 * null and drops the target, so a second call throws IllegalStateException.
 */
package com.belrotia.androidshenzan.ui.main.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;

public class MemberOrderActivity_ViewBinding<T extends MemberOrderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MemberOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.orderTab = Utils.findRequiredViewAsType(source, R.id.order_tablayout, "field 'orderTab'", TabLayout.class);
    target.orderPager = Utils.findRequiredViewAsType(source, R.id.order_viewpager, "field 'orderPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderTab = null;
    target.orderPager = null;

    this.target = null;
  }
}
