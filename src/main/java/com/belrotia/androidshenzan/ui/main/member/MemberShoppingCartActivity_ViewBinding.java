/*
 * Binds the shopping cart screen's list, select-all checkbox, total price text and empty-cart
 * layout into the activity's fields, and routes taps on the order submit button and the
 * empty-state button to the activity's cartSubmit and emptyBtn. The constructor must run after the
 * layout is inflated, because each lookup in source throws if the view is absent. unbind undoes
 * the work in reverse: it nulls the activity's fields, detaches both click listeners and marks the
 * binding as cleared.
 */
package com.belrotia.androidshenzan.ui.main.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;

public class MemberShoppingCartActivity_ViewBinding<T extends MemberShoppingCartActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the submit button's listener; it is not exposed on the
   * activity.
   */
  private View view2131558679;

  private View view2131558612;

  @UiThread
  public MemberShoppingCartActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.cartListView = Utils.findRequiredViewAsType(source, R.id.member_shopping_cart_listview, "field 'cartListView'", RecyclerView.class);
    target.allcheck = Utils.findRequiredViewAsType(source, R.id.member_shopping_cart_allcheckbox, "field 'allcheck'", CheckBox.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.member_shopping_cart_total_price, "field 'totalPrice'", TextView.class);
    target.shopingcartEmptyLayout = Utils.findRequiredView(source, R.id.shopping_cart_empty_layout, "field 'shopingcartEmptyLayout'");
    view = Utils.findRequiredView(source, R.id.confirm_order_submit, "method 'cartSubmit'");
    view2131558679 = view;
    // The debouncing listener ignores a second tap that lands before the first is handled, so one
    // rapid double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cartSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.empty_tbn, "method 'emptyBtn'");
    view2131558612 = view;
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
    // A null target means unbind already ran; a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.cartListView = null;
    target.allcheck = null;
    target.totalPrice = null;
    target.shopingcartEmptyLayout = null;

    // Clearing the listeners matters because each anonymous listener captures target, and a
    // listener left on the view would keep the finished activity reachable.
    view2131558679.setOnClickListener(null);
    view2131558679 = null;
    view2131558612.setOnClickListener(null);
    view2131558612 = null;

    this.target = null;
  }
}
