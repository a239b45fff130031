/*
 * Keeps one shared holder for the signed-in user's data: the profile, member center, balance,
 * pay-password and security-question flags, share data and transfer/earning records. Each getter
 * first hands any cached value to the caller's interface, then posts a request through
 * AppDataHelper when the TimeGap check, an ignore flag or an empty cache calls for one, and
 * delivers the result back through postRun. The profile also feeds the static indexMeData list:
 * initInfo rebuilds it, and initMeAdapterData saves the profile to ACache under "IndexMe" so
 * initCache can restore it. RemoveData clears these caches in two tiers chosen by its type
 * argument, and record lists persist in ACache per user id.
 */
package com.belrotia.androidshenzan.manage;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.util.LruCache;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.IndexMeAdapter;
import com.belrotia.androidshenzan.adapter.adapterBean.IndexMeData;
import com.belrotia.androidshenzan.manage.bean.AboutMeBean;
import com.belrotia.androidshenzan.manage.bean.BalanceNewBean;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.CateBean;
import com.belrotia.androidshenzan.manage.bean.GoodInfoBean;
import com.belrotia.androidshenzan.manage.bean.MeNewBean;
import com.belrotia.androidshenzan.manage.bean.MemberCenterBean;
import com.belrotia.androidshenzan.manage.bean.MyShareBean;
import com.belrotia.androidshenzan.manage.bean.RecordInfoBean;
import com.belrotia.androidshenzan.manage.beaninterface.BaseInfoInterface;
import com.belrotia.androidshenzan.manage.cache.SimpleHalfHourManageDate;
import com.belrotia.androidshenzan.ui.main.member.MemberScanActivity;
import com.belrotia.androidshenzan.ui.main.ui_util.DialogHelper;
import com.belrotia.androidshenzan.util.ACache;
import com.belrotia.androidshenzan.util.AppUtil;
import com.belrotia.androidshenzan.util.JsonUtil;
import com.belrotia.androidshenzan.util.LogUtil;
import com.belrotia.androidshenzan.util.StringUtil;
import com.belrotia.androidshenzan.util.TimeUtil;
import com.belrotia.androidshenzan.util.ToastUtil;
import com.belrotia.androidshenzan.util.http.AppDataBeanInterface;
import com.belrotia.androidshenzan.util.http.AppDataHelper;
import com.belrotia.androidshenzan.util.viewutil.PswUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <br/>描述：管理个人信息相关数据，部分数据会缓存在内存和本地 ACache 中
 */

public class PersonalInfoManager extends BaseManager {

    /**
     * Key fragment placed in front of the title in record cache keys built by getRecordInfo.
     */
    public static final String DATE = "DATE";
    /**
     * Prefix of the ACache name for record lists; the current user id is appended, so each user
     * gets a separate cache.
     */
    public static final String billDATA = "bill";

    //获取单例实例
    private static PersonalInfoManager manager;
    /**
     * Lock used both by getInstance and by getBalance when it checks and sets BalanceLoading.
     */
    public static final Object look = new Object();

    /**
     * Lazily creates the single instance, with the null check repeated inside the lock so that two
     * threads racing past the first check still create only one manager.
     */
    public  static PersonalInfoManager getInstance(){
        if(manager==null){
            synchronized (look){
                if(manager==null){
                    manager=new PersonalInfoManager();
                }
            }
        }
        return manager;
    }

    /**
     * 刷新余额
     */
    public static void UserBalanceChange(){
        // Clearing the cache first keeps getBalance from handing the stale value to a callback and
        // makes it refetch; the null interface means the result is only stored.
        getInstance().balanceInfo=null;
        getInstance().getBalance(null,true);
    }

    /**
     * 重新加载本地保存的user信息
     */
    public static void PersonInfoChange(){
        // Marks the profile timer as expired, so the next getPersonalInfo call goes back to the
        // server even when a profile is cached.
        getInstance().PersonGap.setOut();

    }

    /**
     * 设置消息数，负数表示在原有数量上减一
     */
    public void setMessageCount(int count){
        // Does nothing until a profile with a message block has been loaded.
        if(personInfo!=null&&personInfo.getData()!=null&&personInfo.getData().getMessage()!=null){
            // A negative count means decrement by one, whatever its size: with a stored count of
            // 3, both -1 and -5 give 2; zero or a positive count replaces the value.
            int newCount = count<0 ? personInfo.getData().getMessage().getCount()-1 : count;
            personInfo.getData().getMessage().setCount(newCount);
        }
    }


