/*
 * Fetches shop-keeper card data from the server and starts card-related payments, through one
 * shared instance obtained from getInstance. Each request goes through AppDataHelper.getDataPost
 * with a Gson TypeToken for the BaseBean reply. The hasData callback pulls out the payload,
 * updates any cache, and hands the listener call to AppDataHelper.postRun. Card info, the big-gift
 * URL and the big-gift index are held in instance fields, and UI info and shop-keeper lists in
 * static LRU caches. Payment, activation and receipt-confirmation replies call setCardOut, which
 * expires the cached card info so the next getShopCardInfo asks the server again.
 */
package com.belrotia.androidshenzan.manage;

import android.app.Activity;
import android.support.v4.util.LruCache;

import com.google.gson.reflect.TypeToken;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.MyGiftListBean;
import com.belrotia.androidshenzan.manage.bean.MyGiftRecodeDetailBean;
import com.belrotia.androidshenzan.manage.bean.PayOrderBean;
import com.belrotia.androidshenzan.manage.bean.ShopCardGiftIndexBean;
import com.belrotia.androidshenzan.manage.bean.ShopCardGiftOrderBean;
import com.belrotia.androidshenzan.manage.bean.ShopCardInfoBean;
import com.belrotia.androidshenzan.manage.bean.ShopCardUIBean;
import com.belrotia.androidshenzan.manage.bean.ShopKeeperContractBean;
import com.belrotia.androidshenzan.manage.bean.ShopKeeperListInfoBean;
import com.belrotia.androidshenzan.manage.bean.SinceBean;
import com.belrotia.androidshenzan.manage.bean.UrlBean;
import com.belrotia.androidshenzan.manage.beaninterface.BaseInfoInterface;
import com.belrotia.androidshenzan.manage.beaninterface.UrlInterface;
import com.belrotia.androidshenzan.manage.cache.SimpleHalfHourManageDate;
import com.belrotia.androidshenzan.ui.main.pay.GoodsOrderPaymentActivity;
import com.belrotia.androidshenzan.util.JsonUtil;
import com.belrotia.androidshenzan.util.TimeUtil;
import com.belrotia.androidshenzan.util.ToastUtil;
import com.belrotia.androidshenzan.util.http.AppDataBeanInterface;
import com.belrotia.androidshenzan.util.http.AppDataErrFix;
import com.belrotia.androidshenzan.util.http.AppDataHelper;

import java.util.ArrayList;

public class ShopCardManager extends BaseManager {
    /**
     * Shop-keeper lists keyed by the type string. Android's LruCache counts each entry as size 1
     * by default, so this holds up to 1024 types, each wrapped with its fetch time so it can
     * expire.
     */
    private static LruCache<String, SimpleHalfHourManageDate<ArrayList<ShopKeeperListInfoBean>>> shopKeeperListInfoCache = new LruCache<>(1024);
    /**
     * Card UI data keyed by card id, with the same 1024-entry limit and expiry wrapper as the list
     * cache above.
     */
    private static LruCache<Integer, SimpleHalfHourManageDate<ShopCardUIBean>> shopCardUIBeanCache = new LruCache<>(1024);
    public static ShopCardManager manager;
    /**
     * Lock used only by getInstance while it creates the instance.
     */
    public static final Object look = new Object();
    /**
     * Decides when getShopCardInfo must refetch. setCardOut marks it out so the next call goes to
     * the server.
     */
    TimeUtil.TimeGap CardInfoTimeGap = new TimeUtil.TimeGap();
    /**
     * Day-based gap for the big-gift URL, checked in getShopCardBigGiftUrl. It is public so other
     * code can read or expire it.
     */
    public TimeUtil.TimeGap urlTimeGap = new TimeUtil.TimeGap();
    /**
     * Last full card-info reply, stored by getShopCardInfo and cleared by RemoveData when the
     * level is below 3.
     */
    BaseBean<ShopCardInfoBean> bean;
    /**
     * Last big-gift index, written on every getShopCardBigGift reply, including set back to null
     * when the reply is null.
     */
    ShopCardGiftIndexBean indexBean;
    /**
     * Last big-gift URL. Inside the TypeToken the name still resolves to the type, so this field
     * does not change the parsed class.
     */
    UrlBean UrlBean;

