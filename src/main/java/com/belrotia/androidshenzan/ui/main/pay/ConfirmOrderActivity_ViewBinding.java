/*
 * Wires ConfirmOrderActivity to its layout with ButterKnife. The constructor looks up each
 * required view in the source view, casts it to the type of the matching activity field and stores
 * it there. It also attaches debouncing click listeners to the two address views and the submit
 * button. The three views that carry listeners are kept here as well, so that unbind can detach
 * them. unbind must follow the constructor and may run only once; it nulls every activity field it
 * set and removes the listeners.
 */
package com.belrotia.androidshenzan.ui.main.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.widgets.RecordListView;

public class ConfirmOrderActivity_ViewBinding<T extends ConfirmOrderActivity> implements Unbinder {

    /**
     * Activity that receives the bound views; unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    protected T target;

    /**
     * Kept only so that unbind can clear the click listener it set on this view.
     */
    private View view2131558649;
    private View view2131558648;
    private View view2131558679;

    @UiThread
    public ConfirmOrderActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup fails with an exception naming the quoted field when the id is
        // missing from the layout, so a layout that drops one of these ids breaks construction.
        target.chooseListView = Utils.findRequiredViewAsType(source, R.id.confirm_order_choose_listview, "field 'chooseListView'", RecordListView.class);
        target.allGoodsListView = Utils.findRequiredViewAsType(source, R.id.confirm_order_all_goods_listview, "field 'allGoodsListView'", RecordListView.class);
        // Both the filled address block and the empty-address row call the same
        // selectAddress(View) method, each passing the clicked view along.
        view2131558649  = Utils.findRequiredView(source, R.id.confirm_order_goods_default_address, "field 'defaultAddress' and method 'selectAddress'");
        target.defaultAddress = Utils.castView(view2131558649, R.id.confirm_order_goods_default_address, "field 'defaultAddress'", LinearLayout.class);
        view2131558649.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectAddress(p0);
            }
        });
        view2131558648 = Utils.findRequiredView(source, R.id.confirm_order_goods_not_address, "field 'selectAddress' and method 'selectAddress'");
        target.selectAddress = Utils.castView(view2131558648, R.id.confirm_order_goods_not_address, "field 'selectAddress'", RelativeLayout.class);
        view2131558648.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectAddress(p0);
            }
        });
        target.orderConsignee = Utils.findRequiredViewAsType(source, R.id.confirm_order_goods_consignee, "field 'orderConsignee'", TextView.class);
        target.orderTel = Utils.findRequiredViewAsType(source, R.id.confirm_order_goods_tel, "field 'orderTel'", TextView.class);
        target.orderAddress = Utils.findRequiredViewAsType(source, R.id.confirm_order_goods_details_address, "field 'orderAddress'", TextView.class);
        target.topView = Utils.findRequiredView(source, R.id.confirm_order_goods_top_view, "field 'topView'");
        target.orderTotalAmount = Utils.findRequiredViewAsType(source, R.id.confirm_order_goods_total_amount, "field 'orderTotalAmount'", TextView.class);
        target.integralBox = Utils.findRequiredViewAsType(source, R.id.order_goods_integral_checkbox, "field 'integralBox'", CheckBox.class);
        target.integralMoney = Utils.findRequiredViewAsType(source, R.id.order_goods_user_integral_money, "field 'integralMoney'", TextView.class);
        target.userIntegral = Utils.findRequiredViewAsType(source, R.id.order_goods_user_integral, "field 'userIntegral'", TextView.class);
        // The submit button is not stored in any activity field; only its click is bound.
        view2131558679 = Utils.findRequiredView(source, R.id.confirm_order_submit, "method 'submitClick'");
        view2131558679.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of touching the cleared
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.chooseListView = null;
        target.allGoodsListView = null;
        target.defaultAddress = null;
        target.selectAddress = null;
        target.orderConsignee = null;
        target.orderTel = null;
        target.orderAddress = null;
        target.topView = null;
        target.orderTotalAmount = null;
        target.integralBox = null;
        target.integralMoney = null;
        target.userIntegral = null;

        // Listeners are removed so that the views no longer reach the activity through the
        // anonymous listener classes that capture target.
        view2131558649.setOnClickListener(null);
        view2131558649 = null;
        view2131558648.setOnClickListener(null);
        view2131558648 = null;
        view2131558679.setOnClickListener(null);
        view2131558679 = null;

        this.target = null;
    }
}
