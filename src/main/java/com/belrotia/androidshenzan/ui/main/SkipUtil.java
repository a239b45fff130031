/*
 * Routes navigation requests from message items, category entries and direct page codes to the
 * app's screens. Every request ends in Skip(activity, skipType, title, data): codes above
 * LoginFlag go to SkipLogin, which parks the jump in the singleton's fields and asks LoginManager
 * to check the login, while lower codes go straight to SkipNotCheck. The isLogin callback replays
 * the parked jump on success and then clears the fields, so only one login-gated jump can wait at
 * a time. SkipNotCheck either starts an activity itself, fills an Intent that is started after its
 * switch, or makes an asynchronous manager call whose callback (such as WelfareInfoGo) picks the
 * screen.
 */
package com.belrotia.androidshenzan.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.belrotia.androidshenzan.chat.MyFriendMainActivity;
import com.belrotia.androidshenzan.manage.HomePageDataManager;
import com.belrotia.androidshenzan.manage.LoginManager;
import com.belrotia.androidshenzan.manage.PersonalInfoManager;
import com.belrotia.androidshenzan.manage.PersonalStoreManager;
import com.belrotia.androidshenzan.manage.ShopCardManager;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.CateBean;
import com.belrotia.androidshenzan.manage.bean.MessageListInfoBean;
import com.belrotia.androidshenzan.manage.bean.ShopCardInfoBean;
import com.belrotia.androidshenzan.manage.bean.WelfareInfoBean;
import com.belrotia.androidshenzan.ui.main.found.CoopBusinessActivity;
import com.belrotia.androidshenzan.ui.main.found.FoundNearlyShopActivity;
import com.belrotia.androidshenzan.ui.main.found.NewsActivity;
import com.belrotia.androidshenzan.ui.main.found.NewsInfoActivity;
import com.belrotia.androidshenzan.ui.main.goods.GoodsDetailActivity;
import com.belrotia.androidshenzan.ui.main.home.HomeIntegralMallActivity;
import com.belrotia.androidshenzan.ui.main.home.HomeShopkeeperZoneActivity;
import com.belrotia.androidshenzan.ui.main.member.MemberBalanceActivity;
import com.belrotia.androidshenzan.ui.main.member.MemberCenterActivity;
import com.belrotia.androidshenzan.ui.main.member.MemberCollectionActivity;
import com.belrotia.androidshenzan.ui.main.member.MemberMyShareActivity;
import com.belrotia.androidshenzan.ui.main.member.MemberOnlineServiceActivity;
import com.belrotia.androidshenzan.ui.main.member.MemberQRCodeActivity;
import com.belrotia.androidshenzan.ui.main.member.MemberScanActivity;
import com.belrotia.androidshenzan.ui.main.member.MemberStoreWelfareReceiveActivity;
import com.belrotia.androidshenzan.ui.main.member.MemberStoreWelfareStatusActivity;
import com.belrotia.androidshenzan.ui.main.member.MemberTransferRecordActivity;
import com.belrotia.androidshenzan.ui.main.member.authentication.MemberAuthenticationActivity;
import com.belrotia.androidshenzan.ui.main.member.store.MemberShopCardActivity;
import com.belrotia.androidshenzan.ui.main.member.store.MemberShopCardRenewActivity;
import com.belrotia.androidshenzan.ui.main.member.store.MemberWelfareFrozenActivity;
import com.belrotia.androidshenzan.ui.main.member.store.MemberWelfareGoodsActivity;
import com.belrotia.androidshenzan.ui.main.member.store.MemberWelfareReceivedActivity;
import com.belrotia.androidshenzan.ui.main.pay.MemberOrderActivity;
import com.belrotia.androidshenzan.ui.main.pay.MemberSuperMarketOrderActivity;
import com.belrotia.androidshenzan.ui.main.stores.StoresWillSellActivity;
import com.belrotia.androidshenzan.ui.main.web.WebNoBarActivity;
import com.belrotia.androidshenzan.util.LogUtil;
import com.belrotia.androidshenzan.util.StringUtil;
import com.belrotia.androidshenzan.util.ToastUtil;

