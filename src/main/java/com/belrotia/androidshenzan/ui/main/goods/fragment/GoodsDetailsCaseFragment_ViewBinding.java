/*
 * Gives GoodsDetailsCaseFragment its tab layout and view pager from the inflated root, each looked
 * up by id as a required, type-checked view. unbind nulls both fields and drops the target, so
 * calling it a second time throws an IllegalStateException.
 */
package com.belrotia.androidshenzan.ui.main.goods.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;

public class GoodsDetailsCaseFragment_ViewBinding<T extends GoodsDetailsCaseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsDetailsCaseFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.caseTabLayout = Utils.findRequiredViewAsType(source, R.id.goods_case_tab_layout, "field 'caseTabLayout'", TabLayout.class);
    target.caseViewPager = Utils.findRequiredViewAsType(source, R.id.goods_case_viewpager, "field 'caseViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.caseTabLayout = null;
    target.caseViewPager = null;

    this.target = null;
  }
}
