/*
 * Logs in with a phone number and an SMS code. Butter Knife binds the fields and the submit click,
 * SmsUtils drives the code button and the change button, and LoginManager reports back through
 * hasInfo. Any reply clears the progress dialog and the loading flag and shows its message. A
 * reply with code 1000 on a screen that is still open also closes the screen.
 */
package com.belrotia.androidshenzan.ui.main.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.LoginManager;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.beaninterface.BaseInfoInterface;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.SmsUtils;

/**
 * Login with a phone number and an SMS code. Success returns RESULT_OK to LoginActivity.
 */
public class LoginPhoneActivity extends BaseBarActivity implements BaseInfoInterface {

    private Unbinder unbinder;
    @BindView(R.id.phone)
    protected EditText loginTel;
    @BindView(R.id.phone_code)
    protected EditText loginCode;
    @BindView(R.id.phone_code_btn)
    protected TextView sendCodeBtn;
    @BindView(R.id.change_btn)
    protected TextView changeBtn;
    SmsUtils smsUtils;
    /**
     * Blocks a second login request while one is pending.
     */
    boolean isLoading;

    @OnClick(R.id.phone_login_submit_btn)
    protected void submitClick() {
        // Only fields that are exactly empty are refused here.
        if ("".equals(loginTel.getText().toString()) || "".equals(loginCode.getText().toString())) {
            showToast("所填项不能为空");
            return;
        }
        if (isLoading) {
            return;
        }
        isLoading = true;
        showProgressDialog();
        // TYPE_PHONE tells LoginManager that the second argument is an SMS code, not a password.
        LoginManager.getInstance().Login(loginTel.getText().toString(), loginCode.getText().toString(), LoginManager.TYPE_PHONE, this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_phone_activity);
        // Binding must come before SmsUtils is built, because SmsUtils receives the bound views,
        // which are null until bind runs.
        unbinder = ButterKnife.bind(this);
        smsUtils = new SmsUtils(this, sendCodeBtn, loginTel, changeBtn);
        setTitle("手机号登录");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        smsUtils.onDestroy();
    }

    @Override
    public void hasInfo(String msg, BaseBean bean) {
        dismissProgressDialog();
        isLoading = false;
        // The isFinishing check keeps a reply arriving during close from setting a result or
        // finishing twice.
        if (!isFinishing() && bean != null && bean.getCode() == 1000) {
            setResult(RESULT_OK);
            finish();
        }
        showToast(msg);
    }
}
