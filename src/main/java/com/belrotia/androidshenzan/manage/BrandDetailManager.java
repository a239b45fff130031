/*
 * Fetches brand lists, brand details, distribution toggles and like or share actions through
 * AppDataHelper.getDataPost, and hands each result to the caller through postRun. Brand details
 * alone are cached, per brand id, wrapped in SimpleHalfHourManageDate and checked with isOutDate
 * before a refetch. A fetched detail also passes its goods to GoodsManager.setGoodMinList. The
 * class does not extend BaseManager, so its cache is not cleared by RemoveALLData.
 */
package com.belrotia.androidshenzan.manage;

import android.support.v4.util.LruCache;

import com.google.gson.reflect.TypeToken;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.BrandBean;
import com.belrotia.androidshenzan.manage.bean.BrandDetailsInfoBean;
import com.belrotia.androidshenzan.manage.beaninterface.BaseInfoInterface;
import com.belrotia.androidshenzan.manage.cache.SimpleHalfHourManageDate;
import com.belrotia.androidshenzan.util.JsonUtil;
import com.belrotia.androidshenzan.util.http.AppDataBeanInterface;
import com.belrotia.androidshenzan.util.http.AppDataErrFix;
import com.belrotia.androidshenzan.util.http.AppDataHelper;

import java.util.ArrayList;

/**
 * 描述:品牌详情管理 管理类
 */
public class BrandDetailManager {
        public static BrandDetailManager manager;
    public static final Object look = new Object();
    /**
     * Static detail cache keyed by brand id, with each entry wrapped so isOutDate can be checked.
     */
    private static LruCache<Integer, SimpleHalfHourManageDate<BrandDetailsInfoBean>> BrandList = new LruCache<>(1024);


    /**
     * 获得实例
     */
    public static BrandDetailManager getInstance() {
        if (manager == null) {
            synchronized (look) {
                if (manager == null) {
                    manager = new BrandDetailManager();
                }
            }
        }
        return manager;
    }

    /**
     * 品牌列表
     */

    public interface BrandListInterface {
        void hasList(String info, ArrayList<BrandBean> brandLists);
    }


    /**
     * 品牌列表
     */
    public void getBrandList(final BrandListInterface listInterface, int page, final boolean forceFlush) {
        // Sends only the page number; forceFlush is not read, and nothing here is cached.
        String jsonobj = JsonUtil.ToJsonString("page", page);
        AppDataHelper.getInstance().getDataPost("brand/index?", jsonobj, new TypeToken<BaseBean<ArrayList<BrandBean>>>() {
        }.getType(), new AppDataBeanInterface<BaseBean<ArrayList<BrandBean>>>() {
            @Override
            public void hasData(int code, String baseHasError, BaseBean<ArrayList<BrandBean>> response) {

                final String finalBaseHasError = baseHasError;

                // A null response gives a null list; the callback still runs, with the error
                // string.
                final ArrayList<BrandBean> brands = response != null ? response.getData() : null;
                AppDataHelper.getInstance().postRun(new Runnable() {
                    @Override
                    public void run() {
                        if (listInterface != null) {
                            listInterface.hasList(finalBaseHasError, brands);
                        }
                    }
                });
            }
        });
    }


    public interface BrandDetailsInterface {
        void hasInfo(String info, BrandDetailsInfoBean brandListInfo);
    }

