// Generated code from Butter Knife. Do not modify!
package com.belrotia.androidshenzan.ui.main.fragment;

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
 * Butter Knife binding for FragmentCoopBrand. The constructor fills coopListView from the inflated
 * view, and unbind clears it again.
 */
public class FragmentCoopBrand_ViewBinding implements Unbinder {
  private FragmentCoopBrand target;

  @UiThread
  public FragmentCoopBrand_ViewBinding(FragmentCoopBrand target, View source) {
    this.target = target;

    // Fails with the quoted field name when source has no coop_list_view, or when that view is not
    // a RecyclerView.
    target.coopListView = Utils.findRequiredViewAsType(source, R.id.coop_list_view, "field 'coopListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentCoopBrand target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the field makes a second unbind hit the check above and
    // throw.
    this.target = null;

    target.coopListView = null;
  }
}
