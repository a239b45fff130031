/*
 * Binds PersonalStoresFragment's layout to the fragment. The constructor looks up each required
 * view by id, writes nine display views into the fragment's fields, and attaches debouncing click
 * listeners that call share_layout or layoutClick. It keeps its own references to the nine
 * clickable views so that unbind can detach them. unbind nulls the fragment's fields and
 * listeners, then clears target, so a second call throws.
 */
package com.belrotia.androidshenzan.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.widgets.view.ImgView;

/**
 * Writes straight into the fragment's protected fields, which is possible because it sits in the
 * same package.
 */
public class PersonalStoresFragment_ViewBinding<T extends PersonalStoresFragment> implements Unbinder {
    protected T target;
    /**
     * These references exist only so unbind can remove their listeners.
     */
    private View managementLayout;
    private View shareLayout;
    private View deliverLayout;
    private View payLayout;
    private View orderManagementLayout;
    private View ownerSellLayout;
    private View trainingTeacherLayout;
    private View onlineService;
    private View earnLayout;

    @UiThread
    public PersonalStoresFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and the description string
        // names the field and method in the error. This view is both a field and a click target.
        view = Utils.findRequiredView(source, R.id.stores_management_layout, "field 'management' and method 'layoutClick'");
        target.management = view;
        managementLayout = view;
        // ButterKnife's debouncing listener ignores a repeat click that arrives before the
        // previous one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.layoutClick(view);
            }
        });
        // findRequiredViewAsType also checks the view's class and fails with the description if it
        // does not match.
        target.storesName = Utils.findRequiredViewAsType(source, R.id.personal_stores_name, "field 'storesName'", TextView.class);
        target.clickCount = Utils.findRequiredViewAsType(source, R.id.personal_stores_click_count, "field 'clickCount'", TextView.class);
        target.todaySales = Utils.findRequiredViewAsType(source, R.id.stores_order_today_sales, "field 'todaySales'", TextView.class);
        target.todayOrder = Utils.findRequiredViewAsType(source, R.id.stores_order_today_order, "field 'todayOrder'", TextView.class);
        target.monthSales = Utils.findRequiredViewAsType(source, R.id.stores_order_month_sales, "field 'monthSales'", TextView.class);
        target.fansCount = Utils.findRequiredViewAsType(source, R.id.stores_order_fans_count, "field 'fansCount'", TextView.class);
        target.headImg = Utils.findRequiredViewAsType(source, R.id.store_head_img, "field 'headImg'", SimpleDraweeView.class);
        target.Main = Utils.findRequiredViewAsType(source, R.id.personal_stores_main, "field 'Main'", ImgView.class);
        // The share layout is a click target only, so no fragment field is set for it.
        view = Utils.findRequiredView(source, R.id.stores_share_layout, "method 'share_layout'");
        shareLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.share_layout(view);
            }
        });
        // This and the remaining layouts all route to layoutClick, which tells them apart by view
        // id.
        view = Utils.findRequiredView(source, R.id.stores_order_deliver_layout, "method 'layoutClick'");
        deliverLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.layoutClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.stores_order_pay_layout, "method 'layoutClick'");
        payLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.layoutClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.stores_order_management_layout, "method 'layoutClick'");
        orderManagementLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.layoutClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.stores_owner_sell_layout, "method 'layoutClick'");
        ownerSellLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.layoutClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.stores_training_teacher_layout, "method 'layoutClick'");
        trainingTeacherLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.layoutClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.online_service, "method 'layoutClick'");
        onlineService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.layoutClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.stores_earn_layout, "method 'layoutClick'");
        earnLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.layoutClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since target is cleared at the end of this method.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Fields are nulled first; the fragment checks storesName to drop network replies that
        // arrive after this point.
        target.management = null;
        target.storesName = null;
        target.clickCount = null;
        target.todaySales = null;
        target.todayOrder = null;
        target.monthSales = null;
        target.fansCount = null;
        target.headImg = null;
        target.Main = null;

        // Listeners are removed so that views outliving the binding do not call back into the
        // fragment.
        managementLayout.setOnClickListener(null);
        managementLayout = null;
        shareLayout.setOnClickListener(null);
        shareLayout = null;
        deliverLayout.setOnClickListener(null);
        deliverLayout = null;
        payLayout.setOnClickListener(null);
        payLayout = null;
        orderManagementLayout.setOnClickListener(null);
        orderManagementLayout = null;
        ownerSellLayout.setOnClickListener(null);
        ownerSellLayout = null;
        trainingTeacherLayout.setOnClickListener(null);
        trainingTeacherLayout = null;
        onlineService.setOnClickListener(null);
        onlineService = null;
        earnLayout.setOnClickListener(null);
        earnLayout = null;

        this.target = null;
    }
}
