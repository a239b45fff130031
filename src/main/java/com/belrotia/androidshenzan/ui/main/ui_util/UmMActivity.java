/*
 * FragmentActivity base that passes its lifecycle to a UmHelp created in onCreate, so every page
 * is reported under the fixed name returned by getDescribe.
 */
package com.belrotia.androidshenzan.ui.main.ui_util;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

public class UmMActivity extends FragmentActivity implements DescribeInterface {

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
        // help is dropped after its onDestroy, so no later lifecycle call can reach it.
        super.onDestroy();
        help.onDestroy();
        help = null;
    }

    @Override
    public String getDescribe() {
        return "示例商城—主页";
    }
}
