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
 * Fills the target's pointsListView with the ListView with id home_points_listview, and unbind
 * clears it again.
 */
public class HomePointsActivity_ViewBinding implements Unbinder {
  private HomePointsActivity target;

  @UiThread
  public HomePointsActivity_ViewBinding(HomePointsActivity target) {
    // Uses the decor view as the search root, which requires the activity's content view to be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomePointsActivity_ViewBinding(HomePointsActivity target, View source) {
    this.target = target;

    // Throws when the id is missing or the view is not a ListView, naming pointsListView in the
    // error.
    target.pointsListView = Utils.findRequiredViewAsType(source, R.id.home_points_listview, "field 'pointsListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePointsActivity target = this.target;
    // Clearing target makes a second unbind throw instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pointsListView = null;
  }
}
