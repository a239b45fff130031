// Generated code from Butter Knife. Do not modify!
package com.belrotia.androidshenzan.ui.main.stores;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belrotia.androidshenzan.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binder that fills StoresWillSellActivity's recyclerView from the layout and clears
 * it on unbind.
 */
public class StoresWillSellActivity_ViewBinding implements Unbinder {
  private StoresWillSellActivity target;

  @UiThread
  public StoresWillSellActivity_ViewBinding(StoresWillSellActivity target) {
    // Searches from the window decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoresWillSellActivity_ViewBinding(StoresWillSellActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if that view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.stores_will_sell_recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoresWillSellActivity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
