/*
 * Runs account and password login through LoginManager, which calls this screen back through
 * hasInfo. Every successful path sets RESULT_OK and finishes. Those paths are a 1000 reply to an
 * account login and RESULT_OK returned by the phone login screen under request code 1. The
 * register and WeChat flows instead end with an onResume check against the time stamp saved when
 * leaving. isLoading keeps a second account request from starting while one is pending.
 */
package com.belrotia.androidshenzan.ui.main.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.guideveiw.GuideDataManage;
import com.belrotia.androidshenzan.manage.LoginManager;
import com.belrotia.androidshenzan.manage.SaveDataManage;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.beaninterface.BaseInfoInterface;
import com.belrotia.androidshenzan.ui.main.MainActivity;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.WXUtil;

/**
 * Account and password login. Success returns RESULT_OK; leaving without logging in returns
 * MainActivity.CancelFlag (106), which sends MainActivity home and closes PersonalSettings.
 */
public class LoginActivity extends BaseBarActivity implements View.OnClickListener, BaseInfoInterface {

    protected EditText userName;
    protected EditText passWord;
    protected TextView phoneLogin;
    protected TextView registerNow;
    boolean isLoading;
    /**
     * Set when leaving for registration or WeChat login. It stays 0 otherwise, and then onResume
     * skips the check.
     */
    long leftAt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        initView();
    }

    protected void initView() {
        setTitle("登录");
        userName = (EditText) findViewById(R.id.login_username);
        passWord = (EditText) findViewById(R.id.login_password);
        phoneLogin = (TextView) findViewById(R.id.login_phone_txt);
        registerNow = (TextView) findViewById(R.id.login_register_txt);
        // Prefills the username saved by SaveDataManage.
        userName.setText(SaveDataManage.getInstance(this).getLoginUserName());
        findViewById(R.id.login_submit_btn).setOnClickListener(this);
        findViewById(R.id.login_forget_txt).setOnClickListener(this);
        findViewById(R.id.login_weixin_btn).setOnClickListener(this);
        phoneLogin.setOnClickListener(this);
        registerNow.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GuideDataManage.getInstance().LoginGuide(this, phoneLogin, registerNow);
        // registered (which logs in) or logged in with WeChat since leaving for it
        if (leftAt > 0 && SaveDataManage.getInstance(this).getCurrentTime() >= leftAt) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_submit_btn:
                submitClick();
                break;
            case R.id.login_phone_txt:
                // 1: phone login; its success closes this screen as well
                startActivityForResult(new Intent(this, LoginPhoneActivity.class), 1);
                break;
            case R.id.login_register_txt:
                leftAt = System.currentTimeMillis();
                startActivity(new Intent(this, RegisterPhoneActivity.class));
                break;
            case R.id.login_forget_txt:
                // Flag 1 opens the recovery screen for the login password. It is a plain start, so
                // no result comes back here.
                ForgetPasswordActivity.toStart(this, 1);
                break;
            case R.id.login_weixin_btn:
                leftAt = System.currentTimeMillis();
                WXUtil.weChatLogin(this, "login");
                break;
        }
    }

    protected void submitClick() {
        // Rejects only fields that are exactly empty. A blank password made of spaces still goes
        // to LoginManager.
        if ("".equals(userName.getText().toString()) || "".equals(passWord.getText().toString())) {
            showToast("所填项不能为空");
            return;
        }
        if (isLoading) {
            return;
        }
        isLoading = true;
        showProgressDialog();
        // TYPE_ACCOUNT marks the second argument as a password. LoginPhoneActivity passes an SMS
        // code with TYPE_PHONE instead.
        LoginManager.getInstance().Login(userName.getText().toString(), passWord.getText().toString(), LoginManager.TYPE_ACCOUNT, this);
    }

    @Override
    public void hasInfo(String msg, BaseBean bean) {
        // Clears the dialog and the in-flight flag for any reply, so a failed login can be
        // retried.
        dismissProgressDialog();
        isLoading = false;
        if (!isFinishing() && bean != null && bean.getCode() == 1000) {
            setResult(RESULT_OK);
            finish();
        }
        // The server message is shown on both success and failure.
        showToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK, which a successful LoginPhoneActivity returns,
        // closes this screen as logged in.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Set before super.onBackPressed finishes the activity, so the caller receives CancelFlag
        // instead of the default canceled result.
        setResult(MainActivity.CancelFlag);
        super.onBackPressed();
    }
}