    public ShopCardManager() {
    }

    /**
     * Lazy creation with a null check outside and inside the lock, so concurrent first callers end
     * up sharing one instance.
     */
    public static ShopCardManager getInstance() {
        if (manager == null) {
            synchronized (look) {
                if (manager == null) {
                    manager = new ShopCardManager();
                }
            }
        }
        return manager;
    }

    /**
     * Serves one type's list from the static cache or from the "shopKeeper/zone" request, which
     * posts the type.
     */
    @Deprecated
    public void getShopKeeperList(final ShopKeeperListInterface broadCircleInterface, final String type, boolean refresh) {

        // A cached list is returned at once with an empty hint unless it is missing or expired, or
        // refresh is true. For example, a second call for the same type before expiry never
        // reaches the network.
        SimpleHalfHourManageDate<ArrayList<ShopKeeperListInfoBean>> date = shopKeeperListInfoCache.get(type);
        if (date != null && !date.isOutDate() && !refresh) {
            if (broadCircleInterface != null) {
                broadCircleInterface.hasList("", date.getData());
            }
            return;
        }

        AppDataHelper.getInstance().getDataPost("shopKeeper/zone?", JsonUtil.ToJsonString("type", type), new TypeToken<BaseBean<ArrayList<ShopKeeperListInfoBean>>>() {
        }.getType(), new AppDataBeanInterface<BaseBean<ArrayList<ShopKeeperListInfoBean>>>() {

            @Override
            public void hasData(int requestCode, final String hintMsg, BaseBean<ArrayList<ShopKeeperListInfoBean>> data) {

                ArrayList<ShopKeeperListInfoBean> shopKeeperListInfos = null;
                if (data != null) {
                    shopKeeperListInfos = data.getData();
                    // Caches whatever the reply held, so a reply whose getData is null stores a
                    // null list that is later served as a hit until it expires.
                    shopKeeperListInfoCache.put(type, new SimpleHalfHourManageDate<>(shopKeeperListInfos));
                }
                // Copied into a final local so the anonymous Runnable can capture it.
                final ArrayList<ShopKeeperListInfoBean> shopKeeperListInfos1 = shopKeeperListInfos;
                AppDataHelper.getInstance().postRun(new Runnable() {
                    @Override
                    public void run() {
                        if (broadCircleInterface != null) {
                            broadCircleInterface.hasList(hintMsg, shopKeeperListInfos1);
                        }
                    }

                });
            }
        });

    }

    @Override
    public void RemoveData(int RemoveDateLevel) {
        // Levels 0 to 2 drop the card UI cache and the card info. Level 3 and above keep
        // everything. The shop-keeper list cache, indexBean and UrlBean are never touched here.
        if (RemoveDateLevel < 3) {
            shopCardUIBeanCache.evictAll();
            bean = null;
        }
    }

    /**
     * Same cache-or-fetch pattern as the list method, keyed by card id and posting it as "cardID"
     * to "shopKeeper/submitUI".
     */
    public void getShopCardUIInfo(final int cardId, final ShopCardUIInterface shopCardUIInterface, boolean refresh) {

        SimpleHalfHourManageDate<ShopCardUIBean> date = shopCardUIBeanCache.get(cardId);
        if (date != null && !date.isOutDate() && !refresh) {
            if (shopCardUIInterface != null) {
                shopCardUIInterface.hasInfo("", date.getData());
            }
            return;
        }

        AppDataHelper.getInstance().getDataPost("shopKeeper/submitUI?", JsonUtil.ToJsonString("cardID", cardId), new TypeToken<BaseBean<ShopCardUIBean>>() {
        }.getType(), new AppDataBeanInterface<BaseBean<ShopCardUIBean>>() {
            @Override
            public void hasData(int requestCode, final String hintMsg, BaseBean<ShopCardUIBean> data) {
                ShopCardUIBean shopCardInfoBean = null;
                if (data != null) {
                    shopCardInfoBean = data.getData();
                    // A non-null reply replaces the entry for this card and restarts its expiry. A
                    // null reply leaves the old entry in place.
                    shopCardUIBeanCache.put(cardId, new SimpleHalfHourManageDate<>(shopCardInfoBean));
                }
                final ShopCardUIBean cardUIBean = shopCardInfoBean;
                AppDataHelper.getInstance().postRun(new Runnable() {
                    @Override
                    public void run() {
                        if (shopCardUIInterface != null) {
                            shopCardUIInterface.hasInfo(hintMsg, cardUIBean);
                        }
                    }
                });
            }
        });
    }

