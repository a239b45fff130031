/*
 * Shows full-width bottom popups over a dimmed activity window. showWindows drops the activity's
 * alpha to 0.3 after showing, and the attached PopupWindowOnDismissListener restores it to 1
 * through setWindowNormal.
 */
package com.belrotia.androidshenzan.util.bottomutil;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.belrotia.androidshenzan.R;

public class WindowUtil {
    public static void setWindowNormal(Activity activity) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // 1f is fully opaque, undoing the 0.3f set by setWindowChange.
        params.alpha = 1f;
        activity.getWindow().setAttributes(params);
    }

    public static void setWindowChange(Activity activity) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.3f;
        activity.getWindow().setAttributes(params);
    }

    public static PopupWindow showWindows(Activity activity, View contentView, View sourceView, Runnable dismissRun) {
        PopupWindow mPopWindow;
        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Attached before showing, so every dismissal path restores alpha and runs dismissRun.
        mPopWindow.setOnDismissListener(new PopupWindowOnDismissListener(activity, dismissRun));
        mPopWindow.setAnimationStyle(R.style.popup_window_anim);
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#FFFFFF"));
        mPopWindow.setBackgroundDrawable(dw);
        // Focusable with a background set lets the back key dismiss the popup; outside touches do
        // nothing.
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(false);  //点击外部无反应
        mPopWindow.update();
        //showAtLocation是相对整个视图来讲
        mPopWindow.showAtLocation(sourceView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Only the activity's window is dimmed; the popup has its own window and stays opaque.
        setWindowChange(activity);
        return mPopWindow;
    }
}
