/*
 * Wires GoodsOrderBalancePaymentActivity to its layout with ButterKnife. The constructor finds
 * each required view and casts it to the matching field's type. It hooks debouncing clicks on the
 * send-code button, the two credential toggles and the submit button to the activity's handlers.
 * Those four views are kept here so that unbind can detach their listeners; unbind nulls every
 * field it set and throws on a second call.
 */
package com.belrotia.androidshenzan.ui.main.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;

public class GoodsOrderBalancePaymentActivity_ViewBinding<T extends GoodsOrderBalancePaymentActivity> implements Unbinder {

    /**
     * Cleared at the end of unbind, which marks the binding as released.
     */
    protected T target;

    /**
     * Each of these holds a view with a click listener and is kept only so that unbind can remove
     * that listener.
     */
    private View view2131558860;
    private View view2131558861;
    private View view2131558862;
    private View view2131558863;

    @UiThread
    public GoodsOrderBalancePaymentActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Lookups fail with an exception naming the quoted field when an id is missing, so every
        // id here must exist in the activity's layout.
        target.orderSN = Utils.findRequiredViewAsType(source, R.id.order_balance_payment_order_sn, "field 'orderSN'", TextView.class);
        target.orderAmount = Utils.findRequiredViewAsType(source, R.id.order_balance_payment_order_amount, "field 'orderAmount'", TextView.class);
        target.payPsw = Utils.findRequiredViewAsType(source, R.id.order_balance_payment_pay_password, "field 'payPsw'", EditText.class);
        target.code = Utils.findRequiredViewAsType(source, R.id.order_balance_payment_code, "field 'code'", EditText.class);
        // sendCode is both a field, which the countdown uses to show the remaining seconds, and a
        // click source for sendCodeClick.
        view2131558860 = Utils.findRequiredView(source, R.id.order_balance_payment_send_code, "field 'sendCode' and method 'sendCodeClick'");
        target.sendCode = Utils.castView(view2131558860, R.id.order_balance_payment_send_code, "field 'sendCode'", Button.class);
        view2131558860.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendCodeClick();
            }
        });
        // The two toggle links swap which credential input is visible, and paymentSubmitClick
        // later reads that visibility.
        view2131558862 = Utils.findRequiredView(source, R.id.order_balance_payment_change_code_type, "field 'changeCodeType' and method 'changeCodeTypeClick'");
        target.changeCodeType = Utils.castView(view2131558862, R.id.order_balance_payment_change_code_type, "field 'changeCodeType'", TextView.class);
        view2131558862.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeCodeTypeClick();
            }
        });
        view2131558863 = Utils.findRequiredView(source, R.id.order_balance_payment_change_psw_type, "field 'changePswType' and method 'changePswTypeClick'");
        target.changePswType = Utils.castView(view2131558863, R.id.order_balance_payment_change_psw_type, "field 'changePswType'", TextView.class);
        view2131558863.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changePswTypeClick();
            }
        });
        target.codeLayout = Utils.findRequiredViewAsType(source, R.id.order_balance_payment_code_layout, "field 'codeLayout'", LinearLayout.class);
        target.paypswLayout = Utils.findRequiredViewAsType(source, R.id.order_balance_payment_pay_password_layout, "field 'paypswLayout'", LinearLayout.class);
        target.paymentLayout = Utils.findRequiredViewAsType(source, R.id.goods_order_balace_payment_layout, "field 'paymentLayout'", LinearLayout.class);
        // The submit button is not stored on the activity; its click calls paymentSubmitClick,
        // which ignores repeats while a request is pending.
        view2131558861 = Utils.findRequiredView(source, R.id.order_balance_payment_submit, "method 'paymentSubmitClick'");
        view2131558861.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.paymentSubmitClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind after target has been nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.orderSN = null;
        target.orderAmount = null;
        target.payPsw = null;
        target.code = null;
        target.sendCode = null;
        target.changeCodeType = null;
        target.changePswType = null;
        target.codeLayout = null;
        target.paypswLayout = null;
        target.paymentLayout = null;

        // Listeners are detached so that the views no longer reference the activity through the
        // captured target; the view references and then this binding's target are nulled last.
        view2131558860.setOnClickListener(null);
        view2131558860 = null;
        view2131558862.setOnClickListener(null);
        view2131558862 = null;
        view2131558863.setOnClickListener(null);
        view2131558863 = null;
        view2131558861.setOnClickListener(null);
        view2131558861 = null;

        this.target = null;
    }
}
