/*
 * Registration by phone number: the user enters a phone, an SMS code and a referrer, and SmsUtils
 * drives the send-code and change views. Another screen can open it through ToRegisterPhone with a
 * phone and a code, which hasIntent stores and onCreate writes into the fields. submitClick checks
 * the agreement box, the fields and isLoading before calling LoginManager.registerPhone. hasInfo
 * hides the progress dialog, finishes on response code 1000, shows the message and clears
 * isLoading. A scanned referrer is kept in pid and saved across recreation.
 */
package com.belrotia.androidshenzan.ui.main.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.belrotia.androidshenzan.ui.main.member.MemberScanActivity;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.ui.main.web.WebActivity;
import com.belrotia.androidshenzan.util.SmsUtils;
import com.belrotia.androidshenzan.util.http.AppInterface;

public class RegisterPhoneActivity extends BaseBarActivity implements BaseInfoInterface {

    private Unbinder unbinder;

    @BindView(R.id.check_btn)
    protected CheckBox mCheckBtn;
    @BindView(R.id.submit_btn)
    protected Button submitBtn;
    @BindView(R.id.recommend_username)
    protected EditText recommendUserName;
    @BindView(R.id.phone)
    protected EditText phoneNub;
    @BindView(R.id.phone_code)
    protected EditText codeEdit;
    @BindView(R.id.phone_code_btn)
    protected TextView sendCodeBtn;
    @BindView(R.id.change_btn)
    protected TextView changeBtn;
    /**
     * Created in onCreate after binding because it is given bound views; released in onDestroy.
     */
    SmsUtils smsUtils;
    boolean isLoading;
    String pid;

    /**
     * Extra keys shared by ToRegisterPhone and hasIntent; changing only one side would lose the
     * prefill.
     */
    private static final String phoneTag = "phone";
    private static final String codeTag = "code";
    private String phone;
    private String code;

    @OnClick(R.id.recommend_scan)
    protected void toRecommendScan(){
        toScan();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("pid",  pid);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 8 / 9: request and result codes of the register scan
        if (requestCode == 8 && resultCode == 9) {
            pid = data.getStringExtra("pid");
            recommendUserName.setText(pid);
        }
    }

    @Override
    public void toScan() {
        MemberScanActivity.startRegisterScan(this);
    }
    @OnClick(R.id.submit_btn)
    protected void submitClick() {
        if (!mCheckBtn.isChecked()) {
            showToast("请同意示例微店用户协议");
            return;
        }
        // Only phone, code and referrer are required, since this screen has no password fields.
        if ("".equals(phoneNub.getText().toString()) || "".equals(codeEdit.getText().toString()) || "".equals(recommendUserName.getText().toString())) {
            showToast("所填项不能为空");
            return;
        }
        if (isLoading) {
            return;
        }
        isLoading = true;
        showProgressDialog();
        // The flag is 1 only when the referrer text still equals the scanned pid; with no scan pid
        // is null and the flag is 0.
        LoginManager.getInstance().registerPhone(phoneNub.getText().toString(),codeEdit.getText().toString(),recommendUserName.getText().toString(),recommendUserName.getText().toString().equals(pid) ? 1 : 0, this);
    }

    /**
     * It takes an Activity, so the new screen starts in that activity's task with no new-task flag
     * needed.
     */
    public static void ToRegisterPhone(Activity context, String phone, String code) {
        Intent intent = new Intent(context, RegisterPhoneActivity.class);
        intent.putExtra(phoneTag, phone);
        intent.putExtra(codeTag, code);
        context.startActivity(intent);
    }

    @Override
    public void hasIntent(Intent intent) {
        super.hasIntent(intent);
        phone = intent.getStringExtra(phoneTag);
        code = intent.getStringExtra(codeTag);
    }


    @OnClick(R.id.goto_login_txt)
    protected void goToLogin() {
       finish();
    }

    @OnClick(R.id.register_use_account_txt)
    protected void useAccount() {
        startActivity(new Intent(this, RegisterAccountActivity.class));
        // Finishing here swaps the phone screen for the account screen instead of stacking them.
        finish();
    }

    @OnClick({R.id.check, R.id.check_agreement})
    protected void checkClick(View v) {
        switch (v.getId()) {
            case R.id.check:
                mCheckBtn.setChecked(!mCheckBtn.isChecked());
                break;
            case R.id.check_agreement:
                WebActivity.start(this, AppInterface.getUrl("/mobila/Topic/pc/name/zcxy.html"), getString(R.string.register_agreement_title));
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_phone_activity);
        unbinder = ButterKnife.bind(this);
        // SmsUtils receives the bound views, so this line must stay after ButterKnife.bind.
        smsUtils = new SmsUtils(this, sendCodeBtn, phoneNub, changeBtn);
        setTitle("手机号注册");
        // phone and code stay null unless hasIntent has stored those extras before this point;
        // setText(null) leaves the field empty.
        phoneNub.setText(phone);
        codeEdit.setText(code);
        if (savedInstanceState != null) {
            pid = savedInstanceState.getString("pid");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        smsUtils.onDestroy();
    }

    @Override
    public void hasInfo(String type, BaseBean bean) {
        dismissProgressDialog();
        if (!isFinishing() && bean != null && bean.getCode() == 1000) {
            finish();
        }
        // The message is shown on success and on failure, after the dialog is hidden.
        showToast(type);
        isLoading = false;
    }

    @BindView(R.id.register_use_account_txt)
    TextView userAccount;

    @Override
    protected void onResume() {
        // Only calls the base class; unlike the account screen, it passes no view to the guide
        // manager.
        super.onResume();
    }

}
