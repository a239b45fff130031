/*
 * Binds a FindFragment's views from an inflated layout and routes clicks on thirteen views to
 * three handler methods on the fragment: LayoutClick, LayoutClicky and LayoutCLickL. Each handler
 * receives the clicked view. The constructor looks up every view, copies three of them into the
 * fragment's fields and keeps each clickable view in a private field. unbind later walks those
 * fields to drop the listeners and clear the fragment's references. The constructor must run
 * before unbind, and unbind may run only once.
 */
package com.belrotia.androidshenzan.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;

public class FindFragment_ViewBinding<T extends FindFragment> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how unbind detects a second call.
   */
  protected T target;

  /**
   * Each of these fields keeps one clickable view so that unbind can remove its listener; they are
   * written only in the constructor.
   */
  private View view2131559740;

  private View view2131559737;

  private View view2131559728;

  private View view2131559729;

  private View view2131559733;

  private View view2131559734;

  private View view2131559727;

  private View view2131559736;

  private View view2131559730;

  private View view2131559735;

  private View view2131559731;

  private View view2131559732;

  private View view2131559738;

  /**
   * Utils.findRequiredView throws if the id is not in source, so one missing view aborts the whole
   * binding; the quoted text names the field or method for that error message.
   */
  @UiThread
  public FindFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tab_find_coop_business, "field 'Business' and method 'LayoutClick'");
    target.Business = view;
    view2131559740 = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a fast
    // double tap reaches the fragment once; the flag is shared, so a quick tap on another bound
    // view in that window is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This target is the constructor parameter, not the field, so the handler does not depend
        // on this.target; unbind stops further calls by removing the listener itself.
        target.LayoutClick(p0);
      }
    });
    // BusinessALL only gets a field and no listener, so no view is kept for it.
    target.BusinessALL = Utils.findRequiredView(source, R.id.business, "field 'BusinessALL'");
    view = Utils.findRequiredView(source, R.id.tab_find_scan_layout, "field 'scan' and method 'LayoutCLickL'");
    target.scan = view;
    view2131559737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutCLickL(p0);
      }
    });
    // From here on the views are bound only for clicks and are not copied into the fragment;
    // brand, shop, zhengqu, duobao and news share LayoutClick with Business, so that method must
    // tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.tab_find_brand_layout, "method 'LayoutClick'");
    view2131559728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_find_shop_layout, "method 'LayoutClick'");
    view2131559729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_find_zhengqu_layout, "method 'LayoutClick'");
    view2131559733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_find_duobao_layout, "method 'LayoutClick'");
    view2131559734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_find_news_layout, "method 'LayoutClick'");
    view2131559727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClick(p0);
      }
    });
    // pengyou, tel and jifen all go to LayoutClicky.
    view = Utils.findRequiredView(source, R.id.tab_find_pengyou_layout, "method 'LayoutClicky'");
    view2131559736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClicky(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_find_tel_layout, "method 'LayoutClicky'");
    view2131559730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClicky(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_find_jifen_layout, "method 'LayoutClicky'");
    view2131559735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutClicky(p0);
      }
    });
    // will_sell, glod and wifi go to LayoutCLickL, the same handler as scan.
    view = Utils.findRequiredView(source, R.id.tab_find_will_sell_layout, "method 'LayoutCLickL'");
    view2131559731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutCLickL(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_find_glod_layout, "method 'LayoutCLickL'");
    view2131559732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutCLickL(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_find_wifi_layout, "method 'LayoutCLickL'");
    view2131559738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutCLickL(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws IllegalStateException instead of failing on the
    // already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fragment's fields lets the fragment let go of these views.
    target.Business = null;
    target.BusinessALL = null;
    target.scan = null;

    // Each listener is removed before its view reference is dropped, because the anonymous
    // listener holds the fragment; this cuts the link from view to fragment.
    view2131559740.setOnClickListener(null);
    view2131559740 = null;
    view2131559737.setOnClickListener(null);
    view2131559737 = null;
    view2131559728.setOnClickListener(null);
    view2131559728 = null;
    view2131559729.setOnClickListener(null);
    view2131559729 = null;
    view2131559733.setOnClickListener(null);
    view2131559733 = null;
    view2131559734.setOnClickListener(null);
    view2131559734 = null;
    view2131559727.setOnClickListener(null);
    view2131559727 = null;
    view2131559736.setOnClickListener(null);
    view2131559736 = null;
    view2131559730.setOnClickListener(null);
    view2131559730 = null;
    view2131559735.setOnClickListener(null);
    view2131559735 = null;
    view2131559731.setOnClickListener(null);
    view2131559731 = null;
    view2131559732.setOnClickListener(null);
    view2131559732 = null;
    view2131559738.setOnClickListener(null);
    view2131559738 = null;

    this.target = null;
  }
}
