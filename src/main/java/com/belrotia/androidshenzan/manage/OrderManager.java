/*
 * Wraps the order, payment and recharge endpoints, unwrapping each BaseBean response and handing
 * the result to a listener through AppDataHelper.postRun. Order lists are cached per JSON request
 * body in OrderList, and order details per order id in OrderDetails; both are process-wide LRU
 * caches of 1024 entries. Order list fetches run one at a time: a flag checked under look
 * serialises them, and overlapping calls retry every 500 ms. OrderChangeInt is a bitmask marking
 * which list pages must refresh after an order change, cleared bit by bit as each page loads.
 */
package com.belrotia.androidshenzan.manage;

import android.support.v4.util.LruCache;

import com.google.gson.reflect.TypeToken;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.CaMiReChargeBean;
import com.belrotia.androidshenzan.manage.bean.OrderDetailsBean;
import com.belrotia.androidshenzan.manage.bean.OrderListInfoBean;
import com.belrotia.androidshenzan.manage.bean.PayBean;
import com.belrotia.androidshenzan.manage.bean.PayOrderBean;
import com.belrotia.androidshenzan.manage.bean.PaymentTypeInfoBean;
import com.belrotia.androidshenzan.manage.beaninterface.BaseInfoInterface;
import com.belrotia.androidshenzan.manage.cache.OrderListManageDate;
import com.belrotia.androidshenzan.manage.cache.SimpleHalfHourManageDate;
import com.belrotia.androidshenzan.util.JsonUtil;
import com.belrotia.androidshenzan.util.LogUtil;
import com.belrotia.androidshenzan.util.TimeUtil;
import com.belrotia.androidshenzan.util.http.AppDataBeanInterface;
import com.belrotia.androidshenzan.util.http.AppDataHelper;

import java.util.ArrayList;
import java.util.List;

public class OrderManager extends BaseManager {
    /**
     * Double-checked lazy singleton on look, which also guards isGetOrder.
     */
    public static OrderManager getInstance() {
        if (manager == null) {
            synchronized (look) {
                if (manager == null) {
                    manager = new OrderManager();
                }
            }
        }
        return manager;
    }

    public static OrderManager manager;
    public static final Object look = new Object();

    private static LruCache<String, OrderListManageDate> OrderList = new LruCache<>(1024);
    /**
     * Keyed by order id rather than request text; entries are written only by getOrderDetails.
     */
    private static LruCache<Integer, SimpleHalfHourManageDate<OrderDetailsBean>> OrderDetails = new LruCache<>(1024);

    @Override
    public void RemoveData(int page) {
        // The page argument is ignored: every cached order list is evicted, while order details
        // stay cached.
        OrderList.evictAll();
    }

    // one bit per order list page that needs a refresh
    public int OrderChangeInt;

    public void OrderChange() {
        // 31 sets bits 0 to 4, marking five list pages, indexed by status, as needing a refresh.
        // The list cache is emptied too, so those pages cannot be served old data.
        OrderChangeInt = 31;
        OrderList.evictAll();
    }

    public void setPage(int code) {
        // Clears the bit for code; for example, from 31 (binary 11111), setPage(2) leaves 27
        // (11011). Java masks int shift distances to 0..31, so code 32 acts as code 0.
        OrderChangeInt = OrderChangeInt & (~(1 << code));
    }

    public boolean getPageNeedFlash(int code) {
        // True when bit code is set; with 27, code 2 gives false and code 3 gives true. Bits above
        // 4 are never set by OrderChange.
        return ((OrderChangeInt >> code) & 1) == 1;
    }


    /**
     * Posts the order id and user id, and passes the unwrapped PayOrderBean to the listener, or
     * null when no body came back.
     */
    public void scanOrder(final OrderInterface orderInterface, String oid, int userId) {
        AppDataHelper.getInstance().getDataPost("supermarket/scanningOrder?",
                JsonUtil.ToJsonString("oid", oid, "userID", userId),
                new TypeToken<BaseBean<PayOrderBean>>() {
                }.getType(), new AppDataBeanInterface<BaseBean<PayOrderBean>>() {
                    @Override
                    public void hasData(final int flag, final String msg, final BaseBean<PayOrderBean> data) {
                        AppDataHelper.getInstance().postRun(new Runnable() {
                            @Override
                            public void run() {
                                PayOrderBean orderBean = null;
                                if (data != null) {
                                    orderBean = data.getData();
                                }
                                if (orderInterface != null) {
                                    orderInterface.hasOrder(msg, orderBean);
                                }
                            }
                        });
                    }
                });
    }

