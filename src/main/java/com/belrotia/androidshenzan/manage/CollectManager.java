/*
 * Handles the user's collected goods, articles, stores and brands plus browsing history. Add and
 * remove calls post to the server and answer through BaseInfoInterface, while list calls take
 * 1-based page numbers and answer through CollectListInterface. Articles and history are held as
 * ArrayLists with a counter of the last merged page; stores, goods and brands are held in per-page
 * LruCaches; each list also has a TimeGap that the list call consults before refetching. A list
 * call can answer twice, once at once from memory and again after the fetch. RemoveData resets
 * every store, and replies reach callers through AppDataHelper.postRun.
 */
package com.belrotia.androidshenzan.manage;

import android.text.TextUtils;
import android.util.LruCache;

import com.google.gson.reflect.TypeToken;
import com.belrotia.androidshenzan.adapter.AdapterUtils;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.BrandBean;
import com.belrotia.androidshenzan.manage.bean.CollectionGoodsInfoBean;
import com.belrotia.androidshenzan.manage.bean.CollectionStoreInfoBean;
import com.belrotia.androidshenzan.manage.bean.GoodInfoBean;
import com.belrotia.androidshenzan.manage.bean.NewsArticleListBean;
import com.belrotia.androidshenzan.manage.beaninterface.BaseInfoInterface;
import com.belrotia.androidshenzan.util.JsonUtil;
import com.belrotia.androidshenzan.util.StringUtil;
import com.belrotia.androidshenzan.util.TimeUtil;
import com.belrotia.androidshenzan.util.http.AppDataBeanInterface;
import com.belrotia.androidshenzan.util.http.AppDataHelper;

import java.util.ArrayList;

public class CollectManager extends BaseManager{

    public static CollectManager manager;
    public static final Object look = new Object();
    
    /**
     * Double-checked locking on look builds a single shared instance.
     */
    public static CollectManager getInstance() {
        if (manager == null) {
            synchronized (look) {
                if (manager == null) {
                    manager = new CollectManager();
                }
            }
        }
        return manager;
    }
    
    
    
    @Override
    public void RemoveData(int flag) {
        // Only flags below 1 clear anything; larger flags leave every cache as it is. Setting the
        // page counters back to 0 makes the next article or history request for any page of 1 or
        // more go to the server.
        if(flag< 1){
            articleListBeans.clear();
            ArticleGap.setOut();
            ArticleOldPage=0;
            StoreList.evictAll();
            StoreGap.setOut();
            GoodList.evictAll();
            GoodGap.setOut();
            HistoryListBeans.clear();
            HistoryGap.setOut();
            HistoryOldPage=0;
            BrandList.evictAll();
            BrandGap.setOut();
        }
    }

    /**
     * 添加收藏的方法
     *
     * @param baseInfoInterface
     * @param agid
     * @param isCollect
     */
    public void putCollectGood(final BaseInfoInterface baseInfoInterface, final String agid, final boolean isCollect) {
        //业务逻辑判断
        String url;
        if (isCollect) {
            url = "collect/addGoods?";
        } else {
            url = "collect/removeGoods?";
        }
        // The same gid body goes to the add or the remove endpoint chosen above.
        AppDataHelper.getInstance().getDataPost(url, JsonUtil.ToJsonString("gid", agid), new AppDataBeanInterface<BaseBean>() {
            @Override
            public void hasData(int stateCode, final String msg, final BaseBean data) {
                AppDataHelper.getInstance().postRun(new Runnable() {
                    @Override
                    public void run() {
                        if (baseInfoInterface != null) {
                            baseInfoInterface.hasInfo(msg, data);
                        }
                        // GoodGap is marked out after the caller is answered; getGoodList consults
                        // this gap when deciding whether to refetch cached goods pages.
                        GoodGap.setOut();
                    }
                });
                //更新个人信息中的收藏信息
                PersonalInfoManager.getInstance().putCollectGood(agid,isCollect);

            }
        });
    }




