/*
 * Shows short toasts through one shared Toast, with fixed Chinese texts for network, data and
 * parameter errors; isNetErr lets callers recognise the network text.
 */
package com.belrotia.androidshenzan.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtil {
    public static final String NetERR = "网络错误";
    public static final String DataERR = "数据出错";
    public static final String ERR = "参数出错";

    public static boolean isNetErr(String err) {
        return NetERR.equals(err);
    }

    private static Toast toast;

    @Deprecated
    public static void ShowShort(Context context, String msg) {
        show(context, msg);
    }

    public static void show(Context context, String msg) {
        // Null or empty messages show nothing.
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        if (toast != null) {
            // Cancelling the previous toast makes a new message replace the one on screen instead
            // of queueing after it.
            toast.cancel();
        }

        toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.show();
    }
    
    public static void showDataErr(Context context) {
        show(context, DataERR);
    }
    
    public static void showNetERR(Context context) {
        show(context, NetERR);
    }

    public static void showParamErr(Context context) {
        show(context, ERR);
    }
}
