/*
 * Connects OwnerCardEditInfoActivity's annotated fields and click methods to the views of its
 * layout. The constructor looks up each required view by id and casts it into the matching target
 * field. For the audit-method field, the five photo slots and the next-step button, it also
 * installs a DebouncingOnClickListener that forwards to selectAuditMethod, UpDataImg or nextStep.
 * Each clickable view is kept in its own field so that unbind can detach its listener; unbind then
 * nulls every field it set on the target, and finally the target itself.
 */
package com.belrotia.androidshenzan.ui.main.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;

/**
 * Holds the target until unbind; the type parameter lets a subclass of the activity be bound as
 * well.
 */
public class OwnerCardEditInfoActivity_ViewBinding<T extends OwnerCardEditInfoActivity> implements Unbinder {
    protected T target;

    /**
     * These clickable views are kept only so that unbind can remove their listeners.
     */
    private View auditMethodView;
    private View imgXView;
    private View imgKView;
    private View imgAView;
    private View imgBView;
    private View imgFView;
    private View nextStepView;

    /**
     * Must run on the UI thread after the layout is set, because every lookup is required: a
     * missing id makes Utils throw, and the quoted description names the affected field or method
     * in that error.
     */
    @UiThread
    public OwnerCardEditInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.stagesPrice = Utils.findRequiredViewAsType(source, R.id.goods_owner_card_application_stages_price, "field 'stagesPrice'", TextView.class);
        target.stagesFirstPrice = Utils.findRequiredViewAsType(source, R.id.goods_owner_card_application_stages_first_price, "field 'stagesFirstPrice'", TextView.class);


        // A single lookup serves both the field and its click handler, which is why the
        // description names both.
        View view = Utils.findRequiredView(source, R.id.goods_owner_card_application_audit_method, "field 'auditMethod' and method 'selectAuditMethod'");
        target.auditMethod = Utils.castView(view, R.id.goods_owner_card_application_audit_method, "field 'auditMethod'", TextView.class);
        auditMethodView = view;
        // ButterKnife's debouncing listener ignores a click that follows another immediately, so a
        // double tap does not open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectAuditMethod();
            }
        });

        target.applyName = Utils.findRequiredViewAsType(source, R.id.goods_owner_card_application_name, "field 'applyName'", EditText.class);
        target.applyIde = Utils.findRequiredViewAsType(source, R.id.goods_owner_card_application_ide, "field 'applyIde'", EditText.class);
        target.applyBankId = Utils.findRequiredViewAsType(source, R.id.goods_owner_card_application_bankid, "field 'applyBankId'", EditText.class);
        target.bondsMan = Utils.findRequiredViewAsType(source, R.id.goods_owner_card_application_bondsman, "field 'bondsMan'", EditText.class);


        target.applyTel = Utils.findRequiredViewAsType(source, R.id.goods_owner_card_application_tel, "field 'applyTel'", EditText.class);

        target.emergName = Utils.findRequiredViewAsType(source, R.id.goods_owner_card_application_emergency_name, "field 'emergName'", EditText.class);
        target.emergRelationship = Utils.findRequiredViewAsType(source, R.id.goods_owner_card_application_emergency_relationship, "field 'emergRelationship'", EditText.class);
        target.emergTel = Utils.findRequiredViewAsType(source, R.id.goods_owner_card_application_emergency_tel, "field 'emergTel'", EditText.class);

        // All five photo slots forward to the same UpDataImg and pass the clicked view, which it
        // switches on by id.
        view = Utils.findRequiredView(source, R.id.goods_owner_card_application_imgx, "field 'applyImgX' and method 'UpDataImg'");
        target.applyImgX = Utils.castView(view, R.id.goods_owner_card_application_imgx, "field 'applyImgX'", ImageView.class);
        imgXView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.UpDataImg(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.goods_owner_card_application_imgk, "field 'applyImgk' and method 'UpDataImg'");
        target.applyImgk = Utils.castView(view, R.id.goods_owner_card_application_imgk, "field 'applyImgk'", ImageView.class);
        imgKView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.UpDataImg(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.goods_owner_card_application_imga, "field 'applyImga' and method 'UpDataImg'");
        target.applyImga = Utils.castView(view, R.id.goods_owner_card_application_imga, "field 'applyImga'", ImageView.class);
        imgAView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.UpDataImg(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.goods_owner_card_application_imgb, "field 'applyImgb' and method 'UpDataImg'");
        target.applyImgb = Utils.castView(view, R.id.goods_owner_card_application_imgb, "field 'applyImgb'", ImageView.class);
        imgBView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.UpDataImg(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.goods_owner_card_application_imgf, "field 'applyImgf' and method 'UpDataImg'");
        target.applyImgf = Utils.castView(view, R.id.goods_owner_card_application_imgf, "field 'applyImgf'", ImageView.class);
        imgFView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.UpDataImg(p0);
            }
        });

        // Bound as a plain field with no click handler; OwnerCardEditInfoActivity only reads and
        // sets its visibility.
        target.imgXLayou = Utils.findRequiredViewAsType(source, R.id.goods_owner_card_application_imgx_layout, "field 'imgXLayou'", LinearLayout.class);


        // The next-step button has no field on the target, so this binding is the only place that
        // holds it.
        view = Utils.findRequiredView(source, R.id.goods_owner_card_application_next_step, "method 'nextStep'");
        nextStepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.nextStep();
            }
        });


    }

    /**
     * CallSuper requires any subclass that overrides unbind to call this version.
     */
    @CallSuper
    @Override
    public void unbind() {
        // The local copy lets the null check and the clearing act on the same value.
        T target = this.target;
        // A second call finds the target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this point the activity's view fields read as null.
        target.stagesPrice = null;
        target.stagesFirstPrice = null;
        target.auditMethod = null;

        target.applyName = null;
        target.applyIde = null;
        target.applyBankId = null;
        target.bondsMan = null;
        target.applyTel = null;

        target.emergName = null;
        target.emergRelationship = null;
        target.emergTel = null;

        target.applyImgX = null;
        target.applyImgk = null;
        target.applyImga = null;
        target.applyImgb = null;
        target.applyImgf = null;

        target.imgXLayou = null;

        // Removing each listener drops the anonymous class's reference to the target before the
        // view reference itself is cleared.
        auditMethodView.setOnClickListener(null);
        auditMethodView = null;

        imgXView.setOnClickListener(null);
        imgXView = null;
        imgKView.setOnClickListener(null);
        imgKView = null;
        imgAView.setOnClickListener(null);
        imgAView = null;
        imgBView.setOnClickListener(null);
        imgBView = null;
        imgFView.setOnClickListener(null);
        imgFView = null;
        nextStepView.setOnClickListener(null);
        nextStepView = null;


        // Cleared last, which marks this binding as used up for the check above.
        this.target = null;

    }
}