    /**
     * 删除历史浏览记录
     *
     *
     *
     * @param baseInfoInterface
     * @param uhid
     */
    public void removeHistory(final BaseInfoInterface baseInfoInterface, String uhid) {
        AppDataHelper.getInstance().getDataPost("Collect/removeHistory ", JsonUtil.ToJsonString("uhid", uhid), new AppDataBeanInterface<BaseBean>() {
            @Override
            public void hasData(int stateCode, final String msg, final BaseBean data) {
                AppDataHelper.getInstance().postRun(new Runnable() {
                    @Override
                    public void run() {
                        if (baseInfoInterface != null) {
                            baseInfoInterface.hasInfo(msg, data);
                        }
                    }
                });
            }
        });
        //处理数据
        if (!TextUtils.isEmpty(uhid)) {
            CollectionGoodsInfoBean removeBean = null;
            for (CollectionGoodsInfoBean tep : HistoryListBeans) {
                if (uhid.equals(tep.getUhid())) {
                    removeBean = tep;
                    break;
                }
            }
            if (removeBean != null) {
                HistoryListBeans.remove(removeBean);
            }
        }
    }

    /**
     * 添加收藏的方法
     *
     * @param baseInfoInterface
     * @param agid
     * @param isCollect
     */
    public void putCollectArticle(final BaseInfoInterface baseInfoInterface, final String agid, final boolean isCollect) {
        //业务逻辑判断
        String url;
        if (isCollect) {
            url = "collect/addArticle";
        } else {
            url = "collect/removeArticle";
        }
        AppDataHelper.getInstance().getDataPost(url, JsonUtil.ToJsonString("aid", agid), new AppDataBeanInterface<BaseBean>() {
            @Override
            public void hasData(int stateCode, final String msg, final BaseBean data) {
                AppDataHelper.getInstance().postRun(new Runnable() {
                    @Override
                    public void run() {
                        if (baseInfoInterface != null) {
                            baseInfoInterface.hasInfo(msg, data);
                        }
                    }
                });
            }
        });
        //更新本地数据
        putArticle(agid, isCollect);
    }
    
    /**
     * Mirrors a collect change in articleListBeans. Collecting appends the first article with the
     * same id from SystemManager's news list, and nothing happens if it is not there. Uncollecting
     * removes by equality with a bean built from the id alone, so it depends on how
     * NewsArticleListBean compares beans.
     */
    private void putArticle(String agid, boolean isCollect) {
        int articleId = StringUtil.getInt(agid);
        if (isCollect) {
            if (!AdapterUtils.isEmpty(SystemManager.getInstance().newsArticleListBeans)) {
                for (NewsArticleListBean temp : SystemManager.getInstance().newsArticleListBeans) {
                    if (articleId == temp.getArticle_id()) {
                        if (articleListBeans == null) {
                            articleListBeans = new ArrayList<NewsArticleListBean>();
                        }
                        articleListBeans.add(temp);
                        return;
                    }
                }
            }
        } else {
            if (articleListBeans != null) {
                articleListBeans.remove(new NewsArticleListBean(articleId));
            }
        }
    }
    
    /**
     * Collected articles in page order, ten per page, where ArticleOldPage is the page most
     * recently merged from the server.
     */
    ArrayList<NewsArticleListBean> articleListBeans = new ArrayList<NewsArticleListBean>();
    TimeUtil.TimeGap ArticleGap = new TimeUtil.TimeGap();
    int ArticleOldPage;
    
