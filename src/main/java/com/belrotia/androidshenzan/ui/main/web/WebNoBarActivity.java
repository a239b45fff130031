/*
 * Web screen that hides the inherited top bar and stops the root view from fitting system windows.
 * After each load on API 19 and later, it also injects a script that moves the page's own header
 * elements down to leave room at the top.
 */
package com.belrotia.androidshenzan.ui.main.web;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebNoBarActivity extends WebActivity {

    public static void start(Activity activity, String Url) {
        start(activity, Url, "示例商城", 0);
    }

    public static void start(Activity activity, String Url, String webTitle) {
        start(activity, Url, webTitle, 0);
    }

    public static void start(Activity activity, String Url, String webTitle, int requestCode) {
        startRequestCode(activity, WebNoBarActivity.class, Url, webTitle, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With fitsSystemWindows off, the root no longer pads itself for the system bars, so
        // content starts at the top of the window.
        main.setFitsSystemWindows(false);
        fl_top_bar.setVisibility(View.GONE);
    }

    @Override
    protected void WebFinish(WebView view) {
        super.WebFinish(view);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            addTop(view);
    }

    @Override
    protected void initSetting(WebSettings settings) {
        super.initSetting(settings);
    }

    private void addTop(WebView view) {
        // Each class lookup is checked before use, so a page without one of these elements is left
        // as it is; only the first match of each class is moved.
        view.loadUrl("javascript:(function(){" +
                "var fh_index=document.getElementsByClassName(\"fh_index\");" +
                "if(fh_index.length>0) fh_index[0].style.top = '28px';" +
                "var navbar=document.getElementsByClassName(\"wh_bg nav_bg\");" +
                "if(navbar.length>0) navbar[0].style.paddingTop = '18px';" +
                "var navbar2=document.getElementsByClassName(\"wh_bg h45\");" +
                "if(navbar2.length>0) navbar2[0].style.paddingTop = '18px';" +
                "var navbar3=document.getElementsByClassName(\"header\");" +
                "if(navbar3.length>0) navbar3[0].style.paddingTop = '18px';" +
                "})()");
    }
}
