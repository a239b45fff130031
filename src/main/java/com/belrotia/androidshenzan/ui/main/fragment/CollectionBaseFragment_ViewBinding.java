/*
 * Binds five CollectionBaseFragment view fields by resource id and routes taps on the empty-state
 * button to emptyBtn through ButterKnife's debouncing click listener. unbind clears both the
 * fields and that listener.
 */
package com.belrotia.androidshenzan.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;

public class CollectionBaseFragment_ViewBinding<T extends CollectionBaseFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener after the fragment's field has been cleared.
   */
  private View emptyTbnView;

  @UiThread
  public CollectionBaseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.collectionRecyclerView = Utils.findRequiredViewAsType(source, R.id.collection_goods_listview, "field 'collectionRecyclerView'", RecyclerView.class);
    target.emptyTitle = Utils.findRequiredViewAsType(source, R.id.empty_title, "field 'emptyTitle'", TextView.class);
    // The single lookup serves both the emptyTbn field and the emptyBtn click binding, as its
    // error message names both.
    view = Utils.findRequiredView(source, R.id.empty_tbn, "field 'emptyTbn' and method 'emptyBtn'");
    target.emptyTbn = Utils.castView(view, R.id.empty_tbn, "field 'emptyTbn'", TextView.class);
    emptyTbnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The call dispatches to the subclass override, so CollectionArticleFragment opens the
        // news list instead of finishing.
        target.emptyBtn();
      }
    });
    target.emptySubTitle = Utils.findRequiredViewAsType(source, R.id.empty_sub_title, "field 'emptySubTitle'", TextView.class);
    target.collectionEmptyLayout = Utils.findRequiredView(source, R.id.collection_empty_layout, "field 'collectionEmptyLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.collectionRecyclerView = null;
    target.emptyTitle = null;
    target.emptyTbn = null;
    target.emptySubTitle = null;
    target.collectionEmptyLayout = null;

    // Removing the listener stops a late tap from calling emptyBtn on a fragment whose view is
    // gone.
    emptyTbnView.setOnClickListener(null);
    emptyTbnView = null;

    this.target = null;
  }
}
