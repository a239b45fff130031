/*
 * Finds the four text inputs of MemberCaMiActivity and stores them in its fields, then routes
 * clicks on the submit button to submitClick through a debounced listener. Each lookup throws if
 * its view is absent or is not an EditText, so a layout missing one of these ids fails at bind
 * time. unbind clears the fields and the submit listener, and it throws if called a second time.
 */
package com.belrotia.androidshenzan.ui.main.member.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;

public class MemberCaMiActivity_ViewBinding<T extends MemberCaMiActivity> implements Unbinder {
	protected T target;
	private View view2131559047;

	@UiThread
	public MemberCaMiActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.editTel = Utils.findRequiredViewAsType(source, R.id.cami_activation_tel, "field 'editTel'", EditText.class);
		target.editMindTel = Utils.findRequiredViewAsType(source, R.id.cami_activation_mind_tel, "field 'editMindTel'", EditText.class);
		target.editCardNub = Utils.findRequiredViewAsType(source, R.id.cami_activation_card_nub, "field 'editCardNub'", EditText.class);
		target.editCardPsw = Utils.findRequiredViewAsType(source, R.id.cami_activation_card_psw, "field 'editCardPsw'", EditText.class);
		// The submit button has no field on the target; the view is kept only so unbind can detach
		// its listener.
		view = Utils.findRequiredView(source, R.id.cami_activation_submit, "method 'submitClick'");
		view2131559047 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.submitClick();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.editTel = null;
		target.editMindTel = null;
		target.editCardNub = null;
		target.editCardPsw = null;

		view2131559047.setOnClickListener(null);
		view2131559047 = null;

		this.target = null;
	}
}
