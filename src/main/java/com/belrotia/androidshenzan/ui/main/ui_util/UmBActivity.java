/*
 * Plain Activity that creates a UmHelp in onCreate, forwards pause, resume and destroy to it, and
 * then drops the reference. getDescribe returns the page's fixed display name.
 */
package com.belrotia.androidshenzan.ui.main.ui_util;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

public class UmBActivity extends Activity implements DescribeInterface {

    UmHelp help;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        help = new UmHelp(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        help.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        help.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        help.onDestroy();
        // Drops the helper after its onDestroy so the activity no longer holds it.
        help=null;
    }

    @Override
    public String getDescribe() {
        return "微信支付结果页面";
    }

}
