package com.githang.statusbar;

import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * Stand-in for com.githang:status-bar-compat: sets or clears the light status bar flag
 * (dark icons on a light bar).
 */
public class StatusBarCompat {

    public static void setLightStatusBar(Window window, boolean lightStatusBar) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (lightStatusBar) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
