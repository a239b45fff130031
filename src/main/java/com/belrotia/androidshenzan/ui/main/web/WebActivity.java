/*
 * Activity hosting a WebView for a shop page passed in by intent, and the base of the other web
 * screens. The static start methods first run UrlParse, which sends goods, category and gift links
 * to native screens; only URLs it leaves unhandled open this activity. The same parser intercepts
 * link clicks in the page, and after each load WebFinish injects a script that rewrites
 * history.back.
 */
package com.belrotia.androidshenzan.ui.main.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.ui.main.goods.GoodsDetailActivity;
import com.belrotia.androidshenzan.ui.main.home.HomeIntegralMallActivity;
import com.belrotia.androidshenzan.ui.main.member.store.MemberShopCardGiftActivity;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.LogUtil;
import com.belrotia.androidshenzan.util.StringUtil;
import com.belrotia.androidshenzan.util.http.HttpUtil;

public class WebActivity extends BaseBarActivity {

    /**
     * Result code passed back up the chain: an activity that gets it from a child sets it as its
     * own result and finishes.
     */
    public static final int FinishReturn = 1089;

    @BindView(R.id.webview)
    protected WebView webView;

    protected Unbinder unbinder;

    private String webUrl;
    protected String webTitle = "";

    public static void start(Activity activity, String Url, String webTitle) {
        start(activity, Url, webTitle, 0);
    }

    public static void start(Activity activity, String Url, String webTitle, int requestCode) {
        startRequestCode(activity, WebActivity.class, Url, webTitle, requestCode);
    }

    protected static void startRequestCode(Activity activity, Class cla, String Url, String webTitle, int requestCode) {
        Intent intent = new Intent(activity, cla);
        startRequestCode(activity, intent, Url, webTitle, requestCode);
    }

    /**
     * The extras are added before UrlParse runs, but nothing is launched when UrlParse returns
     * true; a requestCode of zero or less starts the activity without waiting for a result.
     */
    protected static void startRequestCode(Activity activity, Intent intent, String Url, String webTitle, int requestCode) {
        if (TextUtils.isEmpty(Url) || "#".equals(Url)) {
            return;
        }
        intent.putExtra("webUrl", Url);
        intent.putExtra("webTitle", webTitle);
        if (UrlParse(activity, Url)) {
            return;
        }
        if (requestCode > 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    public void hasIntent(Intent intent) {
        super.hasIntent(intent);
        webUrl = intent.getStringExtra("webUrl");
        webTitle = intent.getStringExtra("webTitle");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView runs before ButterKnife.bind so that webView exists, and both run before
        // initView and loadHtmlData, which use webView.
        super.onCreate(savedInstanceState);
        setBarTextColor(isDarkBarText());
        setContentView(getContentViewId());
        unbinder = ButterKnife.bind(this);
        setTitle(webTitle);
        initView();
        loadHtmlData(webUrl);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // setNavigationBarColor exists only from API 21 onward, hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(-5592406);
        }
    }

    /**
     * Returns true when the URL was handled here or must not load, and false when the WebView
     * should load it. Empty URLs and URLs lacking a slash or a dot count as handled with no
     * action. The segment between the last slash and the last dot, e.g. "57" in
     * ".../goods_id/57.html", becomes the id for the goods or category screen; in "a.b/item" the
     * dot comes first, so the id is empty.
     */
    public static boolean UrlParse(Activity activity, String url) {
        if (!TextUtils.isEmpty(url) && url.contains("/") && url.contains(".")) {
            String UrlNum = "";
            int ints = url.lastIndexOf("/") + 1;
            int inte = url.lastIndexOf(".");
            if (inte > ints) {
                UrlNum = url.substring(ints, inte);
            }

            if ("index".equals(UrlNum) && (url.contains("mobila/Index/index.html")
                    || url.contains("mobila/User/index.html"))) {
                if (activity instanceof WebActivity) {
                    activity.finish();
                }
                return true;
            }
            if (url.contains("goods_id")) {
                GoodsDetailActivity.Start(activity, UrlNum);
                return true;
            }
            if (url.contains("cat_id")) {
                HomeIntegralMallActivity.Start(activity, UrlNum, 1);
                return true;
            }
            if (url.contains("Gift")) {
                String[] urls = StringUtil.getStrings(url);
                // The loop stops one short of the end so that urls[k + 1] exists; a gift URL
                // without a gg_id element falls through to false.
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

    protected void initView() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.d(url);
                return UrlParse(WebActivity.this, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The injection is skipped once the activity is closing, e.g. after UrlParse has
                // finished it for an index link.
                if (isFinishing()) return;
                WebFinish(view);
            }
        });
    }

    protected void WebFinish(WebView view) {
        // The historyBack guard makes the override apply once per document, even though this runs
        // after every load. The new history.back steps back one entry, or goes to the shop's index
        // page when the history is too short.
        webView.loadUrl("javascript:var historyBack;" +
                "if(null==historyBack){" +
                "historyBack= history.back;" +
                "history.back=" +
                "function(type){" +
                "if ((navigator.userAgent.indexOf('MSIE') >= 0) && (navigator.userAgent.indexOf('Opera') < 0)){ if(history.length > 0){window.history.go( -1 );}else{window.location.href = \"http://www.shop.example/mobila/Index/index.html\";}}else{ if (navigator.userAgent.indexOf('Firefox') >= 0 ||" +
                "navigator.userAgent.indexOf('Opera') >= 0 ||" +
                "navigator.userAgent.indexOf('Safari') >= 0 ||" +
                "navigator.userAgent.indexOf('Chrome') >= 0 ||" +
                "navigator.userAgent.indexOf('WebKit') >= 0){" +
                "if(window.history.length > 1){window.history.go( -1 );}else{window.location.href = \"http://www.shop.example/mobila/Index/index.html\";}}else{ window.history.go( -1 );}" +
                "}" +
                "}" +
                "}");
    }

    protected void loadHtmlData(String url) {
        LogUtil.d("打开网页：" + url);
        WebSettings settings = webView.getSettings();
        initSetting(settings);
        // Cookies are set before loadUrl so that the first request already carries the session id
        // from HttpUtil.
        synCookies(url, HttpUtil.getSessionId());
        webView.loadUrl(url);
    }

    protected void initSetting(WebSettings settings) {
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    public void synCookies(String url, String cookies) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookies);
    }

    @SuppressWarnings("deprecation")
    public static void removeCookie(Context context) {
        CookieManager.getInstance().removeAllCookie();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing FinishReturn on makes each web screen in a stack opened for result close in
        // turn.
        if (resultCode == FinishReturn) {
            setResult(FinishReturn);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and leaves the activity only when there is no
        // history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    protected int getContentViewId() {
        return R.layout.web_activity;
    }

    /**
     * 标题字体是否为深色（true -> 字体为黑色）
     * 标题字体是否为浅色（false ->字体为白色）
     */
    public boolean isDarkBarText() {
        return true;
    }
}
