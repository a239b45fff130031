/*
 * Connects a CollectionStoreFragment to its inflated views: the store list and the empty layout go
 * into its fields, and the empty button's clicks go to emptyBtn until unbind releases them.
 */
package com.belrotia.androidshenzan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;

public class CollectionStoreFragment_ViewBinding<T extends CollectionStoreFragment> implements Unbinder {
  protected T target;

  private View emptyTbnView;

  @UiThread
  public CollectionStoreFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // The store list is looked up under the same collection_goods_listview id as the goods list.
    // The lookup throws if that view is missing or is not a RecyclerView.
    target.colStoreList = Utils.findRequiredViewAsType(source, R.id.collection_goods_listview, "field 'colStoreList'", RecyclerView.class);
    target.collectionEmptyLayout = Utils.findRequiredView(source, R.id.collection_empty_layout, "field 'collectionEmptyLayout'");
    View view;
    view = Utils.findRequiredView(source, R.id.empty_tbn, "method 'emptyBtn'");
    emptyTbnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emptyBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.colStoreList = null;
    target.collectionEmptyLayout = null;

    // Removing the listener drops the anonymous listener, which captures target, so the button no
    // longer keeps the fragment reachable.
    emptyTbnView.setOnClickListener(null);
    emptyTbnView = null;
  }
}
