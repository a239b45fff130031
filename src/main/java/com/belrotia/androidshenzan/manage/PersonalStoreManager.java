/*
 * Fetches a user's store data (store profile, per-page goods and brand lists, welfare info and
 * order lists) from the app's HTTP helpers, keeps it in memory and hands results to
 * caller-supplied callback interfaces. One shared instance comes from getInstance. List caches are
 * static LruCaches keyed by request parameters, with each entry wrapped in
 * SimpleHalfHourManageDate for expiry, while profile and welfare data live in instance fields
 * timed by TimeGap objects. Most getters deliver a cached value at once and then fetch when the
 * cache is missing, expired or a refresh is forced, so a callback can run twice. Responses are
 * passed through AppDataHelper.postRun before callbacks run, and RemoveData drops the profile and
 * welfare fields.
 */
package com.belrotia.androidshenzan.manage;

import android.support.v4.util.LruCache;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.BrandBean;
import com.belrotia.androidshenzan.manage.bean.GoodInfoBean;
import com.belrotia.androidshenzan.manage.bean.StoreInfoBean;
import com.belrotia.androidshenzan.manage.bean.StoresOrderInfoBean;
import com.belrotia.androidshenzan.manage.bean.WelfareInfoBean;
import com.belrotia.androidshenzan.manage.beaninterface.BaseInfoInterface;
import com.belrotia.androidshenzan.manage.cache.SimpleHalfHourManageDate;
import com.belrotia.androidshenzan.util.JsonUtil;
import com.belrotia.androidshenzan.util.LogUtil;
import com.belrotia.androidshenzan.util.TimeUtil;
import com.belrotia.androidshenzan.util.http.AppDataBeanInterface;
import com.belrotia.androidshenzan.util.http.AppDataHelper;
import com.belrotia.androidshenzan.util.http.HasDataInterface;
import com.belrotia.androidshenzan.util.http.HttpWorkHelper;

import java.util.ArrayList;
import java.util.WeakHashMap;

public class PersonalStoreManager extends BaseManager {
    /**
     * Store profile of the signed-in user, set only by getStoreInfo with user_id 0 and patched in
     * place by setStoreInfo after a modify request answered with code 1000.
     */
    private BaseBean<StoreInfoBean> StoreInfo;
    /**
     * Brand pages keyed by "userId:page", holding at most 10 entries because LruCache counts each
     * entry as one by default; static, so shared by every instance.
     */
    private static LruCache<String, SimpleHalfHourManageDate<BaseBean<ArrayList<BrandBean>>>> BrandList = new LruCache<>(10);
    /**
     * Goods pages under the same "userId:page" key scheme, holding up to 96 entries.
     */
    private static LruCache<String, SimpleHalfHourManageDate<BaseBean<ArrayList<GoodInfoBean>>>> GoodList = new LruCache<>(96);
    /**
     * Timer checked by getStoreInfo to decide on a refetch; RemoveData calls setOut on it so that
     * the next getStoreInfo goes to the network.
     */
    public TimeUtil.TimeGap StoreGap = new TimeUtil.TimeGap();
    public static PersonalStoreManager manager;
    public static final Object look = new Object();

    /**
     * Creates the shared instance lazily, checking manager again inside the lock on look so two
     * threads that both pass the first null check do not each construct one.
     */
    public static PersonalStoreManager getInstance() {
        if (manager == null) {
            synchronized (look) {
                if (manager == null) {
                    manager = new PersonalStoreManager();
                }
            }
        }
        return manager;
    }

    @Override
    public void RemoveData(int types) {
        // Type 0 clears the cached profiles, StoreInfo and welfare info; every type, 0 or not,
        // marks StoreGap out. The static list caches and WelfareGap are left untouched.
        if (types == 0) {
            personStoreInfos.clear();
            StoreInfo = null;
            welfareInfoBean = null;
        }
        StoreGap.setOut();
    }

    public interface PersonalStoreInterface {
        void hasInfo(String failmessage, BaseBean<StoreInfoBean> data);
    }

    /**
     * The own store is requested as user id 0, which getStoreInfo maps to the baseInfo endpoint
     * with an empty body.
     */
    public void getMyStoreInfo(PersonalStoreInterface personalStoreInterface, boolean isRefresh) {
        getStoreInfo(0, personalStoreInterface, isRefresh);
    }

    //weak
    public WeakHashMap<Integer, BaseBean<StoreInfoBean>> personStoreInfos = new WeakHashMap<>();

