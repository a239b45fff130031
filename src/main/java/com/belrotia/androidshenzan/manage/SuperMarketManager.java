/*
 * Caches supermarket goods details and the supermarket order list in one shared instance and
 * fetches them through AppDataHelper. Goods details are kept in a static LRU cache keyed by goods
 * id, and each entry is wrapped with its own expiry check, so a caller can get the cached entry at
 * once and a fresh one later from the network. Order pages are merged into one list.
 * getMarketOrderByID searches that list without any request, so it only finds orders from pages
 * already loaded.
 */
package com.belrotia.androidshenzan.manage;

import android.support.v4.util.LruCache;

import com.google.gson.reflect.TypeToken;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.SuperMarketGoodBean;
import com.belrotia.androidshenzan.manage.bean.SuperMarketOrderInfoBean;
import com.belrotia.androidshenzan.manage.cache.SimpleHalfHourManageDate;
import com.belrotia.androidshenzan.util.JsonUtil;
import com.belrotia.androidshenzan.util.http.AppDataBeanInterface;
import com.belrotia.androidshenzan.util.http.AppDataHelper;

import java.util.ArrayList;

/***
 * 超市中商品数据相关管理
 * */
public class SuperMarketManager {
    /**
     * Lock for the double-checked creation in getInstance.
     */
    public static  final Object look=new Object();
    public static SuperMarketManager manager;
    /**
     * Orders from every page loaded so far, in load order; it changes only inside the posted
     * runnable of getSuperMarketOrderInfoListInfo.
     */
    protected ArrayList<SuperMarketOrderInfoBean> superMarketOrderInfoBeen=new ArrayList<SuperMarketOrderInfoBean>();
    public static SuperMarketManager getInstance(){
        if(manager==null){
            synchronized (look){
                if(manager==null){
                    manager=new SuperMarketManager();
                }
            }
        }
        return manager;
    }
    /**
     * LruCache counts each entry as size 1 unless sizeOf is overridden, so this holds up to 1024
     * goods ids and evicts the least recently used one beyond that.
     */
    private static LruCache<String,SimpleHalfHourManageDate<SuperMarketGoodBean>> GoodList=new LruCache<String, SimpleHalfHourManageDate<SuperMarketGoodBean>>(1024);

