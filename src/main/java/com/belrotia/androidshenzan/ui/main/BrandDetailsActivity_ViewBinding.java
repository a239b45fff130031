/*
 * Fills the view fields of a BrandDetailsActivity from source by id and type, and unbind sets
 * every one of them back to null.
 */
package com.belrotia.androidshenzan.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.widgets.RecordListView;

public class BrandDetailsActivity_ViewBinding<T extends BrandDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BrandDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing from source or the view has another type, so every
    // view must already be in source's hierarchy. brandListview is assigned again here even though
    // the activity already set it through findViewById with the same id.
    target.brandListview = Utils.findRequiredViewAsType(source, R.id.tab_brand_details_listviwe, "field 'brandListview'", ListView.class);
    target.brandGive = Utils.findRequiredViewAsType(source, R.id.tab_brand_details_give, "field 'brandGive'", TextView.class);
    target.brandMarket = Utils.findRequiredViewAsType(source, R.id.tab_brand_details_market, "field 'brandMarket'", TextView.class);
    target.brandAvil = Utils.findRequiredViewAsType(source, R.id.tab_brand_details_avil, "field 'brandAvil'", TextView.class);
    target.brandDesc = Utils.findRequiredViewAsType(source, R.id.tab_brand_details_brand_desc, "field 'brandDesc'", TextView.class);
    target.brandImg = Utils.findRequiredViewAsType(source, R.id.tab_brand_details_img, "field 'brandImg'", SimpleDraweeView.class);
    target.hotListView = Utils.findRequiredViewAsType(source, R.id.tab_brand_details_hot_listview, "field 'hotListView'", RecordListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.brandListview = null;
    target.brandGive = null;
    target.brandMarket = null;
    target.brandAvil = null;
    target.brandDesc = null;
    target.brandImg = null;
    target.hotListView = null;
  }
}
