/*
 * Base for the bar screens. On creation and on each new intent, it passes the launch intent to
 * hasIntent, which keeps an mGuide extra, and later launches copy that extra forward. It also
 * keeps an isAlive flag, true from onResume to onPause and false again after onDestroy. Each
 * change is reported to one registered AliveChangeInterface.
 */
package com.belrotia.androidshenzan.ui.main.util;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.WindowManager;

import com.belrotia.androidshenzan.util.SystemBar;
import com.belrotia.androidshenzan.util.ToastUtil;

public class RootBarActivity extends RootActivity implements IsAliveInterface{
    public String mGuide;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Translucent status and navigation flags let the layout draw behind both system bars.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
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

    public void initIntent(){
        Intent intent = getIntent();
        if(intent != null)hasIntent(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initIntent();
    }

    protected void ShowShort(String msg) {
        ToastUtil.ShowShort(this, msg);
    }

    public void hasIntent(Intent intent){
        mGuide = intent.getStringExtra("mGuide");
    }

    public boolean notGuide(){
        // Example: null or "" gives true, "First" or "FirstOpen" gives true, and "Second" gives
        // false.
        return TextUtils.isEmpty(mGuide) || mGuide.contains("First");
    }

    public void setBarTextColor(boolean isBlack) {
        SystemBar.setStatusBarDarkMode(isBlack,this);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        // Plain startActivity calls also end up here, so mGuide is added to each launch that does
        // not already carry its own value.
        if(!TextUtils.isEmpty(mGuide) && TextUtils.isEmpty(intent.getStringExtra("mGuide")))intent.putExtra("mGuide",mGuide);
        super.startActivityForResult(intent, requestCode, options);
    }


    private boolean isAlive;
    @Override
    public boolean isAlive() {
        return isAlive;
    }

    AliveChangeInterface isAliveInterface;
    @Override
    public void setIsAlive(AliveChangeInterface aliveChangeInterface) {
        // Only one listener is kept: a new call replaces the previous one, and null turns
        // notifications off.
        isAliveInterface = aliveChangeInterface;
    }

    public void setAlive(boolean alive){
        isAlive = alive;
        if(isAliveInterface != null){
            isAliveInterface.setAlive(alive);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setAlive(false);
    }
}
