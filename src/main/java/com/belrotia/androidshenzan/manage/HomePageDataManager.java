/*
 * Holds the home-page data and the prize list in static fields and refreshes each from the server.
 * getHomePageData and getPrizeList both hand any cached bean to the callback first. They then
 * request new data when their TimeGap reports expiry or nothing is cached, and deliver the stored
 * bean again through AppDataHelper.postRun. A home response rebuilds the adapter rows in
 * homeInfoAdapterBean and fills GoodsManager's summary cache. setCityBean forces a home reload,
 * and toPrize uses the prize list to choose between opening the lottery screen and showing the
 * error message.
 */
package com.belrotia.androidshenzan.manage;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.belrotia.androidshenzan.adapter.HomePageAdapter;
import com.belrotia.androidshenzan.adapter.adapterBean.HomepageData;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.HomeInfoBean;
import com.belrotia.androidshenzan.manage.bean.PrizeIndexBean;
import com.belrotia.androidshenzan.manage.bean.PrizeIndexItemBean;
import com.belrotia.androidshenzan.manage.bean.SuperMarketCityBean;
import com.belrotia.androidshenzan.ui.main.home.HomeIntergralLotteryActivity;
import com.belrotia.androidshenzan.util.AppUtil;
import com.belrotia.androidshenzan.util.JsonUtil;
import com.belrotia.androidshenzan.util.TimeUtil;
import com.belrotia.androidshenzan.util.ToastUtil;
import com.belrotia.androidshenzan.util.http.AppDataBeanInterface;
import com.belrotia.androidshenzan.util.http.AppDataErrFix;
import com.belrotia.androidshenzan.util.http.AppDataHelper;
import com.belrotia.androidshenzan.util.image.ImageBitmapUtil;

import java.util.ArrayList;

public class HomePageDataManager {
    public static HomeInfoBean homeInfoBean;
    public static ArrayList<HomepageData> homeInfoAdapterBean = new ArrayList();

    private static TimeUtil.TimeGap timeGap = new TimeUtil.TimeGap();

    public static void setCityBean(SuperMarketCityBean superMarketCityBean) {
        setCityBean(superMarketCityBean, null);
    }

    public static void setCityBean(SuperMarketCityBean superMarketCityBean, HomePageDataManager.HomeInfoInterface homeInfoInterface) {
        // Saves the city, then marks timeGap as expired so the following call requests new data
        // instead of relying on the cached bean.
        SaveDataManage.getInstance(AppUtil.context).setCityBean(superMarketCityBean);
        timeGap.setOut();
        getHomePageData(homeInfoInterface);
    }

    public static void getHomePageData(HomePageDataManager.HomeInfoInterface homeInfoInterface) {
        getHomePageData(null, homeInfoInterface);
    }

    /**
     * Set while a home request is in flight. It is cleared inside the posted callback, after the
     * listener has run.
     */
    public static boolean post;