public class SkipUtil implements SkipPage {

    /**
     * The fields 131 to 134 hold the one jump waiting on a login check; page equal to noAction
     * marks the slot free, and SkipLogin fills the fields only in that state.
     */
    Activity activity;
    Object data;
    int page=noAction;
    String title;
    /**
     * One monitor guards both creating the singleton and the pending-jump fields, so SkipLogin and
     * the callback's reset cannot interleave.
     */
    public final static Object lock=new Object();
    private static SkipUtil skipUtil;
    /**
     * Double-checked creation: the unlocked test skips the lock once the instance exists, and the
     * locked test stops two threads that both saw null from making two instances.
     */
    public static SkipUtil getInstance(){
        if (skipUtil==null){
            synchronized (lock){
                if (skipUtil==null){
                    skipUtil=new SkipUtil();
                }
            }
        }
        return skipUtil;
    }
    /**
     * Private, so getInstance is the only way to get the shared instance that holds the pending
     * jump.
     */
    private SkipUtil(){}
    /**
     * Every outcome resets page to noAction, which frees the slot for the next SkipLogin. ToLogin
     * returns false, so Err follows, shows its message and clears the jump; if Success still
     * fires later, page is noAction and nothing opens.
     */
    private LoginManager.isLoginInterface isLogin = new LoginManager.isLoginAllInterface() {
        @Override
        public boolean ToLogin() {
            return false;
        }
        // Takes the same lock as SkipLogin, so a new jump cannot be parked while this one is being
        // cleared.
        void reset(){
            synchronized (lock){
                page=noAction;
                activity=null;
                data=null;
            }
        }
        @Override
        public void Success() {
            // The stored page is read as an argument before reset runs, so the pending jump is
            // replayed without a second login check. Reset clears activity and data, and title
            // keeps its value until the next SkipLogin overwrites it.
            SkipNotCheck(activity, page, title, data);
            reset();
        }

        @Override
        public void Err(String msg) {
            // Shows the message before reset, because reset sets activity to null.
            ToastUtil.show(activity, msg);
            reset();
        }
    };

    /**
     * Maps a message's mm_type to a page code and its payload; any other type keeps skipType -1,
     * which equals noAction, so the final Skip opens nothing.
     */
    public static void Skip(Activity activity, MessageListInfoBean infoBean) {
        int skipType = -1;
        Object data = null;
        switch (infoBean.getMm_type()) {
            // Type 2 carries an article id, type 3 a goods id; types 6 and 7 map to codes above
            // LoginFlag and so need a login, while type 8 (sShare, 102) opens directly.
            case 2:
                skipType = sNewsPaperDetail;
                data = infoBean.getArticleid();
                break;
            case 3:
                skipType = sGoodDetail;
                data = infoBean.getGoods_id();
                break;
            case 6:
                skipType = sTransferRecord;
                break;
            case 7:
                skipType = sUserWelfareGifts;
                break;
            case 8:
                skipType = sShare;
                break;
            default:
                break;
        }
        Skip(activity, skipType, infoBean.getTitle(), data);
    }

