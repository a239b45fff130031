/*
 * Binds GoodsOrderPaymentActivity's list, amount and serial-number views and its submit button;
 * every lookup is required. unbind clears those fields and the click listener, and calling it a
 * second time throws IllegalStateException.
 */
package com.belrotia.androidshenzan.ui.main.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;

public class GoodsOrderPaymentActivity_ViewBinding<T extends GoodsOrderPaymentActivity> implements Unbinder {
  protected T target;

  private View view2131558869;

  @UiThread
  public GoodsOrderPaymentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.payListView = Utils.findRequiredViewAsType(source, R.id.goods_order_payment_listview, "field 'payListView'", ListView.class);
    target.orderAmount = Utils.findRequiredViewAsType(source, R.id.order_payment_order_amount, "field 'orderAmount'", TextView.class);
    target.orderSn = Utils.findRequiredViewAsType(source, R.id.order_payment_order_sn, "field 'orderSn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goods_order_payment_submit, "method 'toPayClick'");
    view2131558869 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before toPayClick runs, in addition to
    // that method's isLoading check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPayClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.payListView = null;
    target.orderAmount = null;
    target.orderSn = null;

    view2131558869.setOnClickListener(null);
    view2131558869 = null;

    this.target = null;
  }
}