    public static void getHomePageData(final Activity activity, final HomePageDataManager.HomeInfoInterface homeInfoInterface) {
        // A cached bean is delivered right away on the calling thread, so a listener is called
        // twice when a refresh follows.
        if (homeInfoBean != null && homeInfoInterface != null) {
            homeInfoInterface.hasInfo("", homeInfoBean);
        }
        if (timeGap.isOutDayDateAndSetting() || homeInfoBean == null) {
            // While a request is in flight, the call is retried after 500 ms instead of sending a
            // second request. The retry uses the overload without an activity, so the prize
            // prefetch is not repeated.
            if (post)
                AppDataHelper.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getHomePageData(homeInfoInterface);
                    }
                }, 500);
            else {
                post = true;
                AppDataHelper.getInstance().getDataPost("index", JsonUtil.ToJsonString("portName", "android", "latitude", SaveDataManage.getInstance(AppUtil.context).getLatitude(), "longitude", SaveDataManage.getInstance(AppUtil.context).getLongitude()), new TypeToken<BaseBean<HomeInfoBean>>() {
                }.getType(), new AppDataBeanInterface<BaseBean<HomeInfoBean>>() {
                    @Override
                    public void hasData(int state, final String msg, BaseBean<HomeInfoBean> bean) {
                        // Only state 5 with non-null data replaces homeInfoBean. On any other
                        // result the previous bean is kept, the rows are rebuilt from it, and the
                        // listener receives it together with the response message.
                        if (state == 5 && bean != null && bean.getData() != null)
                            homeInfoBean = bean.getData();
                        initHomeAdapterData();
                        AppDataHelper.getInstance().postRun(new Runnable() {
                            @Override
                            public void run() {
                                if (homeInfoInterface != null)
                                    homeInfoInterface.hasInfo(msg, homeInfoBean);
                                post = false;
                            }
                        });

                        // Copies the global and recommended lists into GoodsManager's summary
                        // cache, so a detail screen opened from the home page can show a summary
                        // before its own request returns.
                        GoodsManager.addGoodMinCache(homeInfoBean);
                    }
                }, new AppDataErrFix() {
                    @Override
                    public String FixData(String data) {
                        // Null or empty input becomes an empty string. Empty-string values for
                        // specialTwo and specialThree become null before parsing.
                        if (TextUtils.isEmpty(data))
                            return "";
                        return data.replace("\"specialTwo\":\"\"", "\"specialTwo\":null").replace("\"specialThree\":\"\"", "\"specialThree\":null");
                    }
                });
                // The prize list and its images are prefetched only when an activity is supplied
                // and a home request was actually sent.
                if (activity != null) {
                    HomePageDataManager.getPrizeList(activity, null);
                }
            }
        }
    }

    public interface HomeInfoInterface {
        void hasInfo(String message, HomeInfoBean homeInfoBean);
    }

    /**
     * Rebuilds five rows in a fixed order: top categories, top ads, special goods, brand
     * activities, strategy brands. With no bean, the list keeps its previous rows.
     */
    public static void initHomeAdapterData() {
        if (homeInfoBean != null) {
            homeInfoAdapterBean.clear();
            homeInfoAdapterBean.add(new HomepageData(HomePageAdapter.HomeType.TopContent, homeInfoBean.getHeadCate()));
            homeInfoAdapterBean.add(new HomepageData(HomePageAdapter.HomeType.ADTop, homeInfoBean.getHeadADV()));
            // The home-level location is copied only when the special goods have none, so an
            // existing value is kept.
            if (homeInfoBean.getSpecialGoods() != null && homeInfoBean.getSpecialGoods().getUser_location() == null) {//将获取到的经纬度设置给商品
                homeInfoBean.getSpecialGoods().setUser_location(homeInfoBean.getUser_location());
            }
            homeInfoAdapterBean.add(new HomepageData(HomePageAdapter.HomeType.SpecialGood, homeInfoBean.getSpecialGoods()));
            homeInfoAdapterBean.add(new HomepageData(HomePageAdapter.HomeType.BrandActivity, homeInfoBean.getSpecialList()));
            homeInfoAdapterBean.add(new HomepageData(HomePageAdapter.HomeType.Brand, homeInfoBean.getStrategyBrand()));
        }
    }

    static boolean toPrizeIng;

    public static void toPrize(final Activity activity) {
        // toPrizeIng blocks repeated calls until a callback arrives, whether it brings a list or
        // an error.
        if (toPrizeIng) {
            return;
        } else {
            toPrizeIng = true;
            getPrizeList(new PrizeListInfoInterface() {
                private boolean handled;

                @Override
                public void hasInfo(String message, PrizeIndexBean prizeIndexBean) {
                    toPrizeIng = false;
                    // Only the first delivery is acted on; a cached answer may be followed by the refetch.
                    if (handled) {
                        return;
                    }
                    handled = true;
                    // For a finishing activity the answer is dropped, so no screen is started and
                    // no toast is shown.
                    if (activity.isFinishing()) {
                        return;
                    }
                    // A null bean means nothing was cached and the request gave no data. The
                    // message is shown, and a message containing 登录 also starts the login check.
                    if (prizeIndexBean != null) {
                        HomeIntergralLotteryActivity.toStart(activity);
                    } else {
                        ToastUtil.show(activity, message);
                        if (!TextUtils.isEmpty(message) && message.contains("登录")) {
                            LoginManager.getInstance().isLogin(activity, null);
                        }
                    }
                }
            });

        }
    }

    public static PrizeIndexBean prizeIndexBean;

    public interface PrizeListInfoInterface {
        void hasInfo(String message, PrizeIndexBean prizeIndexBean);
    }

    public static TimeUtil.TimeGap prizeListGap = new TimeUtil.TimeGap();

    public static void getPrizeList(final PrizeListInfoInterface prizeListInfoInterface) {
        getPrizeList(null, prizeListInfoInterface);
    }

    public static void getPrizeList(final Activity activity, final PrizeListInfoInterface prizeListInfoInterface) {
        // As with the home data, a cached list reaches the callback at once and again after any
        // refresh.
        if (prizeIndexBean != null && prizeListInfoInterface != null) {
            prizeListInfoInterface.hasInfo("", prizeIndexBean);
        }
        if (prizeListGap.isOutDayDateAndSetting() || prizeIndexBean == null) {
            AppDataHelper.getInstance().getDataPost("luckydraw/presentsExhibition", "", new TypeToken<BaseBean<PrizeIndexBean>>() {
            }.getType(), new AppDataBeanInterface<BaseBean<PrizeIndexBean>>() {
                @Override
                public void hasData(int state, final String msg, BaseBean<PrizeIndexBean> bean) {
                    // Same rule as the home request: only state 5 with data replaces the cached
                    // list, otherwise the old list is passed on.
                    if (state == 5 && bean != null && bean.getData() != null) {
                        prizeIndexBean = bean.getData();
                    }
                    AppDataHelper.getInstance().postRun(new Runnable() {
                        @Override
                        public void run() {
                            if (prizeListInfoInterface != null)
                                prizeListInfoInterface.hasInfo(msg, prizeIndexBean);
                        }
                    });
                    // When an activity is given, each prize item's goods image is downloaded with
                    // no callback.
                    if (activity != null) {
                        if (prizeIndexBean != null && prizeIndexBean.getGoodsList() != null)
                            for (PrizeIndexItemBean bean1 : prizeIndexBean.getGoodsList()) {
                                ImageBitmapUtil.downloadImg(activity, bean1.getGoods_img(), null);
                            }
                    }
                }
            });
        }
    }

}