    public void getOrderList(int status, int page, OrderListInterface orderListInterface) {
        // Marks this status page as refreshed before the request is sent, so
        // getPageNeedFlash(status) is false even if the request later fails.
        setPage(status);
        String json = JsonUtil.ToJsonString("status", status, "page", page);

        getOrderList(json, orderListInterface, false);
    }

    /**
     * True while an order list request is outstanding; set under look and cleared in the response
     * callback whatever the outcome.
     */
    boolean isGetOrder;

    public void getOrderList(final String param, final OrderListInterface orderListInterface, final boolean force) {
        OrderListManageDate infoBean = OrderList.get(param);
        LogUtil.d("getOrderList:" + param);
        if (infoBean != null && !force) {
            // Cached lists are returned on the caller's thread first; an outdated entry is then
            // followed by a second call when the refresh arrives.
            orderListInterface.hasInfo("", infoBean.getData());
        }
        if (infoBean == null || infoBean.isOutDate() || force) {
            synchronized (look) {
                if (isGetOrder) {
                    // a request is already running, retry later
                    AppDataHelper.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Unlike the goods list retry, force is passed through unchanged, so a
                            // non-forced retry can be satisfied by the entry the running request
                            // stores.
                            getOrderList(param, orderListInterface, force);
                        }
                    }, 500);
                } else {
                    isGetOrder = true;
                    AppDataHelper.getInstance().getDataPost("user/orderlist?", param, new TypeToken<BaseBean<ArrayList<OrderListInfoBean>>>() {
                    }.getType(), new AppDataBeanInterface<BaseBean<ArrayList<OrderListInfoBean>>>() {
                        @Override
                        public void hasData(int flag, String msg, final BaseBean<ArrayList<OrderListInfoBean>> bean) {
                            ArrayList<OrderListInfoBean> orderBeyans = null;
                            if (bean != null) {
                                orderBeyans = bean.getData();
                                // A response object is cached even when its data is null, so a
                                // later lookup with the same body returns a null list until that
                                // entry reports outdated.
                                OrderList.put(param, new OrderListManageDate(orderBeyans));
                            }
                            final ArrayList<OrderListInfoBean> finalBean = orderBeyans;
                            AppDataHelper.getInstance().postRun(new Runnable() {
                                @Override
                                public void run() {
                                    if (orderListInterface != null) {
                                        orderListInterface.hasInfo(msg, finalBean);
                                    }
                                }
                            });
                            // Cleared on every response, including failures, so queued retries can
                            // continue.
                            isGetOrder = false;
                        }
                    });
                }
            }
        }
    }


    /**
     * With cache true and a fresh entry, the listener is called at once, yet the network request
     * is always made, so it is called a second time with the server's answer. With cache false,
     * only the network result is delivered.
     */
    public void getOrderDetails(final int orderID, final OrderDetailsInterface orderListInterface, final boolean cache) {
        SimpleHalfHourManageDate<OrderDetailsBean> infoBean = OrderDetails.get(orderID);
        if (cache) {
            if ((infoBean != null) && (!infoBean.isOutDate())) {
                orderListInterface.hasInfo("", infoBean.getData());
            }
        }

        AppDataHelper.getInstance().getDataPost("user/orderdetails?", JsonUtil.ToJsonString("oid", orderID), new TypeToken<BaseBean<OrderDetailsBean>>() {
        }.getType(), new AppDataBeanInterface<BaseBean<OrderDetailsBean>>() {
            @Override
            public void hasData(int flag, String msg, final BaseBean<OrderDetailsBean> data) {
                AppDataHelper.getInstance().postRun(new Runnable() {
                    @Override
                    public void run() {
                        OrderDetailsBean orderBeyans = null;
                        if (data != null) {
                            orderBeyans = data.getData();
                            // The cache is written inside the posted runnable, so a lookup made
                            // before that runnable runs still sees the older entry.
                            OrderDetails.put(orderID, new SimpleHalfHourManageDate<>(orderBeyans));
                        }
                        if (orderListInterface != null) {
                            orderListInterface.hasInfo(msg, orderBeyans);
                        }

                    }
                });


            }
        });

    }

    /**
     * Posts the order id to confirm receipt and forwards the raw BaseBean; neither order cache is
     * touched here.
     */
    public void confirmOrderDetails(int orderId, final BaseInfoInterface orderListInterface) {

        AppDataHelper.getInstance().getDataPost("user/confirmTheGoods?", JsonUtil.ToJsonString("oid", orderId), new TypeToken<BaseBean>() {
        }.getType(), new AppDataBeanInterface<BaseBean>() {
            @Override
            public void hasData(int flag, String msg, final BaseBean baseBean) {
                AppDataHelper.getInstance().postRun(new Runnable() {
                    @Override
                    public void run() {
                        if (orderListInterface != null) {
                            orderListInterface.hasInfo(msg, baseBean);
                        }

                    }
                });


            }
        });


    }


    /**
     * For any type other than 1, goodsId, goodsCount and attrParam are not sent.
     */
    public void CommitOrder(int type, int addresid, String shipingid, int ispoint, int goodsId, int goodsCount, String attrParam, final CommitOrderInterface orderListInterface) {
        String json;
        // type 1 orders a single goods item directly
        if (type == 1) {
            json = JsonUtil.ToJsonString("type", type, "addresid", addresid, "shipingid", shipingid, "ispoint", ispoint, "gid", goodsId, "num", goodsCount, "attr", attrParam);
        } else {
            json = JsonUtil.ToJsonString("type", type, "addresid", addresid, "shipingid", shipingid, "ispoint", ispoint);
        }
        AppDataHelper.getInstance().getDataPost("order/suborder?", json, new TypeToken<BaseBean<PayBean>>() {
        }.getType(), new AppDataBeanInterface<BaseBean<PayBean>>() {
            @Override
            public void hasData(int flag, String msg, BaseBean<PayBean> baseBean) {
                // The PayBean is unwrapped on the response thread, and only delivery is posted.
                final PayBean orderBeyan = baseBean != null ? baseBean.getData() : null;

                AppDataHelper.getInstance().postRun(new Runnable() {
                    @Override
                    public void run() {
                        if (orderListInterface != null) {
                            orderListInterface.hasInfo(msg, orderBeyan);
                        }
                    }
                });
            }
        });
    }

    public interface CommitOrderInterface {
        void hasInfo(String msg, PayBean orderBeyan);
    }

    TimeUtil.TimeGap RechargeGap = new TimeUtil.TimeGap();
    /**
     * Payment type list kept after a successful fetch; while it is non-null, RechargeOrder returns
     * it without another request.
     */
    List<PaymentTypeInfoBean> bean;

    public void RechargeOrder(final MemberRechargeInterface rechargeInterface) {
        // Fetches only when the gap check returns true and no list is held, for example on the
        // first call or after a failed fetch left bean null. Otherwise the held list, which may
        // still be null, is returned at once on the caller's thread.
        if (RechargeGap.isOutHalfHourAndSetting() && bean == null) {
            AppDataHelper.getInstance().getDataPost("order/paymentlist", "", new TypeToken<BaseBean<List<PaymentTypeInfoBean>>>() {
            }.getType(), new AppDataBeanInterface<BaseBean<List<PaymentTypeInfoBean>>>() {
                @Override
                public void hasData(final int flag, final String msg, final BaseBean<List<PaymentTypeInfoBean>> data) {
                    AppDataHelper.getInstance().postRun(new Runnable() {
                        @Override
                        public void run() {
                            // bean is reset before the reply is read, so a failed fetch leaves it
                            // null and lets a later call try again.
                            bean = null;
                            if (data != null) {
                                bean = data.getData();
                            }
                            if (rechargeInterface != null) {
                                rechargeInterface.hasList(msg, bean);
                            }
                        }
                    });
                }
            });
        } else {
            rechargeInterface.hasList("", bean);
        }
    }

    public void putCaMieRecharge(String card_id, String card_pass, final RechargeInterface baseInfoInterface) {
        AppDataHelper.getInstance().getDataPost("UserPay/recharge", JsonUtil.ToJsonString("card_id", card_id, "card_pass", card_pass), new TypeToken<BaseBean<CaMiReChargeBean>>() {
        }.getType(), new AppDataBeanInterface<BaseBean<CaMiReChargeBean>>() {
            @Override
            public void hasData(int flag, final String msg, final BaseBean<CaMiReChargeBean> data) {
                // Runs on every response, successful or not, before the result is posted to the
                // listener.
                PersonalInfoManager.UserBalanceChange();
                AppDataHelper.getInstance().postRun(new Runnable() {
                    @Override
                    public void run() {
                        if (baseInfoInterface != null) {
                            baseInfoInterface.Recharge(msg, data);
                        }
                    }
                });

            }
        });
    }

    public interface RechargeInterface {
        void Recharge(String msg, BaseBean<CaMiReChargeBean> data);
    }

    public interface MemberRechargeInterface {
        void hasList(String msg, List<PaymentTypeInfoBean> bean);
    }

    public interface OrderDetailsInterface {
        void hasInfo(String msg, OrderDetailsBean orderBeyans);
    }

    public interface OrderListInterface {
        void hasInfo(String msg, ArrayList<OrderListInfoBean> infoList);
    }

    public interface OrderInterface {
        void hasOrder(String msg, PayOrderBean payOrderData);
    }


}
