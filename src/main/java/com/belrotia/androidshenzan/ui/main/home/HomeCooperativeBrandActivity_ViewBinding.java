// Generated code from Butter Knife. Do not modify!
package com.belrotia.androidshenzan.ui.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belrotia.androidshenzan.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding for HomeCooperativeBrandActivity. It fills tabLayout and viewPager and
 * clears both on unbind, and it can be built either from the activity alone or from an explicit
 * view.
 */
public class HomeCooperativeBrandActivity_ViewBinding implements Unbinder {
  private HomeCooperativeBrandActivity target;

  @UiThread
  public HomeCooperativeBrandActivity_ViewBinding(HomeCooperativeBrandActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set with
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeCooperativeBrandActivity_ViewBinding(HomeCooperativeBrandActivity target,
      View source) {
    this.target = target;

    // Both views are required: a missing brand_tab_layout or brand_viewpager, or a view of the
    // wrong type, throws with the quoted field name.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.brand_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.brand_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCooperativeBrandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is dropped first, so a second unbind throws "Bindings already cleared."
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
