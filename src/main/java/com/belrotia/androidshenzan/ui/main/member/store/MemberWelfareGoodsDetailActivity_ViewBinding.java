/*
 * Connects the goods detail screen's layout to the target activity: the constructor looks up each
 * required view in the source view and stores it on the target, and routes clicks on the submit
 * button to the target's buyClick. unbind undoes this by nulling the view fields and detaching the
 * click listener, so it expects to run once after construction.
 */
package com.belrotia.androidshenzan.ui.main.member.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.belrotia.androidshenzan.R;

public class MemberWelfareGoodsDetailActivity_ViewBinding<T extends MemberWelfareGoodsDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener attached in the constructor.
   */
  private View submitView;

  @UiThread
  public MemberWelfareGoodsDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has a different view type, and the
    // quoted field name is used in that error message.
    target.topVPImg = Utils.findRequiredViewAsType(source, R.id.welfare_top_vp_goods_info_img, "field 'topVPImg'", ConvenientBanner.class);
    target.introduceWB = Utils.findRequiredViewAsType(source, R.id.welfare_goods_details_web, "field 'introduceWB'", WebView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.welfare_goods_details_goods_name, "field 'goodsName'", TextView.class);
    target.salesCount = Utils.findRequiredViewAsType(source, R.id.welfare_goods_details_sales_count, "field 'salesCount'", TextView.class);
    target.goodsNumber = Utils.findRequiredViewAsType(source, R.id.welfare_goods_details_goods_number, "field 'goodsNumber'", TextView.class);
    target.submitLayout = Utils.findRequiredViewAsType(source, R.id.welfare_goods_detail_submit_layout, "field 'submitLayout'", LinearLayout.class);
    target.detailsCount = Utils.findRequiredViewAsType(source, R.id.welfare_goods_details_count, "field 'detailsCount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.welfare_goods_detail_submit_commit, "method 'buyClick'");
    submitView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // does not call buyClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topVPImg = null;
    target.introduceWB = null;
    target.mScrollView = null;
    target.goodsName = null;
    target.salesCount = null;
    target.goodsNumber = null;
    target.submitLayout = null;
    target.detailsCount = null;

    // Clearing the listener drops the anonymous class, which holds a reference to the target
    // activity, from the view.
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
