/*
 * Fills FoundNearlyShopActivity's four bound view fields from the source view when constructed,
 * and sets them back to null in unbind.
 */
package com.belrotia.androidshenzan.ui.main.found;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;

public class FoundNearlyShopActivity_ViewBinding<T extends FoundNearlyShopActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FoundNearlyShopActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent or the view has a
    // different type.
    target.shopListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'shopListView'", RecyclerView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", Spinner.class);
    target.mSearchEditText = Utils.findRequiredViewAsType(source, R.id.search_edit_text, "field 'mSearchEditText'", EditText.class);
    target.nearlyShopEmpty = Utils.findRequiredView(source, R.id.no_find_empty, "field \'nearlyShopEmpty\'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.shopListView = null;
    target.distance = null;
    target.mSearchEditText = null;
    target.nearlyShopEmpty = null;


    // The target is dropped last, which marks these bindings as cleared.
    this.target = null;
  }
}
