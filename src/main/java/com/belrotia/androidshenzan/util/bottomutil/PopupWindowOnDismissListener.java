/*
 * Dismiss handler for WindowUtil popups: it restores full window opacity, may finish MainActivity,
 * then runs the optional callback.
 */
package com.belrotia.androidshenzan.util.bottomutil;

import android.app.Activity;
import android.widget.PopupWindow;

import com.belrotia.androidshenzan.ui.main.MainActivity;

public class PopupWindowOnDismissListener implements PopupWindow.OnDismissListener {

    private final Activity activity;
    private Runnable dismissRun;

    public PopupWindowOnDismissListener(Activity activity) {
        this.activity = activity;
    }

    public PopupWindowOnDismissListener(Activity activity, Runnable dismissRun) {
        this(activity);
        this.dismissRun = dismissRun;
    }

    @Override
    public void onDismiss() {
        //dismiss窗口的时候把透明度恢复
        WindowUtil.setWindowNormal(activity);
        // A MainActivity whose mGuide contains "MainMemberCenterTran" is finished on any popup
        // dismissal, before the callback runs.
        if ((activity instanceof MainActivity) && ((MainActivity) activity).mGuide.contains("MainMemberCenterTran")) {
            activity.finish();
        }
        // With the one-argument constructor dismissRun stays null, so only the two steps above
        // happen.
        if (dismissRun != null) {
            dismissRun.run();
        }
    }
}
