/*
 * Screen for changing the account password. The toolbar save item checks that all three fields are
 * filled, then changePassword posts the old, new and confirmation values to
 * "user/changePassword?". The old value goes through HttpUtil.getMD5 first. The reply is parsed as
 * a BaseBean, handed to AppDataHelper.postRun and then passed to hasPasswordData. That method
 * shows the message and closes the screen on code 1000.
 */
package com.belrotia.androidshenzan.ui.main.member.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.JsonUtil;
import com.belrotia.androidshenzan.util.http.AppDataBeanInterface;
import com.belrotia.androidshenzan.util.http.AppDataHelper;
import com.belrotia.androidshenzan.util.http.HttpUtil;

public class SettingsModifyPswActivity extends BaseBarActivity {
	@BindView(R.id.settings_modify_conf_psw)
	protected  EditText confPsw;
	@BindView(R.id.settings_modify_old_psw)
	protected EditText oldPsw;
	@BindView(R.id.settings_modify_new_psw)
	protected EditText newPsw;
	protected Unbinder unbinder;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_settings_modifity_psw_activity);
		unbinder = ButterKnife.bind(this);
		initView();
	}

	protected void initView() {
		setTitle("修改密码");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbinder.unbind();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.toolbar_save_menu, menu);
		menu.findItem(R.id.settings_action_save).setVisible(true);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.settings_action_save) {
			// The values are compared to "" without trimming, so a field holding only spaces
			// passes this check.
			if ("".equals(oldPsw.getText().toString())
					|| "".equals(newPsw.getText().toString())
					|| "".equals(confPsw.getText().toString())) {
				Toast.makeText(this, "所填项目不能为空", Toast.LENGTH_SHORT).show();
			} else {
				changePassword();
			}
		}
		return true;
	}

	public void changePassword() {
		// Only the old password is passed through getMD5 here; the new and confirmation values go
		// out as entered text.
		String oldPsws = HttpUtil.getMD5(oldPsw.getText().toString());
		// The arguments after the path alternate between key and value to build the request body.
		AppDataHelper.getInstance().getDataPost("user/changePassword?",JsonUtil.ToJsonString(
				"oldPwd", oldPsws,
				"newPwd", newPsw.getText().toString(),
				"confPwd", confPsw.getText().toString()),
				new TypeToken<BaseBean>() {
				}.getType(),
				new AppDataBeanInterface<BaseBean>() {
					@Override
					public void hasData(int code, final String msg, final BaseBean data) {
						// hasData does not touch the UI itself; it wraps the call in a Runnable
						// for postRun, which then calls hasPasswordData.
						AppDataHelper.getInstance().postRun(new Runnable() {
							@Override
							public void run() {
								hasPasswordData(msg,data);
							}
						});

					}
				}
		);
	}
	public void hasPasswordData(String s, BaseBean bean) {
		// Failure, whether a null bean or a non-1000 code, keeps the screen open; the toast below
		// runs either way.
		if (bean !=  null&&bean.getCode() == 1000) {
			finish();
		}
		showToast(s);
	}
}