    /**
     * Picks a page from the category's Android controller, its title or its controller name; the
     * branches are tested in order and the first match wins, so a new mapping placed late can be
     * shadowed by an earlier one.
     */
    public static void Skip(Activity activity, CateBean cateBean) {
        String controller = cateBean.getController();
        String titleName = cateBean.getTitle();
        String urlName = cateBean.getUrl();
        String mAndroidController = cateBean.getAndroidController();
        Object data = null;
        int page;
        // Read once here and used only by the late cate_id > 0 fallback, which catches categories
        // that matched no named controller.
        int cate_id = StringUtil.getInt(cateBean.getCateID());
        // Cleared only by the branch that opens a web page itself, so that no second jump follows.
        boolean APPJump=true;
        if ("WelfareGifts".equals(mAndroidController) || "福利礼品".equals(titleName)) {
            page = sWelfareGifts;
        } else if("Luckydraw".equals(mAndroidController)||"积分抽奖".equals(titleName)){
            page=sLuckydraw;
        }else if ("ShopZone".equals(mAndroidController) || "ShopZoneViewController".equals(controller)) {
            page = sShopZone;
        } else if ("ShopKeeperWillSellController".equals(controller)) {
            page = sShopKeeperWillSell;
        } else if ("EnjoyPrivate".equals(mAndroidController) || "EnjoyPrivateViewController".equals(controller)) {
            page = sHomeIntegralMall;
        } else if ("Transnational".equals(mAndroidController)||"跨国专区".equals(titleName)) {
            page = sTransnational;
        } else if ("MyOrder".equals(mAndroidController) || "MyOrderController".equals(controller)) {
            // The category's status goes along as data and is later turned into the int passed to
            // the order screen.
            page = sOrder;
            data=cateBean.getStatus();
        } else if ("MarketOrder".equals(mAndroidController) || "MarketOrderController".equals(controller)) {
            page = sMarketOrder;
        } else if ("MyCollect".equals(mAndroidController) || "MyCollectController".equals(controller)) {
            page = sMyCollect;
            // Type is shifted down by one before use, so type 1 gives 0 and type 2 gives 1; the
            // Track branch below does the same and lands on the same page.
            data=cateBean.getType()-1;
        } else if ("Track".equals(mAndroidController) || "TrackController".equals(controller)) {
            page = sMyCollect;
            data=cateBean.getType()-1;
        } else if ("NearShop".equals(mAndroidController) || "NearShopController".equals(controller)) {
            page = sNearShop;
        } else if ("MyAsset".equals(mAndroidController) || "MyAssetController".equals(controller)) {
            page = sMyAsset;
        } else if ("UserMember".equals(mAndroidController) || "UserMemberController".equals(controller)) {
            page = sUserMember;
        } else if ("GiftReceive".equals(mAndroidController) || "GiftReceiveController".equals(controller)) {
            page = sGiftReceive;
        } else if ("New".equals(mAndroidController) || "NewController".equals(controller)) {
            page = sNew;
        } else if ("Scanning".equals(mAndroidController) || "ScanningController".equals(controller)) {
            page = sScanning;
        } else if ("CoopShop".equals(mAndroidController) || "CoopShopController".equals(controller)) {
            page = sCoopShop;
        } else if ("UserErweima".equals(mAndroidController) || "UserErweimaViewController".equals(controller)) {
            page = sUserErweima;
        } else if ("UserShare".equals(mAndroidController) || "UserShareViewController".equals(controller)) {
            page = sUserShare;
        } else if ("UserCertification".equals(mAndroidController) || "UserCertificationViewController".equals(controller)) {
            page = sUserCertification;
        } else if ("UserWelfareGifts".equals(mAndroidController) || "UserWelfareGiftsViewController".equals(controller)
                ||"ShareGift".equals(mAndroidController) || "ShareGiftViewController".equals(controller)) {
            page = sUserWelfareGifts;
        } else if ("MyFriends".equals(mAndroidController) || "MyFriendsController".equals(controller)) {
            page = sMyFriends;
        } else if ("OnlineService".equals(mAndroidController) || "OnlineServiceController".equals(controller)) {
            page = sKf;
        } else if ("Integral".equals(mAndroidController)) {
            HomeIntegralMallActivity.HomeIntegralMallStart homeIntegralMallStart=new HomeIntegralMallActivity.HomeIntegralMallStart();
            data=homeIntegralMallStart;
            homeIntegralMallStart.setCate_id(cateBean.getCateID());
            // Only this controller name sets cate_type to 2; in every other case the start object
            // keeps whatever default it has.
            if ("GlobalPurchasingViewController".equals(controller)){
                homeIntegralMallStart.setCate_type(2);
            }
            page = sHomeIntegralMall;
        } else if (cate_id > 0) {
            HomeIntegralMallActivity.HomeIntegralMallStart homeIntegralMallStart=new HomeIntegralMallActivity.HomeIntegralMallStart();
            data=homeIntegralMallStart;
            homeIntegralMallStart.setCate_id(cateBean.getCateID());
            homeIntegralMallStart.setSort(1);
            if ("GlobalPurchasingViewController".equals(controller)){
                homeIntegralMallStart.setCate_type(2);
            }
            page = sHomeIntegralMall;
        } else {
            //特殊跳转加这里
            if ("Insurance".equals(mAndroidController)||TextUtils.isEmpty(urlName)) {
                page=sFuctionDevelop;
            }else {
                // Any other entry with a URL opens it as a web page here, and page is set to
                // noAction only so the variable is assigned.
                WebNoBarActivity.start(activity, urlName, "");
                APPJump=false;
                page=noAction;
            }
        }
        if (APPJump){
            Skip(activity, page,titleName,data);
        }
    }


