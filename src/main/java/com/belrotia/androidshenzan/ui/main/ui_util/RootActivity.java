/*
 * Base activity that adds itself to AppManager in onCreate and removes itself in onDestroy before
 * its own teardown finishes, so every subclass is registered for as long as it lives. It also
 * offers ShowShort, a short-toast helper.
 */
package com.belrotia.androidshenzan.ui.main.ui_util;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.belrotia.androidshenzan.AppManager;
import com.belrotia.androidshenzan.util.ToastUtil;

public class RootActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    protected void ShowShort(String msg) {
        ToastUtil.ShowShort(this, msg);
    }
}
