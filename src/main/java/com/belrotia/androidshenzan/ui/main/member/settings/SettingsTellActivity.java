/*
 * Shows the user's current phone number and lets them change it, either directly with an SMS code
 * or through the change_phone entry, which hands off to SettingsProblemActivity. onCreate fills in
 * the number from the "SettingTel" extra and starts two lookups, real-name status and
 * security-question status. Their callbacks set IS_CERTIFICATION and IS_Problem, and the hand-off
 * waits until both are nonzero. Sending a code starts a 60-second countdown on the send button,
 * and the toolbar save item submits the new number together with the code.
 */
package com.belrotia.androidshenzan.ui.main.member.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.PersonalInfoManager;
import com.belrotia.androidshenzan.manage.PersonalSafeInfoManager;
import com.belrotia.androidshenzan.manage.SaveDataManage;
import com.belrotia.androidshenzan.manage.SystemManager;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.SafeRealNameBean;
import com.belrotia.androidshenzan.manage.beaninterface.BaseInfoInterface;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.StringUtil;
import com.belrotia.androidshenzan.util.ToastUtil;

public class SettingsTellActivity extends BaseBarActivity {

    @BindView(R.id.change_phone)
    protected View change_phone;

    @BindView(R.id.personal_setting_tel_new)
    protected EditText newTel;

    @BindView(R.id.personal_settings_tel)
    protected TextView tel;

    @BindView(R.id.personal_setting_tel_code_btn)
    protected TextView sendCodeBtn;

    @BindView(R.id.personal_setting_code)
    protected EditText tellCode;

    protected String setting_tel;
    public Unbinder unbinder;

    @BindView(R.id.change_sms)
    protected TextView change;

    @OnClick(R.id.personal_setting_tel_code_btn)
    protected void sendCodeClick() {
        // No number from newTel is passed here; getSMSSend receives only the callback.
        SystemManager.getInstance().getSMSSend(SMSInterface);
    }

    public BaseInfoInterface SMSInterface = new BaseInfoInterface() {
        @Override
        public void hasInfo(String error, BaseBean baseBean) {
            if (baseBean != null) {
                if (baseBean.getCode() == 1000 && sendCodeBtn != null) {
                    // Starts the resend countdown only after the send succeeds and while the views
                    // are still bound; the server message is shown either way.
                    timer.start();
                }
            }
            ToastUtil.ShowShort(SettingsTellActivity.this, error);
        }
    };

    /**
     * Counts 60000 ms in 1000 ms steps. millisUntilFinished / 1000 is integer division, so a tick
     * at 59800 ms shows 59 seconds. The button stays disabled until onFinish restores its label,
     * colour and enabled state.
     */
    protected CountDownTimer timer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            sendCodeBtn.setText(millisUntilFinished / 1000 + "秒后可重发");
            sendCodeBtn.setTextColor(ContextCompat.getColor(SettingsTellActivity.this, R
                    .color.black_grad_title));
            sendCodeBtn.setEnabled(false);
        }

        @Override
        public void onFinish() {

            sendCodeBtn.setText("发送验证码");
            sendCodeBtn.setTextColor(ContextCompat.getColor(SettingsTellActivity.this, R
                    .color.black_thr_title));
            sendCodeBtn.setEnabled(true);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_settings_tell_activity);
        unbinder = ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            setting_tel = intent.getStringExtra("SettingTel");
            tel.setText(setting_tel);
        }
        initView();
        PersonalSafeInfoManager.getInstance().getRealNameInfo(SaveDataManage.getInstance
                (this).getUserId(), realNameInfoInterface,
                false);
        PersonalInfoManager.getInstance().hasProblem(isProblemInterface);
    }

    /**
     * Both start at 0, meaning not loaded. IS_CERTIFICATION becomes 1 when real-name info comes
     * back and 2 otherwise. IS_Problem becomes 1 when questions are reported as set and 2
     * otherwise.
     */
    private int IS_CERTIFICATION;
    int IS_Problem;

    /**
     * 设置问题   密保中心
     */
    private BaseInfoInterface isProblemInterface = new BaseInfoInterface() {

        @Override
        public void hasInfo(String error, BaseBean baseBean) {
            if (isFinishing()) {
                return;
            }
            // A null reply hides the change_phone entry and leaves IS_Problem at 0.
            if (baseBean != null) {
                change_phone.setVisibility(View.VISIBLE);
                IS_Problem = 1;
                // StringUtil.getBoolean reads the data field of the reply. False means no question
                // is set yet, so the flow must create one first.
                if (!StringUtil.getBoolean(baseBean.getData())) {
                    IS_Problem = 2;
                }
            } else {
                change_phone.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 实名认证   密保中心
     */
    public PersonalSafeInfoManager.RealNameInfoInterface realNameInfoInterface = new
            PersonalSafeInfoManager
                    .RealNameInfoInterface() {
        @Override
        public void hasInfo(String error, SafeRealNameBean baseBean) {
            if (baseBean != null) {
                IS_CERTIFICATION = 1;
            } else {
                IS_CERTIFICATION = 2;
            }
        }
    };

    /**
     * 问题验证   通过问题换手机号
     */
    @OnClick(R.id.change_phone)
    protected void Change_Phone_byProblem() {
        // Both lookups must have answered. IS_CERTIFICATION is only checked for being loaded; its
        // value does not choose the route.
        if (IS_CERTIFICATION == 0 || IS_Problem == 0) {
            showToast("等待加载中...");
        } else {
            // Step 3 verifies identity, then the existing question, then takes the new phone. Step
            // 1 verifies identity and then sets a question. This screen closes either way.
            switch (IS_Problem) {
                case 1:
                    SettingsProblemActivity.Start(this, 3);
                    break;
                case 2:
                    SettingsProblemActivity.Start(this, 1);
                    break;
            }
            finish();
        }
    }

    protected void initView() {
        setTitle("手机号码");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Cancelling stops further onTick calls, which would otherwise touch sendCodeBtn after
        // unbind has cleared it.
        timer.cancel();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_save_menu, menu);
        menu.findItem(R.id.settings_action_save).setVisible(true);
        return true;
    }


    /**
     * Returns true for every item, so no item reaches the superclass handler. Save needs both a
     * new number and a code; SetPerson type 5 sends them, and the screen closes on code 1000.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.settings_action_save) {
            if (!TextUtils.isEmpty(newTel.getText().toString()) &&
                    !TextUtils.isEmpty(tellCode.getText().toString())) {
                PersonalInfoManager.getInstance().SetPerson(5, newTel.getText().toString(),
                        tellCode.getText().toString(), new BaseInfoInterface() {
                            @Override
                            public void hasInfo(String error, BaseBean baseBean) {
                                ToastUtil.ShowShort(SettingsTellActivity.this, error);
                                if (baseBean != null) {
                                    if (baseBean.getCode() == 1000) {
                                        finish();
                                    }
                                }
                            }
                        });
            } else {
                showToast("所填项不能为空");
            }
        }
        return true;
    }
}
