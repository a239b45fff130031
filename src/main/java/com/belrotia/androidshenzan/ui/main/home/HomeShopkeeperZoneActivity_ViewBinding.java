// Generated code from Butter Knife. Do not modify!
package com.belrotia.androidshenzan.ui.main.home;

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
 * Fills the target's keeperListView with the ListView with id home_shop_keeper_listview, and
 * unbind clears it again.
 */
public class HomeShopkeeperZoneActivity_ViewBinding implements Unbinder {
  private HomeShopkeeperZoneActivity target;

  @UiThread
  public HomeShopkeeperZoneActivity_ViewBinding(HomeShopkeeperZoneActivity target) {
    // Binds against the window's decor view, so this must run after the activity's content view is
    // in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeShopkeeperZoneActivity_ViewBinding(HomeShopkeeperZoneActivity target, View source) {
    this.target = target;

    // Throws when the view is missing or has another type. The quoted string names keeperListView
    // in that message.
    target.keeperListView = Utils.findRequiredViewAsType(source, R.id.home_shop_keeper_listview, "field 'keeperListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeShopkeeperZoneActivity target = this.target;
    // Only the first unbind succeeds. Later calls find target null and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keeperListView = null;
  }
}
