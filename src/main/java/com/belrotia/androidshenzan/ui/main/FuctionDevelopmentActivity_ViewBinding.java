/*
 * Binds the two animated image views of a FuctionDevelopmentActivity from its layout and clears
 * them again on unbind.
 */
package com.belrotia.androidshenzan.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrotia.androidshenzan.R;

public class FuctionDevelopmentActivity_ViewBinding<T extends FuctionDevelopmentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FuctionDevelopmentActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a SimpleDraweeView.
    target.gifImageView = Utils.findRequiredViewAsType(source, R.id.development_gif_img, "field 'gifImageView'", SimpleDraweeView.class);
    target.gifBottomImageView = Utils.findRequiredViewAsType(source, R.id.development_gif_img_bottom, "field 'gifBottomImageView'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gifImageView = null;
    target.gifBottomImageView = null;

    this.target = null;
  }
}