    /**
     * A cached entry is delivered first unless forceFlush is set. The server is asked when there
     * is no entry, the entry is out of date, or forceFlush is set, so a stale entry can produce
     * two callbacks.
     */
    public void getBrandDetail(final BrandDetailsInterface brandDetailsInterface, final int id, final boolean forceFlush) {

        SimpleHalfHourManageDate<BrandDetailsInfoBean> bean = BrandList.get(id);


        if (bean != null && !forceFlush) {
            if (brandDetailsInterface != null) {
                brandDetailsInterface.hasInfo("", bean.getData());
            }
        }
        if (bean == null || bean.isOutDate() || forceFlush) {
            String jsonobj = JsonUtil.ToJsonString("brandId", id);
            AppDataHelper.getInstance().getDataPost("brand/detail?", jsonobj, new TypeToken<BaseBean<BrandDetailsInfoBean>>() {
            }.getType(), new AppDataBeanInterface<BaseBean<BrandDetailsInfoBean>>() {
                @Override
                public void hasData(int code, final String baseHasError, BaseBean<BrandDetailsInfoBean> response) {

                    BrandDetailsInfoBean bigLists = null;

                    if (response != null) {
                        bigLists = response.getData();
                        // Caches whatever data came back, including null, whenever the response
                        // itself is non-null.
                        BrandList.put(id, new SimpleHalfHourManageDate<>(bigLists));
                    }
                    final BrandDetailsInfoBean finalBigLists = bigLists;
                    AppDataHelper.getInstance().postRun(new Runnable() {
                        @Override
                        public void run() {
                            if (brandDetailsInterface != null) {
                                brandDetailsInterface.hasInfo(baseHasError, finalBigLists);
                            }
                        }
                    });

                    //一并存入商品信息
                    if (bigLists != null) {
                        // Runs on the response thread, right after the caller's callback has been
                        // posted, so the goods are passed to GoodsManager.setGoodMinList whether
                        // or not the callback has run yet.
                        GoodsManager.setGoodMinList(bigLists.getGoods());
                    }
                }
            }, new AppDataErrFix() {
                @Override
                public String FixData(String string) {
                    // Renames every occurrence of "property" in the raw JSON, keys and values
                    // alike, before parsing; "properties" becomes "propertyElseies".
                    string = string.replaceAll("property", "propertyElse");
                    return string;
                }
            });
        }

    }


    /**
     * isDistribute true posts to goods/distribution and false to goods/undistribution, each with
     * gid alone.
     */
    public void setGoodsDistribution(final BaseInfoInterface baseInfoInterface, String gid, boolean isDistribute) {
        String jsonobj = JsonUtil.ToJsonString("gid", gid);
        String url = "goods/distribution?";
        if (!isDistribute) {
            url = "goods/undistribution?";
        }
        AppDataHelper.getInstance().getDataPost(url, jsonobj, new TypeToken<BaseBean>() {
        }.getType(), new AppDataBeanInterface<BaseBean>() {
            @Override
            public void hasData(int code, final String string, final BaseBean bean) {
                AppDataHelper.getInstance().postRun(new Runnable() {
                    @Override
                    public void run() {
                        if (baseInfoInterface != null) {
                            baseInfoInterface.hasInfo(string, bean);
                        }
                    }
                });
            }
        });
    }



    /**
     * Posts classID and belongID to giveShare/give; belongID is a string here but an int in
     * GiveShare.
     */
    public void GiveLikes(final BaseInfoInterface baseInfoInterface, int shareType, String shareID) {
        String jsonobj = JsonUtil.ToJsonString("classID", shareType, "belongID", shareID);
        AppDataHelper.getInstance().getDataPost("giveShare/give?", jsonobj, new TypeToken<BaseBean>() {
        }.getType(), new AppDataBeanInterface<BaseBean>() {
            @Override
            public void hasData(int code, final String string, final BaseBean bean) {
                AppDataHelper.getInstance().postRun(new Runnable() {
                    @Override
                    public void run() {
                        if (baseInfoInterface != null) {
                            baseInfoInterface.hasInfo(string, bean);
                        }
                    }
                });
            }
        });
    }



    /**
     * Same pattern as GiveLikes, sent to giveShare/share.
     */
    public void GiveShare(final BaseInfoInterface baseInfoInterface, int shareType, int belongID) {
        String jsonobj = JsonUtil.ToJsonString("classID", shareType, "belongID", belongID);
        AppDataHelper.getInstance().getDataPost("giveShare/share?", jsonobj, new TypeToken<BaseBean>() {
        }.getType(), new AppDataBeanInterface<BaseBean>() {
            @Override
            public void hasData(int code, final String string, final BaseBean bean) {
                AppDataHelper.getInstance().postRun(new Runnable() {
                    @Override
                    public void run() {
                        if (baseInfoInterface != null) {
                            baseInfoInterface.hasInfo(string, bean);
                        }
                    }
                });
            }
        });
    }




}
