/*
 * Holds one process-wide Context, set by init and read through the public field.
 */
package com.belrotia.androidshenzan.util;

import android.content.Context;

public class AppUtil {

    public static Context context;

    public static void init(Context context) {
        AppUtil.context = context;
    }
}
