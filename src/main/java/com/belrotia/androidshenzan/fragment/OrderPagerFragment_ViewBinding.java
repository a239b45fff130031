/*
 * Connects an OrderPagerFragment to its layout. The constructor finds the order list, the
 * empty-state layout and the empty-state button in the given root view. It stores the first two on
 * the fragment and sends button clicks to emptyBtn. unbind undoes all three and clears the target.
 */
package com.belrotia.androidshenzan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;

public class OrderPagerFragment_ViewBinding<T extends OrderPagerFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the button.
   */
  private View emptyBtnView;

  @UiThread
  public OrderPagerFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.orderListView = Utils.findRequiredViewAsType(source, R.id.order_listview, "field 'orderListView'", RecyclerView.class);
    target.orderEmptyLayout = Utils.findRequiredViewAsType(source, R.id.order_empty_layout, "field 'orderEmptyLayout'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.order_empty_tbn, "method 'emptyBtn'");
    emptyBtnView = view;
    // The debouncing listener drops repeated rapid clicks, so emptyBtn runs once per burst.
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
    // target is null only after an earlier unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.orderListView = null;
    target.orderEmptyLayout = null;

    emptyBtnView.setOnClickListener(null);
    emptyBtnView = null;

    this.target = null;
  }
}
