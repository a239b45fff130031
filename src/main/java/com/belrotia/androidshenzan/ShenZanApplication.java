package com.belrotia.androidshenzan;

import android.app.Application;

import com.belrotia.androidshenzan.util.AppUtil;

public class ShenZanApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppUtil.init(this);
    }
}
