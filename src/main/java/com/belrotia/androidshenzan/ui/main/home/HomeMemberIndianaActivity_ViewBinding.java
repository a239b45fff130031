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
 * Puts the ListView with id home_member_indiana_listview into the target's indianaListView field,
 * and unbind clears it again.
 */
public class HomeMemberIndianaActivity_ViewBinding implements Unbinder {
  private HomeMemberIndianaActivity target;

  @UiThread
  public HomeMemberIndianaActivity_ViewBinding(HomeMemberIndianaActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeMemberIndianaActivity_ViewBinding(HomeMemberIndianaActivity target, View source) {
    this.target = target;

    // Fails with an exception if the view is absent or is not a ListView. The quoted string names
    // the field in that message.
    target.indianaListView = Utils.findRequiredViewAsType(source, R.id.home_member_indiana_listview, "field 'indianaListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMemberIndianaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, any further unbind call hits the null check above and throws.
    this.target = null;

    target.indianaListView = null;
  }
}
