/*
 * Connects a StoresSortSingleProductFragment to its layout by finding the required grid view and
 * storing it in singleGridView. unbind clears that field and the target.
 */
package com.belrotia.androidshenzan.fragment;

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
    // target is null only after an earlier unbind, so a second call fails here instead of clearing
    // the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.singleGridView = null;

    this.target = null;
  }
}
