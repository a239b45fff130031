/*
 * Shows a single authentication page on its own: the real-name fragment when the "page" extra is
 * 0, otherwise the bank fragment. hasIntent reads the page and an optional "flag" extra, and
 * initView forwards the flag to the fragment as an argument when it is non-empty. toPage(1)
 * reopens this activity on the bank page without the flag and closes the current one.
 */
package com.belrotia.androidshenzan.ui.main.member.authentication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;

public class SettingAuthenticationActivity extends BaseBarActivity implements AuthenticationInterface {

    private int page; //跳转to第几页
    private String flag;//区分是否是修改

    public static void toAuthentication(Activity activity, int page) {
        Intent intent = new Intent(activity, SettingAuthenticationActivity.class);
        intent.putExtra("page", page);
        activity.startActivity(intent);
    }

    /**
     * Same as toAuthentication, but also passes the "set" flag.
     */
    public static void toSetAuthentication(Activity activity, int page) {
        Intent intent = new Intent(activity, SettingAuthenticationActivity.class);
        intent.putExtra("page", page);
        intent.putExtra("flag", "set");
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_authention);
        initView();
    }

    @Override
    public void hasIntent(Intent intent) {
        super.hasIntent(intent);
        page = intent.getIntExtra("page", 0);
        flag = intent.getStringExtra("flag");
    }

    protected void initView() {

        // Any page other than 0, not only 1, gets the bank title and fragment.
        setTitle(page == 0 ? "实名认证" : "银行卡认证");

        Fragment fragment;
        if (page == 0) fragment = new RealNameAuthenticationFragment();
        else fragment = new BankAuthenticationFragment();

        if (!TextUtils.isEmpty(flag)) {
            Bundle bundle = new Bundle();
            bundle.putString("flag", flag);
            fragment.setArguments(bundle);
        }

        // replace puts the fragment into frame_content, swapping out any fragment already there.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_content, fragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void toPage(int page) {
        if (page == 1) {
            //进入银行卡认证界面
            toAuthentication(this, page);
        }
        // finish runs for every page, so toPage with any other value simply closes this screen.
        finish();
    }
}