    /**
     * 获取收藏的新闻列表
     *
     * @param collectListInterface
     * @param page
     */
    public void getCollectArticleList(final CollectListInterface<NewsArticleListBean> collectListInterface, final int page) {
        // Page 2 copies indices 10 to 19, cut short at the list end, so with 14 stored items it
        // yields four.
        if (articleListBeans != null && ArticleOldPage >= page) {
            ArrayList<NewsArticleListBean> stockBeans = new ArrayList<NewsArticleListBean>();
            for (int i = (page - 1) * 10; i < AdapterUtils.getListSize(articleListBeans) && i < page * 10; i++) {
                stockBeans.add(articleListBeans.get(i));
            }
            collectListInterface.hasList("", stockBeans);
        }

        // A page that was just answered from memory can still be fetched here when the gap reports
        // out, giving the caller a second callback with fresh data.
        if (articleListBeans == null || ArticleGap.isOutHalfHourAndSetting() || page > ArticleOldPage) {
            AppDataHelper.getInstance().getDataPost("collect/article", JsonUtil.ToJsonString("page", page), new TypeToken<BaseBean<ArrayList<NewsArticleListBean>>>() {
            }.getType(), new AppDataBeanInterface<BaseBean<ArrayList<NewsArticleListBean>>>() {
                @Override
                public void hasData(int stateCode, final String msg, final BaseBean<ArrayList<NewsArticleListBean>> data) {
                    AppDataHelper.getInstance().postRun(new Runnable() {
                        @Override
                        public void run() {
                            ArrayList<NewsArticleListBean> stockBeans = null;
                            if (data != null) {
                                stockBeans = data.getData();
                                if (stockBeans != null) {
                                    // The counter follows the latest merged page even if it is
                                    // lower; after loading page 3 and refreshing page 1 it becomes
                                    // 1, so page 2 is fetched again.
                                    ArticleOldPage = page;
                                    // removeAll then addAll leaves one copy of each item and puts
                                    // refreshed items at the loaded page's position.
                                    articleListBeans.removeAll(stockBeans);
                                    // With 25 stored items and page 3 the insert index is min(20,
                                    // 25) = 20; with only 5 items it is 5, so the page is
                                    // appended.
                                    articleListBeans.addAll(Math.min((page - 1) * 10, articleListBeans.size()), stockBeans);
                                }
                            }
                            if (collectListInterface != null) {
                                collectListInterface.hasList(msg, stockBeans);
                            }
                        }
                    });
                }
            });
        }
    }
    
    /**
     * Store pages keyed by the JSON page body; with the default LruCache sizing each entry counts
     * as one, so up to 1024 pages are kept.
     */
    private static LruCache<String, ArrayList<CollectionStoreInfoBean>> StoreList = new LruCache<String, ArrayList<CollectionStoreInfoBean>>(1024);
    TimeUtil.TimeGap StoreGap = new TimeUtil.TimeGap();
    
    /**
     * 添加店铺收藏
     *
     * @param baseInfoInterface
     * @param agid
     * @param isCollect
     */
    public void putCollectStore(final BaseInfoInterface baseInfoInterface, String agid, final boolean isCollect) {
        //业务逻辑判断
        String url;
        if (isCollect) {
            url = "collect/addStore?";
        } else {
            url = "collect/removeStore?";
        }
        AppDataHelper.getInstance().getDataPost(url, JsonUtil.ToJsonString("sid", agid), new AppDataBeanInterface<BaseBean>() {
            @Override
            public void hasData(int stateCode, final String msg, final BaseBean data) {
                AppDataHelper.getInstance().postRun(new Runnable() {
                    @Override
                    public void run() {
                        if (baseInfoInterface != null) {
                            baseInfoInterface.hasInfo(msg, data);
                        }
                        // StoreGap is marked out once the caller is answered; getCollectStoreList
                        // checks this gap before deciding to refetch.
                        StoreGap.setOut();
                    }
                });
            }
        });
    }

