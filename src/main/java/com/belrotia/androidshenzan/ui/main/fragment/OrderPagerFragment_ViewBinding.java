/*
 * Connects OrderPagerFragment's list and empty-layout fields, and its emptyBtn handler, to the
 * inflated layout. The constructor finds each view by id and fails if one is missing. It also puts
 * a DebouncingOnClickListener on the empty-state button, which filters rapid repeat taps. unbind
 * sets the fields to null, removes that listener, and throws if called a second time.
 */
package com.belrotia.androidshenzan.ui.main.fragment;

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
   * Keeps the button that got the click listener, so unbind can remove it.
   */
  private View view2131558890;

  @UiThread
  public OrderPagerFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.orderListView = Utils.findRequiredViewAsType(source, R.id.order_listview, "field 'orderListView'", RecyclerView.class);
    target.orderEmptyLayout = Utils.findRequiredViewAsType(source, R.id.order_empty_layout, "field 'orderEmptyLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.order_empty_tbn, "method 'emptyBtn'");
    view2131558890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.emptyBtn();
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderListView = null;
    target.orderEmptyLayout = null;

    view2131558890.setOnClickListener(null);
    view2131558890 = null;
  }
}
