/*
 * Connects PersonalStoresEmptyActivity to its layout. It finds the store_apply button, stores it
 * in the activity's apply field and routes its clicks to apply(). The store_cami view is not
 * stored as a field; its clicks go to CamiBtn(). Both clicked views are kept here so unbind() can
 * remove their listeners and release the activity.
 */
package com.belrotia.androidshenzan.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;

public class PersonalStoresEmptyActivity_ViewBinding<T extends PersonalStoresEmptyActivity> implements Unbinder {
    protected T target;

    private View view7f10052b;

    private View view7f10052c;

    @UiThread
    public PersonalStoresEmptyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // store_apply serves as both field and click source. It is found as a View, then cast to
        // Button with a class check.
        view = Utils.findRequiredView(source, R.id.store_apply, "field 'apply' and method 'apply'");
        target.apply = Utils.castView(view, R.id.store_apply, "field 'apply'", Button.class);
        view7f10052b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @CallSuper
            @Override
            public void doClick(View p0) {
                target.apply();
            }
        });
        view = Utils.findRequiredView(source, R.id.store_cami, "method 'CamiBtn'");
        view7f10052c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @CallSuper
            @Override
            public void doClick(View p0) {
                target.CamiBtn();
            }
        });
    }

    /**
     * Clears the apply field, detaches both listeners, then drops the activity. A second call hits
     * the null check and throws IllegalStateException.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.apply = null;

        view7f10052b.setOnClickListener(null);
        view7f10052b = null;
        view7f10052c.setOnClickListener(null);
        view7f10052c = null;

        this.target = null;
    }
}
