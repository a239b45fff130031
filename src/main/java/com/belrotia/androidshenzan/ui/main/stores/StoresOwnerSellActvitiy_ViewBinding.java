// Generated code from Butter Knife. Do not modify!
package com.belrotia.androidshenzan.ui.main.stores;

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
 * Butter Knife binder that fills StoresOwnerSellActvitiy's sellListView from the layout and clears
 * it on unbind.
 */
public class StoresOwnerSellActvitiy_ViewBinding implements Unbinder {
  private StoresOwnerSellActvitiy target;

  @UiThread
  public StoresOwnerSellActvitiy_ViewBinding(StoresOwnerSellActvitiy target) {
    // Searches from the window decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoresOwnerSellActvitiy_ViewBinding(StoresOwnerSellActvitiy target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if that view is not a ListView.
    target.sellListView = Utils.findRequiredViewAsType(source, R.id.stores_owner_sell_listview, "field 'sellListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoresOwnerSellActvitiy target = this.target;
    // A repeat unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sellListView = null;
  }
}
