/*
 * Base activity that adds a lazily created progress dialog, a translucent status bar, an alive
 * flag tied to resume and pause, and handling of a "mGuide" extra. The extra is read from the
 * launch intent and on each new intent into mGuide. It is copied into every outgoing
 * startActivityForResult intent that lacks its own. Each change to the alive flag is passed to one
 * registered AliveChangeInterface.
 */
package com.belrotia.androidshenzan.ui.main.ui_util;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.WindowManager;

import com.belrotia.androidshenzan.util.SystemBar;
import com.belrotia.androidshenzan.util.ToastUtil;

public class RootBarActivity extends RootActivity implements IsAliveInterface {

    public String mGuide;
    /**
     * Created on first use by initProgressDialog and reused after that.
     */
    ProgressDialog dialog;

    public void initProgressDialog() {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
        }
        // The message is refreshed from ProgressDialogTitle on every call, so a subclass that
        // overrides it changes the text.
        dialog.setMessage(ProgressDialogTitle());
    }

    @Override
    public void finish() {
        // Any showing dialog is closed before the activity goes away.
        dismissProgressDialog();
        super.finish();
    }

    public void dismissProgressDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void showProgressDialog() {
        initProgressDialog();
        dialog.show();
    }

    // 页面是否处于前台
    private boolean isAlive;
    AliveChangeInterface isAliveInterface;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        //透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Setting the navigation bar colour needs Lollipop or later, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(0xffaaaaaa);
        }

        // Reads the launch intent after the window flags are set; onNewIntent repeats this.
        initIntent();
    }


    @Override
    protected void onResume() {
        super.onResume();
        setAlive(true);
    }

    @Override
    protected void onPause() {
        setAlive(false);
        super.onPause();
    }


    public void initIntent() {

        Intent intent = getIntent();
        if (intent != null)
            hasIntent(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initIntent();
    }


    @Deprecated
    protected void showShort(String mag) {
        ToastUtil.show(this, mag);
    }

    @Deprecated
    protected void showToast(String mag) {
        ToastUtil.show(this, mag);
    }

    protected void show(String mag) {
        ToastUtil.show(this, mag);
    }

    public void hasIntent(Intent intent) {
        // A missing extra leaves mGuide null, which notGuide treats the same as empty.
        mGuide = intent.getStringExtra("mGuide");
    }

    /**
     * 是否是新手指引
     */
    public boolean notGuide() {
        // Returns true when there is no guide tag or the tag contains "First"; for example,
        // "FirstHome" gives true and "Step2" gives false.
        return TextUtils.isEmpty(mGuide) || mGuide.contains("First");
    }

    /**
     * 判断状态上的字体是黑色还是白色  true 则是 黑字  false是白字
     */
    public void setBarTextColor(boolean isBlack) {
        SystemBar.setStatusBarDarkMode(isBlack,this);
    }


    @Override
    public void startActivityForResult(Intent intent, int requestCode,
                                       @Nullable Bundle options) {

        // Fills in mGuide only when this activity has one and the outgoing intent has none, so a
        // value set by the caller is kept.
        if (!TextUtils.isEmpty(mGuide) && TextUtils.isEmpty(intent.getStringExtra("mGuide")))
            intent.putExtra("mGuide", mGuide);
        super.startActivityForResult(intent, requestCode, options);
    }


    @Override
    public boolean isAlive() {
        return isAlive;
    }

    @Override
    public void setIsAlive(AliveChangeInterface isAliveInterface) {
        this.isAliveInterface = isAliveInterface;
    }

    public void setAlive(boolean b) {
        // The listener is told of every call, even when the value has not changed.
        isAlive = b;
        if (isAliveInterface != null)
            isAliveInterface.setAlive(b);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // In the usual lifecycle the flag is already false after onPause; this call notifies the
        // listener once more.
        setAlive(false);
    }

    public String ProgressDialogTitle() {
        return "加载中，请稍等...";
    }
}
