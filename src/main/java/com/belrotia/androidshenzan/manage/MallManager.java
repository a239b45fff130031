/*
 * Fetches goods lists from the category/goodslist endpoint and keeps them in a process-wide LRU
 * cache keyed by the exact JSON request body. getGoodList builds that body and hands it to
 * getMall. getMall first answers from the cache when allowed, then requests fresh data if the
 * entry is missing, outdated or forced. The isGetMall flag, checked under the look lock, lets only
 * one request run at a time, and overlapping calls retry every 500 ms. Each response refreshes the
 * cache, is delivered through AppDataHelper.postRun and is passed to GoodsManager.setGoodMinList.
 */
package com.belrotia.androidshenzan.manage;

import android.support.v4.util.LruCache;

import com.google.gson.reflect.TypeToken;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.GoodInfoBean;
import com.belrotia.androidshenzan.manage.cache.GoodListManageDate;
import com.belrotia.androidshenzan.util.AppUtil;
import com.belrotia.androidshenzan.util.JsonUtil;
import com.belrotia.androidshenzan.util.http.AppDataBeanInterface;
import com.belrotia.androidshenzan.util.http.AppDataHelper;

import java.util.ArrayList;

public class MallManager {
    /**
     * Lazily creates the single instance with double-checked locking on look; the same lock also
     * guards the request flag in getMall.
     */
    public static MallManager getInstance() {
        if (manager == null) {
            synchronized (look) {
                if (manager == null) {
                    manager = new MallManager();
                }
            }
        }
        return manager;
    }

    public static MallManager manager;
    public static final Object look = new Object();

    /**
     * Holds at most 1024 entries, since LruCache counts each entry as size 1 unless sizeOf is
     * overridden. Keys are full JSON bodies, so each page, keyword, sort or location combination
     * is cached separately.
     */
    private static LruCache<String, GoodListManageDate> GoodList = new LruCache<>(1024);


    public void getGoodList(GoodListInterface goodListInterface, String catId, int sortValue, String keywords, int page, int cateType, int sort, boolean force) {
        String json;
        // category type 4 also sends the saved location
        if (cateType == 4) {
            // Latitude and longitude become part of the cache key here, so a changed location
            // misses earlier entries.
            json = JsonUtil.ToJsonString(
                    "catid", catId,
                    "sortValue", sortValue,
                    "keywords", keywords,
                    "page", page,
                    "pageSize", "",
                    "cateType", cateType,
                    "sort", sort,
                    "portName", "android",
                    "latitude", SaveDataManage.getInstance(AppUtil.context).getLatitude(),
                    "longitude", SaveDataManage.getInstance(AppUtil.context).getLongitude());
        } else {
            json = JsonUtil.ToJsonString(
                    "catid", catId,
                    "sortValue", sortValue,
                    "keywords", keywords,
                    "page", page,
                    "pageSize", "",
                    "cateType", cateType,
                    "sort", sort,
                    "portName", "android");
        }
        getMall(goodListInterface, json, force);
    }

    /**
     * True while a goods list request is outstanding; set under look in getMall and cleared in the
     * response callback.
     */
    boolean isGetMall;

    private void getMall(final GoodListInterface goodListInterface, final String param, final boolean force) {
        final GoodListManageDate infoBean = GoodList.get(param);
        // Cached data is delivered on the caller's thread before any refresh, so an outdated entry
        // reaches the listener twice: once here and again when the response arrives.
        if (infoBean != null && !force) {
            goodListInterface.hasInfo("", infoBean.getData());
        }
        if (infoBean == null || infoBean.isOutDate() || force) {
            synchronized (look) {
                if (isGetMall) {
                    // a request is already running, retry later
                    AppDataHelper.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The retry becomes forced when an entry existed and the cache still
                            // holds that same object, meaning the running request did not replace
                            // it. If it was replaced, the retry reads the new entry instead.
                            getMall(goodListInterface, param, force || (infoBean != null && GoodList.get(param) == infoBean));
                        }
                    }, 500);
                } else {
                    isGetMall = true;
                    AppDataHelper.getInstance().getDataPost("category/goodslist?", param,
                            new TypeToken<BaseBean<ArrayList<GoodInfoBean>>>() {
                            }.getType(), new AppDataBeanInterface<BaseBean<ArrayList<GoodInfoBean>>>() {
                        @Override
                        public void hasData(int flag, String msg, final BaseBean<ArrayList<GoodInfoBean>> bean) {
                            ArrayList<GoodInfoBean> GoodInfoBeans = null;
                            if (bean != null) {
                                GoodInfoBeans = bean.getData();
                                // Only a non-null list is cached, so a failed response leaves any
                                // older entry in place for the next call.
                                if (GoodInfoBeans != null) {
                                    GoodList.put(param, new GoodListManageDate(GoodInfoBeans));
                                }
                            }
                            final ArrayList<GoodInfoBean> goodInfoBeans = GoodInfoBeans;
                            AppDataHelper.getInstance().postRun(new Runnable() {
                                @Override
                                public void run() {
                                    if (goodListInterface != null) {
                                        goodListInterface.hasInfo(msg, goodInfoBeans);
                                    }
                                }
                            });
                            // Cleared even when the response failed, so waiting retries can
                            // proceed.
                            isGetMall = false;
                            GoodsManager.setGoodMinList(GoodInfoBeans);
                        }
                    });
                }
            }
        }
    }

    public interface GoodListInterface {
        void hasInfo(String msg, ArrayList<GoodInfoBean> goodInfoListBean);
    }

}
