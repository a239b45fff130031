/*
 * Binds the views of the picked-up gift details screen to fields of its activity, and clears them
 * again. The constructor finds each view by id in `source` and stores it in the matching field of
 * `target`. `unbind` sets the same sixteen fields to null and drops `target`. The layout must
 * already be in `source` when the constructor runs, and `unbind` works only once.
 */
package com.belrotia.androidshenzan.ui.main.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrotia.androidshenzan.R;

public class MyGiftDetailsPickedUpActivity_ViewBinding<T extends MyGiftDetailsPickedUpActivity> implements Unbinder {
  /**
   * Set by the constructor and set to null by `unbind`. A null value means the bindings are
   * already cleared.
   */
  protected T target;

  @UiThread
  public MyGiftDetailsPickedUpActivity_ViewBinding(T target, View source) {
    this.target = target;

    // `findRequiredViewAsType` throws if the id is missing from `source` or the view is not of the
    // given class. The quoted text names the field in that error message.
    target.shippingLayout = Utils.findRequiredViewAsType(source, R.id.picked_up_shipping_layout, "field 'shippingLayout'", LinearLayout.class);
    target.shippingName = Utils.findRequiredViewAsType(source, R.id.picked_up_shipping_name, "field 'shippingName'", TextView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.picked_up_order_status, "field 'orderStatus'", TextView.class);
    target.orderSN = Utils.findRequiredViewAsType(source, R.id.picked_up_order_sn, "field 'orderSN'", TextView.class);
    target.goodsDesc = Utils.findRequiredViewAsType(source, R.id.picked_up_receive_goods_desc, "field 'goodsDesc'", TextView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.picked_up_receive_goods_name, "field 'goodsName'", TextView.class);
    target.receiveTime = Utils.findRequiredViewAsType(source, R.id.picked_up_receive_time, "field 'receiveTime'", TextView.class);
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.picked_up_receive_img, "field 'goodsImg'", SimpleDraweeView.class);

    // These two lookups, and the one for `mConfirmOrderGoodsNotAddress`, have no type check, so
    // any `View` subclass is accepted.
    target.zitiView = Utils.findRequiredView(source, R.id.since, "field 'zitiView'");
    target.zitiCode = Utils.findRequiredViewAsType(source, R.id.since_code, "field 'zitiCode'", TextView.class);
    target.mAddressContent = Utils.findRequiredViewAsType(source, R.id.address_content, "field 'mAddressContent'", LinearLayout.class);
    target.mConfirmOrderGoodsNotAddress = Utils.findRequiredView(source, R.id.confirm_order_goods_not_address, "field 'mConfirmOrderGoodsNotAddress'");
    target.mConfirmOrderGoodsDefaultAddress = Utils.findRequiredViewAsType(source, R.id.confirm_order_goods_default_address, "field 'mConfirmOrderGoodsDefaultAddress'", LinearLayout.class);
    target.mConfirmOrderGoodsConsignee = Utils.findRequiredViewAsType(source, R.id.confirm_order_goods_consignee, "field 'mConfirmOrderGoodsConsignee'", TextView.class);
    target.mConfirmOrderGoodsTel = Utils.findRequiredViewAsType(source, R.id.confirm_order_goods_tel, "field 'mConfirmOrderGoodsTel'", TextView.class);
    target.mConfirmOrderGoodsDetailsAddress = Utils.findRequiredViewAsType(source, R.id.confirm_order_goods_details_address, "field 'mConfirmOrderGoodsDetailsAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to `unbind` lands here and throws, because the first call set `target` to
    // null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.shippingLayout = null;
    target.shippingName = null;
    target.orderStatus = null;
    target.orderSN = null;
    target.goodsDesc = null;
    target.goodsName = null;
    target.receiveTime = null;
    target.goodsImg = null;

    target.zitiView = null;
    target.zitiCode = null;
    target.mAddressContent = null;
    target.mConfirmOrderGoodsNotAddress = null;
    target.mConfirmOrderGoodsDefaultAddress = null;
    target.mConfirmOrderGoodsConsignee = null;
    target.mConfirmOrderGoodsTel = null;
    target.mConfirmOrderGoodsDetailsAddress = null;

    // Clearing `target` last is what makes any later `unbind` call fail the guard above.
    this.target = null;
  }
}