    /**
     * Looks up personStoreInfos, a WeakHashMap of profiles by user id, and delivers a hit at once.
     * It then fetches when StoreGap is due, isRefresh is set or nothing was cached, so a caller
     * with a cached entry may get hasInfo a second time with fresh data.
     */
    public void getStoreInfo(final int user_id, final PersonalStoreInterface personalStoreInterface, boolean isRefresh) {
        BaseBean<StoreInfoBean> data;
        data = personStoreInfos.get(user_id);
        if (data != null && personalStoreInterface != null) {
            personalStoreInterface.hasInfo("", data);
        }
        // StoreGap is evaluated first, so it is consulted on every call even when isRefresh or a
        // cache miss would force the fetch anyway.
        if (StoreGap.isOutHalfHourAndSetting() || isRefresh || data == null) {
            String par = "";
            String url = "userStore/baseInfo";
            // Another user's store, e.g. user_id 42, goes to "userStore/index?" with a JSON body
            // built from userId 42; user_id 0 or below keeps the empty body and the baseInfo URL.
            if (user_id > 0) {
                par = JsonUtil.ToJsonString("userId", user_id);
                url = "userStore/index?";
            }
            AppDataHelper.getInstance().getDataPost(url, par, new TypeToken<BaseBean<StoreInfoBean>>() {
            }.getType(), new AppDataBeanInterface<BaseBean<StoreInfoBean>>() {
                @Override
                public void hasData(final int httpflag, final String failmessage, final BaseBean<StoreInfoBean> data) {
                    AppDataHelper.getInstance().postRun(new Runnable() {
                        @Override
                        public void run() {
                            // Only a response with httpflag 5 and non-null data is cached; any
                            // other response still reaches the callback with its message.
                            if (httpflag == 5 && data != null && data.getData() != null) {
                                // The own profile (id 0) is also kept in StoreInfo so setStoreInfo
                                // can patch it.
                                if (user_id==0){
                                    StoreInfo = data;//自己的
                                }
                                personStoreInfos.put(user_id, data);
                            }
                            if (personalStoreInterface != null) {
                                personalStoreInterface.hasInfo(failmessage, data);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Sends storeId, type and content to "userStore/modify?". When the response code is 1000 and
     * StoreInfo is loaded, type 1 overwrites the cached store name and type 2 the description;
     * other types change nothing locally. The cache edit happens in hasData, before the callback
     * is posted.
     */
    public void setStoreInfo(final String storeid, final int type, final String content, final BaseInfoInterface personalStoreInterface) {
        AppDataHelper.getInstance().getDataPost("userStore/modify?", JsonUtil.ToJsonString("storeId", storeid, "type", type, "content", content), new TypeToken<BaseBean>() {
        }.getType(), new AppDataBeanInterface<BaseBean>() {

            @Override
            public void hasData(final int httpflag, final String failmessage, final BaseBean data) {
                if (null != StoreInfo && null != data && data.getCode() == 1000) {
                    switch (type) {
                        case 1:
                            StoreInfo.getData().setStore_name(content);
                            break;
                        case 2:
                            StoreInfo.getData().setStore_desc(content);
                            break;
                    }
                }
                AppDataHelper.getInstance().postRun(new Runnable() {
                    @Override
                    public void run() {
                        if (personalStoreInterface != null) {
                            personalStoreInterface.hasInfo(failmessage, data);
                        }
                    }
                });
            }
        });
    }


    public interface StoreGoodListInterface {
        void hasInfo(String failmessage, BaseBean<ArrayList<GoodInfoBean>> data);
    }

    public void getStoreGoodList(int userid, int havepage, StoreGoodListInterface storeGoodListInterface) {
        getStoreGoodList(userid, havepage, storeGoodListInterface, false);
    }

    public void getStoreGoodList(int user_id, int havepage, final StoreGoodListInterface storeGoodListInterface, boolean isRefresh) {
        // Cache key joins user and page, e.g. user 7 page 2 gives "7:2".
        final String parm = Integer.toString(user_id) + ":" + havepage;
        SimpleHalfHourManageDate<BaseBean<ArrayList<GoodInfoBean>>> catch_data = GoodList.get(parm);

        // A null callback always forces a fetch, which fills the cache without delivering
        // anything; with a callback and an unexpired entry, the cached page is returned
        // synchronously and no request is made.
        if (catch_data == null || catch_data.isOutDate() || isRefresh || storeGoodListInterface == null) {
            AppDataHelper.getInstance().getDataPost("userStore/goods?", JsonUtil.ToJsonString("userId", user_id, "page", havepage),
                    new TypeToken<BaseBean<ArrayList<GoodInfoBean>>>() {
                    }.getType(), new AppDataBeanInterface<BaseBean<ArrayList<GoodInfoBean>>>() {
                        @Override
                        public void hasData(final int flag, final String message, final BaseBean<ArrayList<GoodInfoBean>> data) {
                            // Only responses carrying a list are cached, so a failed request
                            // leaves any older entry in place.
                            if (data != null && data.getData() != null)
                                GoodList.put(parm, new SimpleHalfHourManageDate<BaseBean<ArrayList<GoodInfoBean>>>(data));

                            AppDataHelper.getInstance().postRun(new Runnable() {
                                @Override
                                public void run() {
                                    if (storeGoodListInterface != null) {
                                        storeGoodListInterface.hasInfo(message, data);
                                    }
                                }
                            });
                            // Any non-null response hands its list, which may be null, to
                            // GoodsManager.setGoodMinList; this runs in hasData itself, not in the
                            // posted runnable.
                            if (data != null) {
                                GoodsManager.setGoodMinList(data.getData());//加入到GoodManage
                            }
                        }
                    });
        } else {
            storeGoodListInterface.hasInfo("", catch_data.getData());
        }
    }

    public interface StoreBrandListInterface {
        void hasInfo(String failmessage, BaseBean<ArrayList<BrandBean>> data);
    }

    public void getStoreBrandList(int userid, int havepage, StoreBrandListInterface storeBrandListInterface) {
        getStoreBrandList(userid, havepage, storeBrandListInterface, false);
    }

    /**
     * Same caching scheme as getStoreGoodList but on the brand endpoint and BrandList, with no
     * GoodsManager hand-off.
     */
    public void getStoreBrandList(final int user_id, final int havepage, final StoreBrandListInterface storeBrandListInterface, boolean isRefresh) {
        final String parm = Integer.toString(user_id) + ":" + havepage;
        SimpleHalfHourManageDate<BaseBean<ArrayList<BrandBean>>> catch_data = BrandList.get(parm);

        if (catch_data == null || catch_data.isOutDate() || isRefresh || storeBrandListInterface == null) {
            AppDataHelper.getInstance().getDataPost("userStore/brand?", JsonUtil.ToJsonString("userId", user_id, "page", havepage),
                    new TypeToken<BaseBean<ArrayList<BrandBean>>>() {
                    }.getType(), new AppDataBeanInterface<BaseBean<ArrayList<BrandBean>>>() {
                        @Override
                        public void hasData(final int flag, final String message, final BaseBean<ArrayList<BrandBean>> data) {
                            if (data != null && data.getData() != null)
                                BrandList.put(parm, new SimpleHalfHourManageDate<BaseBean<ArrayList<BrandBean>>>(data));
                            AppDataHelper.getInstance().postRun(new Runnable() {
                                @Override
                                public void run() {
                                    if (storeBrandListInterface != null) {
                                        storeBrandListInterface.hasInfo(message, data);
                                    }
                                }
                            });
                        }
                    });
        } else {
            storeBrandListInterface.hasInfo("", catch_data.getData());
        }
    }

    public interface WelfareInfoInterface {
        void hasInfo(String failmessage, WelfareInfoBean data);
    }

    /**
     * Last successfully parsed welfare info; it is also what callbacks receive after a later fetch
     * fails.
     */
    public WelfareInfoBean welfareInfoBean;
    /**
     * Timer deciding when getWelfareInfo refetches; RemoveData does not reset it.
     */
    public TimeUtil.TimeGap WelfareGap = new TimeUtil.TimeGap();

    /**
     * Passes the message and the cached welfare info to the callback.
     */
    public void getWelfareInfo(final WelfareInfoInterface WelfareInfoInterface, boolean isRefresh) {
        // The cached info goes out first unless isRefresh is set; a fetch follows when WelfareGap
        // is due, isRefresh is set or nothing is cached.
        if (welfareInfoBean != null && WelfareInfoInterface != null && !isRefresh)
            WelfareInfoInterface.hasInfo("", welfareInfoBean);

        if (WelfareGap.isOutHalfHourAndSetting() || isRefresh|| welfareInfoBean == null) {
            // Posts with no parameters through HttpWorkHelper and parses the raw response string
            // here rather than through AppDataHelper.
            HttpWorkHelper.getInstance().commitDataByPost("ShopKeeper/welfareInfo", null, new HasDataInterface() {
                Gson gson = new Gson();

                @Override
                public void HasData(String data) {
                    BaseBean<WelfareInfoBean> baseBean = null;
                    // This default message stays when the body is empty or the first parse throws.
                    String message = "网络错误";
                    if (!TextUtils.isEmpty(data)) {
                        boolean isout = false;
                        try {
                            // First pass uses the raw BaseBean class only to read code and
                            // message; Gson then fills data with generic maps or primitives, never
                            // a WelfareInfoBean.
                            baseBean = gson.fromJson(data, BaseBean.class);
                            if (baseBean != null) {
                                message = baseBean.getMessage();
                                // Code 1001 or 1002 with a message containing the given text
                                // triggers BaseManager.RemoveALLData(3).
                                if ((baseBean.getCode() == 1001 || baseBean.getCode() == 1002)
                                        && baseBean.getMessage() != null && baseBean.getMessage().contains("登录"))
                                    BaseManager.RemoveALLData(3);
                                // Data whose string form is empty, such as a JSON empty string, is
                                // cleared to null.
                                if (baseBean.getData()!=null&&TextUtils.isEmpty(String.valueOf((Object) baseBean.getData())))
                                    baseBean.setData(null);
                                // Only code 1000 leads to the typed second parse below.
                                if (1000 == baseBean.getCode())
                                    isout = true;
                            }
                            // empty strings and false in these fields would not parse as objects
                            data = data.replace("\"lastWelfareInfo\":\"\"", "\"lastWelfareInfo\":null");
                            data = data.replace("\"cardInfo\":\"\"", "\"cardInfo\":null");
                            data = data.replace("\"cardInfo\":false", "\"cardInfo\":null");
                            data = data.replace("\"addressInfo\":\"\"", "\"addressInfo\":null");
                            // Second pass reads the patched text as BaseBean<WelfareInfoBean>; if
                            // it throws, the exception is logged and baseBean keeps the first-pass
                            // result.
                            if (isout) {
                                baseBean = gson.fromJson(data, new TypeToken<BaseBean<WelfareInfoBean>>() {
                                }.getType());
                            }
                        } catch (Exception e) {
                            LogUtil.d("数据出错:"+data,e);
                        }
                    }
                    // The instanceof test rejects first-pass results, so welfareInfoBean changes
                    // only after a typed parse that yields non-null data.
                    if (baseBean != null && ((Object) baseBean.getData()) instanceof WelfareInfoBean)
                        welfareInfoBean = baseBean.getData();
                    final String finalMessage = message;
                    AppDataHelper.getInstance().postRun(new Runnable() {
                        @Override
                        public void run() {
                            // The callback gets the field rather than baseBean, so after a failure
                            // it sees the previous info, or null if none was ever loaded.
                            if (WelfareInfoInterface != null)
                                WelfareInfoInterface.hasInfo(finalMessage, welfareInfoBean);//默认为空
                        }
                    });
                }
            });

        }
    }

    public interface StoreOrderListInterface {
        void hasInfo(String failmessage, BaseBean<ArrayList<StoresOrderInfoBean>> data);
    }

    /**
     * Order pages keyed by the JSON request string, holding up to 1024 entries.
     */
    private static LruCache<String, SimpleHalfHourManageDate<BaseBean<ArrayList<StoresOrderInfoBean>>>> OrderDetails = new LruCache<>(1024);

    public void getStoreOrder(int storeId, int page, int status, final StoreOrderListInterface storeOrderListInterface) {
        // The same JSON string is both cache key and request body, so each storeID, page and
        // status combination, e.g. 3, 1, 0, has its own entry.
        final String param = JsonUtil.ToJsonString("storeID", storeId, "page", page, "status", status);
        SimpleHalfHourManageDate<BaseBean<ArrayList<StoresOrderInfoBean>>> catch_cardItemBeen = OrderDetails.get(param);
        // A cached page is delivered at once even when expired; a fetch follows only for a miss or
        // an expired entry, so a stale hit leads to a second hasInfo. There is no refresh flag
        // here.
        if (catch_cardItemBeen != null)
            storeOrderListInterface.hasInfo("", catch_cardItemBeen.getData());
        if (catch_cardItemBeen == null || catch_cardItemBeen.isOutDate()) {

            AppDataHelper.getInstance().getDataPost("userStore/orderList?", param, new TypeToken<BaseBean<ArrayList<StoresOrderInfoBean>>>() {
            }.getType(), new AppDataBeanInterface<BaseBean<ArrayList<StoresOrderInfoBean>>>() {
                @Override
                public void hasData(final int flag, final String message, final BaseBean<ArrayList<StoresOrderInfoBean>> data) {

                    AppDataHelper.getInstance().postRun(new Runnable() {
                        @Override
                        public void run() {
                            if (storeOrderListInterface != null) {
                                storeOrderListInterface.hasInfo(message, data);
                            }
                            // Caching happens inside the posted runnable, after the callback has
                            // run.
                            if (data != null && data.getData() != null) {
                                OrderDetails.put(param, new SimpleHalfHourManageDate<BaseBean<ArrayList<StoresOrderInfoBean>>>(data));
                            }
                        }
                    });
                }
            });
        }
    }


}
