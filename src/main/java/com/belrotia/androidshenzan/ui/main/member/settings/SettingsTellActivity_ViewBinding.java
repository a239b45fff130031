/*
 * Finds SettingsTellActivity's views in source, stores them in its fields, and wires two clicks:
 * the code button calls sendCodeClick and the change_phone view calls Change_Phone_byProblem. Each
 * lookup throws if its view is missing or has the wrong type, so the layout must contain every id
 * used here. unbind later nulls the same six fields and detaches both listeners, and it may run
 * only once for each binding.
 */
package com.belrotia.androidshenzan.ui.main.member.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrotia.androidshenzan.R;

public class SettingsTellActivity_ViewBinding<T extends SettingsTellActivity> implements Unbinder {
	protected T target;
	/**
	 * The two clickable views are kept only so that unbind can remove their listeners after the
	 * target's fields are cleared.
	 */
	private View view2131559480, view2131559482;

	@UiThread
	public SettingsTellActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.tel = Utils.findRequiredViewAsType(source, R.id.personal_settings_tel, "field 'tel'", TextView.class);
		// sendCodeBtn is both a field and a click source, so the view is fetched once without a
		// type, cast for the field, and kept for the listener.
		view = Utils.findRequiredView(source, R.id.personal_setting_tel_code_btn, "field 'sendCodeBtn' and method 'sendCodeClick'");
		target.sendCodeBtn = Utils.castView(view, R.id.personal_setting_tel_code_btn, "field 'sendCodeBtn'", TextView.class);
		view2131559480 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.sendCodeClick();
			}
		});
		target.newTel = Utils.findRequiredViewAsType(source, R.id.personal_setting_tel_new, "field 'newTel'", EditText.class);
		target.tellCode = Utils.findRequiredViewAsType(source, R.id.personal_setting_code, "field 'tellCode'", EditText.class);
		view = Utils.findRequiredView(source, R.id.change_phone, "field 'change_phone' and method 'Change_Phone_byProblem'");
		target.change_phone = view;
		view2131559482 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.Change_Phone_byProblem();
			}
		});
		target.change = Utils.findRequiredViewAsType(source, R.id.change_sms, "field 'change'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind finds target already null and throws instead of touching views that were
		// already released.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.tel = null;
		target.sendCodeBtn = null;
		target.newTel = null;
		target.tellCode = null;
		target.change_phone = null;
		target.change = null;

		view2131559480.setOnClickListener(null);
		view2131559480 = null;
		view2131559482.setOnClickListener(null);
		view2131559482 = null;

		this.target = null;
	}
}
