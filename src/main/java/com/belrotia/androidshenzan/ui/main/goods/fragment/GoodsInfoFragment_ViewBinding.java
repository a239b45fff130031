/*
 * ButterKnife binder for GoodsInfoFragment: the constructor looks up each bound view in the
 * inflated source by its id and stores it in the fragment's field, and unbind clears those fields
 * again. ButterKnife.bind in the fragment creates it and returns it as the Unbinder.
 */
package com.belrotia.androidshenzan.ui.main.goods.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.widgets.SlideDetailsLayouts;

public class GoodsInfoFragment_ViewBinding<T extends GoodsInfoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type, naming
    // the field in the message.
    target.sv_goods_info = Utils.findRequiredViewAsType(source, R.id.sv_goods_info, "field 'sv_goods_info'", ScrollView.class);
    target.fab_up_slide = Utils.findRequiredViewAsType(source, R.id.goods_details_floating_btn, "field 'fab_up_slide'", FloatingActionButton.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.goods_details_tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.goods_details_viewpager, "field 'viewPager'", ViewPager.class);
    target.pu_pull = Utils.findRequiredViewAsType(source, R.id.ll_pull_up, "field 'pu_pull'", LinearLayout.class);
    target.sv_switch = Utils.findRequiredViewAsType(source, R.id.sv_switch, "field 'sv_switch'", SlideDetailsLayouts.class);
    target.topVPImg = Utils.findRequiredViewAsType(source, R.id.top_vp_goods_info_img, "field 'topVPImg'", ConvenientBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sv_goods_info = null;
    target.fab_up_slide = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.pu_pull = null;
    target.sv_switch = null;
    target.topVPImg = null;

    // Dropping the target reference releases the fragment and marks the binding as cleared.
    this.target = null;
  }
}
