/*
 * Binds the two view fields of MemberWelfareGoodsActivity from a source view and clears them again
 * on unbind, following the ButterKnife Unbinder contract.
 */
package com.belrotia.androidshenzan.ui.main.member.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;

public class MemberWelfareGoodsActivity_ViewBinding<T extends MemberWelfareGoodsActivity> implements Unbinder
{
    protected T target;

    @UiThread
    public MemberWelfareGoodsActivity_ViewBinding(T target, View source)
    {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, so a
        // layout change fails here rather than later.
        target.welfareTablayout = Utils.findRequiredViewAsType(source, R.id.welfare_tablayout, "field 'welfareTablayout'", TabLayout.class);
        target.welfareViewpager = Utils.findRequiredViewAsType(source, R.id.welfare_viewpager, "field 'welfareViewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        T target = this.target;
        // A second unbind call throws, because target is set to null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.welfareTablayout = null;
        target.welfareViewpager = null;

        this.target = null;
    }
}
