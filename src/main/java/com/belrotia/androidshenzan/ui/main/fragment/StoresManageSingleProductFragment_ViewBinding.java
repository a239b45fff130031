// Generated code from Butter Knife. Do not modify!
package com.belrotia.androidshenzan.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belrotia.androidshenzan.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding for StoresManageSingleProductFragment. It sets singleListView when
 * constructed and nulls it on unbind.
 */
public class StoresManageSingleProductFragment_ViewBinding implements Unbinder {
  private StoresManageSingleProductFragment target;

  @UiThread
  public StoresManageSingleProductFragment_ViewBinding(StoresManageSingleProductFragment target,
      View source) {
    this.target = target;

    // A missing stores_manage_single_product_listview, or one that is not a RecyclerView, raises
    // an error naming the singleListView field.
    target.singleListView = Utils.findRequiredViewAsType(source, R.id.stores_manage_single_product_listview, "field 'singleListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoresManageSingleProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the field, so calling unbind a second time hits the null check and
    // throws.
    this.target = null;

    target.singleListView = null;
  }
}
