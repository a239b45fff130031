/*
 * Connects CollectionBaseFragment to its inflated layout. It fills the list and empty-layout
 * fields and routes taps on the empty-state button to emptyBtn. The button view is kept so unbind
 * can detach its listener, as well as null the fields and the target.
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

public class CollectionBaseFragment_ViewBinding<T extends CollectionBaseFragment> implements Unbinder {
  protected T target;

  private View emptyTbnView;

  @UiThread
  public CollectionBaseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.collectionRecyclerView = Utils.findRequiredViewAsType(source, R.id.collection_goods_listview, "field 'collectionRecyclerView'", RecyclerView.class);
    target.collectionEmptyLayout = Utils.findRequiredView(source, R.id.collection_empty_layout, "field 'collectionEmptyLayout'");
    view = Utils.findRequiredView(source, R.id.empty_tbn, "method 'emptyBtn'");
    emptyTbnView = view;
    // ButterKnife's debouncing listener drops further taps until the first has been handled, so
    // quick repeated taps do not run emptyBtn twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.emptyBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.collectionRecyclerView = null;
    target.collectionEmptyLayout = null;

    // Detaching the listener stops the button from calling a fragment whose views are gone.
    emptyTbnView.setOnClickListener(null);
    emptyTbnView = null;

    this.target = null;
  }
}
