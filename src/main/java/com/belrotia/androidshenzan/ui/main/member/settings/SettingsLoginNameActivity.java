/*
 * Screen for changing the login name. The static start() launches it with the current name as an
 * extra. The toolbar save item runs toSave, which checks the name length and hands the name to
 * PersonalInfoManager with this activity as the BaseInfoInterface callback. hasInfo then shows the
 * server message and closes the screen when the reply carries code 1000.
 */
package com.belrotia.androidshenzan.ui.main.member.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.PersonalInfoManager;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.beaninterface.BaseInfoInterface;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.StringUtil;

public class SettingsLoginNameActivity
extends BaseBarActivity
implements BaseInfoInterface {
	/**
	 * Puts the name under the extra key "name".
	 */
	public static void start(Activity content, String loginName) {
		Intent loginNameIntent = new Intent(content, SettingsLoginNameActivity.class);
		loginNameIntent.putExtra("name", loginName);
		content.startActivity(loginNameIntent);
	}

	@BindView(R.id.login_name)
	protected EditText mLoginName;

	protected Unbinder unbinder;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_settings_login_name);
		// The returned Unbinder is kept so onDestroy can release the bound views.
		unbinder = ButterKnife.bind(this);
		initView();
	}

	protected void initView() {
		setTitle("修改用户名");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbinder.unbind();

	}

	@Override
	public void hasInfo(String s, BaseBean bean) {
		// Only a non-null bean with code 1000 closes the screen; a null bean or any other code
		// leaves the input in place for another try.
		if (bean != null && bean.getCode() == 1000) {
			finish();
		}
		// The message is shown on both success and failure.
		showToast(s);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.toolbar_save_menu, menu);
		menu.findItem(R.id.settings_action_save).setVisible(true);
		return true;
	}

	public void toSave() {
		String loginNames = mLoginName.getText().toString();

		// Both bounds are inclusive: a length of 4 or 32 is accepted, while 3 or 33 is rejected
		// before any request is made.
		int nameSize = StringUtil.getStringLength(loginNames);
		if (nameSize < 4) {
			showToast("名字太短!");
			return;
		}
		if (nameSize > 32) {
			showToast("名字太长!");
			return;
		}

		PersonalInfoManager.getInstance().ChangeName(loginNames, this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.settings_action_save) {
			toSave();
		}
		// Returns true for every item, so the base class never sees any menu selection, including
		// non-save items.
		return true;

	}
}
