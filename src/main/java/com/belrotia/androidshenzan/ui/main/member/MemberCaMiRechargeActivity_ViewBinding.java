/*
 * Binds MemberCaMiRechargeActivity's four text fields and its submit button. The constructor looks
 * up each required view under source, assigns the fields, and attaches a debounced listener that
 * calls submitClick. unbind clears those fields, detaches the listener and drops the target, and a
 * second call throws.
 */
package com.belrotia.androidshenzan.ui.main.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;

public class MemberCaMiRechargeActivity_ViewBinding<T extends MemberCaMiRechargeActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove its listener.
     */
    private View submitView;

    @UiThread
    public MemberCaMiRechargeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing or the view is not
        // an EditText.
        target.editTel = Utils.findRequiredViewAsType(source,
                R.id.cami_activation_tel, "field 'editTel'",
                EditText.class);
        target.editMindTel = Utils.findRequiredViewAsType(source,
                R.id.cami_activation_mind_tel, "field 'editMindTel'",
                EditText.class);
        target.editCardNub = Utils.findRequiredViewAsType(source,
                R.id.cami_activation_card_nub, "field 'editCardNub'",
                EditText.class);
        target.editCardPsw = Utils.findRequiredViewAsType(source,
                R.id.cami_activation_card_psw, "field 'editCardPsw'",
                EditText.class);


        submitView = Utils.findRequiredView(source, R.id.cami_activation_submit, "method 'submitClick'");
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.submitClick();
            }
        });

    }


    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.editTel = null;
        target.editMindTel = null;
        target.editCardNub = null;
        target.editCardPsw = null;


        // Detaching the listener drops the anonymous class's hold on the activity.
        submitView.setOnClickListener(null);
        submitView = null;

        this.target = null;
    }
}
