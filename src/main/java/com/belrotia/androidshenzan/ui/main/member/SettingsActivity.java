/*
 * Member settings screen. Its rows open password change, address settings, personal and security
 * settings, online service, a phone call, and logout. Two rows get their clicks through `@OnClick`
 * and `ButterKnife.bind`. The other five are found in `initView`, and the activity itself is their
 * `onClick` listener. On each resume, `LoginManager.isLogin` reports back through `Success` or
 * `Err`, which show or hide the logout row. Logout goes through a confirm dialog and then
 * `LoginManager.LoginOut`.
 */
package com.belrotia.androidshenzan.ui.main.member;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.LoginManager;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.beaninterface.BaseInfoInterface;
import com.belrotia.androidshenzan.ui.main.member.settings.PersonalSettingsActivity;
import com.belrotia.androidshenzan.ui.main.member.settings.SettingsAddrActivity;
import com.belrotia.androidshenzan.ui.main.member.settings.SettingsModifyPswActivity;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.SystemAttribute;

public class SettingsActivity extends BaseBarActivity implements View.OnClickListener, LoginManager.isLoginInterface {

    protected View mMemberInfoSetting;
    protected View mMemberProtectSetting;
    protected View mMemberOnlineLayout;
    protected View mMemberCallLayout;
    protected View mMemberLoginOutLayout;
    protected ScrollView mScrollView;

    @OnClick(R.id.settings_modifity_btn_layout)
    protected void modifyPswClick(){
        startActivity(new Intent(SettingsActivity.this, SettingsModifyPswActivity.class));
    }
    @OnClick(R.id.settings_addr_btn_layout)
    protected void addrBtnClick(){
        startActivity(new Intent(SettingsActivity.this, SettingsAddrActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before `ButterKnife.bind` and `initView`, because both look up
        // views in it.
        setContentView(R.layout.member_setting);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the logout row is refreshed after returning from the login
        // screen. The result arrives through `Success` or `Err`.
        LoginManager.getInstance().isLogin(null, this);
    }

    protected void initView() {
        setTitle("设置");
        mMemberInfoSetting = findViewById(R.id.member_info_setting);
        mMemberProtectSetting = findViewById(R.id.member_protect_setting);
        mMemberOnlineLayout = findViewById(R.id.member_online_layout);
        mMemberCallLayout = findViewById(R.id.member_call_layout);
        mMemberLoginOutLayout = findViewById(R.id.member_login_out_layout);
        mScrollView = (ScrollView) findViewById(R.id.scrollView);

        // These five rows are routed to `onClick(View)` below. The password and address rows are
        // handled by the `@OnClick` methods instead.
        mMemberInfoSetting.setOnClickListener(this);
        mMemberProtectSetting.setOnClickListener(this);
        mMemberOnlineLayout.setOnClickListener(this);
        mMemberCallLayout.setOnClickListener(this);
        mMemberLoginOutLayout.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.member_info_setting:
                // The int argument tells the two rows apart: 1 for the info row, 2 for the protect
                // row.
                PersonalSettingsActivity.start(this, 1);
                break;
            case R.id.member_protect_setting:
                PersonalSettingsActivity.start(this, 2);
                break;
            case R.id.member_online_layout:
                startActivity(new Intent(this, MemberOnlineServiceActivity.class));
                break;
            case R.id.member_call_layout:
                // Passes a fixed number to `SystemAttribute.ToCall`.
                SystemAttribute.ToCall(this, "4000000000");
                break;
            case R.id.member_login_out_layout:
                loginOutClick();
                break;
        }
    }

    /**
     * 退出登录
     */
    protected void loginOutClick() {
        // Only the positive button leads to `LoginOut`. Cancel just dismisses the dialog and
        // changes nothing.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确认退出吗？");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LoginOut();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * 执行退出登录
     */
    public void LoginOut() {
        // A `BaseBean` code of 1000 counts as a successful logout. Any other code, or a null bean,
        // leaves the screen as it is.
        LoginManager.getInstance().LoginOut(this, new BaseInfoInterface() {
            @Override
            public void hasInfo(String hint, BaseBean baseBean) {
                if (baseBean != null && baseBean.getCode() == 1000) {
                    mMemberLoginOutLayout.setVisibility(View.GONE);
                    // `fullScroll` is skipped once the activity is finishing.
                    if (!isFinishing()) {
                        mScrollView.fullScroll(ScrollView.FOCUS_UP);
                    }
                    // After a successful logout the user is sent to the login screen right away.
                    LoginManager.ToLogin(SettingsActivity.this);
                }
                // The hint is shown for both success and failure.
                show(hint);
            }
        });
    }

    @Override
    public void Success() {
        mMemberLoginOutLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void Err(String info) {
        mMemberLoginOutLayout.setVisibility(View.GONE);
    }
}
