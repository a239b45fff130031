/*
 * Connects MemberOrderDetailsActivity to its layout: the constructor looks up each annotated view
 * by id in the given root, checks its type and assigns it to the matching activity field. The pay
 * button and the tracking button both receive a click listener that forwards to toPayClick. unbind
 * reverses this by nulling every field and detaching those two listeners, and it may run only once
 * per binding.
 */
package com.belrotia.androidshenzan.ui.main.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.widgets.RecordListView;

public class MemberOrderDetailsActivity_ViewBinding<T extends MemberOrderDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listeners from these two buttons after the activity's
   * fields have been cleared.
   */
  private View leftBtnView;

  private View rightBtnView;

  @UiThread
  public MemberOrderDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.goodsList = Utils.findRequiredViewAsType(source, R.id.member_order_details_listview, "field 'goodsList'", RecordListView.class);
    target.orderSn = Utils.findRequiredViewAsType(source, R.id.member_order_details_order_sn, "field 'orderSn'", TextView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.member_order_details_order_status, "field 'orderStatus'", TextView.class);
    target.consignee = Utils.findRequiredViewAsType(source, R.id.member_order_details_order_consignee, "field 'consignee'", TextView.class);
    target.orderTel = Utils.findRequiredViewAsType(source, R.id.member_order_details_order_tel, "field 'orderTel'", TextView.class);
    target.orderAddress = Utils.findRequiredViewAsType(source, R.id.member_order_details_order_address, "field 'orderAddress'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.member_order_details_order_time, "field 'orderTime'", TextView.class);
    target.freight = Utils.findRequiredViewAsType(source, R.id.member_order_details_order_freight, "field 'freight'", TextView.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.member_order_details_order_discount, "field 'discount'", TextView.class);
    target.deliveryTime = Utils.findRequiredViewAsType(source, R.id.member_order_details_order_delivery_time, "field 'deliveryTime'", TextView.class);
    target.orderTotal = Utils.findRequiredViewAsType(source, R.id.member_order_details_order_total, "field 'orderTotal'", TextView.class);
    target.sorderTotal = Utils.findRequiredViewAsType(source, R.id.member_order_details_order_total_second, "field 'sorderTotal'", TextView.class);
    target.shippingText = Utils.findRequiredViewAsType(source, R.id.member_order_details_order_shipping, "field 'shippingText'", TextView.class);
    target.shippingFree = Utils.findRequiredViewAsType(source, R.id.member_order_details_order_freight_second, "field 'shippingFree'", TextView.class);
    target.mEarnTotal = Utils.findRequiredViewAsType(source, R.id.member_order_details_earn_total, "field 'mEarnTotal'", TextView.class);
    target.mEarnALL = Utils.findRequiredView(source, R.id.member_order_details_earn_all, "field 'mEarnALL'");
    // The pay button and the tracking button are looked up as plain views first, because each view
    // serves both as a Button field and as the owner of a click listener.
    view = Utils.findRequiredView(source, R.id.order_details_left_btn, "field 'leftBtn' and method 'toPayClick'");
    target.leftBtn = Utils.castView(view, R.id.order_details_left_btn, "field 'leftBtn'", Button.class);
    leftBtnView = view;
    // A debouncing listener ignores a click that follows another one too quickly, so a double tap
    // cannot start two payments or two lookups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toPayClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_details_right_btn, "field 'rightBtn' and method 'toPayClick'");
    target.rightBtn = Utils.castView(view, R.id.order_details_right_btn, "field 'rightBtn'", Button.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toPayClick(clickedView);
      }
    });
    target.specBtn = Utils.findRequiredViewAsType(source, R.id.order_details_spec_btn, "field 'specBtn'", Button.class);
    target.mDiscountLayout = Utils.findRequiredView(source, R.id.order_discount_layout, "field 'mDiscountLayout'");
    target.mKuaidi = Utils.findRequiredView(source, R.id.kuaidi, "field 'mKuaidi'");
    target.mKuaidiNum = Utils.findRequiredViewAsType(source, R.id.member_order_kuaidi, "field 'mKuaidiNum'", TextView.class);
    target.mIntegralLayout = Utils.findRequiredView(source, R.id.integral_layout, "field 'mIntegralLayout'");
    target.mIntegral = Utils.findRequiredViewAsType(source, R.id.integral, "field 'mIntegral'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Every field assigned in the constructor is set back to null, so the activity must not touch
    // these views after unbinding.
    T target = this.target;
    // target is cleared at the end of the first call, so a second call fails here instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.goodsList = null;
    target.orderSn = null;
    target.orderStatus = null;
    target.consignee = null;
    target.orderTel = null;
    target.orderAddress = null;
    target.orderTime = null;
    target.freight = null;
    target.discount = null;
    target.deliveryTime = null;
    target.orderTotal = null;
    target.sorderTotal = null;
    target.shippingText = null;
    target.shippingFree = null;
    target.mEarnTotal = null;
    target.mEarnALL = null;
    target.leftBtn = null;
    target.rightBtn = null;
    target.specBtn = null;
    target.mDiscountLayout = null;
    target.mKuaidi = null;
    target.mKuaidiNum = null;
    target.mIntegralLayout = null;
    target.mIntegral = null;

    // The click listeners are removed so the button views no longer reference the activity through
    // toPayClick.
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;

    this.target = null;
  }
}
