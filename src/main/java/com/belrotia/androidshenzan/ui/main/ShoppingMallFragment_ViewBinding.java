/*
 * Binds ShoppingMallFragment's layout: the tab layout, pager and edit text become fields only, the
 * search and category image views become both fields and click targets, and the cart button is a
 * click target only. All three listeners call OnBtnClick, which tells them apart by id. unbind
 * nulls the five fields, removes the three listeners and then clears target, so a second call
 * throws.
 */
package com.belrotia.androidshenzan.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;

public class ShoppingMallFragment_ViewBinding<T extends ShoppingMallFragment> implements Unbinder {
    protected T target;
    /**
     * Held only so unbind can remove these listeners.
     */
    private View searchButton;
    private View feileiButton;
    private View cartButton;

    @UiThread
    public ShoppingMallFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mall_tablayout = Utils.findRequiredViewAsType(source, R.id.tab_mall_layout, "field 'mall_tablayout'", TabLayout.class);
        target.mall_viewpager = Utils.findRequiredViewAsType(source, R.id.tab_mall_viewpager, "field 'mall_viewpager'", ViewPager.class);
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.tab_integral_mall_activity_top_search_edit, "field 'searchEdit'", EditText.class);
        // This view serves as both a field and a click target, so it is looked up once and then
        // cast to ImageView with its own error description.
        view = Utils.findRequiredView(source, R.id.tab_integral_mall_activity_top_search, "field 'searchimg' and method 'OnBtnClick'");
        target.searchimg = Utils.castView(view, R.id.tab_integral_mall_activity_top_search, "field 'searchimg'", ImageView.class);
        searchButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnBtnClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_feilei_btn, "field 'feileiBtn' and method 'OnBtnClick'");
        target.feileiBtn = Utils.castView(view, R.id.tab_feilei_btn, "field 'feileiBtn'", ImageView.class);
        feileiButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnBtnClick(view);
            }
        });
        // The cart button has no fragment field; only its click is bound.
        view = Utils.findRequiredView(source, R.id.tab_cart_btn, "method 'OnBtnClick'");
        cartButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnBtnClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since target is cleared at the end of this method.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mall_tablayout = null;
        target.mall_viewpager = null;
        target.searchEdit = null;
        target.searchimg = null;
        target.feileiBtn = null;

        // Listeners are removed so that views outliving the binding stop calling OnBtnClick.
        searchButton.setOnClickListener(null);
        searchButton = null;
        feileiButton.setOnClickListener(null);
        feileiButton = null;
        cartButton.setOnClickListener(null);
        cartButton = null;

        this.target = null;
    }
}
