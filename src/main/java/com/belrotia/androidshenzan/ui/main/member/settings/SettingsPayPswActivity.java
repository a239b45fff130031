/*
 * One screen that hosts four pay-password flows, chosen by the IS_SET_PayPsw extra. Mode 1 changes
 * the password, mode 2 sets it with an SMS code, mode 3 recovers it by full name and ID, and mode
 * 4 sets it after that check. initView shows the layout for the current mode, and submitClick
 * checks that mode's fields before calling the matching request. The send-code button first
 * fetches real-name info, sends the SMS only if that returns a bean, and then starts a 60-second
 * countdown. A successful mode-3 reply switches the same screen to mode 4 instead of closing it.
 */
package com.belrotia.androidshenzan.ui.main.member.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.PersonalInfoManager;
import com.belrotia.androidshenzan.manage.PersonalSafeInfoManager;
import com.belrotia.androidshenzan.manage.SaveDataManage;
import com.belrotia.androidshenzan.manage.SystemManager;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.SafeRealNameBean;
import com.belrotia.androidshenzan.manage.beaninterface.BaseInfoInterface;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.ui.main.ui_util.DialogHelper;
import com.belrotia.androidshenzan.util.LogUtil;
import com.belrotia.androidshenzan.util.http.AppDataBeanInterface;
import com.belrotia.androidshenzan.util.http.AppDataHelper;

import org.json.JSONObject;