    /**
     * All four pay entry points differ only in endpoint and parameters, and all go through
     * PayShopCardBase with no listener.
     */
    public void toPayReNew(Activity activity, int buyYearNumber) {
        final String url = "ShopKeeper/renewal";
        String params = JsonUtil.ToJsonString("yearNumber", buyYearNumber);
        PayShopCardBase(activity, url, params);
    }

    public void toPayUpgrade(Activity activity) {
        final String url = "ShopKeeper/upgrade";
        // The upgrade request sends no body parameters.
        String params = null;
        PayShopCardBase(activity, url, params);
    }

    public void toBuy(Activity activity, int cardId) {
        final String url = "ShopKeeper/submit?";
        String params = JsonUtil.ToJsonString("cid", cardId);
        PayShopCardBase(activity, url, params);
    }

    public void toPayCoopBusiness(Activity activity, String order_id) {
        final String url = "CoopBusiness/paymentList";
        String params = JsonUtil.ToJsonString("order_id", order_id);
        PayShopCardBase(activity, url, params);
    }

    /**
     * With a null listener, a reply without an order is shown as a short toast instead of being
     * passed back.
     */
    public void PayShopCardBase(Activity activity, final String url, String params) {
        PayShopCardBase(activity, url, params, null);
    }

    /**
     * Expires both this manager's card-info gap and PersonalStoreManager's WelfareGap, so both
     * refetch after a purchase or state change.
     */
    public
    void setCardOut() {
        CardInfoTimeGap.setOut();
        PersonalStoreManager.getInstance().WelfareGap.setOut();
    }

    /**
     * Set while a payment request is pending and cleared inside the posted Runnable.
     */
    private boolean isLoading;