    /**
     * Same as the four-argument Skip with the fixed title and no data.
     */
    public static void Skip(Activity mAtivity, int page) {

                Skip(mAtivity, page, "示例商城", null);
    }

    /**
     * sWebView (128) is below LoginFlag, so the URL opens at once; SkipLoginWeb uses 10128 and
     * therefore waits for a login check first.
     */
    public static void SkipWeb(Activity activity, String url) {
        Skip(activity, sWebView, "示例商城", url);
    }
    public static void SkipLoginWeb(Activity activity, String url) {
        Skip(activity, sLoginWebView, "示例商城", url);
    }

    /**
     * The test is strict: LoginFlag itself (10000) would go the direct way, while for example
     * sOrder (10114) goes through SkipLogin and sGoodDetail (103) opens directly.
     */
    public static void Skip(Activity activity, int skipType, String title, Object data) {
        if (skipType > LoginFlag) {
            SkipLogin(activity, skipType, title, data);
        } else {
            SkipNotCheck(activity, skipType, title, data);
        }
    }

    /**
     * sPayPswToScan (10112) is above LoginFlag, so this always goes through the login check before
     * PersonalInfoManager is called.
     */
    public static void PayPswToScan(Activity activity){
        Skip(activity,sPayPswToScan,null,null);
    }

