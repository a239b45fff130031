/*
 * Binds BrandDetailsActivity's view fields to views found under the given source view, and unbind
 * clears them again. The constructor requires all nine ids to exist with the expected types.
 * unbind throws if called twice, because target is null by then. No listeners are attached here,
 * since the activity sets its list listeners itself.
 */
package com.belrotia.androidshenzan.ui.main.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.widgets.RecordListView;

public class BrandDetailsActivity_ViewBinding<T extends BrandDetailsActivity> implements Unbinder {
    protected T target;

    @UiThread
    public BrandDetailsActivity_ViewBinding(T target, View source) {
        this.target = target;

        // brandListview was already assigned by findViewById in onCreate, and this looks up the
        // same id again.
        target.brandListview = Utils.findRequiredViewAsType(source, R.id.tab_brand_details_listviwe, "field 'brandListview'", ListView.class);
        target.brandGive = Utils.findRequiredViewAsType(source, R.id.tab_brand_details_give, "field 'brandGive'", TextView.class);
        target.brandCase = Utils.findRequiredViewAsType(source, R.id.tab_brand_details_case, "field 'brandCase'", TextView.class);
        target.brandMarket = Utils.findRequiredViewAsType(source, R.id.tab_brand_details_market, "field 'brandMarket'", TextView.class);
        target.brandAvil = Utils.findRequiredViewAsType(source, R.id.tab_brand_details_avil, "field 'brandAvil'", TextView.class);
        // ExpandableTextView and SimpleDraweeView come from outside libraries. A layout using
        // another type at these ids throws here rather than at first use.
        target.brandDesc = Utils.findRequiredViewAsType(source, R.id.tab_brand_details_brand_desc, "field 'brandDesc'", ExpandableTextView.class);
        target.brandImg = Utils.findRequiredViewAsType(source, R.id.tab_brand_details_img, "field 'brandImg'", SimpleDraweeView.class);
        target.hotListView = Utils.findRequiredViewAsType(source, R.id.tab_brand_details_hot_listview, "field 'hotListView'", RecordListView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Once these are null, any later read of these fields on the activity would throw
        // NullPointerException.
        target.brandListview = null;
        target.brandGive = null;
        target.brandCase = null;
        target.brandMarket = null;
        target.brandAvil = null;
        target.brandDesc = null;
        target.brandImg = null;
        target.hotListView = null;
        target.time = null;

        // Setting target to null marks this binding as used, which the check at the top of unbind
        // relies on.
        this.target = null;
    }
}
