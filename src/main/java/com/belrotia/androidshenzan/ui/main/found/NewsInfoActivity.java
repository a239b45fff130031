/*
 * Shows one news article in a full-screen WebView and lets the user collect or uncollect it from a
 * toolbar icon. The "article_id" extra is stored by hasIntent and sent by onCreate to
 * SystemManager. The reply in hasInfo(String, NewsArticleInfoBean) builds an HTML page from the
 * title, time, author and content and loads it. The collect icon sends the wished state to
 * CollectManager, and hasInfo(String, BaseBean) flips the flag and rebuilds the menu once the
 * reply code is 1000. The static start methods build the intents that open this screen.
 */
package com.belrotia.androidshenzan.ui.main.found;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.CollectManager;
import com.belrotia.androidshenzan.manage.SystemManager;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.NewsArticleInfoBean;
import com.belrotia.androidshenzan.manage.beaninterface.BaseInfoInterface;
import com.belrotia.androidshenzan.ui.main.ui_util.NewBaseBarActivity;
import com.belrotia.androidshenzan.util.LogUtil;
import com.belrotia.androidshenzan.util.http.AppInterface;

public class NewsInfoActivity extends NewBaseBarActivity implements SystemManager.NewsArticleInfoInterface,BaseInfoInterface {
    /**
     * Null until an article has loaded, and onOptionsItemSelected ignores the collect action while
     * it is null.
     */
    NewsArticleInfoBean mBean;
    private WebView web;
    private int article_id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("新闻中心");
        web = new WebView(this);
        web.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // passing it to another app.
        web.setWebViewClient(new WebViewClient());
        setContentView(web);
        // article_id is set only in hasIntent; if that has not run by now, the field still holds
        // its default 0 and the id "0" is requested.
        SystemManager.getInstance().getNewsArticleInfo(Integer.toString(article_id), this);
    }

    @Override
    public void hasInfo(String message, NewsArticleInfoBean newsArticleInfo) {
        // Replies that arrive after the screen has started closing are dropped, so the WebView of
        // a finishing activity is never loaded.
        if (isFinishing()) return;
        if (newsArticleInfo != null) {
            mBean = newsArticleInfo;
            // The title is parsed with fromHtml and written back with toHtml, which keeps its
            // formatting as HTML. Time, author and content are escaped with htmlEncode, and the
            // content is first turned into plain text by fromHtml, so its tags are shown as text
            // rather than rendered.
            String f = "<html xmlns=\"http://www.w3.org/1999/xhtml\">\n" +
                    "<head>\n" +
                    "    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />\n" +
                    "    <meta name=\"viewport\" content=\"maximum-scale=1.0,minimum-scale=1.0,user-scalable=0,width=device-width,initial-scale=1.0\"/>\n" +
                    "    <title>/示例小铺官网-生活不将就,手机开店,示例小铺,全球精选正品货源,一件代发,轻松做老板！</title>\n" +
                    "    <meta name=\"Description\" content=\"示例小铺是一款在手机端开店,线下超市购物的APP,为店主提供美妆,母婴,健康食品等上万种正品货源,海量商品文案,手把手培训,一键代发,是中国领先的示例小铺社交零售平台 \"/>\n" +
                    "    <meta name=\"Keywords\" content=\"示例,示例小铺,示例小铺官网,示例超市,示例超市官网,手机开店,微店\"/>\n" +
                    "    <link href=\"/public/static/mobila/css/public.css\" type=\"text/css\" rel=\"stylesheet\" />\n" +
                    "    <link href=\"/public/static/mobila/css/shop.css\" type=\"text/css\" rel=\"stylesheet\" />\n" +
                    "    <link href=\"/public/static/mobila/css/member.css\" type=\"text/css\" rel=\"stylesheet\" />\n" +
                    "    <link href=\"/public/static/mobila/css/iconfont.css\" type=\"text/css\" rel=\"stylesheet\" />\n" +
                    "    <link href=\"/public/static/mobila/css/add_style.css\" type=\"text/css\" rel=\"stylesheet\" />\n" +
                    "    <script src=\"/public/static/mobila/js/jquery-1.8.3.min.js\"></script>\n" +
                    "    <script src=\"/public/static/mobila/js/layer_mobile/layer.js\"></script>\n" +
                    "</head>\n" +
                    "<style type=\"text/css\">\n" +
                    "    .zhifu_div {width: 100%;height: 10px;line-height: 40px;border-bottom: 2px solid #f0f0f0;text-align: center;}\n" +
                    "    .foget_pw{ line-height: 50px; text-align: center; width: 100%;}\n" +
                    "</style>\n" +
                    "<script type=\"text/javascript\">\n" +
                    "    $(function () {\n" +
                    "        var t = document.getElementsByTagName(\"img\");\n" +
                    "        for(i = 0; i < t.length; i++){\n" +
                    "            t.item(i).onerror = function(){\n" +
                    "                var id=parseInt(Math.random()*(2-1+1)+1,10);\n" +
                    "                this.src = \"/public/static/mobila/images//moren\"+id+\".png\"\n" +
                    "            }\n" +
                    "        }\n" +
                    "    })\n" +
                    "</script>\n" +
                    "<div style=\"display: none;\"><script src=\"https://s95.cnzz.com/z_stat.php?id=YOUR_CNZZ_SITE_ID&web_id=YOUR_CNZZ_SITE_ID\" language=\"JavaScript\"></script></div>\n" +
                    "\t<style>\n" +
                    "\t\t.news_div{padding: 10px 3% 20px; width:94%; margin-top: 15px; background: #FFFFFF;}\n" +
                    "\t\t.news_div a{ height: 40px;line-height: 40px; font-size: 14px; border-bottom: 1px dashed #e0e0e0; display: inline-block; width: 100%; color: #000000;}\n" +
                    "\t\t.news_div a span{ display: inline-block; width: 80%;  text-overflow: ellipsis; overflow: hidden;height: 40px;line-height: 40px;white-space:nowrap;}\n" +
                    "\t\t.news_div .tit_div{  font-size: 20px; font-weight: 700;}\n" +
                    "\t\t.time_name_div{ height: 35px; line-height: 35px; border-top: 1px solid #f0f0f0;border-bottom: 1px solid #f0f0f0; margin: 15px 0px;}\n" +
                    "\t\t.news_info img{width: 100%; line-height: 25px;}\n" +
                    "\t</style>\n" +
                    "<body>\n" +
                    "\t\t<div class=\"news_div\">\n" +
                    "\t\t\t<div class=\"tit_div\">" + Html.toHtml(Html.fromHtml(nonNull(mBean.getTitle()))) + "</div>\n" +
                    "\t\t\t<div class=\"time_name_div s12 c5\">\n" +
                    "\t\t\t\t" + TextUtils.htmlEncode(String.valueOf(mBean.getAdd_time())) + "&nbsp; " + TextUtils.htmlEncode(String.valueOf(mBean.getAuthor())) +
                    "\t\t\t</div>\n" +
                    "\t\t\t<div class=\"news_info s14\">" + TextUtils.htmlEncode(Html.fromHtml(mBean.getContent()).toString());
            // Relative /public/static stylesheet, script and image paths in the page resolve
            // against AppInterface.url; the MIME type is null and the history URL is empty.
            web.loadDataWithBaseURL(AppInterface.url, f, null, "utf-8", "");
        } else {
            // A failed load shows the message and closes the screen, since there is nothing to
            // display.
            show(message);
            finish();
        }
    }

    /**
     * Works like String.valueOf does for the other fields: a null title becomes the text "null",
     * so fromHtml always receives a string.
     */
    private static String nonNull(String s) {
        return s == null ? "null" : s;
    }

    // 收藏
    boolean collect;

    /**
     * Puts the id into the intent without checking it, unlike the String overload.
     */
    public static void start(Activity activity,int id){
        Intent intent=new Intent(activity,NewsInfoActivity.class);
        intent.putExtra("article_id",id);
        activity.startActivity(intent);
    }

    /**
     * Accepts the id as text. A positive integer such as "12" opens this screen for article 12.
     * Input like "0" or "-3" gives i of 0 or below and opens NewsActivity instead, and "abc" does
     * the same after the parse exception is logged and i stays -1.
     */
    public static void start(Activity activity,String id){
        int i=-1;
        try {
            i=Integer.parseInt(id);
        } catch (Exception e) {
            LogUtil.d("",e);
        }
        Intent intent;
        if (i>0){
            intent=new Intent(activity,NewsInfoActivity.class);
            intent.putExtra("article_id",i);
        }else{
            intent=new Intent(activity,NewsActivity.class);
        }
        activity.startActivity(intent);
    }


    @Override
    public void hasIntent(Intent intent) {
        super.hasIntent(intent);
        // A missing extra gives 0, the same value the field holds by default.
        article_id=intent.getIntExtra("article_id",0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_collect, menu);
        // mutate gives this icon its own drawable state, so the tint does not carry over to other
        // drawables built from the same resource.
        Drawable drawable = DrawableCompat.wrap(menu.getItem(0).getIcon()).mutate();
        // The icon gets one ARGB tint while collected and another while not.
        DrawableCompat.setTint(drawable, collect ? 0xE04974E5 : 0x40000000);
        menu.getItem(0).setIcon(drawable);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.action_collect && mBean != null) {
            // Requests the opposite of the current state; collect itself only changes when the
            // reply is confirmed in hasInfo(String, BaseBean).
            CollectManager.getInstance().putCollectArticle(this, String.valueOf(mBean.getArticle_id()), !collect);
        }
        return true;
    }

    @Override
    public void hasInfo(String message, BaseBean baseBean) {
        show(message);
        // Only code 1000 flips the flag, and invalidateOptionsMenu makes onCreateOptionsMenu run
        // again so the icon tint matches the new state; any other code shows the message and
        // leaves the state as it was.
        if(baseBean.getCode() == 1000) {
            collect = !collect;
            invalidateOptionsMenu();
        }
    }
}
