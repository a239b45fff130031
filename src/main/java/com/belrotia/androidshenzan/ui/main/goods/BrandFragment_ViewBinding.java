// Generated code from Butter Knife. Do not modify!
package com.belrotia.androidshenzan.ui.main.goods;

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
 * Butter Knife binding for BrandFragment. The constructor fills both tabLayout and viewPager from
 * the inflated view, and unbind clears both.
 */
public class BrandFragment_ViewBinding implements Unbinder {
  private BrandFragment target;

  @UiThread
  public BrandFragment_ViewBinding(BrandFragment target, View source) {
    this.target = target;

    // Both lookups are required: a missing brand_tab_layout or brand_viewpager, or a view of the
    // wrong type, throws with the quoted field name.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.brand_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.brand_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is dropped before the fields are cleared, so a second unbind throws instead of
    // running again.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
