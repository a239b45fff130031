/*
 * Finds MemberShopCardActivity's card-info views, stores them in its fields, and routes four
 * clicks through debounced listeners: pull to Pull, store_apply to applyBtn, shop_card to
 * UpdateDialog and store_cami to CamiBtn. Each lookup throws if its view is missing or has the
 * wrong type, so the layout must hold every id. unbind nulls the nine fields and detaches the four
 * listeners; because it clears target last, running it again throws.
 */
package com.belrotia.androidshenzan.ui.main.member.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;

public class MemberShopCardActivity_ViewBinding<T extends MemberShopCardActivity> implements Unbinder {
	protected T target;
	/**
	 * These four clickable views are held only so unbind can detach their listeners; shop_card and
	 * store_cami have no field on the target.
	 */
	private View view2131559291, view2131559294, view2131559285, view2131559295;

	@UiThread
	public MemberShopCardActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.mCardKind = Utils.findRequiredViewAsType(source, R.id.card_kind, "field 'mCardKind'", TextView.class);
		target.mCardTime = Utils.findRequiredViewAsType(source, R.id.card_time, "field 'mCardTime'", TextView.class);
		target.mCardOverTime = Utils.findRequiredViewAsType(source, R.id.card_over_time, "field 'mCardOverTime'", TextView.class);
		target.mCardTimes = Utils.findRequiredViewAsType(source, R.id.card_times, "field 'mCardTimes'", TextView.class);
		// pull and store_apply are both fields and click sources, so each view is fetched once,
		// cast for its field, and reused for its listener.
		view = Utils.findRequiredView(source, R.id.pull, "field 'mPull' and method 'Pull'");
		target.mPull = Utils.castView(view, R.id.pull, "field 'mPull'", TextView.class);
		view2131559291 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.Pull();
			}
		});
		target.mEms = Utils.findRequiredViewAsType(source, R.id.ems, "field 'mEms'", LinearLayout.class);
		target.pickedUpLV = Utils.findRequiredViewAsType(source, R.id.picked_up_listview, "field 'pickedUpLV'", ListView.class);
		view = Utils.findRequiredView(source, R.id.store_apply, "field 'mStoreWelfareApply' and method 'applyBtn'");
		target.mStoreWelfareApply = Utils.castView(view, R.id.store_apply, "field 'mStoreWelfareApply'", TextView.class);
		view2131559294 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.applyBtn();
			}
		});
		// ShopCard holds update_card as a plain View with no listener; the upgrade click comes
		// from the separate shop_card view bound below.
		target.ShopCard = Utils.findRequiredView(source, R.id.update_card, "field 'ShopCard'");
		view = Utils.findRequiredView(source, R.id.shop_card, "method 'UpdateDialog'");
		view2131559285 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.UpdateDialog();
			}
		});
		view = Utils.findRequiredView(source, R.id.store_cami, "method 'CamiBtn'");
		view2131559295 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.CamiBtn();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mCardKind = null;
		target.mCardTime = null;
		target.mCardOverTime = null;
		target.mCardTimes = null;
		target.mPull = null;
		target.mEms = null;
		target.pickedUpLV = null;
		target.mStoreWelfareApply = null;
		target.ShopCard = null;

		// Removing the listeners means a view that outlives the activity no longer calls back into
		// it after unbind.
		view2131559291.setOnClickListener(null);
		view2131559291 = null;
		view2131559294.setOnClickListener(null);
		view2131559294 = null;
		view2131559285.setOnClickListener(null);
		view2131559285 = null;
		view2131559295.setOnClickListener(null);
		view2131559295 = null;

		this.target = null;
	}
}
