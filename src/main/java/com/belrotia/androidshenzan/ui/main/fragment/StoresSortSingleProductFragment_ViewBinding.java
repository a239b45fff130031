/*
 * ButterKnife view binding for StoresSortSingleProductFragment: the constructor finds the required
 * SpecialGridView and stores it in singleGridView, and unbind clears that field and the target.
 */
package com.belrotia.androidshenzan.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.widgets.SpecialGridView;

public class StoresSortSingleProductFragment_ViewBinding<T extends StoresSortSingleProductFragment> implements Unbinder {
  protected T target;

  @UiThread
  public StoresSortSingleProductFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.singleGridView = Utils.findRequiredViewAsType(source, R.id.sort_single_product_gridview, "field 'singleGridView'", SpecialGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.singleGridView = null;

    this.target = null;
  }
}
