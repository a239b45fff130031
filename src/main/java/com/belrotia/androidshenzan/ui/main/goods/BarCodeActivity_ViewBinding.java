/*
 * Connects BarCodeActivity to its inflated layout. The constructor fills the title and bar-code
 * fields and wires the close button to finish_all, and unbind undoes all of it. ButterKnife.bind
 * in the activity returns an instance of this class as its Unbinder. A second unbind finds target
 * null and throws.
 */
package com.belrotia.androidshenzan.ui.main.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.widgets.view.BarCodeView;

public class BarCodeActivity_ViewBinding<T extends BarCodeActivity> implements Unbinder {
    protected T target;

    private View finishAllView;

    @UiThread
    public BarCodeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequired* throws if the id is missing or the view has another type, so a layout
        // without these views fails at bind time rather than at first use.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mBarCode = Utils.findRequiredViewAsType(source, R.id.bar_code, "field 'mBarCode'", BarCodeView.class);
        finishAllView = Utils.findRequiredView(source, R.id.finish_all, "method 'finish_all'");
        // The debouncing listener drops a tap that comes too soon after another, so one double tap
        // does not run finish_all twice.
        finishAllView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finish_all();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitle = null;
        target.mBarCode = null;
        // Clearing the listener drops the anonymous listener's hold on target.
        finishAllView.setOnClickListener(null);
        finishAllView = null;

        this.target = null;
    }
}
