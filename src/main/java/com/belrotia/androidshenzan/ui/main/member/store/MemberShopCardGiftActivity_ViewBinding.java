/*
 * Binds MemberShopCardGiftActivity's annotated fields to views in the inflated layout and wires
 * its three click handlers, then undoes all of it on unbind. The constructor looks each view up by
 * id and assigns the activity's fields directly. It keeps the three clickable views in fields so
 * unbind can detach their listeners. Both address views route to the same selectAddress method,
 * and the submit button calls submitClick.
 */
package com.belrotia.androidshenzan.ui.main.member.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrotia.androidshenzan.R;

public class MemberShopCardGiftActivity_ViewBinding<T extends MemberShopCardGiftActivity> implements
        Unbinder {
    /**
     * Activity being bound; unbind sets it to null so a second unbind is detected.
     */
    protected T target;

    /**
     * Clickable views held only so unbind can remove their listeners.
     */
    private View view2131558649;
    private View view2131558648;
    private View view2131558679;

    @UiThread
    public MemberShopCardGiftActivity_ViewBinding(final T target, View source) {

        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the description names the
        // field and method that needed it.
        view = Utils.findRequiredView(source, R.id.confirm_order_goods_default_address, "field 'defaultAddress' and method 'selectAddress'");
        target.defaultAddress = view;
        view2131558649 = view;
        // DebouncingOnClickListener ignores rapid repeated clicks, so a quick double tap on an
        // address view opens the picker only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectAddress(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm_order_goods_not_address, "field 'selectAddress' and method 'selectAddress'");
        target.selectAddress = view;
        view2131558648 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectAddress(p0);
            }
        });
        target.orderConsignee = Utils.findRequiredViewAsType(source, R.id.confirm_order_goods_consignee, "field 'orderConsignee'", TextView.class);
        target.orderTel = Utils.findRequiredViewAsType(source, R.id.confirm_order_goods_tel, "field 'orderTel'", TextView.class);
        target.orderAddress = Utils.findRequiredViewAsType(source, R.id.confirm_order_goods_details_address, "field 'orderAddress'", TextView.class);
        target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", SimpleDraweeView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mNum = Utils.findRequiredViewAsType(source, R.id.num, "field 'mNum'", TextView.class);
        target.mGoods = Utils.findRequiredViewAsType(source, R.id.goods, "field 'mGoods'", GridView.class);
        target.mFee = Utils.findRequiredViewAsType(source, R.id.fee, "field 'mFee'", TextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.confirm_order_goods_total_amount, "field 'amount'", TextView.class);
        target.mAddressSelect = Utils.findRequiredViewAsType(source, R.id.address_select, "field 'mAddressSelect'", RadioGroup.class);
        // mAddressAll is bound as a plain View because only its visibility is used.
        target.mAddressAll = Utils.findRequiredView(source, R.id.address_all, "field 'mAddressAll'");
        target.ziti = Utils.findRequiredViewAsType(source, R.id.ziti, "field 'ziti'", RadioButton.class);
        target.ems = Utils.findRequiredViewAsType(source, R.id.ems, "field 'ems'", RadioButton.class);
        // The submit button has no field; it is stored only so its listener can be removed.
        view = Utils.findRequiredView(source, R.id.confirm_order_submit, "method 'submitClick'");
        view2131558679 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitClick();
            }
        });
    }

    /**
     * Clears every bound field and listener; the activity calls this from onDestroy. Calling it
     * twice throws, because target is already null.
     */
    @CallSuper
    @Override
    public void unbind() {

        T target = this.target;

        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target.defaultAddress = null;
        target.selectAddress = null;
        target.orderConsignee = null;
        target.orderTel = null;
        target.orderAddress = null;
        target.mImg = null;
        target.mTitle = null;
        target.mNum = null;
        target.mGoods = null;
        target.mFee = null;
        target.amount = null;
        target.mAddressSelect = null;
        target.mAddressAll = null;
        target.ziti = null;
        target.ems = null;
        view2131558649.setOnClickListener(null);
        view2131558649 = null;
        view2131558648.setOnClickListener(null);
        view2131558648 = null;
        view2131558679.setOnClickListener(null);
        view2131558679 = null;

        this.target = null;

    }

}
