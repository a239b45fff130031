/*
 * Fetches and caches system-level data from the server (scroll ad images, the update check, guide
 * and online-service URLs, express tracking, news lists, news articles and supermarket cities) and
 * hands it to caller callbacks. Each getter either answers at once from an in-memory copy or posts
 * a request through AppDataHelper; the response handler then moves to postRun, stores the result
 * and notifies the caller. The copies' ages are tracked by millisecond timestamps, TimeGap objects
 * or per-key cache wrappers. Instance fields live on the shared singleton from getInstance, while
 * the two LruCache maps are static. A failed fetch keeps the earlier copy, so several getters
 * return the previous value instead of null.
 */
package com.belrotia.androidshenzan.manage;

import android.content.Context;
import android.support.v4.util.LruCache;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.PushManager;
import com.belrotia.androidshenzan.manage.bean.ADImgBean;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.ExpressInfoBean;
import com.belrotia.androidshenzan.manage.bean.NewsArticleInfoBean;
import com.belrotia.androidshenzan.manage.bean.NewsArticleListBean;
import com.belrotia.androidshenzan.manage.bean.SuperMarketCityBean;
import com.belrotia.androidshenzan.manage.bean.UpdateBean;
import com.belrotia.androidshenzan.manage.bean.UrlBean;
import com.belrotia.androidshenzan.manage.beaninterface.BaseInfoInterface;
import com.belrotia.androidshenzan.manage.beaninterface.UrlInterface;
import com.belrotia.androidshenzan.manage.cache.SimpleDayManageDate;
import com.belrotia.androidshenzan.manage.cache.SimpleHalfHourManageDate;
import com.belrotia.androidshenzan.util.JsonUtil;
import com.belrotia.androidshenzan.util.LogUtil;
import com.belrotia.androidshenzan.util.TimeUtil;
import com.belrotia.androidshenzan.util.http.AppDataBeanInterface;
import com.belrotia.androidshenzan.util.http.AppDataHelper;
import com.belrotia.androidshenzan.util.http.AppInterface;
import com.belrotia.androidshenzan.util.http.HttpUtil;

import java.util.ArrayList;

public class SystemManager {
    /**
     * Lock used only by getInstance while it creates the singleton.
     */
    public static final Object look = new Object();
    public static SystemManager manager;
    /**
     * Set when an SMS request starts and cleared when its response arrives. While it is true,
     * further getSMSSend calls return without sending anything or calling back.
     */
    public boolean SMSLoading;
    private ArrayList<ADImgBean> imgs;
    /**
     * Guards getExpress across all express numbers. While any express request is pending, another
     * call on a cache miss returns without a callback, even for a different number.
     */
    public boolean isLoading;
    /**
     * Each of these holds the System.currentTimeMillis() of the last response for guide, ad images
     * or update. TimeUtil.isOutDayDate compares against it to decide whether the cached value has
     * expired.
     */
    private long timeGuide;
    private long timeImg;
    private long timeUpdate;
    private UpdateBean updateBean;
    private UrlBean urlBean;
    /**
     * Express results keyed by express number. LruCache's default sizeOf counts 1 per entry, so at
     * most 1024 numbers are kept. Each value's own isOutDate decides when it must be refetched.
     */
    private static LruCache<String, SimpleHalfHourManageDate<ExpressInfoBean>> ExpressInfos = new LruCache(1024);
    /**
     * Staleness tracker for onlineService, consulted on every getOnlineService call.
     */
    TimeUtil.TimeGap onlineGap = new TimeUtil.TimeGap();
    BaseBean<UrlBean> onlineService;
    private static LruCache<String, SimpleDayManageDate<NewsArticleInfoBean>> ArticleInfoList = new LruCache(1024);
    /**
     * Only one page of news is cached. newsPage records which page string the list belongs to, so
     * a request for another page always refetches.
     */
    ArrayList<NewsArticleListBean> newsArticleListBeans = null;
    private String newsPage = null;
    private TimeUtil.TimeGap newsGap = new TimeUtil.TimeGap();
    /**
     * Single cached list of supermarket cities, with its staleness tracked by cityGap.
     */
    private ArrayList<SuperMarketCityBean> superMarketCityBeans = null;
    private TimeUtil.TimeGap cityGap = new TimeUtil.TimeGap();