    /**
     * 获取超市商品详情
     * @param goodDetailsInterface 数据回调
     * @param goodsID 商品ID
     * @param isSource 是否强制刷新
     * */
    public void getGoodDetails(final  GoodDetailsInterface goodDetailsInterface, final String goodsID, final  boolean isSource){
        // Reading the entry also marks it as recently used in the LRU.
        final SimpleHalfHourManageDate<SuperMarketGoodBean> date=GoodList.get(goodsID);
        //如果已有数据且不强制刷新，先返回之前的数据
        if(goodDetailsInterface!=null&&date!=null&&isSource==false){
            // Called synchronously on the caller's thread with an empty message; if the entry is
            // also out of date, the listener is called a second time when the refetch returns.
            goodDetailsInterface.hasInfo("", date.getData());
        }

        //如果数据不存在，或者数据过期，或者强制刷新那么就重新获取数据
        if(date==null||date.isOutDate()||isSource){
            AppDataHelper.getInstance().getDataPost("goods/marketGoodsDetil",
                    JsonUtil.ToJsonString("id",goodsID),
                    new TypeToken<BaseBean<SuperMarketGoodBean>>(){}.getType(),
                    new AppDataBeanInterface<BaseBean<SuperMarketGoodBean>>() {
                        @Override
                        public void hasData(int i, String s, BaseBean<SuperMarketGoodBean> superMarketGoodBeanBaseBean) {
                            SuperMarketGoodBean bean=null;
                            // There is no flag check here: the data of any non-null wrapper is
                            // passed on, but only data with goods_info is cached, so a failed
                            // reply never replaces a good entry.
                            if(superMarketGoodBeanBaseBean!=null){
                                bean=superMarketGoodBeanBaseBean.getData();
                                if(bean!=null&&bean.getGoods_info()!=null){
                                    GoodList.put(goodsID,new SimpleHalfHourManageDate<SuperMarketGoodBean>(bean));
                                }
                            }

                            final SuperMarketGoodBean finalBean = bean;
                            final String finalMsg = s;
                            AppDataHelper.getInstance().postRun(new Runnable() {
                                @Override
                                public void run() {
                                    if(goodDetailsInterface!=null){
                                        goodDetailsInterface.hasInfo(finalMsg, finalBean);
                                    }
                                }
                            });
                        }
                    });
        }
    }
    /**
     * 获取超市订单列表
     * @param page 要加载的页码
     * @param superMarketOrderInfoListInterface 超市订单数据回调
     * @param isSource 是否先返回当前已有数据
     * */
    public void getSuperMarketOrderInfoListInfo(int page, final SuperMarketOrderInfoListInterface superMarketOrderInfoListInterface, boolean isSource) {
        // Hands over the live accumulated list, not a copy, before the request is made.
        if (superMarketOrderInfoListInterface != null&&isSource) {
            superMarketOrderInfoListInterface.hasInfo("", superMarketOrderInfoBeen);
        }
        AppDataHelper.getInstance().getDataPost("supermarket/orderList?",
                JsonUtil.ToJsonString("page",page),
                new TypeToken<BaseBean<ArrayList<SuperMarketOrderInfoBean>>>() {
                }.getType(),
                new AppDataBeanInterface<BaseBean<ArrayList<SuperMarketOrderInfoBean>>>() {
                    @Override
                    public void hasData(final int flag, final String message, final BaseBean<ArrayList<SuperMarketOrderInfoBean>> data) {
                        AppDataHelper.getInstance().postRun(new Runnable() {
                            @Override
                            public void run() {
                                ArrayList<SuperMarketOrderInfoBean> shoppingCommentInfoBeenList = null;
                                // Flag 5 with non-null data counts as success; the listener
                                // receives only this page, not the merged list, and null on
                                // failure.
                                if (flag == 5 && data != null&&data.getData()!=null) {
                                    ArrayList<SuperMarketOrderInfoBean> beanList = ((BaseBean<ArrayList<SuperMarketOrderInfoBean>>) data).getData();
                                    shoppingCommentInfoBeenList = beanList;
                                    // removeAll relies on the beans' equals, so entries equal to
                                    // incoming ones are dropped and the new copies are appended at
                                    // the end.
                                    superMarketOrderInfoBeen.removeAll(data.getData());//移除重复的数据
                                    superMarketOrderInfoBeen.addAll(data.getData());
                                }
                                if (superMarketOrderInfoListInterface != null) {
                                    superMarketOrderInfoListInterface.hasInfo(message, shoppingCommentInfoBeenList);
                                }
                            }
                        });
                    }
                });

    }

    /***
     * 根据订单id，获取超商订单数据实例
     * */
    public void getMarketOrderByID(int orderID,SuperMarketOrderInfoInterface orderInfoInterface){
        // Linear scan of the loaded orders; the first one with a matching id wins and is returned
        // synchronously.
        for (SuperMarketOrderInfoBean each:superMarketOrderInfoBeen) {
            if(orderID==each.getOrder_id()){
                if(orderInfoInterface!=null){
                    orderInfoInterface.hasInfo("",each);
                }
                return;
            }
        }
        // When the order is not among the loaded pages, the listener gets an error message and
        // null.
        if(orderInfoInterface!=null){
            orderInfoInterface.hasInfo("没有找到订单或网络错误，请重试！",null);
        }
    }


    /***
     * 超市商品详情网络数据回调
     * */
    public interface GoodDetailsInterface{
        /***
         * 根据商品数据回调
         * */
        public void hasInfo(String message,SuperMarketGoodBean data);
    }

    /***
     * 超市订单列表数据回调
     * */
    public interface SuperMarketOrderInfoListInterface{
        void hasInfo(String message, ArrayList<SuperMarketOrderInfoBean> data);
    }

    /**
     *  超市单条订单数据回调
     * */
    public interface SuperMarketOrderInfoInterface{
        void hasInfo(String message, SuperMarketOrderInfoBean data);
    }
}
