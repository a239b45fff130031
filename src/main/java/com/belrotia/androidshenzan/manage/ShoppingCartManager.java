/*
 * Wraps the shopping-cart and order-creation requests behind one shared instance. Cart listing,
 * item selection, removal, quantity changes and adding to the cart go through
 * AppDataHelper.getDataPost with typed Gson parsing. Order creation posts through HttpWorkHelper
 * and parses the raw reply text itself. Every reply is handed to AppDataHelper.postRun before any
 * listener, screen start or toast runs. getGoods keeps its result in a field, and the isLoading
 * flag is shared by all order-creation calls so that only one is pending at a time; it is cleared
 * only when the posted result runnable finishes.
 */
package com.belrotia.androidshenzan.manage;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.CartGoodsBean;
import com.belrotia.androidshenzan.manage.bean.GoodsOrderGoodListBean;
import com.belrotia.androidshenzan.manage.bean.GoodsOrderInfoBean;
import com.belrotia.androidshenzan.manage.bean.GoodsOrderNewInfoBean;
import com.belrotia.androidshenzan.manage.bean.ShoppingCartChangeBean;
import com.belrotia.androidshenzan.manage.beaninterface.BaseInfoInterface;
import com.belrotia.androidshenzan.ui.main.pay.ConfirmOrderActivity;
import com.belrotia.androidshenzan.util.JsonUtil;
import com.belrotia.androidshenzan.util.LogUtil;
import com.belrotia.androidshenzan.util.StringUtil;
import com.belrotia.androidshenzan.util.ToastUtil;
import com.belrotia.androidshenzan.util.http.AppDataBeanInterface;
import com.belrotia.androidshenzan.util.http.AppDataHelper;
import com.belrotia.androidshenzan.util.http.HasDataInterface;
import com.belrotia.androidshenzan.util.http.HttpWorkHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/***
 * 购物车与订单相关数据管理
 * */
public class ShoppingCartManager {
    /**
     * Lock object for the double-checked creation in getInstance.
     */
    private static final Object look = new Object();
    private static ShoppingCartManager manager;

    /**
     * Set by createOrderBase before a request and cleared in its posted result runnable; while
     * true, further createOrderBase calls return without doing anything or notifying their
     * listener.
     */
    public boolean isLoading = false;

    /**
     * The null check is repeated inside the lock so that two threads that both pass the first
     * check still create only one manager.
     */
    public static ShoppingCartManager getInstance() {
        if (manager == null) {
            synchronized (look) {
                if (manager == null) {
                    manager = new ShoppingCartManager();
                }
            }
        }
        return manager;
    }

    /**
     * Last cart contents from getGoods; it is reset to null before each result is applied, so a
     * failed fetch leaves it null rather than stale.
     */
    private CartGoodsBean bean;

    /**
     * 相关修改操作请求数据
     * */
    public void selectGoodChange(String recIds, int type, SelectChangeInterface selectChangeInterface) {
        // Delegates with num 0.
        selectGoodChange(recIds, type, 0, selectChangeInterface);
    }

