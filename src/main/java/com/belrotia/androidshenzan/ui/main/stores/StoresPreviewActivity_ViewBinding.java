/*
 * Binds StoresPreviewActivity's annotated fields to views by id and hooks the collect button to
 * collection(). unbind reverses this. The constructor sets every field and the single click
 * listener, and unbind nulls them, detaches the listener and drops the target. That last step
 * makes a second unbind fail.
 */
package com.belrotia.androidshenzan.ui.main.stores;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.widgets.view.ImgView;

public class StoresPreviewActivity_ViewBinding<T extends StoresPreviewActivity> implements Unbinder {
  protected T target;

  private View collectionView;

  @UiThread
  public StoresPreviewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.storeDes = Utils.findRequiredViewAsType(source,  R.id.store_mamger_describe, "field 'storeDes'", TextView.class);
    target.storeName = Utils.findRequiredViewAsType(source,  R.id.store_mamger_storename, "field 'storeName'", TextView.class);
    target.backimg = Utils.findRequiredViewAsType(source,  R.id.stores_management_backimg, "field 'backimg'", ImgView.class);
    target.headimg = Utils.findRequiredViewAsType(source,  R.id.stores_management_head, "field 'headimg'", SimpleDraweeView.class);
    // The collect view is looked up once, then used both for the field and for the click listener,
    // and kept so unbind can detach it.
    view = Utils.findRequiredView(source,  R.id.collection, "field 'collection' and method 'collection'");
    target.collection = Utils.castView(view,  R.id.collection, "field 'collection'", AppCompatImageView.class);
    collectionView = view;
    // DebouncingOnClickListener ignores a click that comes right after another one, so a fast
    // double tap sends one collect request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collection();
      }
    });
    target.popupBtn = Utils.findRequiredView(source,  R.id.stores_management_share_layout, "field 'popupBtn'");
    target.mFans = Utils.findRequiredViewAsType(source,  R.id.fans, "field 'mFans'", TextView.class);
    target.mShare = Utils.findRequiredViewAsType(source,  R.id.share, "field 'mShare'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so a repeated call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.storeDes = null;
    target.storeName = null;
    target.backimg = null;
    target.headimg = null;
    target.collection = null;
    target.popupBtn = null;
    target.mFans = null;
    target.mShare = null;

    // Removing the listener stops the view from still holding the activity through the anonymous
    // listener.
    collectionView.setOnClickListener(null);
    collectionView = null;

    this.target = null;
  }
}