    /**
     * 获取收藏的店铺
     *
     * @param collectListInterface
     * @param page
     */
    public void getCollectStoreList(final CollectListInterface<CollectionStoreInfoBean> collectListInterface, final int page) {
        // The request body doubles as the cache key, so each page number maps to one entry.
        String key = JsonUtil.ToJsonString("page", page);
        ArrayList<CollectionStoreInfoBean> mbeans = StoreList.get(key);
        if (mbeans != null) {
            collectListInterface.hasList("", mbeans);
        }
        // Fetched store lists are handed to the caller without being put into StoreList in this
        // method.
        if (mbeans == null || StoreGap.isOutHalfHourAndSetting()) {
            AppDataHelper.getInstance().getDataPost("collect/store?", key, new TypeToken<BaseBean<ArrayList<CollectionStoreInfoBean>>>() {
            }.getType(), new AppDataBeanInterface<BaseBean<ArrayList<CollectionStoreInfoBean>>>() {
                @Override
                public void hasData(int stateCode, final String msg, final BaseBean<ArrayList<CollectionStoreInfoBean>> data) {
                    AppDataHelper.getInstance().postRun(new Runnable() {
                        @Override
                        public void run() {
                            ArrayList<CollectionStoreInfoBean> stockBeans = null;
                            if (data != null) {
                                stockBeans = data.getData();
                            }
                            if (collectListInterface != null) {
                                collectListInterface.hasList(msg, stockBeans);
                            }
                        }
                    });

                }
            });
        }
    }
    
    /**
     * Collected goods pages, keyed by the JSON page body like the store cache.
     */
    private static LruCache<String, ArrayList<CollectionGoodsInfoBean>> GoodList = new LruCache<String, ArrayList<CollectionGoodsInfoBean>>(1024);
    TimeUtil.TimeGap GoodGap = new TimeUtil.TimeGap();
    /**
     * HistoryGap, HistoryOldPage and HistoryListBeans work for history as ArticleGap,
     * ArticleOldPage and articleListBeans do for articles.
     */
    TimeUtil.TimeGap HistoryGap = new TimeUtil.TimeGap();
    int HistoryOldPage;
    ArrayList<CollectionGoodsInfoBean> HistoryListBeans = new ArrayList<CollectionGoodsInfoBean>();
    
    
    public static void putGoodHistory(final GoodInfoBean goodBean) {
    }
    
    /**
     * 获取收藏的商品
     *
     * @param collectListInterface
     * @param page
     */
    public void getCollectGoodList(final CollectListInterface<CollectionGoodsInfoBean> collectListInterface, final int page) {
        getGoodList(collectListInterface, page, 1);
    }
    
    /**
     * A type of 1 reads collected goods from GoodList; any other value reads browsing history from
     * HistoryListBeans, and both use the same key and callback.
     */
    public void getGoodList(final CollectListInterface<CollectionGoodsInfoBean> collectListInterface, final int page, final int type) {
        final String key = JsonUtil.ToJsonString("page", page);
        ArrayList<CollectionGoodsInfoBean> mbeans = null;
        if (type == 1) {
            mbeans = GoodList.get(key);
        } else {
            // History is sliced only for pages already merged; a merged page that lies past the
            // list end gives an empty list, which still counts as held in memory and is reported.
            if (HistoryOldPage >= page) {
                mbeans = new ArrayList<CollectionGoodsInfoBean>();
                for (int i = (page - 1) * 10; i < AdapterUtils.getListSize(HistoryListBeans) && i < page * 10; i++) {
                    mbeans.add(HistoryListBeans.get(i));
                }
            }
        }
        if (mbeans != null) {
            collectListInterface.hasList("", mbeans);
        }
        // Goods refetch when the page is missing or GoodGap reports out; history refetches when
        // nothing was sliced, the page is beyond the last merged one, or HistoryGap reports out.
        if (mbeans == null || (type == 1 && GoodGap.isOutHalfHourAndSetting()) || (type != 1 && (HistoryOldPage < page || HistoryGap.isOutHalfHourAndSetting()))) {
            AppDataHelper.getInstance().getDataPost(type == 1 ? "collect/goods?" : "collect/history", key, new TypeToken<BaseBean<ArrayList<CollectionGoodsInfoBean>>>() {
            }.getType(), new AppDataBeanInterface<BaseBean<ArrayList<CollectionGoodsInfoBean>>>() {
                @Override
                public void hasData(int stateCode, final String msg, final BaseBean<ArrayList<CollectionGoodsInfoBean>> data) {
                    AppDataHelper.getInstance().postRun(new Runnable() {
                        @Override
                        public void run() {
                            ArrayList<CollectionGoodsInfoBean> stockBeans = null;
                            if (data != null) {
                                stockBeans = data.getData();
                                // A goods reply with a null list falls into the else branch, where
                                // the null check stops it from touching history.
                                if (type == 1 && stockBeans != null) {
                                    GoodList.put(key, stockBeans);
                                } else {
                                    if (stockBeans != null) {
                                        // History is merged at the loaded page's position, so
                                        // page slices stay in order, and the loaded page is
                                        // recorded.
                                        HistoryOldPage = page;
                                        HistoryListBeans.removeAll(stockBeans);
                                        HistoryListBeans.addAll(Math.min((page - 1) * 10, HistoryListBeans.size()), stockBeans);
                                    }
                                }
                            }
                            if (collectListInterface != null) {
                                collectListInterface.hasList(msg, stockBeans);
                            }
                        }
                    });
                }
            });
        }
    }
    
