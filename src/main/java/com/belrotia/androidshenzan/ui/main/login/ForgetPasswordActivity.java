/*
 * Checks a phone number and SMS code with the server as the first step of password recovery.
 * SmsUtils drives the send-code button for the phone field and is released in onDestroy. A submit
 * needs both fields filled and no request in flight. Only a reply with code 1000 on a screen that
 * is still open starts the next screen and closes this one. The Flag extra changes only the title
 * here.
 */
package com.belrotia.androidshenzan.ui.main.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.JsonUtil;
import com.belrotia.androidshenzan.util.SmsUtils;
import com.belrotia.androidshenzan.util.http.AppDataBeanInterface;
import com.belrotia.androidshenzan.util.http.AppDataHelper;

/**
 * First step of recovering the login password: the phone's SMS code is checked, then
 * ModifyPassWordActivity sets the new password with that code (extra "CODE").
 */
public class ForgetPasswordActivity extends BaseBarActivity {

    protected EditText phone;
    protected EditText code;
    /**
     * Created in onCreate and released in onDestroy.
     */
    SmsUtils smsUtils;
    /**
     * Blocks a second submit while the check request is pending. It is reset on the main thread
     * when the reply runs.
     */
    boolean isLoading;
    /**
     * 1: 忘记登录密码
     */
    int Flag;

    public static void toStart(Activity activity, int flag) {
        Intent intent = new Intent(activity, ForgetPasswordActivity.class);
        intent.putExtra("Flag", flag);
        activity.startActivity(intent);
    }

    @Override
    public void hasIntent(Intent intent) {
        super.hasIntent(intent);
        Flag = intent.getIntExtra("Flag", 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_password_activity);
        // Flag 1 gives the login-password title. Any other value, including the default 0, gives
        // the general one.
        setTitle(Flag == 1 ? "找回登录密码" : "找回密码");
        phone = (EditText) findViewById(R.id.forget_password_phone);
        code = (EditText) findViewById(R.id.forget_password_code);
        smsUtils = new SmsUtils(this, (TextView) findViewById(R.id.forget_password_code_btn), phone);
        findViewById(R.id.forget_password_submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitClick();
            }
        });
    }

    protected void submitClick() {
        // Only fields that are exactly empty are rejected. Whitespace-only input is sent to the
        // server.
        if ("".equals(phone.getText().toString()) || "".equals(code.getText().toString())) {
            showToast("所填项不能为空");
            return;
        }
        if (isLoading) {
            return;
        }
        isLoading = true;
        // Captured when the request starts, so edits made while waiting do not change the code
        // passed on.
        final String CODE = code.getText().toString();
        AppDataHelper.getInstance().getDataPost("user/retrieveCheckCode?",
                JsonUtil.ToJsonString("mobile", phone.getText().toString(), "code", CODE),
                new TypeToken<BaseBean>() {
                }.getType(), new AppDataBeanInterface<BaseBean>() {
                    @Override
                    public void hasData(int flag, final String msg, final BaseBean data) {
                        AppDataHelper.getInstance().postRun(new Runnable() {
                            @Override
                            public void run() {
                                isLoading = false;
                                if (!isFinishing() && data != null && data.getCode() == 1000) {
                                    Intent intent = new Intent(ForgetPasswordActivity.this, ModifyPassWordActivity.class);
                                    intent.putExtra("CODE", CODE);
                                    startActivity(intent);
                                    finish();
                                }
                                // Shown for every reply, and on success it is shown after the
                                // switch to the next screen.
                                showToast(msg);
                            }
                        });
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        smsUtils.onDestroy();
    }
}
