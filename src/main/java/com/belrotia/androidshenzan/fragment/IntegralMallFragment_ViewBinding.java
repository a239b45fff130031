/*
 * Finds the mall list and the empty layout in the given root view and assigns them to the
 * fragment's fields, failing if either view is absent; unbind clears both fields and the target
 * reference.
 */
package com.belrotia.androidshenzan.fragment;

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
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mallListView = null;
    target.orderEmptyLayout = null;

    this.target = null;
  }
}
