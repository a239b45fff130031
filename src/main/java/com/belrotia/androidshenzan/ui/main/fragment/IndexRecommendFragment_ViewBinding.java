/*
 * Binds IndexRecommendFragment's recycler view and empty layout from the inflated view, and clears
 * both fields on unbind. ButterKnife.bind in the fragment hands back an instance of this class as
 * the Unbinder it stores.
 */
package com.belrotia.androidshenzan.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;

public class IndexRecommendFragment_ViewBinding<T extends IndexRecommendFragment> implements Unbinder {
  protected T target;

  @UiThread
  public IndexRecommendFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Both views are required, so a layout that lacks either id fails at bind time rather than
    // leaving a field null.
    target.mallListView = Utils.findRequiredViewAsType(source, R.id.home_integral_mall_listview, "field 'mallListView'", RecyclerView.class);
    target.orderEmptyLayout = Utils.findRequiredView(source, R.id.goods_empty_layout, "field 'orderEmptyLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of passing silently, because the target is cleared at
    // the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    

    target.mallListView = null;
    target.orderEmptyLayout = null;

    this.target = null;
  }
}
