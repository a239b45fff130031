/*
 * Binds SuperMaketOrderPaymentActivity's views from a layout root: the constructor looks up the
 * payment list and two text views and routes taps on the submit view to toPayClick, and unbind
 * reverses all of that.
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

public class SuperMaketOrderPaymentActivity_ViewBinding<T extends SuperMaketOrderPaymentActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the submit view after the target's fields
   * are cleared.
   */
  private View view134f;

  @UiThread
  public SuperMaketOrderPaymentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.payListView = Utils.findRequiredViewAsType(source, R.id.goods_order_payment_listview, "field 'payListView'", ListView.class);
    target.orderAmount = Utils.findRequiredViewAsType(source, R.id.order_payment_order_amount, "field 'orderAmount'", TextView.class);
    target.orderSn = Utils.findRequiredViewAsType(source, R.id.order_payment_order_sn, "field 'orderSn'", TextView.class);
    // The submit view has no field in the activity, so this reference is the only one kept.
    view = Utils.findRequiredView(source, R.id.goods_order_payment_submit, "method 'toPayClick'");
    view134f = view;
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
    // A second unbind finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.payListView = null;
    target.orderAmount = null;
    target.orderSn = null;

    view134f.setOnClickListener(null);
    view134f = null;

    this.target = null;
  }
}