    /**
     * Private, so login-gated codes reach it only from the isLogin callback after a successful
     * check. Cases either start their screen directly or only set intent, which is started after
     * the switch.
     */
    private static void SkipNotCheck(Activity activity, int skipType, String title, Object data) {
        Intent intent = null;

        // Code and data are concatenated with no separator, so code 103 with data 25 logs as
        // 10325.
        LogUtil.d("SkipNotCheck:" + skipType+data);
        switch (skipType) {
            // Does nothing in the switch, but the MainActivity finish check after it still runs.
            case noAction:
                break;
            case sHomeIntegralMall:
                // Only a HomeIntegralMallStart built by the category Skip carries cate id, sort
                // and type; any other data opens the mall with its plain start.
                if (data instanceof HomeIntegralMallActivity.HomeIntegralMallStart){
                    HomeIntegralMallActivity.Start(activity,(HomeIntegralMallActivity.HomeIntegralMallStart) data);
                }else {
                    HomeIntegralMallActivity.Start(activity);
                }
                break;
            case sWebView:
            case sLoginWebView:
                // Data is passed through String.valueOf, so a null URL arrives as the text "null"
                // rather than as null.
                WebNoBarActivity.start(activity, String.valueOf(data), title);
                break;
            case sUserWelfareGifts://福利礼品
                // Opens nothing by itself; WelfareInfoGo chooses the screen once the welfare info
                // arrives.
                PersonalStoreManager.getInstance().getWelfareInfo(new WelfareInfoGo(activity),false);
                break;
            case sWelfareGifts://福利礼品
                MemberWelfareGoodsActivity.start(activity);
                break;
            case sGoodDetail://商品详情
                // The id is converted through StringUtil.getDouble and the cast truncates toward
                // zero, so 25.0 becomes 25.
                GoodsDetailActivity.Start(activity, (int) StringUtil.getDouble(data));
                break;
            case sNewsPaperDetail://新闻详情
                NewsInfoActivity.start(activity, (int) StringUtil.getDouble(data));
                break;
            case sCoopShop:
                //联盟商家
                intent = new Intent(activity, CoopBusinessActivity.class);
                break;
            case sScanning:
                //扫描二维码
                MemberScanActivity.start(activity);
                break;
            case sNew://新闻列表
                intent = new Intent(activity, NewsActivity.class);
                break;
            case sTransferRecord://转账记录
                intent = new Intent(activity, MemberTransferRecordActivity.class);
                break;
            case sOrder:
                //我的订单
                intent = MemberOrderActivity.getIntent(activity,(int) StringUtil.getDouble(data));
                break;
            case sMarketOrder:
                //市场订单
                intent=new Intent(activity, MemberSuperMarketOrderActivity.class);
                break;
            case sPayPswToScan:
                //转出
                PersonalInfoManager.getInstance().PayPswToScan(activity);
                break;
            case sMyCollect:
                //我的收藏
                MemberCollectionActivity.start(activity,(int) StringUtil.getDouble(data));
                break;
            case sNearShop:
                intent = new Intent(activity, FoundNearlyShopActivity.class);
                break;
            case sShopZone://专区
                // An empty or null title falls back to the fixed zone name; the second argument
                // tells the zone screen which zone to load.
                HomeShopkeeperZoneActivity.toStart(activity, "none",TextUtils.isEmpty(title)? "店主专区" :title);
                break;
            case sShopKeeperWillSell://我要卖
                intent = new Intent(activity, StoresWillSellActivity.class);
                break;
            case sTransnational://跨国专区
                HomeShopkeeperZoneActivity.toStart(activity, "TRANSNATIONAL",TextUtils.isEmpty(title)? "跨国专区" :title);
                break;
            case sMyAsset://余额
                intent = new Intent(activity, MemberBalanceActivity.class);
                break;
            case sUserMember://个人中心
                intent = new Intent(activity, MemberCenterActivity.class);
                break;
            case sGiftReceive:
                //接受礼品
                ShopCardManager.getInstance().getShopCardInfo(new ShopCardManager.ShopCardInfoInterface() {
                    @Override
                    public void hasCardInfo(String info, BaseBean<ShopCardInfoBean> bean) {
                        if (bean!=null){
                            if (bean.getCode()==1000){
                                activity.startActivity( new Intent(activity, MemberShopCardActivity.class));
                            }else {
                                PersonalStoresEmptyActivity.start(activity);
                            }
                        }else {
                            ToastUtil.show(activity,info);
                        }
                    }
                },false);
                break;
            case sUserErweima:
                //个人名片
                intent = new Intent(activity, MemberQRCodeActivity.class);
                break;
            case sUserShare:
                //分享
                intent=new Intent(activity, MemberMyShareActivity.class);
                break;
            case sUserCertification://实名认证
                intent = new Intent(activity, MemberAuthenticationActivity.class);
                break;
            case sShare://分享好友
                intent=new Intent(activity, MemberMyShareActivity.class);
                break;
            case sKf:
                intent = new Intent(activity, MemberOnlineServiceActivity.class);
                break;
            case sMyFriends:
                intent=new Intent(activity, MyFriendMainActivity.class);
                break;
            //积分抽奖
            case sLuckydraw:
                HomePageDataManager.toPrize(activity);
                break;
            case sMemberRenew://会员续费
                // Same card lookup as sGiftReceive, but on code 1000 the renew page opens only
                // when the card data is present, and nothing is shown when it is missing.
                ShopCardManager.getInstance().getShopCardInfo(new ShopCardManager.ShopCardInfoInterface() {
                    @Override
                    public void hasCardInfo(String info, BaseBean<ShopCardInfoBean> bean) {
                        if (bean!=null){
                            if (bean.getCode()==1000){
                                ShopCardInfoBean shopCardInfoBean = bean.getData();
                                if (shopCardInfoBean != null) {
                                    MemberShopCardRenewActivity.toStart(activity, shopCardInfoBean.getExpire_time(), shopCardInfoBean.getCard_price());
                                }
                            }else {
                                PersonalStoresEmptyActivity.start(activity);
                            }
                        }else {
                            ToastUtil.show(activity,info);
                        }
                    }
                }, false);
                break;
            // Every code without a case lands here, including 11 from the category Skip, and opens
            // the function-development screen.
            default:
                intent = new Intent(activity, FuctionDevelopmentActivity.class);
                break;

        }

        // Only the cases that filled intent are started here; the cases that started their screen
        // themselves left it null.
        if (intent != null) {
            activity.startActivity(intent);
        }
        // Finishes MainActivity unless notGuide() is true; this runs for every code, noAction
        // included, and before any asynchronous callback above has answered.
        if (activity instanceof MainActivity&&!((MainActivity) activity).notGuide()){
            activity.finish();
        }

    }

