/*
 * Binds StoresSortActivity's tab layout and view pager fields by id, and unbind sets both back to
 * null. Both views are required: construction throws when either is missing or of the wrong type.
 */
package com.belrotia.androidshenzan.ui.main.stores;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;

public class StoresSortActivity_ViewBinding<T extends StoresSortActivity> implements Unbinder {
  protected T target;

  @UiThread
  public StoresSortActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.sort_tab_layout = Utils.findRequiredViewAsType(source,  R.id.stores_sort_tablayout, "field 'sort_tab_layout'", TabLayout.class);
    target.sort_view_pager = Utils.findRequiredViewAsType(source,  R.id.stores_sort_viewpager, "field 'sort_view_pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Bindings can be cleared only once; a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sort_tab_layout = null;
    target.sort_view_pager = null;

    this.target = null;
  }
}
