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
 * Butter Knife binding for StoresManageBrandFragment. The constructor looks up brandListView in
 * the given view, and unbind releases it.
 */
public class StoresManageBrandFragment_ViewBinding implements Unbinder {
  private StoresManageBrandFragment target;

  @UiThread
  public StoresManageBrandFragment_ViewBinding(StoresManageBrandFragment target, View source) {
    this.target = target;

    // Throws, naming brandListView, when stores_manage_brand_listview is absent from source or is
    // not a RecyclerView.
    target.brandListView = Utils.findRequiredViewAsType(source, R.id.stores_manage_brand_listview, "field 'brandListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoresManageBrandFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind finds null and throws "Bindings already
    // cleared."
    this.target = null;

    target.brandListView = null;
  }
}
