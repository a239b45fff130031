/*
 * Opens a web page in a WebView under a transparent toolbar titled with a caller-given title.
 * start and startRequestCode put the address and title into the Intent; onCreate reads them,
 * applies WebView settings, copies the session into the cookie store when the host matches the
 * shop host, and loads the page. It then installs a WebViewClient that turns certain shop links
 * into native screens. Back walks the WebView history first, and a FinishReturn result from a
 * child screen is passed up and closes this one.
 */
package com.belrotia.androidshenzan.ui.main.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.ui.main.goods.GoodsDetailActivity;
import com.belrotia.androidshenzan.ui.main.member.store.MemberShopCardGiftActivity;
import com.belrotia.androidshenzan.ui.main.ui_util.RootBarActivity;
import com.belrotia.androidshenzan.util.LogUtil;
import com.belrotia.androidshenzan.util.StringUtil;
import com.belrotia.androidshenzan.util.http.HttpUtil;

public class HomeSpecialActivity extends RootBarActivity {
    /**
     * Result code that, when a started screen returns it, makes this activity return it too and
     * finish, so a chain of screens closes together.
     */
    public static final int FinishReturn = 1089;
    protected Unbinder unbinder;
    @BindView(R.id.home_special_webview)
    protected WebView specialView;
    private String SpecialTitle = "";

    public static void start(Activity activity, String SpecialUrl, String SpecialTitle) {
        startRequestCode(activity, SpecialUrl, SpecialTitle, 0);
    }

    public static void startRequestCode(Activity activity, String SpecialUrl ,String SpecialTitle,  int requestCode) {
        Intent intent = new Intent(activity, HomeSpecialActivity.class);
        intent.putExtra("SpecialUrl",SpecialUrl);
        intent.putExtra("SpecialTitle",SpecialTitle);
        // A requestCode of 0 or less starts without expecting a result, which is how start calls
        // it.
        if (requestCode > 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBarTextColor(false);
        setContentView(R.layout.home_special_activity);
        unbinder = ButterKnife.bind(this);
        Intent intent = getIntent();
        if(intent != null){
            String SpecialUrl = intent.getStringExtra("SpecialUrl");
            SpecialTitle =  intent.getStringExtra("SpecialTitle");
            // Loads before initView, whose WebViewClient then replaces the plain one set in
            // loadHtmlData.
            loadHtmlData(SpecialUrl);
            initView();
        }
        setToolBar();
    }

    protected void initView() {
        specialView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.d(url);
                // Returning true stops the WebView from loading the URL itself; it stays true for
                // any URL that fails the shop-address test below.
                boolean Skip = true;
                if (!TextUtils.isEmpty(url) && url.contains("http://www.shop.example/") && url.contains("/") && url.contains(".")) {
                    // finUrl is the text between the last slash and the last dot, e.g.
                    // ".../goods/123.html" gives "123"; if the dot is not after the slash it stays
                    // empty.
                    int index = url.lastIndexOf("/") + 1;
                    int lastIndex = url.lastIndexOf(".");
                    String finUrl = "";
                    if (lastIndex > index) {
                        finUrl = url.substring(index, lastIndex);
                    }
                    // A page named "index" closes this screen instead of loading.
                    if ("index".equals(finUrl)) {
                        finish();
                    } else if (url.contains("goods_id")) {
                        //进入商品详情页
                        Intent intent = new Intent(HomeSpecialActivity.this, GoodsDetailActivity.class);
                        try {
                            // The goods id is the numeric file name; a non-numeric name is only
                            // logged, and the URL is still not loaded.
                            intent.putExtra("goods_id", Integer.parseInt(finUrl));
                            startActivity(intent);
                        } catch (NumberFormatException e) {
                            LogUtil.d(url);
                        }
                    } else {
                        if (url.contains("Gift")) {
                            //进入精品礼品卡详情
                            int GiftIndex;
                            String[] paraTemp = StringUtil.getStrings(url);
                            // Stops one short of the end so the token after "gg_id" always exists;
                            // that token is passed on as the gift card id.
                            for (GiftIndex = 0; GiftIndex < paraTemp.length - 1; GiftIndex++) {
                                if ("gg_id".equals(paraTemp[GiftIndex])) {
                                    MemberShopCardGiftActivity.ToStart(HomeSpecialActivity.this, paraTemp[GiftIndex + 1]);
                                    return Skip;
                                }
                            }
                        }
                        // Any other shop link, including a Gift link without gg_id, is left for
                        // the WebView to load.
                        Skip = false;
                    }
                }
                return Skip;
            }
        });
    }

    protected void setToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(SpecialTitle);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextAppearance(this, R.style.toolbar_title_appearance);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white));
        toolbar.setNavigationIcon(R.drawable.back_icon2);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void loadHtmlData(String SpecialUrl) {
        LogUtil.d("打开网页："+SpecialUrl);
        specialView.setWebViewClient(new WebViewClient());
        specialView.getSettings().setDomStorageEnabled(true);
        specialView.getSettings().setJavaScriptEnabled(true);
        specialView.getSettings().setAppCacheEnabled(true);
        // LOAD_DEFAULT uses cached content while it is still valid and the network otherwise.
        specialView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // 同步session
        if (isShopHost(SpecialUrl)) {
            // The session value from HttpUtil.sessionId is written only for the shop host, so
            // other sites do not receive it.
            synCookies(SpecialUrl, HttpUtil.sessionId);
        }
        specialView.loadUrl(SpecialUrl);
    }

    private static boolean isShopHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        // The host comparison ignores case; an empty URL or one with no host yields false.
        return host != null && host.equalsIgnoreCase(Uri.parse("http://www.shop.example/").getHost());
    }

    /** 同步cookies方法 **/
    public void synCookies(String url, String cookies) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Sets the cookie string for this URL in the process-wide CookieManager that the WebView
        // reads.
        cookieManager.setCookie(url, cookies);
    }

    /*
    * 清除cookies
    * */
    public static void removeCookie(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        // Clears every cookie in the shared store, not only the synced session.
        cookieManager.removeAllCookie();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == FinishReturn) {
            // Passes FinishReturn on to whichever screen started this one before closing.
            setResult(FinishReturn);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back navigates inside the page history first and leaves the screen only when there is no
        // earlier page.
        if (specialView.canGoBack()){
            specialView.goBack();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
