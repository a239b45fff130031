// Generated code from Butter Knife. Do not modify!
package com.belrotia.androidshenzan.ui.main.member.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belrotia.androidshenzan.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binder that fills MemberShopCardGiftIndexActivity's listView from the given root
 * view and sets it to null on unbind.
 */
public class MemberShopCardGiftIndexActivity_ViewBinding implements Unbinder {
  private MemberShopCardGiftIndexActivity target;

  /**
   * There is only this two-argument constructor, so the caller supplies the root view to search.
   */
  @UiThread
  public MemberShopCardGiftIndexActivity_ViewBinding(MemberShopCardGiftIndexActivity target,
      View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberShopCardGiftIndexActivity target = this.target;
    // Calling unbind twice throws, because target is cleared after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