    /**
     * ADImgInterface and UpdateInterface receive only data. The others also receive the server
     * message, which is an empty string when the answer comes from cache.
     */
    public interface ADImgInterface {
        void hasInfo(ArrayList<ADImgBean> arrayList);
    }

    public interface ExpressInterface {
        void hasInfo(String msg, ExpressInfoBean expressList);
    }

    public interface NewsArticleInfoInterface {
        void hasInfo(String msg, NewsArticleInfoBean newsArticleInfoBeans);
    }

    public interface NewsArticleListInterface {
        void hasInfo(String msg, ArrayList<NewsArticleListBean> arrayList);
    }

    public interface SuperMarketCityInterface {
        void hasInfo(String msg, ArrayList<SuperMarketCityBean> arrayList);
    }

    public interface UpdateInterface {
        void hasInfo(UpdateBean updateBean);
    }

    /**
     * Double-checked creation: the outer check avoids taking the lock once the instance exists,
     * and the inner check stops two threads that both saw null from each creating an instance.
     */
    public static SystemManager getInstance() {
        if (manager == null) {
            synchronized (look) {
                if (manager == null) {
                    manager = new SystemManager();
                }
            }
        }
        return manager;
    }

    /**
     * Registers the push client id together with the stored user id and the "android" platform.
     * When the push SDK reports an empty client id, nothing is sent.
     */
    public void commitClientInfo(final Context context) {
        int uid = SaveDataManage.getInstance(context).getUserId();
        String clientid = PushManager.getInstance().getClientid(context);
        LogUtil.d(" clientId = " + clientid);
        if (!TextUtils.isEmpty(clientid)) {
            AppDataHelper.getInstance().getDataPost("message/commitClientInfo?", JsonUtil.ToJsonString("uid", Integer.valueOf(uid), "clientID", clientid, "platform", "android"), new TypeToken<BaseBean>() {
            }.getType(), new AppDataBeanInterface<BaseBean>() {
                public void hasData(int ResultType, final String Message, final BaseBean data) {
                    AppDataHelper.getInstance().postRun(new Runnable() {
                        public void run() {
                            // Code 1000 is treated as success. Only then is the first-start flag
                            // cleared and committed, so a failed post leaves it set for a later
                            // retry.
                            if (data != null && data.getCode() == 1000) {
                                SaveDataManage.getInstance(context).getSaveData().setFirstStart(false).commit();
                            }
                            if (!TextUtils.isEmpty(Message)) {
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Serves the cached images only when they are under a day old, non-null and there is a
     * callback. A null callback therefore always triggers a fetch, which can be used to warm the
     * cache.
     */
    public void getAdImg(final ADImgInterface imgInterface) {
        if (!(TimeUtil.isOutDayDate(this.timeImg) || imgInterface == null || this.imgs == null)) {
            imgInterface.hasInfo(this.imgs);
            return;
        }
        AppDataHelper.getInstance().getDataPost("index/loadScrollImage", null, new TypeToken<BaseBean<ArrayList<ADImgBean>>>() {
        }.getType(), new AppDataBeanInterface<BaseBean<ArrayList<ADImgBean>>>() {
            public void hasData(int ResultType, String Message, final BaseBean<ArrayList<ADImgBean>> data) {
                // The timestamp is reset on every response, including failures. After a failed
                // refresh, the older images count as fresh for another day.
                SystemManager.this.timeImg = System.currentTimeMillis();
                AppDataHelper.getInstance().postRun(new Runnable() {
                    public void run() {
                        if (!(data == null || data.getData() == null)) {
                            SystemManager.this.imgs = data.getData();
                        }
                        if (imgInterface != null) {
                            imgInterface.hasInfo(SystemManager.this.imgs);
                        }
                    }
                });
            }
        });
    }

    /**
     * May call back twice. It first answers immediately with any cached bean, then refetches when
     * there is no bean or it is over a day old, and calls back again with the result. For example,
     * a bean fetched yesterday produces an instant callback, a request, and a second callback.
     */
    public void getUpdate(final UpdateInterface updateInterface, String version) {
        if (!(this.updateBean == null || updateInterface == null)) {
            updateInterface.hasInfo(this.updateBean);
        }
        if (this.updateBean != null && !TimeUtil.isOutDayDate(this.timeUpdate)) {
            return;
        }
        // Unlike the other requests, this one uses getDataPostBase with a full URL built by
        // AppInterface.getUrl rather than a relative path.
        AppDataHelper.getInstance().getDataPostBase(AppInterface.getUrl("apicontrol/update/check?"), JsonUtil.ToJsonString("version", version), new TypeToken<BaseBean<UpdateBean>>() {
        }.getType(), new AppDataBeanInterface<BaseBean<UpdateBean>>() {
            public void hasData(int ResultType, String Message, final BaseBean<UpdateBean> data) {
                SystemManager.this.timeUpdate = System.currentTimeMillis();
                AppDataHelper.getInstance().postRun(new Runnable() {
                    public void run() {
                        if (!(data == null || data.getData() == null)) {
                            SystemManager.this.updateBean = data.getData();
                        }
                        if (updateInterface != null) {
                            updateInterface.hasInfo(SystemManager.this.updateBean);
                        }
                    }
                });
            }
        });
    }

    /**
     * Same caching rule as getAdImg, but the callback also gets the server message. Because a null
     * callback forces the fetch branch, the cached branch below never calls through null.
     */
    public void getGuide(final UrlInterface guideInterface) {
        if (TimeUtil.isOutDayDate(this.timeGuide) || this.urlBean == null || guideInterface == null) {
            AppDataHelper.getInstance().getDataPost("user/newGuideLines", null, new TypeToken<BaseBean<UrlBean>>() {
            }.getType(), new AppDataBeanInterface<BaseBean<UrlBean>>() {
                public void hasData(int ResultType, final String Message, final BaseBean<UrlBean> data) {
                    // Written on the response thread before postRun, so the freshness time is
                    // updated even when the data is null.
                    SystemManager.this.timeGuide = System.currentTimeMillis();
                    AppDataHelper.getInstance().postRun(new Runnable() {
                        public void run() {
                            if (!(data == null || data.getData() == null)) {
                                SystemManager.this.urlBean = data.getData();
                            }
                            if (guideInterface != null) {
                                guideInterface.hasInfo(Message, SystemManager.this.urlBean);
                            }
                        }
                    });
                }
            });
            return;
        }
        guideInterface.hasInfo("", this.urlBean);
    }

    /**
     * Without a phone number no randomStr is built, so the request goes out with a null body.
     */
    public void getSMSSend(BaseInfoInterface baseInfoInterface) {
        getSMSSend(null, null, baseInfoInterface);
    }

    /**
     * synchronized together with SMSLoading keeps a single SMS request in flight. The flag is
     * cleared later on the response thread, outside this lock.
     */
    public synchronized void getSMSSend(String tel, String type, final BaseInfoInterface baseInfoInterface) {
        if (!this.SMSLoading) {
            this.SMSLoading = true;
            String randomStr = null;
            if (!TextUtils.isEmpty(tel)) {
                // The phone and mode are placed between two fixed strings. The trimmed result is
                // MD5-hashed and sent as randomStr alongside phone and mode.
                String since = tel + "qQmerHTsXMwrM^ikuyfsV1lwtf2qi34ZCx3v#gP%JX4yOm89vRWNQgVWUN2xhu0wTAs339R2wk0nrYBXzmin1raDS2NC898lxUJis2gA1We8Y3dFoZYw4xmWMJtWrIKKOCQ" + type + "Xd~T9jp!29;xDYt&vK3Bk:0LpT3:g#kX^u|IY4PEZ3JP+^|jwh^2eF(<~LsL;`u2<&PrFwrM-$a~/i#45~[#~Nk<Ow!8<bzH6.JozthOud&M@13+M5oJ(P-OX1NX;$k";
                // Strip leading and trailing full-width spaces before signing
                while (since.startsWith("\u3000")) {
                    // String.trim only removes characters up to U+0020, so U+3000 needs this loop.
                    // The trim after each cut drops ordinary whitespace uncovered by removing a
                    // full-width space.
                    since = since.substring(1, since.length()).trim();
                }
                while (since.endsWith("\u3000")) {
                    since = since.substring(0, since.length() - 1).trim();
                }
                randomStr = JsonUtil.ToJsonString("phone", tel, "mode", type, "randomStr", HttpUtil.getMD5(since));
            }
            AppDataHelper.getInstance().getDataPost("SMS/send?", randomStr, new TypeToken<BaseBean>() {
            }.getType(), new AppDataBeanInterface<BaseBean>() {
                public void hasData(int ResultType, final String Message, final BaseBean data) {
                    AppDataHelper.getInstance().postRun(new Runnable() {
                        public void run() {
                            if (baseInfoInterface != null) {
                                baseInfoInterface.hasInfo(Message, data);
                            }
                        }
                    });
                    // Cleared right after the callback is posted, not after it runs, so a new send
                    // can start before the caller has seen the previous result.
                    SystemManager.this.SMSLoading = false;
                }
            });
        }
    }

    public void getOnlineService(final UrlInterface baseInfoInterface) {
        // The onlineGap check comes first and is therefore evaluated on every call, whatever the
        // other conditions are. A null callback again forces a fetch.
        if (this.onlineGap.isOutDayDateAndSetting() || this.onlineService == null || this.onlineService.getData() == null || baseInfoInterface == null) {
            AppDataHelper.getInstance().getDataPost("user/onlineService", null, new TypeToken<BaseBean<UrlBean>>() {
            }.getType(), new AppDataBeanInterface<BaseBean<UrlBean>>() {
                public void hasData(int ResultType, final String Message, final BaseBean<UrlBean> data) {
                    AppDataHelper.getInstance().postRun(new Runnable() {
                        public void run() {
                            UrlBean expressList = null;
                            // On failure the caller receives null, while the previously cached
                            // onlineService is kept for later cached answers.
                            if (data == null || data.getData() == null) {
                                if (baseInfoInterface != null) {
                                    baseInfoInterface.hasInfo(Message, expressList);
                                }
                                return;
                            }
                            SystemManager.this.onlineService = data;
                            expressList = data.getData();
                            if (baseInfoInterface != null) {
                                baseInfoInterface.hasInfo(Message, expressList);
                            }
                        }
                    });
                }
            });
            return;
        }
        // Reached only when the callback is non-null and the cached response still holds data.
        baseInfoInterface.hasInfo("", this.onlineService.getData());
    }

    public void getExpress(final String expressno, final ExpressInterface expressInterface) {
        // An empty express number does nothing, and the callback is never invoked.
        if (!TextUtils.isEmpty(expressno)) {
            SimpleHalfHourManageDate<ExpressInfoBean> simpleHalfHourManageDate = ExpressInfos.get(expressno);
            if (simpleHalfHourManageDate == null || simpleHalfHourManageDate.isOutDate()) {
                if (!this.isLoading) {
                    this.isLoading = true;
                    AppDataHelper.getInstance().getDataPost("order/express?", JsonUtil.ToJsonString("expressno", expressno), new TypeToken<BaseBean<ExpressInfoBean>>() {
                    }.getType(), new AppDataBeanInterface<BaseBean<ExpressInfoBean>>() {
                        public void hasData(int ResultType, final String Message, final BaseBean<ExpressInfoBean> data) {
                            AppDataHelper.getInstance().postRun(new Runnable() {
                                public void run() {
                                    ExpressInfoBean expressList = null;
                                    if (data != null) {
                                        expressList = data.getData();
                                        if (expressList != null) {
                                            // Only non-null results are cached, so a failed lookup
                                            // is retried on the next call instead of being
                                            // remembered.
                                            SystemManager.ExpressInfos.put(expressno, new SimpleHalfHourManageDate(expressList));
                                        }
                                    }
                                    if (expressInterface != null) {
                                        expressInterface.hasInfo(Message, expressList);
                                    }
                                    // Cleared inside the posted Runnable, after the caller's
                                    // callback has run.
                                    SystemManager.this.isLoading = false;
                                }
                            });
                        }
                    });
                    return;
                }
                return;
            }
            // No null check on the callback here, unlike the fetch path.
            expressInterface.hasInfo("", simpleHalfHourManageDate.getData());
        }
    }

    public void getNewsList(final String page, final NewsArticleListInterface newsArticleListInterface) {
        // Answers immediately only when the cached list belongs to the same page. For example,
        // with page "1" cached, a call for "2" gives no immediate callback and goes straight to
        // the fetch.
        if (!(this.newsArticleListBeans == null || newsArticleListInterface == null) && TextUtils.equals(page, this.newsPage)) {
            newsArticleListInterface.hasInfo("", this.newsArticleListBeans);
        }
        // newsGap is checked first, so it is evaluated on every call. A same-page call after half
        // an hour can therefore call back twice: once with the cache and once after the refetch.
        if (this.newsGap.isOutHalfHourAndSetting() || this.newsArticleListBeans == null || !TextUtils.equals(page, this.newsPage)) {
            AppDataHelper.getInstance().getDataPost("article/news", JsonUtil.ToJsonString("page", page), new TypeToken<BaseBean<ArrayList<NewsArticleListBean>>>() {
            }.getType(), new AppDataBeanInterface<BaseBean<ArrayList<NewsArticleListBean>>>() {
                public void hasData(int ResultType, final String Message, final BaseBean<ArrayList<NewsArticleListBean>> data) {
                    AppDataHelper.getInstance().postRun(new Runnable() {
                        public void run() {
                            if (!(data == null || data.getData() == null)) {
                                SystemManager.this.newsArticleListBeans = data.getData();
                                // The page is recorded only on success. If a fetch for a new page
                                // fails, the callback receives the list still stored for the
                                // previous page.
                                SystemManager.this.newsPage = page;
                            }
                            if (newsArticleListInterface != null) {
                                newsArticleListInterface.hasInfo(Message, SystemManager.this.newsArticleListBeans);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Articles are cached per id in the static LruCache. LruCache.get throws NullPointerException
     * for a null id.
     */
    public void getNewsArticleInfo(final String articleId, final NewsArticleInfoInterface newsArticleInfoInterface) {
        SimpleDayManageDate<NewsArticleInfoBean> simpleDayManageDate = ArticleInfoList.get(articleId);
        if (simpleDayManageDate == null || simpleDayManageDate.isOutDate()) {
            AppDataHelper.getInstance().getDataPost("article/lookOver", JsonUtil.ToJsonString("articleId", articleId), new TypeToken<BaseBean<NewsArticleInfoBean>>() {
            }.getType(), new AppDataBeanInterface<BaseBean<NewsArticleInfoBean>>() {
                public void hasData(int ResultType, final String Message, final BaseBean<NewsArticleInfoBean> data) {
                    AppDataHelper.getInstance().postRun(new Runnable() {
                        public void run() {
                            NewsArticleInfoBean expressList = null;
                            if (data != null) {
                                expressList = data.getData();
                                if (expressList != null) {
                                    // Only non-null articles are stored. Each is wrapped in
                                    // SimpleDayManageDate, whose isOutDate decides on the next
                                    // lookup whether to refetch.
                                    SystemManager.ArticleInfoList.put(articleId, new SimpleDayManageDate(expressList));
                                }
                            }
                            if (newsArticleInfoInterface != null) {
                                newsArticleInfoInterface.hasInfo(Message, expressList);
                            }
                        }
                    });
                }
            });
            return;
        }
        // No null check on the callback here, unlike the fetch path.
        newsArticleInfoInterface.hasInfo("", simpleDayManageDate.getData());
    }

    public void getSuperMarketCity(final SuperMarketCityInterface superMarketCityInterface) {
        // Like getNewsList without a page key. It answers from the cached list first, then
        // refetches when cityGap reports expiry or nothing is cached.
        if (!(this.superMarketCityBeans == null || superMarketCityInterface == null)) {
            superMarketCityInterface.hasInfo("", this.superMarketCityBeans);
        }
        if (this.cityGap.isOutHalfHourAndSetting() || this.superMarketCityBeans == null) {
            // Sends an empty string as the body, whereas the other body-less requests pass null.
            AppDataHelper.getInstance().getDataPost("index/getMarketStoreArea", "", new TypeToken<BaseBean<ArrayList<SuperMarketCityBean>>>() {
            }.getType(), new AppDataBeanInterface<BaseBean<ArrayList<SuperMarketCityBean>>>() {
                public void hasData(int ResultType, final String Message, final BaseBean<ArrayList<SuperMarketCityBean>> data) {
                    AppDataHelper.getInstance().postRun(new Runnable() {
                        public void run() {
                            if (!(data == null || data.getData() == null)) {
                                SystemManager.this.superMarketCityBeans = data.getData();
                            }
                            if (superMarketCityInterface != null) {
                                superMarketCityInterface.hasInfo(Message, SystemManager.this.superMarketCityBeans);
                            }
                        }
                    });
                }
            });
        }
    }
}