    /**
     * 相关修改操作请求数据
     * */
    public void selectGoodChange(String recIds, int type, final int num, final SelectChangeInterface selectChangeInterface) {
        // type picks the endpoint: 3 drops the items; values above 3 are shifted down by 3 and
        // sent to cart/changenum with the singular recId key; anything else goes to
        // cart/changeItem with recIds. Example: type 5 posts recId, type 2 and num to
        // cart/changenum, while type 1 posts recIds and type 1 to cart/changeItem.
        String url = "cart/changeItem?";
        String recIdsName = "recIds";

        if (type == 3) {//删除
            url = "cart/dropItem?";
        } else if (type > 3) {
            type -= 3;
            recIdsName = "recId";
            url = "cart/changenum?";
        }
        AppDataHelper.getInstance().getDataPost(url,
                JsonUtil.ToJsonString(recIdsName, recIds,
                        "type", type,
                        "num", num),
                new TypeToken<BaseBean<ShoppingCartChangeBean>>() {
                }.getType(),
                new AppDataBeanInterface<BaseBean<ShoppingCartChangeBean>>() {
                    @Override
                    public void hasData(final int flag, final String msg, final BaseBean<ShoppingCartChangeBean> data) {
                        AppDataHelper.getInstance().postRun(new Runnable() {
                            @Override
                            public void run() {
                                // Flag 5 with a non-null wrapper is read as success; any other
                                // result reaches the listener as null data with the message.
                                ShoppingCartChangeBean returnData = null;
                                if (flag == 5 && data != null) {
                                    returnData = data.getData();
                                }
                                if (selectChangeInterface != null) {
                                    selectChangeInterface.hasInfo(msg, returnData);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * 获取购物车商品数据
     * */
    public void getGoods(final CartGoodsInterface cartGoodsInterface) {
        // Sends no request body; the parsed cart is stored in bean as well as passed to the
        // listener.
        AppDataHelper.getInstance().getDataPost("cart/index",
                null, new TypeToken<BaseBean<CartGoodsBean>>() {
                }.getType(),
                new AppDataBeanInterface<BaseBean<CartGoodsBean>>() {
                    @Override
                    public void hasData(final int flag, final String msg,
                                        final BaseBean<CartGoodsBean> data) {
                        AppDataHelper.getInstance().postRun(new Runnable() {
                            @Override
                            public void run() {
                                bean = null;
                                if (flag == 5 && data != null) {
                                    bean = data.getData();
                                }
                                if (cartGoodsInterface != null) {
                                    cartGoodsInterface.hasInfo(msg, bean);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * The listener gets the raw BaseBean whatever the flag, so checking its code is left to the
     * caller.
     */
    public void addCart(final BaseInfoInterface baseInfoInterface, String gid, int num, String attr) {
        AppDataHelper.getInstance().getDataPost("cart/add?",
                JsonUtil.ToJsonString("gid", gid,
                        "num", num,
                        "attr", attr),
                new TypeToken<BaseBean>() {
                }.getType(),
                new AppDataBeanInterface<BaseBean>() {
                    @Override
                    public void hasData(final int flag, final String msg, final BaseBean data) {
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
    }


    /**
     * 生成订单
     **/
    public void createOrder(final Activity activity, String gid, int num, String attr) {
        // Passes no listener, so createOrderBase itself shows the confirm screen, the login flow
        // or a toast.
        createOrder(activity, gid, num, attr, null);
    }

    public void createOrder(final Activity activity) {
        // gid "0" parses to 0, so this form always takes the cart checkout path, order/fillorder.
        createOrder(activity, "0", 0, null, null);
    }


    /**
     * 生成订单
     **/
    public synchronized void createOrder(final Activity activity, final String gid, final int num, final String attr, final CartOrderInterface cartOrderInterface) {
        String url = "";
        String map = null;

        // A positive gid means buy-now for one good; otherwise the cart is checked out. Example:
        // gid "12" posts gid, num and attr to order/buynow, while gid "0" posts
        // isreturnglobalgoodsid 0 to order/fillorder.
        if (StringUtil.getInt(gid) > 0) {
            url = "order/buynow?";
            map = JsonUtil.ToJsonString("gid", gid,
                    "num", num,
                    "attr", attr);
        } else {
            url = "order/fillorder";
            map = JsonUtil.ToJsonString("isreturnglobalgoodsid", 0);
        }
        createOrderBase(activity, url, map, cartOrderInterface);
    }

    /**
     * Posts map to url and builds a BaseBean<GoodsOrderInfoBean> from the raw reply, handling both
     * the nested orderGoods layout and the flat GoodsOrderNewInfoBean layout.
     */
    public synchronized void createOrderBase(final Activity activity, final String url, String map, final CartOrderInterface cartOrderInterface) {
        // Drops the call while an earlier order is pending; synchronized makes this check-and-set
        // atomic for callers of this instance.
        if (isLoading) {
            return;
        }
        isLoading = true;
        HttpWorkHelper.getInstance().commitDataByPost(url, map, new HasDataInterface() {
            @Override
            public void HasData(String data1) {
                // Default message, kept when the reply is empty or fails before the envelope is
                // parsed.
                String message = "网络错误";
                BaseBean<GoodsOrderInfoBean> dataBean = null;
                GoodsOrderInfoBean goodsOrderInfoBean = null;
                try {
                    if (!TextUtils.isEmpty(data1)) {
                        // This exact text, the key with an empty array and a trailing comma, is
                        // removed before any parsing, so neither Gson nor JSONObject sees it; the
                        // same key with other content is left in place.
                        data1 = data1.replace("\"isglobal_purchase\":[],", "");
                        boolean isFail = true;

                        Gson gson = null;
                        // The cart checkout reply is parsed with plain Gson; buy-now replies use
                        // the exclusion strategy below.
                        if (url.equals("order/fillorder")) {
                            gson = new Gson();
                        } else {
                            // 非购物车结算时跳过这些字段
                            gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
                                @Override
                                public boolean shouldSkipField(FieldAttributes fa) {
                                    // Matching is by substring of the field name, so any field
                                    // whose name merely contains one of these words, such as pid,
                                    // is skipped too.
                                    return   fa.getName().contains("rec_id") |
                                            fa.getName().contains("parent_id") |
                                            fa.getName().contains("can_handsel") |
                                            fa.getName().contains("fencheng") |
                                            fa.getName().contains("seller_id") |
                                            fa.getName().contains("pid") |
                                            fa.getName().contains("subTotal") |
                                            fa.getName().contains("goodsStore") |
                                            fa.getName().contains("group_name") |
                                            fa.getName().contains("store_name")
                                            ;
                                }

                                @Override
                                public boolean shouldSkipClass(Class<?> clazz) {
                                    return false;
                                }
                            }).create();
                        }

                        // The first pass reads only the envelope (code, message and untyped data)
                        // to decide success.
                        dataBean = gson.fromJson(data1, BaseBean.class);
                        if (dataBean != null) {
                            message = dataBean.getMessage();
                            // Data whose string form is empty is cleared to null.
                            if (dataBean.getData() != null && TextUtils.isEmpty(((Object) dataBean.getData()).toString())) {
                                dataBean.setData(null);
                            }
                            // Only code 1000 counts as success.
                            isFail = 1000 != dataBean.getCode();
                        }

                        // orderGoods 为嵌套数组：每组第一项为物流列表，其余为商品
                        if(!isFail&&data1.contains("\"orderGoods\":[[[{")){
                            ArrayList<GoodsOrderGoodListBean>goodsOrderGoodListBeen=new ArrayList<GoodsOrderGoodListBean>();
                            JSONObject jsonObject = new JSONObject(data1).getJSONObject("data");
                            JSONArray orderGoods=jsonObject.getJSONArray("orderGoods");
                            // The rest of data is parsed with the chosen Gson; the grouped list
                            // built below is then set on it with setGoodsOrderList.
                            goodsOrderInfoBean = gson.fromJson(jsonObject.toString(), GoodsOrderInfoBean.class);
                            for(int i=0;i<orderGoods.length();i++){
                                GoodsOrderGoodListBean goodList=new GoodsOrderGoodListBean();
                                List<GoodsOrderGoodListBean.GoodsListBean> shoppingList=new ArrayList<GoodsOrderGoodListBean.GoodsListBean>();
                                JSONArray goodsItemArray=orderGoods.getJSONArray(i);
                                for(int j=0;j<goodsItemArray.length();j++){
                                    if(j==0){
                                        goodList.setShoppingList(JsonUtil.jsonToArrayList(goodsItemArray.getJSONArray(j).toString(), GoodsOrderGoodListBean.EMSListBean.class));
                                    }else {
                                        shoppingList.add( gson.fromJson(goodsItemArray.getJSONObject(j).toString(), GoodsOrderGoodListBean.GoodsListBean.class));
                                    }
                                }
                                goodList.setGoodsList(shoppingList);
                                goodsOrderGoodListBeen.add(goodList);
                            }

                            goodsOrderInfoBean.setGoodsOrderList(goodsOrderGoodListBeen);
                            // The parsed info replaces the untyped data in the envelope that goes
                            // to the listener.
                            dataBean.setData(goodsOrderInfoBean);
                        }else if (!isFail) {
                            // Otherwise the whole reply is parsed again, this time with
                            // GoodsOrderNewInfoBean as the data type.
                            dataBean = gson.fromJson(data1, new TypeToken<BaseBean<GoodsOrderNewInfoBean>>() {
                            }.getType());
                            goodsOrderInfoBean = dataBean.getData();
                        }
                    }
                } catch (Exception e) {
                    // A parse error is only logged; values assigned before it, including the
                    // envelope and its message, are still delivered below.
                    LogUtil.d("数据出错:" + data1, e);
                }

                final String finalMsg = message;
                final BaseBean<GoodsOrderInfoBean> finalData = dataBean;
                final GoodsOrderInfoBean finalGoodsOrderInfoBean = goodsOrderInfoBean;
                AppDataHelper.getInstance().postRun(new Runnable() {
                    @Override
                    public void run() {
                        // With a listener, only the listener runs: no login, no screen and no
                        // toast.
                        if (cartOrderInterface != null) {
                            cartOrderInterface.hasInfo(finalMsg, finalData);
                        } else {
                            if (finalData != null) {
                                // Code 1001 starts the login flow; if no info was parsed, the
                                // toast below also shows.
                                if (finalData.getCode() == 1001) {
                                    LoginManager.ToLogin(activity);
                                }
                            }
                            if (finalGoodsOrderInfoBean != null) {
                                boolean isOne = true;
                                // The confirm screen gets 1 for buy-now and 0 for cart checkout.
                                if (url.equals("order/fillorder")) {
                                    isOne = false;
                                }
                                ConfirmOrderActivity.toStart(activity, finalGoodsOrderInfoBean, isOne ? 1 : 0);
                            } else {
                                ToastUtil.show(activity, finalMsg);
                            }
                        }
                        // Cleared only here, after the result is delivered, so that a new order
                        // can be started.
                        isLoading = false;
                    }
                });

                // Runs on the callback's thread for every reply, success or not, without waiting
                // for the posted runnable.
                OrderManager.getInstance().OrderChange();
            }
        });

    }

    /**
     * 订单数据接口回调
     */
    public interface CartOrderInterface {
        /**
         * message is the server message or the default network-error text; data is null when the
         * reply was empty or its envelope failed to parse, and it can carry a code other than
         * 1000.
         */
        void hasInfo(String message, BaseBean<GoodsOrderInfoBean> data);
    }

    /**
     * 购物車數據接口回調
     */
    public interface CartGoodsInterface {
        /**
         * data is null unless the fetch returned flag 5 with a body.
         */
        void hasInfo(String message, CartGoodsBean data);
    }


    /**
     * 相关修改操作数据接口回调
     */
    public interface SelectChangeInterface {
        /**
         * data is null unless the request returned flag 5 with a body.
         */
        void hasInfo(String message, ShoppingCartChangeBean data);
    }
}
