/*
 * Registration by user name: the user enters a name, two passwords and a referrer, and the
 * referrer can also be filled by scanning. submitClick checks the agreement box, the fields and
 * the isLoading flag, then shows a progress dialog and calls LoginManager.registerName with this
 * activity as callback. hasInfo hides the dialog, finishes on response code 1000, shows the
 * message and clears isLoading. The scanned referrer is kept in pid, saved and restored across
 * recreation, and compared with the field text at submit time.
 */
package com.belrotia.androidshenzan.ui.main.login;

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
import com.belrotia.androidshenzan.guideveiw.GuideDataManage;
import com.belrotia.androidshenzan.manage.LoginManager;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.beaninterface.BaseInfoInterface;
import com.belrotia.androidshenzan.ui.main.member.MemberScanActivity;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.ui.main.web.WebActivity;
import com.belrotia.androidshenzan.util.http.AppInterface;

public class RegisterAccountActivity extends BaseBarActivity implements BaseInfoInterface {

    private Unbinder unbinder;
    @BindView(R.id.check_btn)
    protected CheckBox mCheckBtn;
    @BindView(R.id.register_account_submit_btn)
    protected Button submitBtn;

    @BindView(R.id.recommend_username)
    protected EditText recoUserName;

    @BindView(R.id.register_account_newpsw)
    protected EditText newPsw;

    @BindView(R.id.register_account_mindpsw)
    protected EditText mindPsw;

    @BindView(R.id.register_account_username)
    protected EditText userName;
    /**
     * True from the moment a request is sent until hasInfo runs; while true, further submissions
     * are dropped.
     */
    boolean isLoading;
    /**
     * Referrer value from the last scan, or null if nothing was scanned.
     */
    String pid;

    @OnClick(R.id.account_back_login)
    protected void accountToLogin() {
        finish();
    }

    @OnClick(R.id.register_use_phone_txt)
    protected void useAccount() {
        startActivity(new Intent(this, RegisterPhoneActivity.class));
        // Finishing here swaps this screen for the phone screen instead of stacking the two
        // registration screens.
        finish();
    }

    @OnClick(R.id.recommend_scan)
    protected void toRecommendScan(){
        toScan();
    }

   @Override
    public void toScan(){
       MemberScanActivity.startRegisterScan(this);
   }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 8 / 9: request and result codes of the register scan
        if (requestCode == 8 && resultCode == 9) {
            // The scanned value goes into an editable field, so the user can still change it;
            // submitClick detects such an edit by comparing the field with pid.
            pid = data.getStringExtra("pid");
            recoUserName.setText(pid);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("pid", pid);
    }

    @OnClick(R.id.register_account_submit_btn)
    protected void submitClick() {
        if (!mCheckBtn.isChecked()) {
            showToast("请同意示例微店用户协议");
            return;
        }
        if ("".equals(userName.getText().toString()) || "".equals(newPsw.getText().toString()) || "".equals(mindPsw.getText().toString()) || "".equals(recoUserName.getText().toString())) {
            showToast("所填项不能为空");
            return;
        }
        if (isLoading) {
            return;
        }
        isLoading = true;
        showProgressDialog();
        // The last argument is 1 only when the referrer text equals the scanned pid. Example: a
        // scan gives "A12" and the field still reads "A12", so the flag is 1. After an edit to
        // "A13", or with no scan at all (pid null, so equals returns false), it is 0.
        LoginManager.getInstance().registerName(userName.getText().toString(), newPsw.getText().toString(), mindPsw.getText().toString(), recoUserName.getText().toString(), recoUserName.getText().toString().equals(pid) ? 1 : 0, this);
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
        setContentView(R.layout.register_account_activity);
        unbinder = ButterKnife.bind(this);
        initView();
        // Restores the scanned pid saved in onSaveInstanceState, so the 1/0 referrer flag is still
        // correct after recreation.
        if (savedInstanceState != null) {
            pid = savedInstanceState.getString("pid");
        }
    }

    protected void initView() {
        setTitle(getResources().getString(R.string.register_use_account));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void hasInfo(String type, BaseBean bean) {
        dismissProgressDialog();
        if (!isFinishing() && null != bean && bean.getCode() == 1000) {
            finish();
        }
        // The message shows on success and on failure alike, and isLoading is cleared afterwards
        // so a failed attempt can be retried.
        showToast(type);
        isLoading = false;
    }

    @BindView(R.id.register_use_phone_txt)
    TextView userPhone;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume and passes the switch-to-phone text view to the guide manager.
        GuideDataManage.getInstance().RegisterGuide(this,userPhone);
    }
}
