/*
 * Shows an online-service web page. onCreate binds the WebView and asks SystemManager for the page
 * address, and the reply comes back through hasInfo, which either loads the URL or toasts the
 * message.
 */
package com.belrotia.androidshenzan.ui.main.member;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.SystemManager;
import com.belrotia.androidshenzan.manage.bean.UrlBean;
import com.belrotia.androidshenzan.manage.beaninterface.UrlInterface;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.ToastUtil;

public class MemberOnlineServiceDetailsActivity extends BaseBarActivity implements UrlInterface{
    protected Unbinder unbinder;

    @BindView(R.id.member_online_service_web)
    protected WebView serviceWeb;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_online_service_details_activity);
        unbinder = ButterKnife.bind(this);
        initView();
        SystemManager.getInstance().getOnlineService(this);

    }

    @Override
    public void hasInfo(String msg, UrlBean data) {
        // A reply that arrives after the screen has begun finishing is dropped, so nothing is
        // loaded or toasted on a closing screen.
        if (!this.isFinishing()) {
            if (null != data) {
                loadHtmlData(data.getUrl());
            } else {
                ToastUtil.ShowShort(this, msg);
            }
        }
    }

    protected void initView() {
        setTitle("在线客服");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreate.
        unbinder.unbind();
    }

    protected void loadHtmlData(String url){
        // A plain WebViewClient keeps page navigation inside this WebView instead of handing links
        // to another app such as a browser.
        serviceWeb.setWebViewClient(new WebViewClient());
        serviceWeb.loadUrl(url);
        serviceWeb.getSettings().setJavaScriptEnabled(true);
        serviceWeb.getSettings().setDomStorageEnabled(true);
        serviceWeb.getSettings().setJavaScriptEnabled(true);
        serviceWeb.getSettings().setAppCacheEnabled(true);
        serviceWeb.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
    }
}
