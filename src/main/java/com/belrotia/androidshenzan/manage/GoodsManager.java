/*
 * Caches product details in memory and fetches them from the server. Two LRU maps are keyed by
 * goods ID: GoodMinList holds product summaries copied from home-page lists, and GoodList holds
 * full details from the detail request. getGoodDetails answers first from GoodList, or else from
 * GoodMinList when needHalfHour allows. It then sends a request when the detail entry is missing,
 * outdated or a refresh is asked, so the callback can run twice: once at once from cache and once
 * later through AppDataHelper.postRun.
 */
package com.belrotia.androidshenzan.manage;

import android.support.v4.util.LruCache;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.GoodInfoBean;
import com.belrotia.androidshenzan.manage.bean.HomeInfoBean;
import com.belrotia.androidshenzan.manage.cache.SimpleHalfHourManageDate;
import com.belrotia.androidshenzan.util.JsonUtil;
import com.belrotia.androidshenzan.util.LogUtil;
import com.belrotia.androidshenzan.util.StringUtil;
import com.belrotia.androidshenzan.util.http.AppDataHelper;
import com.belrotia.androidshenzan.util.http.HasDataInterface;
import com.belrotia.androidshenzan.util.http.HttpWorkHelper;

import java.util.List;

public class GoodsManager {
    public static GoodsManager manager;
    public static final Object look = new Object();

    /**
     * Creates the shared instance lazily, taking the lock on look only while manager is still null
     * and checking again inside the lock before constructing.
     */
    public static GoodsManager getInstance() {
        if (manager == null) {
            synchronized (look) {
                if (manager == null) {
                    manager = new GoodsManager();
                }
            }
        }
        return manager;
    }

    /**
     * Keyed by the goods ID that was requested. An LruCache with the default entry size counts
     * entries, so each of these maps holds at most 1024 items and evicts the least recently used
     * one beyond that.
     */
    private static LruCache<String, SimpleHalfHourManageDate<GoodInfoBean>> GoodList = new LruCache<>(1024);
    private static LruCache<String, SimpleHalfHourManageDate<GoodInfoBean>> GoodMinList = new LruCache<>(1024);


    /**
     * Null beans are skipped, and a new summary replaces any existing one with the same goods ID.
     */
    public static void setGoodMin(GoodInfoBean goodInfoBean) {
        if (goodInfoBean != null)
            GoodMinList.put(goodInfoBean.getGoods_id(), new SimpleHalfHourManageDate(goodInfoBean));
    }

    public static void setGoodMinList(List<GoodInfoBean> goodInfoBeanList) {
        if (goodInfoBeanList != null)
            for (GoodInfoBean goodInfoBean : goodInfoBeanList) {
                setGoodMin(goodInfoBean);
            }
    }

    //把首页里的商品缓存到最小缓存中
    public static void addGoodMinCache(HomeInfoBean homeInfoBean) {
        if (homeInfoBean != null) {
            setGoodMinList(homeInfoBean.getGlobalList());
            setGoodMinList(homeInfoBean.getVdianRecommend());
        }
    }

    public interface GoodDetailsInterface {
        void hasInfo(String message, GoodInfoBean goodDetailsBean);
    }

    public void getGoodDetails(final GoodDetailsInterface goodDetailsInterface, final String goodsID, boolean isRefresh) {
        getGoodDetails(goodDetailsInterface, goodsID, isRefresh, true);
    }

    /**
     * @param goodDetailsInterface 商品详情的回调
     * @param goodsID              商品id
     * @param isRefresh            是否刷新
     * @param needHalfHour         没有可用的详情缓存时是否先返回最小缓存中的数据
     */
    public void getGoodDetails(final GoodDetailsInterface goodDetailsInterface, final String goodsID, boolean isRefresh, boolean needHalfHour) {
        // With a cached detail and no refresh, the cache is delivered. Otherwise the summary from
        // GoodMinList is delivered if needHalfHour is set and one exists. Both of these run on the
        // calling thread, before any network result.
        SimpleHalfHourManageDate<GoodInfoBean> simpleHalfHourManageDate = GoodList.get(goodsID);
        if (simpleHalfHourManageDate != null && !isRefresh) {//如果不刷新，优先使用本地缓存的数据
            goodDetailsInterface.hasInfo("", simpleHalfHourManageDate.getData());
        } else {
            if (needHalfHour) {
                SimpleHalfHourManageDate<GoodInfoBean> minGoodsInfoBean = GoodMinList.get(goodsID);
                if (minGoodsInfoBean != null) {
                    goodDetailsInterface.hasInfo("", minGoodsInfoBean.getData());
                }
            }
        }
        // Example: a cached but outdated entry with isRefresh false is delivered at once and still
        // triggers this request, so the caller gets two callbacks. A cached entry that is not
        // outdated triggers no request.
        if (simpleHalfHourManageDate == null || simpleHalfHourManageDate.isOutDate() || isRefresh) {//没有数据或者数据过期了就刷新
            HttpWorkHelper.getInstance().commitDataByPost("goods/detil?", JsonUtil.ToJsonString("id", goodsID), new HasDataInterface() {
                Gson gson = new Gson();

                @Override
                public void HasData(String jsonStr) {
                    // This network-error text stays when the response is empty or the first parse
                    // throws.
                    String message = "网络错误";
                    BaseBean<GoodInfoBean> baseBean = null;
                    GoodInfoBean goodsInfoBean = null;
                    if (!TextUtils.isEmpty(jsonStr)) {
                        try {
                            boolean hasInfoBean = false;
                            // The first pass parses the untyped envelope only to read message and
                            // code. Its data is then dropped, so a response whose code is not 1000
                            // reaches the callback with a null product and the server's message.
                            baseBean = gson.fromJson(jsonStr, BaseBean.class);
                            if (baseBean != null) {
                                message = baseBean.getMessage();
                                if (baseBean.getData() != null && TextUtils.isEmpty(((Object) baseBean.getData()).toString()))
                                    baseBean.setData(null);
                                hasInfoBean = (1000) == (baseBean.getCode());
                                baseBean.setData(null);
                                jsonStr = jsonStr.replace("\"images\":false", "\"images\":null");//详细图片为空时返回的是false，改为null
                                jsonStr = jsonStr.replace("\"property\":{", "\"property_old\":{");//需要改变原来的键
                            }
                            // The second, typed pass runs on the rewritten JSON only for code
                            // 1000, and its envelope supplies the data read below.
                            if (hasInfoBean)
                                baseBean = gson.fromJson(jsonStr, new TypeToken<BaseBean<GoodInfoBean>>() {
                                }.getType());

                        } catch (Exception e) {
                            LogUtil.d("数据出错:" + jsonStr, e);
                        }
                    }
                    if (baseBean != null) {
                        goodsInfoBean = baseBean.getData();
                        CollectManager.putGoodHistory(goodsInfoBean);
                        // The detail is stored under the requested ID only when StringUtil.getInt
                        // of the returned goods_id is above zero, so an empty detail never
                        // replaces the cache.
                        if (goodsInfoBean != null && StringUtil.getInt(goodsInfoBean.getGoods_id()) > 0)
                            GoodList.put(goodsID, new SimpleHalfHourManageDate<>(goodsInfoBean));
                    }
                    final String finalMsg = message;
                    final GoodInfoBean finalGoodsInfoBean = goodsInfoBean;
                    AppDataHelper.getInstance().postRun(new Runnable() {
                        @Override
                        public void run() {
                            if (goodDetailsInterface != null)
                                goodDetailsInterface.hasInfo(finalMsg, finalGoodsInfoBean);

                        }
                    });

                }
            });
        }
    }
}
