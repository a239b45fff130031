/*
 * Connects IntegralMallFragment's two bound view fields to the inflated layout. The constructor
 * finds both views by id and fails if one is missing, and unbind sets them back to null. A second
 * unbind throws, because the first one clears target.
 */
package com.belrotia.androidshenzan.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;

public class IntegralMallFragment_ViewBinding<T extends IntegralMallFragment> implements Unbinder {
  protected T target;

  @UiThread
  public IntegralMallFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mallListView = Utils.findRequiredViewAsType(source, R.id.home_integral_mall_listview, "field 'mallListView'", RecyclerView.class);
    target.orderEmptyLayout = Utils.findRequiredView(source, R.id.goods_empty_layout, "field 'orderEmptyLayout'");
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mallListView = null;
    target.orderEmptyLayout = null;
  }
}
