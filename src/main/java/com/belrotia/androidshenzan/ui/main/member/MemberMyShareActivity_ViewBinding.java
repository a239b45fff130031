/*
 * Fills a MemberMyShareActivity's four view fields from a source view and clears them again in
 * unbind. Each lookup requires a view with the given id and type, so a layout without one fails in
 * the constructor. unbind may run only once, because it throws after the target has been cleared.
 */
package com.belrotia.androidshenzan.ui.main.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.widgets.SExpandableListView;

public class MemberMyShareActivity_ViewBinding<T extends MemberMyShareActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MemberMyShareActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is missing or has
    // the wrong type.
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.member_my_share_expandablelistview, "field 'expandableListView'", SExpandableListView.class);
    target.totalShopKeeper = Utils.findRequiredViewAsType(source, R.id.member_my_share_shop_keeper, "field 'totalShopKeeper'", TextView.class);
    target.totalRegisterUser = Utils.findRequiredViewAsType(source, R.id.member_my_share_register_user, "field 'totalRegisterUser'", TextView.class);
    target.totalShareCount = Utils.findRequiredViewAsType(source, R.id.member_my_share_share_count, "field 'totalShareCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.expandableListView = null;
    target.totalShopKeeper = null;
    target.totalRegisterUser = null;
    target.totalShareCount = null;

    // Clearing target is what makes any later unbind call throw.
    this.target = null;
  }
}
