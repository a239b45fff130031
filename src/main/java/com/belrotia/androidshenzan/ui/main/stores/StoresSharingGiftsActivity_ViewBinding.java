/*
 * Hooks the invite button of StoresSharingGiftsActivity to inviteBtnClick through a debounced
 * click listener, and unbind detaches it. No fields are bound, so unbind only clears the listener
 * and the target.
 */
package com.belrotia.androidshenzan.ui.main.stores;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;

public class StoresSharingGiftsActivity_ViewBinding<T extends StoresSharingGiftsActivity> implements Unbinder {
  protected T target;

  private View inviteFriendsView;

  @UiThread
  public StoresSharingGiftsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The id is required, so construction throws when the layout has no invite button.
    view = Utils.findRequiredView(source,  R.id.stores_invite_friends_btn, "method 'inviteBtnClick'");
    inviteFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inviteBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    inviteFriendsView.setOnClickListener(null);
    inviteFriendsView = null;

    this.target = null;
  }
}