    /**
     * 获取会员中心信息
     */
    public TimeUtil.TimeGap MemberCenterGap=new TimeUtil.TimeGap();
    /**
     * Last member-center response with flag 5 and code 1000; failed responses never overwrite it.
     */
    private BaseBean<MemberCenterBean> memberCenterBean;
    /**
     * The callback can fire twice, once with the cached bean and again with the server reply, when
     * a cache exists and the timer has expired.
     */
    public void getMemberCenter(MemberCenterInfoInterface memberCenterInfoInterface, boolean ignorCache){
        if(!ignorCache&&memberCenterBean!=null&&memberCenterInfoInterface!=null){
            memberCenterInfoInterface.hasInfo("",memberCenterBean);
        }

        // The TimeGap check comes first in the || chain, so it is evaluated on every call even
        // when ignorCache or a null cache already forces the request.
        if(MemberCenterGap.isOutHalfHourAndSetting()||ignorCache||memberCenterBean==null){
            AppDataHelper.getInstance().getDataPost("user/member", null,
                    new TypeToken<BaseBean<MemberCenterBean>>(){}.getType(),
                    new AppDataBeanInterface
                            <BaseBean<MemberCenterBean>>() {
                        @Override
                        public void hasData(final int flag, final String msg, final BaseBean<MemberCenterBean> data) {
                            // Both caching and the callback run through postRun, so the field is
                            // written on the same path that notifies the caller.
                            AppDataHelper.getInstance().postRun(new Runnable() {
                                @Override
                                public void run() {
                                    if(flag==5&&data!=null&&data.getCode()==1000){

                                        memberCenterBean=data;
                                    }
                                    if(memberCenterInfoInterface!=null){
                                        // The caller also gets failed replies, with the server
                                        // message, so it can report errors; data may be null here.
                                        memberCenterInfoInterface.hasInfo(msg,data);
                                    }
                                }
                            });
                        }
                    });
        }



    }
    /**
     * Callback for getMemberCenter; msg is empty for cached deliveries.
     */
    public interface MemberCenterInfoInterface {
        void hasInfo( String msg, BaseBean<MemberCenterBean> memberBean);

    }

    /**
     * 获取个人信息
     */
    public  BaseBean<MeNewBean> personInfo;
    /**
     * Governs how often getPersonalInfo refetches; PersonInfoChange and ChangeName expire it.
     */
    public TimeUtil.TimeGap PersonGap=new TimeUtil.TimeGap();
    /**
     * Sends the cached profile at once when allowed, then refetches when the timer expires, when
     * ignoreCache is set or when nothing is cached, so a caller can get two callbacks.
     */
    public void getPersonalInfo(PersonalInfoInterface personalInfoInterface,boolean ignoreCache) {
        if(!ignoreCache&& personInfo !=null&&personalInfoInterface!=null){
            personalInfoInterface.hasInfo("", personInfo);
        }
        if(PersonGap.isOutHalfHourAndSetting()||ignoreCache|| personInfo ==null){
            // The body always carries portName "android".
            AppDataHelper.getInstance().getDataPost("user/myself", JsonUtil.ToJsonString("portName", "android"),
                    new TypeToken<BaseBean<MeNewBean>>(){}.getType(),
                    new AppDataBeanInterface
                            <BaseBean<MeNewBean>>() {
                        @Override
                        public void hasData(final int flag, final String msg, final BaseBean<MeNewBean> data) {
                            AppDataHelper.getInstance().postRun(new Runnable() {
                                @Override
                                public void run() {
                                    if(flag==5&&data!=null&&data.getCode()==1000){
                                        // Only a reply with flag 5 and code 1000 replaces the
                                        // cached profile; anything else keeps the previous one.
                                        personInfo=data;
                                    }
                                    // Runs even on failure, so indexMeData is rebuilt from
                                    // whatever profile is still cached, and a success is also
                                    // written to ACache.
                                    initMeAdapterData();
                                    if(personalInfoInterface!=null){
                                        personalInfoInterface.hasInfo(msg,data);
                                    }
                                }
                            });
                        }
                    });
        }
    }
    /**
     * Used as both the ACache name and the entry key for the saved profile.
     */
    private static final String  Me="IndexMe";
    /**
     * Static list of sections for the personal page, rebuilt in place by initInfo.
     */
    public static ArrayList<IndexMeData> indexMeData=new ArrayList<>();
    /**
     * Updates the collected-goods list inside the cached profile; nothing happens until a profile
     * has been loaded.
     */
    public void putCollectGood(final String goodid, boolean add){
        if(personInfo!=null&&personInfo.getData()!=null){
            final MeNewBean data = personInfo.getData();
            final ArrayList<GoodInfoBean> list=data.getCollectGoods();
            // Removal finds the first goods entry whose id matches and drops it; a missing id just
            // leaves the list unchanged.
            if(!add){
                GoodInfoBean goods=null;
                for (GoodInfoBean aList : list) {
                    if (goodid.equals(aList.getGoods_id())) {
                        goods = aList;
                        break;
                    }
                }
                if(goods!=null){
                    list.remove(goods);
                }
                // Rebuilds indexMeData from the edited profile but does not write it to ACache,
                // unlike the add path.
                initInfo(data);

                return;
            }
            // Adding needs the full goods record, so the details are fetched first; the list
            // change waits for that callback.
            GoodsManager.getInstance().getGoodDetails(new GoodsManager.GoodDetailsInterface() {
                @Override
                public void hasInfo(String msg, GoodInfoBean goodInfo) {
                    list.add(goodInfo);
                    // Rebuilds the sections and saves the updated profile to ACache.
                    initMeAdapterData();

                }
            }, goodid,false);


        }
    }
    /**
     * Restores the saved profile from ACache, or builds a stand-alone default with four collection
     * entries and nine tools, then fills indexMeData from it.
     */
    public void initCache(){
        MeNewBean meNewBean = (MeNewBean) ACache.getCache(Me).getAsObject(Me);

        LogUtil.d(""+meNewBean);
        // Used the first time and after RemoveData has removed the saved entry.
        if(meNewBean==null){
            meNewBean=new MeNewBean();
            ArrayList<CateBean> collectCateBeens=new ArrayList<>();
            collectCateBeens.add(new CateBean("商品收藏", Integer.valueOf(R.mipmap.collect_goods), 0, 1, "", "MyCollectController", "MyCollect", ""));
            collectCateBeens.add(new CateBean("品牌收藏",Integer.valueOf(R.mipmap.collect_brand), 0, 2, "", "MyCollectController", "MyCollect", ""));
            collectCateBeens.add(new CateBean("内容收藏", Integer.valueOf(R.mipmap.collect_img), 0, 3, "", "MyCollectController", "MyCollect", ""));
            collectCateBeens.add(new CateBean("足迹", Integer.valueOf(R.mipmap.collect_history), 0, 4, "", "TrackController", "Track", ""));
            meNewBean.setMy_collection_cate(collectCateBeens);

            ArrayList<CateBean> tool=new ArrayList<>();
            tool.add(new CateBean("我的资产", Integer.valueOf(R.mipmap.ic_tool_money), 0, 0, "", "MyAssetController", "MyAsset", ""));
            tool.add(new CateBean("会员中心",Integer.valueOf(R.mipmap.ic_tool_member), 0, 0, "", "UserMemberController", "UserMember", ""));
            tool.add(new CateBean("礼品领取",Integer.valueOf(R.mipmap.ic_tool_gift), 0, 0, "", "GiftReceiveController", "GiftReceive", ""));
            tool.add(new CateBean("积分抽奖", Integer.valueOf(R.mipmap.ic_tool_jifen), 0, 0, "", "IntegraDrawViewController", "Luckydraw", ""));
            tool.add(new CateBean("附近商家", Integer.valueOf(R.mipmap.ic_tool_shangjia), 0, 0, "", "NearShopController", "NearShop", ""));
            tool.add(new CateBean("深赞新闻",Integer.valueOf(R.mipmap.ic_tool_news), 0, 0, "", "NewController", "New", ""));
            tool.add(new CateBean("扫一扫", Integer.valueOf(R.mipmap.ic_tool_scan), 0, 0, "", "ScanningController", "Scanning", ""));
            tool.add(new CateBean("合作商家申请",Integer.valueOf(R.mipmap.ic_tool_coop), 0, 0, "", "CoopShopController", "CoopShop", ""));
            tool.add(new CateBean("在线客服", Integer.valueOf(R.mipmap.ic_tool_kefu), 0, 0, "", "OnlineServiceController", "OnlineService", ""));


            // This default has no order items or user info; initInfo adds the default order items
            // when it runs.
            meNewBean.setNeed_tool(tool);
        }

        initInfo(meNewBean);

    }
    /**
     * Needs a loaded profile; it rebuilds the sections and then saves the profile so initCache can
     * restore it later.
     */
    private void initMeAdapterData() {
        if (personInfo != null && personInfo.getData() != null) {

            MeNewBean data = personInfo.getData();
            initInfo(data);
            ACache.getCache(Me).put(Me,data);
        }
    }

