/*
 * Links each annotated view field of SuperMarketGoodActivity to the view with the matching id in
 * the given layout root, checking its type as it goes. It also installs debounced click listeners
 * on the bar code and the supermarket name, and these forward to BarCode and toShop. unbind
 * reverses all of it: it nulls the fields, removes those two listeners and drops the target.
 */
package com.belrotia.androidshenzan.ui.main.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.widgets.view.BarCodeView;
import com.belrotia.androidshenzan.widgets.view.FlowRadioGroup;

public class SuperMarketGoodActivity_ViewBinding<T extends SuperMarketGoodActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the bar code view so that unbind can remove its listener.
   */
  private View view2131558655;

  /**
   * Keeps the supermarket name view so that unbind can remove its listener.
   */
  private View view2131559695;

  @UiThread
  public SuperMarketGoodActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // One required lookup serves both the field and the click handler. The description string
    // names both in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.bar_code, "field 'mBarCode' and method 'BarCode'");
    target.mBarCode = Utils.castView(view, R.id.bar_code, "field 'mBarCode'", BarCodeView.class);
    view2131558655 = view;
    // The debounced listener drops rapid repeat taps before they reach BarCode.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BarCode();
      }
    });
    target.mDescribe = Utils.findRequiredViewAsType(source, R.id.describe, "field 'mDescribe'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mPriceView = Utils.findRequiredView(source, R.id.price_view, "field 'mPriceView'");
    target.mMarketPrice = Utils.findRequiredViewAsType(source, R.id.market_price, "field 'mMarketPrice'", TextView.class);
    target.mKeys = Utils.findRequiredViewAsType(source, R.id.keys, "field 'mKeys'", FlowRadioGroup.class);
    // Same pattern as the bar code: the view is cast into the field and also kept for listener
    // removal.
    view = Utils.findRequiredView(source, R.id.supermarket_name, "field 'mSupermarketName' and method 'toShop'");
    target.mSupermarketName = Utils.castView(view, R.id.supermarket_name, "field 'mSupermarketName'", TextView.class);
    view2131559695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toShop();
      }
    });
    target.mAddressContent = Utils.findRequiredView(source, R.id.address_content, "field 'mAddressContent'");
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mPhoneContent = Utils.findRequiredView(source, R.id.phone_content, "field 'mPhoneContent'");
    target.mShopInfo = Utils.findRequiredView(source, R.id.shop_info, "field 'mShopInfo'");
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
    target.mPhotoContent = Utils.findRequiredView(source, R.id.photo_content, "field 'mPhotoContent'");
    target.mImgGallery = Utils.findRequiredViewAsType(source, R.id.img_gallery, "field 'mImgGallery'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target at the end makes a second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mBarCode = null;
    target.mDescribe = null;
    target.mPrice = null;
    target.mPriceView = null;
    target.mMarketPrice = null;
    target.mKeys = null;
    target.mSupermarketName = null;
    target.mAddressContent = null;
    target.mAddress = null;
    target.mPhoneContent = null;
    target.mShopInfo = null;
    target.mPhone = null;
    target.mPhotoContent = null;
    target.mImgGallery = null;

    // Detaching the listeners stops them from holding the target after unbinding.
    view2131558655.setOnClickListener(null);
    view2131558655 = null;
    view2131559695.setOnClickListener(null);
    view2131559695 = null;

    this.target = null;
  }
}
