/*
 * The same bar-less web screen, except that isDarkBarText returns false, which per WebActivity's
 * comment means white title text.
 */
package com.belrotia.androidshenzan.ui.main.web;

import android.app.Activity;

public class WebNoBarWhiteActivity extends WebNoBarActivity {

    public static void start(Activity activity, String Url) {
        start(activity, Url, "示例商城", 0);
    }

    public static void start(Activity activity, String Url, String webTitle) {
        start(activity, Url, webTitle, 0);
    }

    /**
     * Static start methods are not overridden, so this class needs its own to launch itself rather
     * than WebNoBarActivity.
     */
    public static void start(Activity activity, String Url, String webTitle, int requestCode) {
        startRequestCode(activity, WebNoBarWhiteActivity.class, Url, webTitle, requestCode);
    }

    @Override
    public boolean isDarkBarText() {
        return false;
    }
}
