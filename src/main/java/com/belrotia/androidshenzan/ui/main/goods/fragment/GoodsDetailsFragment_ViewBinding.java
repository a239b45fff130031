/*
 * Connects GoodsDetailsFragment's annotated fields and click methods to views in an inflated
 * layout. The constructor looks up each required view by id, casts it into the matching field and
 * attaches click listeners that forward to the fragment's handlers; unbind reverses all of it.
 * Views that got listeners are kept in fields so unbind can detach them. unbind works only once,
 * since a second call finds target null and throws.
 */
package com.belrotia.androidshenzan.ui.main.goods.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.cpoopc.scrollablelayoutlib.ScrollableLayout;
import com.belrotia.androidshenzan.R;

/**
 * The type parameter lets the binding serve GoodsDetailsFragment or any subclass of it.
 */
public class GoodsDetailsFragment_ViewBinding<T extends GoodsDetailsFragment> implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as finished.
     */
    protected T target;

    /**
     * Views that got click listeners, held here so unbind can remove the listeners.
     */
    private View view2131558814;
    private View view2131558828;
    private View view2131558821;
    private View view2131558813;
    private View view2131558816;
    private View view2131558815;
    private View view2131558829;

    @UiThread
    public GoodsDetailsFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The collect view is both a field and a click source, so it is found once, cast, stored
        // and given a listener that forwards to buyClick.
        view = Utils.findRequiredView(source, R.id.goods_detail_add_collection, "field 'collectBtn' and method 'buyClick'");
        target.collectBtn = Utils.castView(view, R.id.goods_detail_add_collection, "field 'collectBtn'", ImageView.class);
        view2131558814 = view;
        // DebouncingOnClickListener filters repeated clicks that arrive in quick succession, so
        // rapid taps are not each forwarded.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buyClick(p0);
            }
        });
        // Fields without click methods use findRequiredViewAsType, which finds and casts in one
        // step.
        target.topVPImg = Utils.findRequiredViewAsType(source, R.id.top_vp_goods_info_img, "field 'topVPImg'", ConvenientBanner.class);
        view = Utils.findRequiredView(source, R.id.goods_details_sale_btn, "field 'saleBtn' and method 'giveLikesSaleClick'");
        target.saleBtn = Utils.castView(view, R.id.goods_details_sale_btn, "field 'saleBtn'", TextView.class);
        view2131558828 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.giveLikesSaleClick(p0);
            }
        });
        target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_details_goods_name, "field 'goodsName'", TextView.class);
        target.shopPrice = Utils.findRequiredViewAsType(source, R.id.goods_details_shop_price, "field 'shopPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.goods_details_likes_btn, "field 'likesBtn' and method 'giveLikesSaleClick'");
        target.likesBtn = Utils.castView(view, R.id.goods_details_likes_btn, "field 'likesBtn'", ImageButton.class);
        view2131558821 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.giveLikesSaleClick(p0);
            }
        });
        target.salesCount = Utils.findRequiredViewAsType(source, R.id.goods_details_sales_count, "field 'salesCount'", TextView.class);
        target.goodsNumber = Utils.findRequiredViewAsType(source, R.id.goods_details_goods_number, "field 'goodsNumber'", TextView.class);
        target.shareCount = Utils.findRequiredViewAsType(source, R.id.goods_details_share_count, "field 'shareCount'", TextView.class);
        target.giveCount = Utils.findRequiredViewAsType(source, R.id.goods_details_give_count, "field 'giveCount'", TextView.class);
        target.goodsEarn = Utils.findRequiredViewAsType(source, R.id.goods_details_earn, "field 'goodsEarn'", TextView.class);
        target.earnLayout = Utils.findRequiredViewAsType(source, R.id.goods_details_earn_layout, "field 'earnLayout'", LinearLayout.class);
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scroll'", ScrollableLayout.class);
        target.mIntegralLayout = Utils.findRequiredViewAsType(source, R.id.integral_layout, "field 'mIntegralLayout'", LinearLayout.class);
        target.mIntegral = Utils.findRequiredViewAsType(source, R.id.integral, "field 'mIntegral'", TextView.class);
        target.introduceWB = Utils.findRequiredViewAsType(source, R.id.goods_details_web, "field 'introduceWB'", WebView.class);
        // Views bound only for clicks are not stored in the fragment, only in this binding for
        // unbind.
        view = Utils.findRequiredView(source, R.id.goods_detail_to_consultation, "method 'consultationClick'");
        view2131558813 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.consultationClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.goods_detail_buy_now, "method 'buyClick'");
        view2131558816 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buyClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.goods_details_add_cart, "method 'buyClick'");
        view2131558815 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buyClick(p0);
            }
        });
        // The specification row goes to buy, which opens the dialog in add-to-cart mode.
        view = Utils.findRequiredView(source, R.id.goods_details_selection_specification, "method 'buy'");
        view2131558829 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buy(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Stops a second unbind, since every reference below is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Fields are nulled so the fragment stops holding the views after unbinding.
        target.collectBtn = null;
        target.topVPImg = null;
        target.saleBtn = null;
        target.goodsName = null;
        target.shopPrice = null;
        target.likesBtn = null;
        target.salesCount = null;
        target.goodsNumber = null;
        target.shareCount = null;
        target.giveCount = null;
        target.goodsEarn = null;
        target.earnLayout = null;
        target.scroll = null;
        target.mIntegralLayout = null;
        target.mIntegral = null;
        target.introduceWB = null;

        // Each listener is removed before the view reference is dropped; these views are non-null
        // here because the constructor set them all.
        view2131558814.setOnClickListener(null);
        view2131558814 = null;
        view2131558828.setOnClickListener(null);
        view2131558828 = null;
        view2131558821.setOnClickListener(null);
        view2131558821 = null;
        view2131558813.setOnClickListener(null);
        view2131558813 = null;
        view2131558816.setOnClickListener(null);
        view2131558816 = null;
        view2131558815.setOnClickListener(null);
        view2131558815 = null;
        view2131558829.setOnClickListener(null);
        view2131558829 = null;

        // Marks this binding as cleared for the guard above.
        this.target = null;
    }
}
