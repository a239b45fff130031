/*
 * WebViewClient that lets image taps in the page reach Java and turns some link clicks into native
 * screens. After each page load it injects a script that gives every img an onclick calling
 * openImage through the "imageListener" bridge, which forwards to the OpenImageInterface given at
 * construction. Link clicks are parsed from the URL's last path segment.
 */
package com.belrotia.androidshenzan.ui.main.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrotia.androidshenzan.ui.main.goods.GoodsDetailActivity;
import com.belrotia.androidshenzan.ui.main.member.store.MemberShopCardGiftActivity;
import com.belrotia.androidshenzan.util.LogUtil;
import com.belrotia.androidshenzan.util.StringUtil;

/**
 * Describe: WebViewClient
 * 用于处理html中img标签事件
 */
public class ImgWebViewClient extends WebViewClient {
    private final OpenImageInterface mImageInterface;
    private final Activity activity;

    /**
     * Registers this object under the name the injected script calls, so the script only works on
     * a WebView set up through this constructor.
     */
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface", "SetJavaScriptEnabled"})
    public ImgWebViewClient(Activity activity, OpenImageInterface mInterface, WebView webView) {
        this.activity = activity;
        webView.getSettings().setJavaScriptEnabled(true);
        mImageInterface = mInterface;
        webView.addJavascriptInterface(this, "imageListener");
    }

    /**
     * Called by page script, which the WebView runs on its JavaScript bridge thread rather than
     * the main thread; with a null listener, taps do nothing.
     */
    @JavascriptInterface
    public void openImage(String imgUrls, int position) {
        if (mImageInterface != null) {
            mImageInterface.openImage(imgUrls, position);
        }
    }

    public interface OpenImageInterface {
        //imgUrls|以逗号分隔的图片链接
        //position|点击的是第几张图片
        void openImage(String imgUrls, int position);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtil.d(url);
        // A URL that is empty or lacks a slash or a dot returns true, so the WebView does not load
        // it.
        if (!TextUtils.isEmpty(url) && url.contains("/") && url.contains(".")) {
            String UrlNum = "";
            int ints = url.lastIndexOf("/") + 1;
            int inte = url.lastIndexOf(".");
            // For ".../goods_id/57.html" the segment is "57"; if the last dot comes before the
            // last slash, the segment stays empty.
            if (inte > ints) {
                UrlNum = url.substring(ints, inte);
            }

            if ("index".equals(UrlNum)) {
                activity.finish();
                return true;
            }
            if (url.contains("goods_id")) {
                GoodsDetailActivity.Start(activity, UrlNum);
                return true;
            }
            if (url.contains("Gift")) {
                String[] urls = StringUtil.getStrings(url);
                // The loop stops one short of the end so that urls[k + 1] always exists.
                for (int k = 0; k < urls.length - 1; k++) {
                    if ("gg_id".equals(urls[k])) {
                        MemberShopCardGiftActivity.ToStart(activity, urls[k + 1]);
                        return true;
                    }
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        addImageClickListener(view);
    }

    //注入js函数监听
    private void addImageClickListener(WebView webView) {
        // The click handlers read arrStr only when tapped, after the join has run, so each tap
        // passes the full comma-separated list and that image's index.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "var arr = new Array();" +
                "var arrStr = \"\"; " +
                "for(var i = 0;i < objs.length;i++)  " +
                "{ " +
                "arr[i] = objs[i].src; " +
                "objs[i].i = i;  " +
                "objs[i].onclick = function(){  " +
                "window.imageListener.openImage(arrStr,this.i);" +
                "}" +
                "}" +
                "arrStr = arr.join(\",\");" +
                "})()");
    }

}