    /**
     * Clears and refills indexMeData in display order, and writes defaults back into data: the
     * order items when missing, and the online-service tool when absent.
     */
    private void initInfo(@NonNull MeNewBean data) {
        // Clearing first keeps repeated calls from stacking duplicate sections.
        indexMeData.clear();


        // User info and order sections are always added, even when user info is null; the other
        // sections depend on their data being present.
        indexMeData.add(new IndexMeData(IndexMeAdapter.FunType.UserInfo, data.getUserInfo()));
        if (data.getOrderCateItem() == null) {
            // Five default order shortcuts; the third argument runs 1 to 4 for the shop order
            // states and the fourth marks shop (1) or market (2) orders.
            ArrayList<CateBean> cs=new ArrayList<>();
            cs.add(new CateBean("待付款", Integer.valueOf(R.mipmap.ic_daifukuan), 1, 1, "", "MyOrderController", "MyOrder", ""));
            cs.add(new CateBean("待发货", Integer.valueOf(R.mipmap.ic_daifahuo), 2, 1, "", "MyOrderController", "MyOrder", ""));
            cs.add(new CateBean("待收货", Integer.valueOf(R.mipmap.ic_daishouhuo), 3, 1, "", "MyOrderController", "MyOrder", ""));
            cs.add(new CateBean("待评价", Integer.valueOf(R.mipmap.ic_daipingjia), 4, 1, "", "MyOrderController", "MyOrder", ""));
            cs.add(new CateBean("超市订单", Integer.valueOf(R.mipmap.ic_dingdan), 1, 2, "", "MarketOrderController", "MarketOrder", ""));

            // Stored into data, so later rebuilds and the ACache copy reuse these items.
            data.setOrderCateItem(cs);
        }
        indexMeData.add(new IndexMeData(IndexMeAdapter.FunType.Order, data.getOrderCateItem()));

        if (data.getMy_collection_cate() != null) {
            indexMeData.add(new IndexMeData(IndexMeAdapter.FunType.Collect,data.getMy_collection_cate()));
        }

        if(data.getCollectGoods()!=null) {
            // This section gets the whole profile, not just the goods list.
            indexMeData.add(new IndexMeData(IndexMeAdapter.FunType.UserCollect,data));

        }
        if(data.getShargift_info()!=null) {
            indexMeData.add(new IndexMeData(IndexMeAdapter.FunType.Shargift,data.getShargift_info()));
        }
        if(data.getShopkeeperCard()!=null) {
            indexMeData.add(new IndexMeData(IndexMeAdapter.FunType.ShopkeeperCard,data.getShopkeeperCard()));
        }
        if(data.getNeed_tool()!=null){

            // 工具列表中没有在线客服时补上
            boolean hasKF=true;
            // Scans from the end and stops at the first match.
            for (int i = data.getNeed_tool().size() - 1; i >=0 ; i--) {
                if("OnlineService".equals(data.getNeed_tool().get(i).getAndroidController())){
                    hasKF=false;
                    break;
                }
            }
            if(hasKF){
                // The entry is appended to the profile's own list, so the next rebuild finds it
                // and does not add a second one.
                data.getNeed_tool().add(new CateBean("在线客服", Integer.valueOf(R.mipmap.ic_tool_kefu), 0,
                        0, "", "OnlineServiceController", "OnlineService", ""));
            }
            indexMeData.add(new IndexMeData(IndexMeAdapter.FunType.Tool,data.getNeed_tool()));
        }

    }