    /**
     * Calls that arrive while a payment request is pending return at once and are dropped. The
     * method is synchronized so that two callers cannot both see isLoading as false and both send.
     */
    public synchronized void PayShopCardBase(final Activity activity, final String url, String params, final BaseInfoInterface infoInterface) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        AppDataHelper.getInstance().getDataPost(url, params, new TypeToken<BaseBean<PayOrderBean>>() {
        }.getType(), new AppDataBeanInterface<BaseBean<PayOrderBean>>() {

            @Override
            public void hasData(int requestCode, final String hintMsg, BaseBean<PayOrderBean> data) {
                // Card info is expired on every reply, whether or not an order came back.
                setCardOut();
                final BaseBean<PayOrderBean> he = data;
                PayOrderBean bean = null;
                // The instanceof test also rejects a null payload, so bean stays null both when
                // the reply is missing and when it holds no order.
                if (he != null && he.getData() instanceof PayOrderBean) {
                    bean = he.getData();
                }
                final PayOrderBean bean2 = bean;
                AppDataHelper.getInstance().postRun(new Runnable() {
                    @Override
                    public void run() {
                        if (bean2 != null) {
                            // The endpoint picks the payment screen. "BigGift/creatgiftOrder"
                            // comes only from a caller passing it straight to the four-argument
                            // PayShopCardBase, "CoopBusiness/paymentList" comes from
                            // toPayCoopBusiness, and every other endpoint opens the shop-keeper
                            // card order screen.
                            if ("BigGift/creatgiftOrder".equals(url)) {
                                GoodsOrderPaymentActivity.toShopKeeperCardOrderPayment_Gift(activity, bean2);
                            } else if ("CoopBusiness/paymentList".equals(url)) {
                                GoodsOrderPaymentActivity.toCoopBusinessPayment(activity, bean2);
                            } else {
                                GoodsOrderPaymentActivity.toShopKeeperCardOrderPayment(activity, bean2);
                            }
                        } else {
                            // Without a listener the hint is toasted, and with one it is left for
                            // the listener. When an order exists, no hint is shown.
                            if (infoInterface == null) {
                                ToastUtil.ShowShort(activity, hintMsg);
                            }
                        }
                        // Cleared before the listener runs, so the listener may start a new
                        // payment straight away.
                        isLoading = false;
                        if (infoInterface != null) {
                            // The hint goes to the listener only when no order was produced. The
                            // raw reply is passed either way, so the listener can read its status.
                            infoInterface.hasInfo(bean2 == null ? hintMsg : null, he);
                        }
                    }
                });
            }

        });
    }

    /**
     * Returns the cached card info at once, or refetches it from "shopKeeper/shopownermember".
     */
    public void getShopCardInfo(final ShopCardInfoInterface cardInfoInterface, boolean refresh) {
        // The gap check is evaluated first, so it runs on every call. A fetch is made when the gap
        // has run out, nothing is cached, no listener was given (so a null listener still warms
        // the cache), or refresh is true.
        if (CardInfoTimeGap.isOutHalfHourAndSetting() || bean == null || cardInfoInterface == null || refresh) {

            AppDataHelper.getInstance().getDataPost("shopKeeper/shopownermember", null, new TypeToken<BaseBean<ShopCardInfoBean>>() {
            }.getType(), new AppDataBeanInterface<BaseBean<ShopCardInfoBean>>() {
                @Override
                public void hasData(int requestCode, final String hintMsg, BaseBean<ShopCardInfoBean> data) {
                    // The whole reply replaces the cache, even when it is null, so a failed fetch
                    // forces the next call to go to the network.
                    bean = data;
                    AppDataHelper.getInstance().postRun(new Runnable() {
                        @Override
                        public void run() {
                            if (cardInfoInterface != null) {
                                cardInfoInterface.hasCardInfo(hintMsg, bean);
                            }
                        }
                    });
                }
            });
        } else {
            // The cached reply is delivered synchronously on the caller's thread with an empty
            // hint, not through postRun.
            cardInfoInterface.hasCardInfo("", bean);
        }


    }

    /**
     * Loads one page of gift records. Nothing is cached, and the listener is called without a null
     * check, so callers must supply one.
     */
    public void getGiftList(int page, final MyGiftListInterface myGiftListInterface) {
        AppDataHelper.getInstance().getDataPost("shopKeeper/getTheRecord?", JsonUtil.ToJsonString("page", page), new TypeToken<BaseBean<ArrayList<MyGiftListBean>>>() {
        }.getType(), new AppDataBeanInterface<BaseBean<ArrayList<MyGiftListBean>>>() {

            @Override
            public void hasData(int requestCode, final String hintMsg, BaseBean<ArrayList<MyGiftListBean>> data) {
                final ArrayList<MyGiftListBean> bean = data != null ? data.getData() : null;
                AppDataHelper.getInstance().postRun(new Runnable() {
                    @Override
                    public void run() {
                        myGiftListInterface.hasList(hintMsg, bean);
                    }
                });
            }
        });
    }

    /**
     * Loads one gift record by id and passes a fix-up hook that edits the raw JSON before it is
     * parsed.
     */
    public void getGiftRecode(String id, final GiftRecodeDetailInterface giftRecodeDetailInterface) {
        AppDataHelper.getInstance().getDataPost("ShopKeeper/gift", JsonUtil.ToJsonString("id", id), new TypeToken<BaseBean<MyGiftRecodeDetailBean>>() {
        }.getType(), new AppDataBeanInterface<BaseBean<MyGiftRecodeDetailBean>>() {

            @Override
            public void hasData(int requestCode, final String hintMsg, BaseBean<MyGiftRecodeDetailBean> data) {
                final MyGiftRecodeDetailBean bean = data != null ? data.getData() : null;
                AppDataHelper.getInstance().postRun(new Runnable() {
                    @Override
                    public void run() {
                        if (giftRecodeDetailInterface != null) {
                            giftRecodeDetailInterface.hasInfo(hintMsg, bean);
                        }
                    }
                });
            }
        }, new AppDataErrFix() {
            @Override
            public String FixData(String json) {
                // Plain text replacement: the exact text "address":"" with no spaces becomes
                // "address":null, so an empty address reaches the bean as null rather than as an
                // empty string. Any other spacing passes through unchanged.
                return json.replace("\"address\":\"\"", "\"address\":null");
            }
        });
    }

    /**
     * Sends the card number, password and both mobile fields for activation, then expires card
     * info because the card state may have changed.
     */
    public void putCaMi(String mobile, String confirmMobile, String cardNumber, String cardPassword, final BaseInfoInterface baseInfoInterface) {
        AppDataHelper.getInstance().getDataPost("shopKeeper/camiloActivation?", JsonUtil.ToJsonString("mobile", mobile, "confirmMobile", confirmMobile, "cardNumber", cardNumber, "cardPassword", cardPassword)
                , new TypeToken<BaseBean>() {
                }.getType(), new AppDataBeanInterface<BaseBean>() {

                    @Override
                    public void hasData(int requestCode, final String hintMsg, final BaseBean data) {

                        setCardOut();
                        AppDataHelper.getInstance().postRun(new Runnable() {
                            @Override
                            public void run() {
                                if (baseInfoInterface != null) {
                                    baseInfoInterface.hasInfo(hintMsg, data);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Pending flag for getConfirmReceive, set under the method's lock and cleared in hasData.
     */
    boolean ConfirmLoading;

    /**
     * Confirms receipt of an order with the pick-up choice (ziti) and address id. A second call
     * while one is pending is dropped.
     */
    public synchronized void getConfirmReceive(String oid, String gid, String attrID, int ziti, int addressID, final BaseInfoInterface baseInfoInterface) {
        if (ConfirmLoading) {
            return;
        }
        ConfirmLoading = true;
        AppDataHelper.getInstance().getDataPost("ShopKeeper/confirmReceive?", JsonUtil.ToJsonString("oid", oid, "gid", gid, "attrID", attrID, "ziti", ziti, "addressID", addressID)
                , new TypeToken<BaseBean>() {
                }.getType(), new AppDataBeanInterface<BaseBean>() {

                    @Override
                    public void hasData(int requestCode, final String hintMsg, final BaseBean data) {
                        setCardOut();
                        AppDataHelper.getInstance().postRun(new Runnable() {
                            @Override
                            public void run() {
                                if (baseInfoInterface != null) {
                                    baseInfoInterface.hasInfo(hintMsg, data);
                                }
                            }
                        });
                        // Cleared right after the listener is queued, so a new confirm can start
                        // before that listener has run.
                        ConfirmLoading = false;
                    }
                });
    }

    /**
     * Pending flag for the big-gift URL request. Even a cached answer is refused while it is set.
     */
    boolean isLoading2;

    /**
     * Returns the cached gift URL, or fetches it. The URL is refetched when the day gap has run
     * out, when either the URL or the gift index is missing, when no listener was given, or on
     * refresh.
     */
    public synchronized void getShopCardBigGiftUrl(final UrlInterface baseInfoInterface, boolean refresh) {
        if (isLoading2) {
            return;
        }
        if (urlTimeGap.isOutDayDateAndSetting() || indexBean == null || UrlBean == null || baseInfoInterface == null || refresh) {
            isLoading2 = true;
            AppDataHelper.getInstance().getDataPost("BigGift/receiveGiftUrl", null, new TypeToken<BaseBean<UrlBean>>() {
            }.getType(), new AppDataBeanInterface<BaseBean<UrlBean>>() {

                @Override
                public void hasData(int requestCode, final String hintMsg, BaseBean<UrlBean> data) {
                    if (data != null) {
                        // A null reply keeps the previous URL rather than clearing it.
                        UrlBean = data.getData();
                    }
                    isLoading2 = false;
                    // Passing a null listener makes getShopCardBigGift always fetch, so every URL
                    // fetch also refreshes indexBean in the background.
                    getShopCardBigGift(null, false);
                    AppDataHelper.getInstance().postRun(new Runnable() {
                        @Override
                        public void run() {
                            if (baseInfoInterface != null) {
                                // Reads the field when the Runnable runs, not a captured copy, so
                                // the listener sees the value at that moment.
                                baseInfoInterface.hasInfo(hintMsg, UrlBean);
                            }
                        }
                    });

                }
            });
        } else {
            // Cached path, delivered synchronously with an empty hint.
            baseInfoInterface.hasInfo("", UrlBean);
        }


    }

    /**
     * The cached index is used only when it exists, a listener is given and refresh is false.
     * Every other case, including a null listener, fetches "BigGift/index".
     */
    public void getShopCardBigGift(final ShopCardBigGiftInterface cardInfoInterface, boolean refresh) {
        if (indexBean != null && cardInfoInterface != null && !refresh) {
            cardInfoInterface.hasInfo("", indexBean);
        } else {
            AppDataHelper.getInstance().getDataPost("BigGift/index", null, new TypeToken<BaseBean<ShopCardGiftIndexBean>>() {
            }.getType(), new AppDataBeanInterface<BaseBean<ShopCardGiftIndexBean>>() {
                @Override
                public void hasData(int requestCode, final String hintMsg, BaseBean<ShopCardGiftIndexBean> data) {

                    if (data != null) {
                        indexBean = data.getData();
                    } else {
                        // A null reply clears the cache, so the next getShopCardBigGiftUrl check
                        // for indexBean forces a refetch.
                        indexBean = null;
                    }
                    AppDataHelper.getInstance().postRun(new Runnable() {
                        @Override
                        public void run() {
                            if (cardInfoInterface != null) {
                                // Reads indexBean at run time, so if another reply has landed in
                                // between, the listener gets the newer value.
                                cardInfoInterface.hasInfo(hintMsg, indexBean);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Requests a gift order for gg_id from "BigGift/buyGift". Nothing is cached, and the listener
     * receives the order or null.
     */
    public void getShopCardBigGiftBuy(final ShopCardBigGiftOrderInterface cardInfoInterface, String gg_id, boolean refresh) {

        AppDataHelper.getInstance().getDataPost("BigGift/buyGift", JsonUtil.ToJsonString("gg_id", gg_id), new TypeToken<BaseBean<ShopCardGiftOrderBean>>() {
        }.getType(), new AppDataBeanInterface<BaseBean<ShopCardGiftOrderBean>>() {
            @Override
            public void hasData(int requestCode, final String hintMsg, BaseBean<ShopCardGiftOrderBean> data) {

                final ShopCardGiftOrderBean bean = data != null ? data.getData() : null;

                AppDataHelper.getInstance().postRun(new Runnable() {
                    @Override
                    public void run() {
                        if (cardInfoInterface != null) {
                            cardInfoInterface.hasInfo(hintMsg, bean);
                        }
                    }
                });
            }
        });
    }


    /**
     * Builds contract text for a new card from the holder's name, ide and phone. The refresh flag
     * is passed along but the shared fetch does not cache.
     */
    public void getNewContract(int cardID, String name, String ide, String phone, ShopKeeperContractInterface contractInterface, boolean refresh) {
        final String url = "shopKeeper/contractContent?";
        String params = JsonUtil.ToJsonString("cardID", cardID, "name", name, "ide", ide, "phone", phone);
        getContractBase(url, params, contractInterface, refresh);
    }

    /**
     * Loads an existing contract by cid and uid through the same shared fetch.
     */
    public void getContract(int cid, int uid, ShopKeeperContractInterface contractInterface, boolean refresh) {
        final String url = "shopKeeper/loadContract?";

        String params = JsonUtil.ToJsonString("cid", cid, "uid", uid);
        getContractBase(url, params, contractInterface, refresh);
    }

    /**
     * Posts to the given contract endpoint and passes the parsed contract, or null, with the hint
     * to the listener through postRun.
     */
    public void getContractBase(final String url, String params, final ShopKeeperContractInterface shopKeeperContractInterface, boolean refresh) {
        AppDataHelper.getInstance().getDataPost(url, params, new TypeToken<BaseBean<ShopKeeperContractBean>>() {
        }.getType(), new AppDataBeanInterface<BaseBean<ShopKeeperContractBean>>() {
            @Override
            public void hasData(int requestCode, final String hintMsg, BaseBean<ShopKeeperContractBean> data) {

                final ShopKeeperContractBean bean = data != null ? data.getData() : null;

                AppDataHelper.getInstance().postRun(new Runnable() {
                    @Override
                    public void run() {
                        if (shopKeeperContractInterface != null) {
                            shopKeeperContractInterface.hasInfo(hintMsg, bean);
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches the list of pick-up points. The listener gets the list, or null when there is no
     * reply.
     */
    public void getSelectSine(final SelectSinceInterface selectSinceInterface) {
        AppDataHelper.getInstance().getDataPost("ShopKeeper/selectSince ", null, new TypeToken<BaseBean<ArrayList<SinceBean>>>() {
        }.getType(), new AppDataBeanInterface<BaseBean<ArrayList<SinceBean>>>() {

            @Override
            public void hasData(int requestCode, final String hintMsg, BaseBean<ArrayList<SinceBean>> data) {
                final ArrayList<SinceBean> bean = data != null ? data.getData() : null;
                AppDataHelper.getInstance().postRun(new Runnable() {
                    @Override
                    public void run() {
                        if (selectSinceInterface != null) {
                            selectSinceInterface.hasList(hintMsg, bean);
                        }
                    }
                });
            }
        });

    }

    /**
     * Posts the chosen since_id for record id and returns the raw reply so the caller can read its
     * status.
     */
    public void putSelectSine(String id, String since_id, final BaseInfoInterface baseInfoInterface) {

        AppDataHelper.getInstance().getDataPost("ShopKeeper/updateSince", JsonUtil.ToJsonString("id", id, "since_id", since_id), new TypeToken<BaseBean>() {
        }.getType(), new AppDataBeanInterface<BaseBean>() {

            @Override
            public void hasData(int requestCode, final String hintMsg, final BaseBean data) {
                AppDataHelper.getInstance().postRun(new Runnable() {
                    @Override
                    public void run() {
                        if (baseInfoInterface != null) {
                            baseInfoInterface.hasInfo(hintMsg, data);
                        }
                    }
                });
            }
        });
    }

    /**
     * Each listener below receives the server hint and the parsed payload, which may be null when
     * the reply is missing.
     */
    public interface SelectSinceInterface {
        public void hasList(String hintMsg, ArrayList<SinceBean> bean);
    }

    public interface ShopKeeperListInterface {
        public void hasList(String hintMsg, ArrayList<ShopKeeperListInfoBean> list);
    }


    public interface MyGiftListInterface {
        public void hasList(String hintMsg, ArrayList<MyGiftListBean> list);
    }

    public interface GiftRecodeDetailInterface {
        public void hasInfo(String hintMsg, MyGiftRecodeDetailBean info);
    }

    public interface ShopCardUIInterface {
        public void hasInfo(String hintMsg, ShopCardUIBean info);
    }

    public interface ShopKeeperContractInterface {
        public void hasInfo(String hintMsg, ShopKeeperContractBean info);
    }

    public interface ShopCardBigGiftOrderInterface {
        public void hasInfo(String hintMsg, ShopCardGiftOrderBean info);
    }

    public interface ShopCardBigGiftInterface {
        public void hasInfo(String hintMsg, ShopCardGiftIndexBean info);
    }

    /**
     * Unlike the other listeners, this one gets the whole BaseBean reply and not just its payload.
     */
    public interface ShopCardInfoInterface {
        public void hasCardInfo(String hintMsg, BaseBean<ShopCardInfoBean> bean);
    }

}