    /**
     * Drops the request without any message when another jump is already waiting or when activity
     * is null. The unlocked read skips the lock in the common busy case, and the locked re-check
     * stops two callers from both claiming the free slot.
     */
    public static void SkipLogin(Activity activity, int skipType, String title, Object data) {
                SkipUtil skipUtil = SkipUtil.getInstance();
        if (skipUtil.page==noAction){
            synchronized (lock){
                if (activity!=null&&skipUtil.page==noAction){
                    skipUtil.activity=activity;
                    skipUtil.page=skipType;
                    skipUtil.data=data;
                    skipUtil.title=title;
                    // The fields are set before isLogin is called, because the callback reads them
                    // to replay or clear the jump.
                    LoginManager.getInstance().isLogin(activity, skipUtil.isLogin);

                }
            }
        }

    }

    /**
     * Chooses the welfare screen from the fetched welfare info for the activity that made the
     * request.
     */
    public static class WelfareInfoGo implements PersonalStoreManager.WelfareInfoInterface{

        private final Activity mAct;

        public WelfareInfoGo(Activity mAct) {
            this.mAct = mAct;
        }

        @Override
        public void hasInfo(String info, WelfareInfoBean data) {

            // A result that arrives after the activity started finishing is dropped, so no screen
            // opens from a closing activity.
            if (mAct.isFinishing()) {
                return;
            }

            if (data != null && data instanceof WelfareInfoBean) {

                Intent goIntent = new Intent();

                // A card counts as present only with an id of at least 1; no card info or id 0
                // goes to the status screen.
                if (data.getCardInfo() != null && data.getCardInfo().getCard_id() >= 1) {

                    // A frozen card opens the frozen-notice page, and goIntent is set to null so
                    // the start at the end is skipped.
                    if (data.getCardInfo().getIs_frozen() == 1) {
                        MemberWelfareFrozenActivity.toStart(mAct,data.getCardInfo().getFrozen_mesage());
                        goIntent = null;
                    } else {
                        // With no previous welfare record the receive screen opens with the
                        // remaining count, and the card's order id is saved under ORDER_ID in the
                        // WelfareCardInfo preferences.
                        if (data.getLastWelfareInfo() == null) {
                            goIntent.setClass(mAct, MemberStoreWelfareReceiveActivity.class);
                            goIntent.putExtra("SURPLUS_COUNT", data.getCardInfo().getSurplus_count());

                            SharedPreferences.Editor shared = mAct.getSharedPreferences("WelfareCardInfo", Context.MODE_PRIVATE).edit();
                            shared.putString("ORDER_ID", Integer.toString(data.getCardInfo().getOrder_id()));
                            // commit writes synchronously, so the order id is stored before the
                            // receive screen is started below.
                            shared.commit();

                        } else {
                            goIntent.setClass(mAct, MemberWelfareReceivedActivity.class);
                        }
                    }
                } else {
                    goIntent.setClass(mAct, MemberStoreWelfareStatusActivity.class);
                }

                if (goIntent != null) {
                    mAct.startActivity(goIntent);
                }

            }else{
                // A null result shows the info text passed with the callback instead of opening a
                // screen.
                ToastUtil.show(mAct,info);
            }
        }
    }
}