public class SettingsPayPswActivity
extends BaseBarActivity
implements BaseInfoInterface {
	@BindView(R.id.settings_phone_code)
	protected View phone_code;


	/**
	 * The mode number is passed under the key "IS_SET_PayPsw", which onCreate reads back.
	 */
	public static void startSettingsPswActivity(Activity content, int IS_SET_PayPsw) {
		Intent intent = new Intent(content, SettingsPayPswActivity.class);
		intent.putExtra("IS_SET_PayPsw",IS_SET_PayPsw);
		content.startActivity(intent);
	}

	//修改支付密码
	@BindView(R.id.settings_pay_psw_modifi_layout)
	protected  LinearLayout modifyLayout;
	@BindView(R.id.settings_pay_psw_modify_conf)
	protected EditText modifyConfPsw;
	@BindView(R.id.settings_pay_psw_modify_new)
	protected EditText modifyPsw;
	@BindView(R.id.settings_pay_psw_modify_old)
	protected EditText modifyOldPsw;

	//已设置支付密码
	@BindView(R.id.settings_pay_psw_setted_layout)
	protected  LinearLayout settedLayout;
	//设置支付密码
	@BindView(R.id.settings_pay_psw_layout)
	protected LinearLayout payLayout;
	@BindView(R.id.settings_pay_psw_code)
	protected EditText payCode;
	@BindView(R.id.settings_pay_psw_password)
	protected EditText payPsw;
	@BindView(R.id.settings_pay_psw_mind_password)
	protected EditText payMindPsw;

	//找回支付密码
	@BindView(R.id.settings_pay_psw_forget_layout)
	protected LinearLayout forgetLayout;
	@BindView(R.id.settings_pay_psw_forget_full_name)
	protected  EditText fullName;
	@BindView(R.id.settings_pay_psw_forget_ide)
	protected EditText forgetIde;
	@BindView(R.id.settings_pay_psw_send_code)
	protected Button sendCodeBtn;
	/**
	 * No SMS is sent here directly; the real-name lookup's callback decides whether to send it.
	 */
	@OnClick(R.id.settings_pay_psw_send_code)
	protected void sendCodeClick() {
		PersonalSafeInfoManager.getInstance().getRealNameInfo(SaveDataManage.getInstance(this).getUserId(),realNameInfoInterface,false);

	}

	@OnClick(R.id.settings_pay_psw_submit)
	protected void submitClick() {
		// The default mode 0, used when the extra is absent, and any other unlisted value match no
		// case, so submit does nothing.
		switch (IS_SET_PayPsw){
			case 1:
				if (!TextUtils.isEmpty(modifyOldPsw.getText().toString())
						&& !TextUtils.isEmpty(modifyPsw.getText().toString())
						&& !TextUtils.isEmpty(modifyConfPsw.getText().toString())) {
					upDatePayPswNet();
				}else {
					show("所填写项不能为空");
				}
				break;
			case 2:
				if (!TextUtils.isEmpty(payCode.getText().toString())
						&& !TextUtils.isEmpty(payPsw.getText().toString())
						&& !TextUtils.isEmpty(payMindPsw.getText().toString())) {
					setPayPswNet();
				}else {
					show("所填写项不能为空");
				}
				break;
			case 3:
				if (!TextUtils.isEmpty(fullName.getText().toString())
						&& !TextUtils.isEmpty(forgetIde.getText().toString())) {
					// Mode 3 sends only the name and ID; the password fields are added to the
					// request only in mode 4.
					findPayPswNet();
				}else {
					show("所填写项不能为空");
				}
				break;
			// Mode 4 checks only the two password fields, but findPayPswNet still sends fullName
			// and forgetIde, which keep what was typed in mode 3 because the same activity is
			// reused.
			case 4:
				if (!TextUtils.isEmpty(payPsw.getText().toString())
						&& !TextUtils.isEmpty(payMindPsw.getText().toString())) {
					findPayPswNet();
				}else {
					show("所填写项不能为空");
				}
				break;
		}
	}

	private int IS_SET_PayPsw;//1{修改}  2{设置} 3找回支付密码  4实名后设置支付密码
	protected Unbinder unbinder;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_pay_psw_activity);
		unbinder = ButterKnife.bind(this);
		Intent intent = getIntent();
		if (intent != null) {
			// With no intent the mode stays 0, and initView changes no layout visibility.
			IS_SET_PayPsw = intent.getIntExtra("IS_SET_PayPsw",0);
		}
		initView();
	}
	protected void initView() {
		setTitle("支付密码");
		switch (IS_SET_PayPsw){
			case 1:
				modifyLayout.setVisibility(View.VISIBLE);
				break;
			case 2:
				payLayout.setVisibility(View.VISIBLE);
				break;
			case 3:
				forgetLayout.setVisibility(View.VISIBLE);
				break;
			// Reached either from the launch extra or after FindSuccess in mode 3; it hides the
			// recovery inputs and the phone-code row, since no SMS code is needed here.
			case 4://实名后设置密码
				forgetLayout.setVisibility(View.GONE);
				payLayout.setVisibility(View.VISIBLE);
				payLayout.requestFocus();
				phone_code.setVisibility(View.GONE);
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbinder.unbind();
		// Cancelling also covers the case where the countdown was never started.
		timer.cancel();
	}


	public void upDatePayPswNet() {
		PersonalInfoManager.getInstance().updatePayPsw(modifyOldPsw.getText().toString(),
				modifyPsw.getText().toString(),
				modifyConfPsw.getText().toString(),
				this);
	}
	public void setPayPswNet() {
		PersonalInfoManager.getInstance().setPayPsw(payCode.getText().toString(),
				payPsw.getText().toString(),
				payMindPsw.getText().toString(),
				this);
	}
	@Override
	public void hasInfo(String s, BaseBean bean) {
		// Code 1000 closes the screen for modes 1 and 2; the message is shown in every case.
		if (bean != null&&bean.getCode() == 1000) {
			finish();
		}
		show(s);
	}
	public void findPayPswNet() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("name",fullName.getText().toString());
			jsonObject.put("ide",forgetIde.getText().toString());
			// A mode-3 body carries name and ide; a mode-4 body also carries password and confPwd.
			if (IS_SET_PayPsw == 4) {
				jsonObject.put("password",payPsw.getText().toString());
				jsonObject.put("confPwd", payMindPsw.getText().toString());
			}
		} catch (Exception e) {
			LogUtil.d("",e);
		}
		AppDataHelper.getInstance().getDataPost("user/findPayPwd?", jsonObject.toString(), new TypeToken<BaseBean>() {
		}.getType(), new AppDataBeanInterface<BaseBean>() {
			@Override
			public void hasData(int code, final String msg, final BaseBean data) {
				// The response is forwarded through postRun before FindSuccess runs, as in the
				// other request paths.
				AppDataHelper.getInstance().postRun(new Runnable() {
					@Override
					public void run() {
						FindSuccess(msg,data);
					}
				});
			}
		});
	}
	public void FindSuccess(String s, BaseBean bean) {
		if (bean != null&& bean.getCode() == 1000) {
			// On success in mode 3, the mode becomes 4 and initView reruns, so the password inputs
			// appear without starting a new activity. Success in mode 4 closes the screen.
			if (IS_SET_PayPsw != 4) {
				IS_SET_PayPsw = 4;
				initView();
			} else {
				finish();
			}
		}
		show(s);
	}

	/**
	 * 60000 ms total with a tick every 1000 ms; onTick's integer division turns, for example,
	 * 59400 into the label 59.
	 */
	protected CountDownTimer timer = new CountDownTimer(60*1000, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
			sendCodeBtn.setText(millisUntilFinished/1000+"秒后可重发");
			sendCodeBtn.setTextColor(ContextCompat.getColor(SettingsPayPswActivity.this,R.color.black_grad_title));
			// The button stays disabled while counting, which blocks another send until onFinish
			// re-enables it.
			sendCodeBtn.setEnabled(false);
		}

		@Override
		public void onFinish() {
			sendCodeBtn.setText("发送验证码");
			sendCodeBtn.setTextColor(ContextCompat.getColor(SettingsPayPswActivity.this,R.color.black_sub_title));
			sendCodeBtn.setEnabled(true);
		}
	};
	public BaseInfoInterface SMSInterface = new BaseInfoInterface() {
		@Override
		public void hasInfo(String s, BaseBean bean) {
			// After unbind clears sendCodeBtn, a late reply skips the countdown so onTick never
			// writes to a null button.
			if (bean != null && bean.getCode() == 1000 && sendCodeBtn != null) {
				timer.start();
			}
			show(s);
		}
	};

	// interface 实名认证Manager

	PersonalSafeInfoManager.RealNameInfoInterface realNameInfoInterface = new PersonalSafeInfoManager.RealNameInfoInterface() {
		@Override
		public void hasInfo(String s, SafeRealNameBean safeRealNameBean) {
			// A non-null bean leads to the SMS send. Without one, only a message containing 登录
			// opens the real-name dialog; any other failure does nothing visible.
			if (safeRealNameBean != null){
				SystemManager.getInstance().getSMSSend(SMSInterface);
			}
			else {
				if (!TextUtils.isEmpty(s) && s.contains("登录")) {
					DialogHelper.RealNameDialog(SettingsPayPswActivity.this);
				}
			}
		}
	};

}
