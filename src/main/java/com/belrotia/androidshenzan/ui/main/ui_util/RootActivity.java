package com.belrotia.androidshenzan.ui.main.ui_util;

import android.support.v7.app.AppCompatActivity;

import com.belrotia.androidshenzan.util.ToastUtil;

public class RootActivity extends AppCompatActivity {

    protected void ShowShort(String msg) {
        ToastUtil.ShowShort(this, msg);
    }
}