    /**
     * 获取个人信息
     */

    public interface PersonalInfoInterface {
        /**
         * Callback for getPersonalInfo; msg is empty for cached deliveries and personalBean may be
         * null on failure.
         */
        void hasInfo( String msg, BaseBean<MeNewBean> personalBean);

    }


    /**
     * 获取余额
     */
    public TimeUtil.TimeGap UserPayGap =new TimeUtil.TimeGap();
    /**
     * Cached balance, replaced only by a reply with flag 5 and code 1000.
     */
    public  BaseBean<BalanceNewBean> balanceInfo;
    /**
     * Set while a balance request is in flight, guarded by look, so only one request runs at a
     * time.
     */
    private boolean BalanceLoading;
/**
 * Sends any cached balance at once, even when ignorCache is set, then refetches when the
 * three-minute timer expires, when nothing is cached or when ignorCache is set.
 */
public void getBalance(BalanceInterface balanceInfoInterface, final boolean ignorCache) {
    if(balanceInfo!=null&&balanceInfoInterface!=null){
        balanceInfoInterface.hasInfo("",balanceInfo);
    }
    // The timer check is evaluated first, so it runs on every call.
    if(UserPayGap.isOut3MinuteAndSetting()||balanceInfo==null||ignorCache){
        synchronized (look){
            if(BalanceLoading){
                // When a request is already running, the whole call is repeated after 200 ms; each
                // retry passes the cached value to the callback again and re-checks the timer, so
                // a caller can get several callbacks.
                AppDataHelper.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getBalance(balanceInfoInterface,ignorCache);
                    }
                },200);
            }else {
                BalanceLoading=true;
                AppDataHelper.getInstance().getDataPost("UserPay/money",null,
                        new TypeToken<BaseBean<BalanceNewBean>>(){}.getType(), new AppDataBeanInterface<BaseBean<BalanceNewBean>>() {
                    @Override
                    public void hasData(final int flag, final String msg, final BaseBean<BalanceNewBean> data) {
                        // Cleared on the response thread before posting, so a retry queued for
                        // later can start its own request.
                        BalanceLoading=false;
                        AppDataHelper.getInstance().postRun(new Runnable() {

                            @Override
                            public void run() {
                                if(flag==5&&data!=null&&data.getCode()==1000){
                                    balanceInfo=data;
                                    if(personInfo!=null&&personInfo.getData()!=null&&personInfo.getData().getUserInfo()!=null){
                                        // Copies a non-empty money value into the cached profile
                                        // so the personal page shows the new balance without
                                        // reloading the profile.
                                        if(!TextUtils.isEmpty(balanceInfo.getData().getUser_info().getUser_money())){
                                            personInfo.getData().getUserInfo().setUser_money(balanceInfo.getData().getUser_info().getUser_money());

                                        }
                                    }

                                }
                                if(balanceInfoInterface!=null){
                                    balanceInfoInterface.hasInfo(msg,data);

                                }
                            }
                        });
                    }
                });
            }

        }
    }

}
    /**
     * Clears caches in two tiers: any type below 10 drops the profile and the about-me data, and
     * types below 3 also reset everything else that is kept per user.
     */
    @Override
    public void RemoveData(int type) {
        if(type<10){
            personInfo =null;
            aboutme=null;
            if(type<3){

                indexMeData.clear();
                payPsw=null;
                balanceInfo=null;
                shareBean=null;
                shareList.evictAll();

                // Removing the saved profile before initCache makes it rebuild the default
                // sections instead of restoring the old user's data.
                ACache.getCache(Me).remove(Me);
                initCache();
                memberCenterBean=null;
                MemberCenterGap.setOut();
                // Also drops any member-center entry stored in ACache and expires the
                // member-center timer, so the next getMemberCenter call fetches again.
                ACache.getCache("MemberCenter").remove("MemberCenter");

            }
        }
    }
    /**
     * Callback for getBalance; it may fire several times for one call, as described there.
     */
    public interface BalanceInterface {
        void hasInfo( String msg, BaseBean<BalanceNewBean> balance);

    }


    /**
     * 关于我 获取
     */
    @Deprecated
    public BaseBean<AboutMeBean> aboutme;
    /**
     * Three-minute timer for getAboutMeInfo.
     */
    @Deprecated
    public TimeUtil.TimeGap PersonGap2=new TimeUtil.TimeGap();
    @Deprecated
    public void getAboutMeInfo(AboutMeInfoInterface meInfoInterface, boolean ignorCache) {
        // A null interface also forces a request, so the else branch runs only with a non-null
        // interface and cannot hit a null callback.
        if(PersonGap2.isOut3MinuteAndSetting()||aboutme==null||meInfoInterface==null||ignorCache){


            AppDataHelper.getInstance().getDataPost("user/aboutme", null,
                    new TypeToken<BaseBean<AboutMeBean>>(){}.getType(),
                    new AppDataBeanInterface
                            <BaseBean<AboutMeBean>>() {
                        @Override
                        public void hasData(final int flag, final String msg, final BaseBean<AboutMeBean> data) {
                            AppDataHelper.getInstance().postRun(new Runnable() {

                                @Override
                                public void run() {
                                    // Unlike the other getters, this also needs non-null data
                                    // before it caches the reply.
                                    if(flag==5&&data!=null&&data.getData()!=null&&data.getCode()==1000){
                                        aboutme=data;

                                        // The head image is copied into the cached profile only on
                                        // forced refreshes.
                                        if(ignorCache){
                                            if(!TextUtils.isEmpty(data.getData().getHeadimg())) {
                                                if(personInfo !=null&&personInfo.getData()!=null&&personInfo.getData().getUserInfo()!=null){
                                                    personInfo.getData().getUserInfo().setHeadimg(data.getData().getHeadimg());
                                                }
                                            }

                                        }
                                    }
                                    if(meInfoInterface!=null){
                                        meInfoInterface.hasInfo(msg,data);
                                    }
                                }
                            });
                        }
                    });

        }else {
            meInfoInterface.hasInfo("",aboutme);
        }

    }
    /**
     * Callback for getAboutMeInfo.
     */
    public interface AboutMeInfoInterface {
        void hasInfo( String msg, BaseBean<AboutMeBean> aboutMe);

    }

    /**
     * 签到
     * @param isSignInterface 签到结果回调
     */
    public void Sign(final BaseInfoInterface isSignInterface){
        // Posts an empty body and keeps no state; the outcome goes straight to the caller.
        AppDataHelper.getInstance().getDataPost("user/sigin", "", new TypeToken<BaseBean>(){}.getType(), new AppDataBeanInterface<BaseBean>() {
            @Override
            public void hasData(int flag, String msg, BaseBean data) {

                // Without an interface, the response is dropped.
                if(isSignInterface!=null){
                    AppDataHelper.getInstance().postRun(new Runnable() {
                        @Override
                        public void run() {
                            isSignInterface.hasInfo(msg ,data);
                        }
                    });

                }

            }
        });
    }

    /**
     * 更改用户名,这会更改本地保存的登录用户名
     * @param change
     * @param changeNameInterface
     */
    public void ChangeName(final String change, final BaseInfoInterface changeNameInterface){
        // On success, the profile timer is expired and the local flags are updated on the response
        // thread before the callback is posted.
        AppDataHelper.getInstance().getDataPost("user/updateUserName", JsonUtil.ToJsonString("user_name",change),
                new TypeToken<BaseBean>(){}.getType(), new AppDataBeanInterface<BaseBean>() {
                    @Override
                    public void hasData(int flag, String msg, BaseBean data) {
                        if(flag==5&&data!=null&&data.getCode()==1000){
                            PersonGap.setOut();
                            if(personInfo !=null&&personInfo.getData()!=null&&personInfo.getData().getUserInfo()!=null){
                                // Clears the edit flag so the name is not shown as editable again
                                // until a fresh profile says so.
                                personInfo.getData().getUserInfo().setIsEditUserName(false);
                            }
                            SaveDataManage instance = SaveDataManage.getInstance(null);
                            // The saved login name is rewritten only when one is already stored,
                            // so users who never saved it are left untouched.
                            if (instance!=null&&!TextUtils.isEmpty(instance.getLoginUserName())) {
                                instance.getSaveData().setLoginUserName(change).commit();
                            }
                        }

                        if(changeNameInterface!=null){
                        AppDataHelper.getInstance().postRun(new Runnable() {

                            @Override
                            public void run() {
                                changeNameInterface.hasInfo(msg,data);

                            }
                        });
                        }
                    }
                });
    }


    /**
     *流水记录
     */
    public void getTransferRecord(String date, String title, TransferRecordInterface tri) {
        // Type 0 selects transfer records in getRecordInfo.
        getRecordInfo(0, date, title, tri);
    }

    /**
     *收益记录
     */
    public  void getEarnRecord(String date,String title,TransferRecordInterface tri) {
        // Type 1 selects earning records in getRecordInfo.
        getRecordInfo(1,date,title,tri);
    }

    /**
     * 流水记录,
     * type 0流水记录，1收益记录
     */

    public void getRecordInfo(final int type, final String date, final String title, final TransferRecordInterface transferRecordInterface) {
        // Cache name is per user: billDATA followed by the stored user id.
        String bill=PersonalInfoManager.billDATA+ SaveDataManage.getInstance(AppUtil.context).getUserId();
        // Entry key is type, "|", DATE and the title; for example, type 1 with title T gives
        // "1|DATET".
        final String mDate=type+"|"+PersonalInfoManager.DATE+title;


        RecordInfoBean recordInfo= (RecordInfoBean) ACache.getCache(bill).getAsObject(mDate);
        if(recordInfo==null&&TextUtils.isEmpty(date)) {
            // With no date, the last undated reply stored under type + "|current" serves as the
            // fallback.
            recordInfo = (RecordInfoBean) ACache.getCache(bill).getAsObject(type+"|current");
        }
        if(recordInfo!=null&&transferRecordInterface!=null){
            transferRecordInterface.hasList("",recordInfo);
        }
        LogUtil.LogOrErr(recordInfo);
        if(TextUtils.isEmpty(date)||recordInfo==null) {
            // Type 1 posts to the earnings endpoint and any other type to the logs endpoint,
            // sending the date as given.
            AppDataHelper.getInstance().getDataPost(type==1 ? "userPay/managementEarnings" : "userPay/logs?", JsonUtil.ToJsonString("date", date),
                    new TypeToken<BaseBean<RecordInfoBean>>() {
                    }.getType(), new AppDataBeanInterface<BaseBean<RecordInfoBean>>() {

                        @Override
                        public void hasData(int flag, final String msg, final BaseBean<RecordInfoBean> data) {
                            // Caching happens inside this check, so replies to calls without an
                            // interface are not stored.
                            if (transferRecordInterface != null) {
                                AppDataHelper.getInstance().postRun(new Runnable() {
                                    @Override
                                    public void run() {

                                        RecordInfoBean datas = null;
                                        if(data!=null) {
                                            datas = data.getData();

                                            String key = mDate;
                                            if (datas != null && datas.getAccount_log_list() != null && datas.getAccount_log_list().size() > 0) {
                                                // The key is rebuilt from the first log item's
                                                // title, so the reply is filed under the title the
                                                // server returned rather than the one requested.
                                                key = type + "|" + DATE + datas.getAccount_log_list().get(0).getTitle();
                                            }
                                            if (TextUtils.isEmpty(date)) {
                                                // Undated requests also refresh the current entry
                                                // that later undated calls fall back on.
                                                ACache.getCache(bill).put(type + "|current", datas);
                                            }
                                            ACache.getCache(bill).put(key, datas);
                                        }
                                        // Called even when data or its payload is null, so the
                                        // caller sees failures as well as empty pages.
                                        transferRecordInterface.hasList(msg, datas);
                                    }
                                });
                            }

                        }
                    });
        }


    }

    /**
     * Callback for record lists; it may fire twice, once from the cache and once from the server.
     */
    public  interface  TransferRecordInterface{
        void hasList( String msg, RecordInfoBean transferRecordBean);

    }
    //是否有支付密码包含缓存机制
    public BaseBean payPsw;
    /**
     * Half-hour timer controlling when PayPsw reuses payPsw; setPayPsw expires it.
     */
    public TimeUtil.TimeGap PayPswGap =new TimeUtil.TimeGap();

    /**
     * 判断支付密码后跳转扫码
     * @param mAct
     */
    public void PayPswToScan(final Activity mAct){
        // Checks the pay-password status first and sends the result to ToScan.
        PayPsw(new BaseInfoInterface() {
            @Override
            public void hasInfo(String msg, BaseBean data) {
                ToScan(mAct,msg,data);
            }
        });
    }

    /**
     * Code 1000 opens the scan screen, any other code opens the password dialog, and a null
     * response only shows msg as a toast.
     */
    public void ToScan(Activity mAct,String msg,BaseBean data){
        if(data!=null) {
            if (data.getCode()==1000) {
               MemberScanActivity.start(mAct);
            } else {
                //未设置 是否？跳转设置
                DialogHelper.PswDialog(mAct);

            }
        }else {
            ToastUtil.show(mAct,msg);
        }
    }

    /**
     *判断是否设置支付密码
     */
    public void PayPsw(BaseInfoInterface isPswInterface) {
        // The cache is used only when the timer has not expired, a value exists and an interface
        // was given; otherwise a request is sent. The timer check comes first and runs on every
        // call.
        if(!PayPswGap.isOutHalfHourAndSetting()&& payPsw !=null&&isPswInterface!=null){
            isPswInterface.hasInfo("", payPsw);
        }else {
            AppDataHelper.getInstance().getDataPost("user/isPayPwd", "",
                    new TypeToken<BaseBean>(){}.getType(),
                    new AppDataBeanInterface<BaseBean>() {
                        @Override
                        public void hasData(int flag, String msg, BaseBean data) {

                            if(flag==5&&data!=null) {
                                // Any flag-5 response is cached regardless of its code, so a "not
                                // set" answer is reused too.
                                payPsw=data;
                            }
                            if(data!=null&&!TextUtils.isEmpty(data.getMessage())){
                                // A message containing this text clears the cache so the next call
                                // asks again.
                                if (data.getMessage().contains("用户错误") ){
                                    payPsw =null;
                                }
                            }
                            if (isPswInterface != null) {
                                AppDataHelper.getInstance().postRun(new Runnable() {
                                    @Override
                                    public void run() {
                                        isPswInterface.hasInfo(msg, data);
                                    }
                                });
                            }
                        }

                    });
        }
    }

    /**
     * 设置支付密码
     */
    public void setPayPsw(String Code, String Psw, String ConfPsw, final BaseInfoInterface baseInfoInterface) {
        // Sends the code and both passwords as given and leaves any checking to the server.
        AppDataHelper.getInstance().getDataPost("user/payPwd?", JsonUtil.ToJsonString("code", Code,
                "pwd", Psw, "confPwd", ConfPsw),
                new TypeToken<BaseBean>(){}.getType(),
                new AppDataBeanInterface
                        <BaseBean>() {
                    @Override
                    public void hasData(int flag, final String msg, final BaseBean data) {
                        AppDataHelper.getInstance().postRun(new Runnable() {

                            @Override
                            public void run() {
                                if (data != null&&data.getCode()==1000) {
                                    // Success expires the profile timer so the next profile fetch
                                    // picks up the change.
                                    PersonInfoChange();

                                }
                                if(baseInfoInterface!=null){
                                    baseInfoInterface.hasInfo(msg,data);
                                }
                                // Runs after every reply, success or not, so the next PayPsw call
                                // always asks the server.
                                PayPswGap.setOut();
                            }
                        });

                    }
                });
    }
    /**
     * 更改支付密码
     */
    public void updatePayPsw(String oldPassword, String newPassword, String confPassword,
                             final BaseInfoInterface baseInfoInterface) {
        // Only the old password is passed through PswUtil.getPswMd5; the new and confirm values
        // are sent as given.
        String md5Psw = PswUtil.getPswMd5(oldPassword);
        AppDataHelper.getInstance().getDataPost("user/updatePayPwd?", JsonUtil.ToJsonString
                        ("oldPwd", md5Psw, "newPwd", newPassword, "confPwd", confPassword),
                new TypeToken<BaseBean>(){}.getType(),
                new AppDataBeanInterface
                        <BaseBean>() {
                    @Override
                    public void hasData(int flag, final String msg, final BaseBean data) {
                        if(baseInfoInterface!=null){
                            AppDataHelper.getInstance().postRun(new Runnable() {
                                @Override
                                public void run() {
                                    baseInfoInterface.hasInfo(msg,data);
                                }
                            });
                        }

                    }
                });
    }

    /**
     * Cached security-question status; only flag-5 replies are stored.
     */
    BaseBean problem;

    /**
     *是否设置密码问题
     */
    public void hasProblem(final BaseInfoInterface isProblemInterface) {
        // Any cached status reaches the caller immediately.
        if(problem!=null&&isProblemInterface!=null){
            isProblemInterface.hasInfo("",problem);
        }
        // Refetches while nothing is cached or the cached data does not read as true, so a
        // positive answer is cached for the life of the process and a negative one is checked
        // again on each call.
        if(problem==null||!StringUtil.getBoolean(problem.getData())){
            AppDataHelper.getInstance().getDataPost("SecurityProblem/issetProblem", "",
                    new TypeToken<BaseBean>(){}.getType(),
                    new AppDataBeanInterface<BaseBean>() {
                        @Override
                        public void hasData(int flag, final String msg, final BaseBean data) {

                            if(flag==5&&data!=null) {
                                problem=data;
                            }

                            if (isProblemInterface != null) {
                                AppDataHelper.getInstance().postRun(new Runnable() {
                                    @Override
                                    public void run() {
                                        isProblemInterface.hasInfo(msg, data);
                                    }
                                });
                            }
                        }
                    });
        }
    }

    /**
     *更改个人信息
     * type 修改类型（4:性别;5:手机号;6:生日）
     * String content 修改内容
     * String code验证码
     * SetPerson
     */
    public void SetPerson(final int type, final String content, String code, final BaseInfoInterface baseInfoInterface) {
        // A JSONException is only logged, and the request is still sent with whatever fields were
        // added.
        JSONObject ob = new JSONObject();
        try {
            ob.put("type", type);
            ob.put("content", content);
            if (!TextUtils.isEmpty(code)) {
                ob.put("code", code);
            }
        } catch (JSONException e) {
            LogUtil.d("", e);
        }
        AppDataHelper.getInstance().getDataPost("user/savebaseinfo?", ob.toString(),
                new TypeToken<BaseBean>(){}.getType(), new AppDataBeanInterface<BaseBean>() {
            @Override
            public void hasData(int flag, final String msg, final BaseBean data) {
                // Only code 1000 is checked here, and the cached profile is updated on the
                // response thread before the callback is posted.
                if (data != null && data.getCode() == 1000) {
                    if(personInfo !=null&&personInfo.getData()!=null&&personInfo.getData().getUserInfo()!=null){
                        // Types 6, 5 and 4 update birthday, phone and sex; any other type changes
                        // nothing locally.
                        switch (type){
                            case 6:
                                personInfo.getData().getUserInfo().setBirthday(content);
                                break;
                            case 5:
                                personInfo.getData().getUserInfo().setMobile_phone(content);
                                break;
                            case 4:
                                try{
                                    // Sex must parse as an int; a bad value is logged and the
                                    // local field is left unchanged.
                                    int i = Integer.parseInt(content);
                                    personInfo.getData().getUserInfo().setSex(i);
                                }catch (Throwable e){
                                    LogUtil.d("",e);
                                }

                        }
                    }
                }
                if (baseInfoInterface != null) {
                    AppDataHelper.getInstance().postRun(new Runnable() {

                        @Override
                        public void run() {
                            baseInfoInterface.hasInfo(msg, data);
                        }
                    });
                }


            }
        });
    }

    /**
     * 获取自己分享的内容
     */
    MyShareBean shareBean;
    /**
     * Half-hour timer for getMyShare.
     */
    TimeUtil.TimeGap shareTimeGap=new TimeUtil.TimeGap();

    /**
     * Fetches when the timer expires or nothing is cached, and otherwise returns the cache
     * directly.
     */
    public void getMyShare(ShareInterface shareInterface){
        if(shareTimeGap.isOutHalfHourAndSetting()||shareBean==null){
            AppDataHelper.getInstance().getDataPost("share", "",
                    new TypeToken<BaseBean<MyShareBean>>(){}.getType(), new AppDataBeanInterface<BaseBean<MyShareBean>>() {
                @Override
                public void hasData(int flag, final String msg, final BaseBean<MyShareBean> data) {
                    // The cache is updated inside this check, so calls without an interface never
                    // store a reply.
                    if(shareInterface!=null) {

                        AppDataHelper.getInstance().postRun(new Runnable() {
                            @Override
                            public void run() {
                                if(data!=null){
                                    shareBean=data.getData();
                                }

                                // On a null reply, the previous shareBean is passed on unchanged,
                                // so the caller may get stale data or null.
                                shareInterface.hasInfo(msg, shareBean);
                            }
                        });
                    }
                }
            });
        }else {
            shareInterface.hasInfo("",shareBean);
        }

    }
    /**
     * 获取直接分享的返利列表，按页缓存
     */
    private static LruCache<Integer,SimpleHalfHourManageDate
            <ArrayList<MyShareBean.DirectUsersBean>>> shareList=new LruCache<>(1024);
    /**
     * Serves a cached page until its wrapper reports it out of date, then requests that page
     * again.
     */
    public void getMyShare(final int page, ShareListInterface listInterface){
        SimpleHalfHourManageDate
                <ArrayList<MyShareBean.DirectUsersBean>> date = shareList.get(page);
        if(date==null||date.isOutDate()){
            AppDataHelper.getInstance().getDataPost("share/directlist?", JsonUtil.ToJsonString("page"
                            ,page),
                    new TypeToken<BaseBean<ArrayList<MyShareBean.DirectUsersBean>>>(){}.getType(),
                    new AppDataBeanInterface<BaseBean<ArrayList< MyShareBean.DirectUsersBean>>>() {
                        @Override
                        public void hasData(int flag, final String msg,
                                            final BaseBean<ArrayList<MyShareBean.DirectUsersBean>> data) {
                            if(listInterface!=null) {
                                AppDataHelper.getInstance().postRun(new Runnable() {
                                    @Override
                                    public void run() {
                                        ArrayList<MyShareBean.DirectUsersBean> d=null;
                                        if(data!=null){
                                            d = data.getData();
                                            if(d!=null) {
                                                // Only non-null lists are stored, and only when a
                                                // listener exists, because this runs inside that
                                                // check.
                                                shareList.put(page,
                                                        new SimpleHalfHourManageDate<
                                                                ArrayList<MyShareBean.DirectUsersBean>>(d));
                                            }
                                        }
                                       listInterface.hasList(msg, d);
                                    }
                                });                            }
                        }
                    });
        }else {
            // Cached pages are delivered synchronously, with an empty message.
            listInterface.hasList("",date.getData());
        }

    }
    /**
     * Callback for one page of direct share users; Beans is null when the request failed.
     */
    public interface ShareListInterface{
        void hasList(String msg, ArrayList<MyShareBean.DirectUsersBean> Beans);
    }

    /**
     * Callback for getMyShare's summary; the bean can be null when nothing has loaded yet.
     */
    public interface ShareInterface{
        void hasInfo(String msg, MyShareBean massageBean);
    }

}