    /**
     * Collected brand pages, keyed by page body and held like the goods cache.
     */
    private static LruCache<String, ArrayList<BrandBean>> BrandList = new LruCache<String, ArrayList<BrandBean>>(1024);
    TimeUtil.TimeGap BrandGap = new TimeUtil.TimeGap();
    
    /**
     * 添加品牌收藏
     *
     * @param baseInfoInterface
     * @param bid
     * @param isCollect         true表示添加收藏 false表示取消收藏
     */
    public void putCollectBrand(final BaseInfoInterface baseInfoInterface, String bid, final boolean isCollect) {
        //业务逻辑判断
        String url;
        if (isCollect) {
            url = "collect/addBrand";
        } else {
            url = "collect/removeBrand?";
        }
        AppDataHelper.getInstance().getDataPost(url, JsonUtil.ToJsonString("bid", bid), new AppDataBeanInterface<BaseBean>() {
            @Override
            public void hasData(int stateCode, final String msg, final BaseBean data) {
                AppDataHelper.getInstance().postRun(new Runnable() {
                    @Override
                    public void run() {
                        if (baseInfoInterface != null) {
                            baseInfoInterface.hasInfo(msg, data);
                        }
                        // BrandGap is marked out after the caller is answered; getCollectBrandList
                        // checks this gap before refetching a cached page.
                        BrandGap.setOut();
                    }
                });
            }
        });
    }

    /**
     * 获取收藏的品牌列表
     *
     * @param collectBrandListInterface
     * @param page
     */
    public void getCollectBrandList(final CollectListInterface<BrandBean> collectBrandListInterface, final int page) {
        // Fetched brand pages are stored under this key, so the next call for the same page
        // answers from memory first.
        final String key = JsonUtil.ToJsonString("page", page);
        ArrayList<BrandBean> mbeans = BrandList.get(key);
        if (mbeans != null) {
            collectBrandListInterface.hasList("", mbeans);
        }
        if (mbeans == null || BrandGap.isOutHalfHourAndSetting()) {
            AppDataHelper.getInstance().getDataPost("collect/brand", key, new TypeToken<BaseBean<ArrayList<BrandBean>>>() {
            }.getType(), new AppDataBeanInterface<BaseBean<ArrayList<BrandBean>>>() {
                @Override
                public void hasData(int stateCode, final String msg, final BaseBean<ArrayList<BrandBean>> data) {
                    AppDataHelper.getInstance().postRun(new Runnable() {
                        @Override
                        public void run() {
                            ArrayList<BrandBean> stockBeans = null;
                            if (data != null) {
                                stockBeans = data.getData();
                                if (stockBeans != null) {
                                    BrandList.put(key, stockBeans);
                                }
                            }
                            if (collectBrandListInterface != null) {
                                collectBrandListInterface.hasList(msg, stockBeans);
                            }
                        }
                    });
                }
            });
        }
    }
    
    //----------------------------------------------回调接口-------------------------------------------
    
    public interface CollectListInterface<T> {
        /**
         * msg is empty for answers from memory, and list is null when a fetch returned no data.
         */
        void hasList(String msg, ArrayList<T> list);
    }
}
