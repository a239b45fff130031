/*
 * Shows one-time onboarding hints (guide overlays) anchored to views across several screens, and
 * keeps in persistent storage a record of which hints have been seen. Each key in Flag_ALL is
 * stored as a number, and getFirstFlag joins every key whose number is below version behind
 * "First". The Guide* methods read such a flag, either passed in or taken from the activity's
 * mGuide field, and test it with contains or equals. They then mark the key as seen through
 * setFirstFlag and schedule the overlay. Overlays are posted on the target view, dismissed
 * automatically after a timeout when one is given, and chained through DismissInterface callbacks,
 * which also report a possibly suffixed flag to a GuideViewInterface.
 */
package com.belrotia.androidshenzan.guideveiw;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.belrotia.androidshenzan.manage.SaveDataManage;
import com.belrotia.androidshenzan.ui.main.MainActivity;
import com.belrotia.androidshenzan.ui.main.member.settings.PersonalSettingsActivity;
import com.belrotia.androidshenzan.ui.main.member.store.MemberWelfareReceivedActivity;
import com.belrotia.androidshenzan.ui.main.ui_util.RootBarActivity;
import com.belrotia.androidshenzan.util.SystemAttribute;

/**
 * The shared instance is obtained through getInstance. initSaveDataManage must run before
 * removeFirstFlag or setFirstFlag, because mGuideSave is assigned only there.
 */
public class GuideDataManage {

    /**
     * Shared instance, created lazily by getInstance under the look lock.
     */
    public static GuideDataManage manager;
    public final static String Flag_Main = "Main";
    /**
     * Matched with contains by GuideShare2 and GuideShare3, and prefixed with "6" and "7" to form
     * two Flag_ALL keys.
     */
    public final static String Flag_Share = "Share";

    public final static String Welfare = "Welfare";//精选福利模块
    public final static String Recode = "recode";
    /**
     * Time in ms (8000) that most overlays stay up after being shown before they are dismissed
     * automatically. A dismiss time of 0 passed elsewhere means the overlay waits for the user.
     */
    public static int DefaultDelayTime = 1000 * 8;
    public final static String Recharge = "Recharge";//余额介绍
    public final static String MyShop = "myShop";//我的小店
    public final static String ShareGood = "ShopGood";//分享
    public final static String Tran = "Tran";//扫一扫
    public final static String Setting = "Setting";//设置信息
    public final static String PayPsw = "PayPsw";//设置支付
    public final static String MapSearch = "MapSearch";//地址搜索
    public final static String RealName = "RealName";//实名
    public final static String ProblemPsw = "ProblemPsw";//设置密保
    /**
     * Not a Flag_ALL key itself; it appears only inside the composite flags below, and
     * GuideMemberCenter matches against it.
     */
    public final static String Flag_MemberCenter = "MemberCenter";//会员中心
    /**
     * Composite flags are plain concatenations, e.g. "Main" + "MemberCenter" + "RealName" =
     * "MainMemberCenterRealName". Guide methods match them with contains or equals, so any longer
     * flag that includes one of these still matches it.
     */
    public final static String Flag_RealName = Flag_Main + Flag_MemberCenter + RealName;
    /**
     * Flag_Welfare_Recode is Flag_Welfare followed by "recode" ("MainMemberCenterWelfarerecode"),
     * so any flag that contains it also contains Flag_Welfare.
     */
    public final static String Flag_Welfare_Recode = Flag_Main + Flag_MemberCenter + Welfare + "recode";
    public final static String Flag_Welfare = Flag_Main + Flag_MemberCenter + Welfare;
    public final static String Flag_Recharge = Flag_Main + Flag_MemberCenter + Recharge;
    /**
     * Flag_SetPayPsw contains Flag_Setting as a prefix, so in GuideMemberCenter it takes the
     * Setting branch.
     */
    public final static String Flag_SetPayPsw = Flag_Main + Flag_MemberCenter + Setting + PayPsw;
    public final static String Flag_Tran = Flag_Main + Flag_MemberCenter + Tran;//扫一扫
    public final static String Flag_ShareGood = Flag_Main + Flag_Share + ShareGood;//分享
    public final static String Flag_MyShop = Flag_Main + Flag_Share + MyShop;//分享
    public final static String Flag_Setting = Flag_Main + Flag_MemberCenter + Setting;//设置信息
    public final static String Flag_ShopCard = "ShopCard";//店主卡信息
    /**
     * Keys persisted in GuideSave, one number each. Order matters: getFirstFlag appends pending
     * keys in this order, and setFirstFlag stores only the first key here that occurs inside its
     * argument. The numbered keys ("1Welfare" to "5Welfare", "1recode", "2recode", "1myShop",
     * "2myShop", "6Share", "7Share") mark single steps of guides that span several screens.
     */
    public final static String Flag_ALL[] = new String[]{RealName, Flag_ShopCard, "1" + Welfare, "2" + Welfare, "3" + Welfare, "4" + Welfare, "5" + Welfare, "1recode", "2recode", "1" + MyShop, "2" + MyShop, Recharge, PayPsw, ProblemPsw, Tran, ShareGood, "6" + Flag_Share, "7" + Flag_Share, MapSearch};
    /**
     * A key counts as seen once its stored number is at least 2. Any lower stored value, including
     * the 0 written by removeFirstFlag, makes it pending again.
     */
    public static final int version = 2;

    /**
     * Prefix of the flag built by getFirstFlag. The Guide methods treat a flag that contains it as
     * a first-run chain: only the pending step keys show, and listener notifications are mostly
     * withheld.
     */
    public static final String First_Flag = "First";
    public final static String Guide_Flag = "mGuide";
    //缓存
    private SaveDataManage mSaveManager;
    /**
     * Storage handle used by getFirstFlag, removeFirstFlag and setFirstFlag. It is set once from
     * mSaveManager and never replaced.
     */
    public SaveDataManage.GuideSave mGuideSave;

    /**
     * Monitor for the second null check in getInstance, so two threads racing on first access do
     * not each create an instance.
     */
    public static final Object look = new Object();

    /**
     * Double-checked lazy creation: once manager is set, the unsynchronized first check skips the
     * lock entirely.
     */
    public static GuideDataManage getInstance() {
        if (manager == null) {
            synchronized (look) {
                if (manager == null)
                    manager = new GuideDataManage();
            }
        }
        return manager;
    }


    /**
     * Binds storage on the first call only. Later calls with another activity keep the first
     * SaveDataManage and GuideSave.
     */
    public void initSaveDataManage(Activity activity) {

        if (mSaveManager == null)
            mSaveManager = SaveDataManage.getInstance(activity);
        if (mGuideSave == null)
            mGuideSave = mSaveManager.getGuideSave();

    }

    /**
     * Builds the pending-guide flag. Example: if only RealName and Tran are stored below 2, the
     * loop yields "First" + "RealName" + "Tran" = "FirstRealNameTran". If every key is at 2 or
     * more, the string stays "First" and "" is returned, which each Guide method treats as nothing
     * to show.
     */
    public String getFirstFlag(Activity activity) {
        initSaveDataManage(activity);
        String firstFlag = First_Flag;
        for (String key : Flag_ALL) {
            int guide = mGuideSave.getGuide(key);
            if (guide < version) {
                firstFlag += key;
            }
        }
        return firstFlag.equals(First_Flag) ? "" : firstFlag;
    }


    /**
     * Writes 0 for every key, so getFirstFlag reports all of them pending again. Needs mGuideSave
     * to be set already by initSaveDataManage.
     */
    public void removeFirstFlag() {
        for (String key : Flag_ALL) {
            mGuideSave.setGuide(key, 0);
        }
    }


    /**
     * Marks the first Flag_ALL key found inside guide as seen and returns GuideSave's result for
     * that write. Returns false when no key occurs in guide. Example: "2myShop" matches only the
     * key "2myShop" and stores 2 for it. Several Guide methods show their overlay only when this
     * returns true.
     */
    public boolean setFirstFlag(String guide) {
        for (String key : Flag_ALL) {
            if (guide.contains(key)) {
                return mGuideSave.setGuide(key, version);
            }
        }
        return false;
    }

    /**
     * Login-screen walkthrough tracked by a separate stored counter, not by Flag_ALL. While the
     * step is below 8, it closes the keyboard and shows the phone-login hint on mLogin. When that
     * is dismissed, it shows the register hint on mRegisterNow and stores 8. The first overlay
     * uses dismiss time 0, so it stays until the user closes it.
     */
    public void LoginGuide(Activity activity, View mLogin, View mRegisterNow) {
        initSaveDataManage(activity);
        // A cached value of 0 means not loaded, so it triggers a storage read. A stored 0 is
        // therefore read again on every call.
        int i = LoginGuideFlag;
        if (i == 0) {
            i = mSaveManager.getLoginGuide();
            LoginGuideFlag = i;
        }
        // Step 8 is written only from the dismissal callback, so closing the app before dismissing
        // the first hint leaves it pending.
        if (i < 1 + 7) {
            showGuideViewFirstCloseInput(activity, mLogin, "这里可以用手机号码登录！", 2, 0, new DismissInterface() {
                @Override
                public void onDismiss() {
                    GuideUtils.showGuideView(activity, mRegisterNow, "点击这里进行账号注册！", 2);
                    setLoginGuideFlag(1 + 7);
                }
            });
        }
    }

    /**
     * Register-screen hint, shown once while the stored login step is below 9. The step is saved
     * as 9 before scheduling, so a second call during the 100 ms posting delay already sees 9 and
     * shows nothing.
     */
    public void RegisterGuide(Activity activity, View mProtocol) {
        initSaveDataManage(activity);
        int firstFlag = LoginGuideFlag;
        if (firstFlag == 0) {
            firstFlag = mSaveManager.getLoginGuide();
            LoginGuideFlag = firstFlag;
        }
        if (firstFlag < 1 + 8) {
            setLoginGuideFlag(1 + 8);
            showGuideViewFirstCloseInput(activity, mProtocol, "除了账号注册，您还可以使用手机号进行注册！", 2, 0, null);
        }
    }

    /**
     * Main-screen entry. It picks one of four tab views by comparing FirstFlag for exact equality
     * with the composite Main flags; any other flag that contains "Main" falls to MemberCenter.
     * The overlay uses style 10 and graph 1, shows 100 ms after posting and dismisses itself after
     * DefaultDelayTime. On dismissal the flag goes to the listener only when it does not contain
     * "First".
     */
    public void GuideMain(String FirstFlag, Activity activity, View shopGood, View tran, View myShop, View MemberCenter,
                          GuideViewInterface listener) {
        initSaveDataManage(activity);
        if (!TextUtils.isEmpty(FirstFlag) && FirstFlag.contains(Flag_Main)) {
            setFirstFlag(Flag_Main);
            String msg = "";
            View view = null;
            if (Flag_ShareGood.equals(FirstFlag)) {
                msg = "点击这里选择您喜欢的商品！";
                view = shopGood;
            } else if (Flag_MyShop.equals(FirstFlag)) {
                msg = "点击这里前往我的店铺！";
                view = myShop;
            } else if (Flag_Tran.equals(FirstFlag)) {
                msg = "点击这里进入发现扫一扫！";
                view = tran;
            } else {
                view = MemberCenter;
                FirstFlag = FirstFlag.intern();
                msg = "点击这里前往会员中心！";
            }
            // Copied into an effectively final local so the anonymous callback can capture it,
            // since FirstFlag may be reassigned above.
            String finalFirstFlag = FirstFlag;
            showGuideViewFirst(activity, view, msg, 2, DefaultDelayTime, 10, 1, new DismissInterface() {
                @Override
                public void onDismiss() {
                    if (listener != null && !finalFirstFlag.contains(First_Flag)) {
                        listener.onGuide(finalFirstFlag);
                    }
                }
            });
        }
    }

    /**
     * Member-center hints are chosen from MainActivity.mGuide by the first matching contains test,
     * so branch order sets priority: RealName, then the Welfare record, Setting, Recharge, Tran,
     * and otherwise the shopkeeper entry. Only a MainActivity supplies a flag; with any other
     * activity firstFlag stays "" and nothing happens.
     */
    public void GuideMemberCenter(Activity activity, ScrollView text_cancel, View scan, View banalce, View
            phone_code, View shopkeeper, View personal_information, View message, GuideViewInterface listener) {

        initSaveDataManage(activity);
        String firstFlag = "";
        if (activity instanceof MainActivity)
            firstFlag = ((MainActivity) activity).mGuide;
        if (!TextUtils.isEmpty(firstFlag) && firstFlag.contains(Flag_MemberCenter)) {
            setFirstFlag(Flag_MemberCenter);
            String msg = "";
            View view = null;
            // 余额和扫一扫向下展示，其余向上展示
            int anchor = 2;
            if (firstFlag.contains(Flag_RealName)) {
                msg = "点击这里前往认证！ ";
                view = phone_code;
                // Scrolls 180 px down after 100 ms. This branch keeps delayTime at 100, so the
                // scroll and the overlay are posted with the same delay.
                text_cancel.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        text_cancel.scrollBy(0, 180);
                    }
                }, 100);
            } else if (firstFlag.contains(Flag_Welfare_Recode)) {
                // A step that spans two visits. Flag_Welfare_Recode + 1 is
                // "MainMemberCenterWelfarerecode1". On the first visit the flag lacks the trailing
                // "1", so the shopkeeper entry is shown and "1" is appended to mGuide. A later
                // call then takes this branch and points at personal_information.
                if (firstFlag.contains(Flag_Welfare_Recode + 1)) {
                    msg = "我的礼品也有福利记录！";
                    view = personal_information;
                } else {
                    msg = "您已领取福利可以直接进入我的店铺查看记录！";
                    view = shopkeeper;
                    // firstFlag is non-empty only when activity is a MainActivity, so the cast
                    // holds whenever this branch is reached.
                    MainActivity activity1 = ((MainActivity) activity);
                    activity1.mGuide += "1";
                }
            } else if (firstFlag.contains(Flag_Setting)) {
                msg = "从会员中心进入个人设置中心！";
                text_cancel.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        text_cancel.fullScroll(text_cancel.FOCUS_DOWN);
                    }
                }, 100);
                view = message;
            } else if (firstFlag.contains(Flag_Recharge)) {
                msg = "从会员中心进入我的余额界面！";
                view = banalce;
                anchor = 4;
            } else if (firstFlag.contains(Flag_Tran)) {
                msg = "点击这里的扫一扫可以转账和支付订单！";
                view = scan;
                anchor = 4;
            } else {
                msg = "从会员中心进入我的店主即店主福利专区！";
                view = shopkeeper;
            }
            String finalFirstFlag = firstFlag;
            int delayTime = 100;
            // Only the Setting branch, which scrolls the ScrollView to its end after 100 ms, waits
            // 600 ms instead of 100 ms before posting the overlay.
            if (firstFlag.contains(Flag_Setting)) {
                delayTime = 600;
            }
            // Uses the overload with a random style and graph 0. Anchor is 2, except 4 for the
            // Recharge and Tran branches.
            showGuideViewFirst(activity, view, msg, anchor, DefaultDelayTime, new DismissInterface() {
                @Override
                public void onDismiss() {
                    if (listener != null && !finalFirstFlag.contains(First_Flag)) {
                        listener.onGuide(finalFirstFlag);
                    }
                }
            }, delayTime);

        }
    }

    /**
     * Shop-card hint on the home page. It shows only when mGuide equals "ShopCard" exactly, not
     * merely contains it, and uses style 3 and graph 1 with auto-dismiss after DefaultDelayTime.
     */
    public void GuideHomePage(Activity activity, View Guide_ShoperCard, GuideViewInterface listener) {

        initSaveDataManage(activity);
        String firstFlag = "";
        if (activity instanceof MainActivity)
            firstFlag = ((MainActivity) activity).mGuide;
        if (Guide_ShoperCard != null && !TextUtils.isEmpty(firstFlag) && firstFlag.equals(Flag_ShopCard)) {
            setFirstFlag(Flag_ShopCard);
            String finalFirstFlag = firstFlag;
            showGuideViewFirst(activity, Guide_ShoperCard, "点击这里购买店主卡！ ", 2, DefaultDelayTime
                    , 3, 1, new DismissInterface() {
                        @Override
                        public void onDismiss() {
                            if (listener != null && !finalFirstFlag.contains(First_Flag)) {
                                listener.onGuide(finalFirstFlag);
                            }
                        }
                    });
        }
    }


    /**
     * Find-tab scan hint. After reading mGuide, it appends two spaces to it. Later exact
     * comparisons such as GuideHomePage's equals then no longer match, while contains tests still
     * do.
     */
    public void GuideFind(Activity activity, View tran, GuideViewInterface listener) {
        initSaveDataManage(activity);
        String firstFlag = "";
        if (activity instanceof MainActivity) {
            firstFlag = ((MainActivity) activity).mGuide;
            ((MainActivity) activity).mGuide += "  ";
        }
        if (tran != null && !TextUtils.isEmpty(firstFlag) && firstFlag.contains(Tran)) {
            setFirstFlag(Tran);
            String finalFirstFlag = firstFlag;
            showGuideViewFirst(activity, tran, "这里扫一扫可以进行转账，支付！", 2, DefaultDelayTime, new DismissInterface() {
                @Override
                public void onDismiss() {
                    if (listener != null && !finalFirstFlag.contains(First_Flag)) {
                        listener.onGuide(finalFirstFlag);
                    }
                }
            }, 200);
        }
    }


    /**
     * Map-search hint, anchor 4, posted 200 ms later. It shows only when setFirstFlag reports the
     * MapSearch key stored, both inside and outside a first-run chain.
     */
    public void GuideMapSearch(Activity activity, View view, GuideViewInterface listener) {
        initSaveDataManage(activity);
        String firstFlag = "";
        if (activity instanceof RootBarActivity)
            firstFlag = ((RootBarActivity) activity).mGuide;
        if (view != null && !TextUtils.isEmpty(firstFlag) && firstFlag.contains(MapSearch)) {
            String finalFirstFlag = firstFlag;
            if (setFirstFlag(MapSearch))
                showGuideViewFirst(activity, view, "点击这里可以进行地址搜索！", 4, DefaultDelayTime, new DismissInterface() {
                    @Override
                    public void onDismiss() {
                        if (listener != null && !finalFirstFlag.contains(First_Flag)) {
                            listener.onGuide(finalFirstFlag);
                        }
                    }
                }, 200);
        }
    }


    /**
     * Two-step balance walkthrough driven by the last character of mGuide. Example, if the caller
     * stores each reported flag back into mGuide: "Recharge" shows the transfer hint on recode and
     * reports "Recharge1"; "Recharge1" then shows the withdraw hint on transaction and reports
     * "Recharge12". Unlike most methods, the listener here is called even inside a First chain.
     */
    public void GuideBalance(Activity activity, View recode, View transaction, GuideViewInterface listener) {
        initSaveDataManage(activity);
        String firstFlag = "";
        if (activity instanceof RootBarActivity)
            firstFlag = ((RootBarActivity) activity).mGuide;
        if (recode != null && !TextUtils.isEmpty(firstFlag) && firstFlag.contains(Recharge)) {
            // 2 + "" is "2". A flag ending in "2" means both steps were reported, so nothing is
            // stored or shown.
            if (firstFlag.endsWith(2 + ""))
                return;
            setFirstFlag(Recharge);
            String finalFirstFlag = firstFlag;
            // Target and message are chosen by the same endsWith("1") test as the callback, so the
            // withdraw step always reports flag + "2" and the transfer step reports flag + "1".
            showGuideViewFirst(activity, firstFlag.endsWith(1 + "") ? transaction : recode, firstFlag.endsWith(1 + "") ? "这里可以进行余额提现！" : "这里可以转账！",
                    4, DefaultDelayTime, new DismissInterface() {
                        @Override
                        public void onDismiss() {
                            if (listener != null) {
                                listener.onGuide(finalFirstFlag.endsWith(1 + "") ? finalFirstFlag + 2 : finalFirstFlag + 1);
                            }
                        }
                    }, 200);
        }
    }

    /**
     * Withdraw-fee hint on wchat_tip for any flag that contains "Recharge", posted 200 ms later.
     * It marks the Recharge key seen but shows regardless of the write's result.
     */
    public void GuideWithDraw(Activity activity, View wchat_tip, GuideViewInterface listener) {
        initSaveDataManage(activity);
        String firstFlag = "";
        if (activity instanceof RootBarActivity)
            firstFlag = ((RootBarActivity) activity).mGuide;
        if (wchat_tip != null && !TextUtils.isEmpty(firstFlag) && firstFlag.contains(Recharge)) {
            setFirstFlag(Recharge);
            String finalFirstFlag = firstFlag;
            showGuideViewFirst(activity, wchat_tip, "提现需要收取一定比例的手续费！", 4, DefaultDelayTime, new DismissInterface() {
                @Override
                public void onDismiss() {
                    if (listener != null && !finalFirstFlag.contains(First_Flag)) {
                        listener.onGuide(finalFirstFlag);
                    }

                }
            }, 200);
        }
    }

    /**
     * Two-step shop-card purchase hint: first on the whole list with anchor 5, then, on dismissal,
     * on a single row. Outside a First chain the listener gets flag + "1" after the first step and
     * flag + "2" after the second.
     */
    public void GuideShopKeeper(Activity activity, View listView, GuideViewInterface listener) {
        initSaveDataManage(activity);
        String firstFlag = "";
        if (activity instanceof RootBarActivity)
            firstFlag = ((RootBarActivity) activity).mGuide;
        if (listView != null && !TextUtils.isEmpty(firstFlag) && firstFlag.contains(Flag_ShopCard)) {
            setFirstFlag(Flag_ShopCard);
            String finalFirstFlag = firstFlag;
            showGuideViewFirst(activity, listView, "选择店主卡类型，立即享有店铺权益！ ", 5, DefaultDelayTime
                    , new DismissInterface() {
                        @Override
                        public void onDismiss() {
                            if (listener != null && !finalFirstFlag.contains(First_Flag)) {
                                listener.onGuide(finalFirstFlag + 1);
                            }
                            // The row step runs only for a ListView. Any other View ends after the
                            // first hint.
                            if (listView instanceof ListView) {
                                // Targets the second visible row with anchor 2 when the list has
                                // at least two children, else the first row with anchor 4. With no
                                // children, getChildAt(0) returns null and the runnable's null
                                // check skips this step. It shows immediately, with a random
                                // style, and dismisses after DefaultDelayTime.
                                showGuideView(activity, ((ListView) listView).getChildCount() > 1 ? ((ListView) listView).getChildAt(1) : ((ListView) listView).getChildAt(0), "选择黄金店主卡可以直接支付开通，立即享有店铺权益！ ", ((ListView) listView).getChildCount() > 1 ? 2 : 4
                                        , DefaultDelayTime
                                        , new DismissInterface() {
                                            @Override
                                            public void onDismiss() {
                                                if (listener != null && !finalFirstFlag.contains(First_Flag)) {
                                                    listener.onGuide(finalFirstFlag + 2);
                                                }
                                            }
                                        });

                            }
                        }
                    });
        }
    }

    /**
     * Product hint in the mall for flags that contain "MainShareShopGood". Nothing is stored, and
     * dismiss time 0 keeps the overlay until the user closes it.
     */
    public void GuideMall(Activity activity, View shopGood, GuideViewInterface listener) {
        initSaveDataManage(activity);
        String firstFlag = "";
        if (activity instanceof RootBarActivity) {
            firstFlag = ((RootBarActivity) activity).mGuide;
        } else if (activity instanceof MainActivity) {
            firstFlag = ((MainActivity) activity).mGuide;
        }
        if (shopGood != null && !TextUtils.isEmpty(firstFlag) && firstFlag.contains(Flag_ShareGood)) {
            String finalFirstFlag = firstFlag;
            showGuideViewFirst(activity, shopGood, "选择您喜欢的商品进入宝贝详情！ ", 5, 0, new DismissInterface() {
                @Override
                public void onDismiss() {
                    if (listener != null && !finalFirstFlag.contains(First_Flag)) {
                        listener.onGuide(finalFirstFlag);
                    }
                }
            });
        }
    }

    /**
     * Shop-management hint on mShopPre with anchor 4, the "1myShop" step of the shop guide. The
     * flag comes from RootBarActivity or MainActivity; with any other activity nothing shows.
     */
    public void GuideMyShop(Activity activity, View mShopPre, GuideViewInterface listener) {
        initSaveDataManage(activity);
        String firstFlag = "";
        if (TextUtils.isEmpty(firstFlag)) {
            if (activity instanceof RootBarActivity) {
                firstFlag = ((RootBarActivity) activity).mGuide;
            } else if (activity instanceof MainActivity) {
                firstFlag = ((MainActivity) activity).mGuide;
            }
        }
        // Outside a first-run chain, any flag containing myShop shows this guide. Inside the chain
        // it shows only while "1myShop" is still pending. initSaveDataManage runs first, so
        // mGuideSave is set before setFirstFlag is called.
        if (mShopPre != null && !TextUtils.isEmpty(firstFlag) && firstFlag.contains(MyShop) &&
                (!firstFlag.contains(First_Flag) || firstFlag.contains(1 + MyShop))) {
            setFirstFlag(1 + MyShop);
            String finalFirstFlag = firstFlag;
            showGuideViewFirst(activity, mShopPre, "点击这里进入店铺管理界面，您可以对您已上架的商品进行下架，分享等操作 ", 4,DefaultDelayTime, new DismissInterface() {
                @Override
                public void onDismiss() {
                    if (listener != null && !finalFirstFlag.contains(First_Flag)) {
                        listener.onGuide(finalFirstFlag);
                    }
                }
            });
        }
    }


    /**
     * Settings-screen entry for flags that contain PayPsw or ProblemPsw. When a ScrollView is
     * given, it is scrolled to the bottom 100 ms later and the guide logic runs in the same
     * runnable, so the isShown checks in settingGuide happen after the scroll. Without a
     * ScrollView the logic runs at once.
     */
    public void GuidePersonalSetting(PersonalSettingsActivity activity, ScrollView mSetting
            , View view, View problem, GuideViewInterface listener) {
        initSaveDataManage(activity);

        String firstFlag = "";
        if (activity != null) {
            firstFlag = activity.mGuide;
        }
        if (view != null && !TextUtils.isEmpty(firstFlag) && (firstFlag.contains(PayPsw) || firstFlag.contains(ProblemPsw))  ) {
            if (mSetting != null) {
                String finalFirstFlag = firstFlag;
                mSetting.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSetting.fullScroll(mSetting.FOCUS_DOWN);
                        settingGuide(activity, view, problem, listener, finalFirstFlag);
                    }
                }, 100);
            } else {
                settingGuide(activity, view, problem, listener, firstFlag);
            }
        }


    }

    /**
     * Pay-password hint, then the security-question hint. When setFirstFlag stores PayPsw and view
     * is visible, the pay hint shows; on its dismissal the question hint follows if
     * activity.IS_Problem is non-zero. When the store fails, the question hint is tried directly
     * under the same IS_Problem and visibility conditions.
     */
    private void settingGuide(PersonalSettingsActivity activity, View view, View problem, GuideViewInterface listener, String firstFlag) {
        if (setFirstFlag(PayPsw)) {
            if (view.isShown())
                showGuideViewFirst(activity, view, "点击这里进行支付密码设置", 2, DefaultDelayTime, new DismissInterface() {
                    @Override
                    public void onDismiss() {
                        if (listener != null && !firstFlag.contains(First_Flag)) {
                            listener.onGuide(firstFlag);
                        }
                        if (activity.IS_Problem != 0)
                            GuidePersonalSetting2(activity, problem, listener);
                    }
                });
        } else if (activity.IS_Problem != 0 && view.isShown()) {
            GuidePersonalSetting2(activity, problem, listener);
        }
    }

    /**
     * Security-question hint, shown only when setFirstFlag stores ProblemPsw. The flag comes from
     * mGuide of a RootBarActivity or MainActivity; with any other activity type firstFlag stays ""
     * and nothing shows.
     */
    public void GuidePersonalSetting2(Activity activity, View view, GuideViewInterface listener) {
        initSaveDataManage(activity);
        String firstFlag = "";
        if (activity instanceof RootBarActivity) {
            firstFlag = ((RootBarActivity) activity).mGuide;
        } else if (activity instanceof MainActivity) {
            firstFlag = ((MainActivity) activity).mGuide;
        }
        if (view != null && !TextUtils.isEmpty(firstFlag) && firstFlag.contains(ProblemPsw)) {
            String finalFirstFlag = firstFlag;
            if (setFirstFlag(ProblemPsw))
                showGuideViewFirst(activity, view, "建议设置密保问题，让您的账号更安全！", 2, DefaultDelayTime, new DismissInterface() {
                    @Override
                    public void onDismiss() {
                        if (listener != null && !finalFirstFlag.contains(First_Flag)) {
                            listener.onGuide(finalFirstFlag);
                        }
                    }
                });
        }
    }

    /**
     * "2myShop" step of the shop guide. It shows the preview hint on mMyShopShare, then, on its
     * dismissal, the share hint on qrCode. Outside a First chain the listener gets flag + "1" and
     * then flag + "2".
     */
    public void GuideMyShopPre(Activity activity, View mMyShopShare, View qrCode, GuideViewInterface listener) {
        initSaveDataManage(activity);
        String firstFlag = "";
        if (activity instanceof RootBarActivity)
            firstFlag = ((RootBarActivity) activity).mGuide;
        else if (activity instanceof MainActivity) {
            firstFlag = ((MainActivity) activity).mGuide;
        }
        String finalFirstFlag = firstFlag;
        if (mMyShopShare != null && !TextUtils.isEmpty(firstFlag) && firstFlag.contains(MyShop)
                && (!firstFlag.contains(First_Flag) || firstFlag.contains(2 + MyShop))) {
            setFirstFlag(2 + MyShop);
            showGuideViewFirst(activity, mMyShopShare, "点击将进入店铺预览，在店铺预览里您会看到您所以上架的商品和品牌！", 4,
                    DefaultDelayTime, new DismissInterface() {
                        @Override
                        public void onDismiss() {
                            if (listener != null && !finalFirstFlag.contains(First_Flag)) {
                                listener.onGuide(finalFirstFlag + 1);
                            }
                            showGuideView(activity, qrCode, "点击这里可以把您的小店分享给您的小伙伴！", 4, DefaultDelayTime
                                    , new DismissInterface() {
                                        @Override
                                        public void onDismiss() {
                                            if (listener != null && !finalFirstFlag.contains(First_Flag)) {
                                                listener.onGuide(finalFirstFlag + 2);
                                            }
                                        }
                                    });
                        }
                    });
        }
    }

    /**
     * Product-share hint. In a First chain it returns unless setFirstFlag stores ShareGood;
     * outside a chain it always shows and stores nothing. On dismissal the listener gets flag +
     * "1" whenever the activity is not finishing, even inside a chain.
     */
    public void GuideGoodShare(Activity activity, View mGoodShareTitle, GuideViewInterface listener) {
        initSaveDataManage(activity);
        String firstFlag = "";
        if (activity instanceof RootBarActivity) {
            firstFlag = ((RootBarActivity) activity).mGuide;
        } else if (activity instanceof MainActivity) {
            firstFlag = ((MainActivity) activity).mGuide;
        }
        if (mGoodShareTitle != null && !TextUtils.isEmpty(firstFlag) && firstFlag.contains(ShareGood)) {
            if (firstFlag.contains(First_Flag) && !setFirstFlag(ShareGood))
                return;
            String finalFirstFlag = firstFlag;
            showGuideViewFirst(activity, mGoodShareTitle, "点击头部的分享图标进入分享界面！ ", 4, DefaultDelayTime
                    , new DismissInterface() {
                        @Override
                        public void onDismiss() {
                            if (listener != null && !activity.isFinishing()) {
                                listener.onGuide(finalFirstFlag + 1);
                            }
                        }
                    });
        }
    }

    /**
     * Three-step share walkthrough on the title, the link button and the friend QR code, posted
     * 200 ms later; each dismissal starts the next step. The listener gets Flag + "2", Flag + "3"
     * and Flag + "4" in turn while the activity is not finishing. isShop only picks the noun
     * inserted into the three messages.
     */
    public void GuideShare2(String Flag, Activity activity, boolean isShop, View mViewTitle, View link, View qrCodeFriend, GuideViewInterface listener) {
        initSaveDataManage(activity);
        if (!TextUtils.isEmpty(Flag) && Flag.contains(Flag_Share)
                && (!Flag.contains(First_Flag) || Flag.contains(6 + Flag_Share))) {
            // Skips the whole walkthrough when the activity is already finishing. Later steps
            // recheck isFinishing only around the listener calls, not before showing.
            if (activity.isFinishing()) return;
            setFirstFlag(6 + Flag_Share);
            String msg = isShop ? "宝贝" : "小店";
            showGuideViewFirst(activity, mViewTitle, "点击这里可以把" + msg + "分享给您的微信好友啦！", 2,
                    DefaultDelayTime, new DismissInterface() {
                        @Override
                        public void onDismiss() {
                            if (listener != null && !activity.isFinishing()) {
                                listener.onGuide(Flag + 2);
                            }
                            showGuideView(activity, link, "点击这里可以复制好" + msg + "链接，可以把" + msg + "分享在朋友圈，QQ空间等平台上。"
                                    , 2, DefaultDelayTime, new DismissInterface() {
                                        @Override
                                        public void onDismiss() {
                                            if (listener != null && !activity.isFinishing()) {
                                                listener.onGuide(Flag + 3);
                                            }
                                            showGuideView(activity, qrCodeFriend, "点击这里可以把" + msg + "的二维码分享给你的好友哦！"
                                                    , 2, DefaultDelayTime, new DismissInterface() {
                                                        @Override
                                                        public void onDismiss() {
                                                            if (listener != null && !activity.isFinishing()) {
                                                                listener.onGuide(Flag + 4);
                                                            }
                                                        }
                                                    });

                                        }
                                    });
                        }
                    }, 200);
        }
    }

    /**
     * Save-photo hint, step "7Share". Dismiss time 0 keeps it until the user closes it, after
     * which the unchanged Flag is reported.
     */
    public void GuideShare3(String Flag, Activity activity, View mSavePhoto, GuideViewInterface listener) {
        initSaveDataManage(activity);
        if (!TextUtils.isEmpty(Flag) && Flag.contains(Flag_Share)
                && (!Flag.contains(First_Flag) || Flag.contains(7 + Flag_Share))) {


            setFirstFlag(7 + Flag_Share);
            showGuideViewFirst(activity, mSavePhoto, "将二维码保存在您的手机相册，可以随时分享给您的好友哟！", 2, 0, new DismissInterface() {
                @Override
                public void onDismiss() {
                    if (listener != null && !activity.isFinishing()) {
                        listener.onGuide(Flag);
                    }
                }
            });
        }
    }

    /**
     * First welfare step, "1Welfare": the shopkeeper hint with anchor 5, then the card-key hint.
     * Outside a chain the listener gets flag + "2" and then flag + "3". In a chain the method
     * returns unless setFirstFlag stores the key; outside one it shows without storing.
     */
    public void GuideShopWelfare(Activity activity, View shopkeeper, View myShopPre, View cardKey, GuideViewInterface listener) {
        initSaveDataManage(activity);
        String firstFlag = "";
        if (activity instanceof RootBarActivity)
            firstFlag = ((RootBarActivity) activity).mGuide;
        if (!TextUtils.isEmpty(firstFlag) && firstFlag.contains(Welfare)
                && (!firstFlag.contains(First_Flag) || firstFlag.contains(1 + Welfare))) {
            if (firstFlag.contains(First_Flag) && !setFirstFlag(1 + Welfare))
                return;
            String finalFirstFlag = firstFlag;
            showGuideViewFirst(activity, shopkeeper
                    , "如果您还不是店主，需要申请成为店主，才能领取福！ ", 5, DefaultDelayTime
                    , new DismissInterface() {
                        @Override
                        public void onDismiss() {
                            if (listener != null && !finalFirstFlag.contains(First_Flag)) {
                                listener.onGuide(finalFirstFlag + 2);
                            }
                            showGuideView(activity, cardKey, "激活卡密！ ", 2, DefaultDelayTime
                                    , new DismissInterface() {
                                        @Override
                                        public void onDismiss() {
                                            if (listener != null && !finalFirstFlag.contains(First_Flag)) {
                                                listener.onGuide(finalFirstFlag + 3);
                                            }
                                        }
                                    });
                        }
                    });
        }

    }

    /**
     * "2Welfare" hint on platform. It stores the key when the flag qualifies and shows regardless
     * of the store's result.
     */
    public void GuideShopWelfareReceive(Activity activity, View platform, GuideViewInterface listener) {
        initSaveDataManage(activity);
        String firstFlag = "";
        if (activity instanceof RootBarActivity) {
            firstFlag = ((RootBarActivity) activity).mGuide;
        }
        if (!TextUtils.isEmpty(firstFlag) && firstFlag.contains(Welfare) && (!firstFlag.contains(First_Flag) || firstFlag.contains(2 + Welfare))) {
            setFirstFlag(2 + Welfare);
            String finalFirstFlag = firstFlag;
            showGuideViewFirst(activity, platform, "在您的福利还未冻结、未过期的情况下点击即可领取福利哟！ ", 2,
                    DefaultDelayTime, new DismissInterface() {
                        @Override
                        public void onDismiss() {
                            if (listener != null && !finalFirstFlag.contains(First_Flag)) {
                                listener.onGuide(finalFirstFlag);
                            }
                        }
                    });
        }
    }

    /**
     * "3Welfare" hint on give1 with anchor 5, gated the same way as GuideShopWelfareReceive.
     */
    public void GuideShopWelfareGood(Activity activity, View give1, GuideViewInterface listener) {
        initSaveDataManage(activity);
        String firstFlag = "";
        if (activity instanceof RootBarActivity)
            firstFlag = ((RootBarActivity) activity).mGuide;
        if (!TextUtils.isEmpty(firstFlag) && firstFlag.contains(Welfare)
                && (!firstFlag.contains(First_Flag) || firstFlag.contains(3 + Welfare))) {
            setFirstFlag(3 + Welfare);
            String finalFirstFlag = firstFlag;
            showGuideViewFirst(activity, give1, "领取您喜欢的福利产品！ ", 5, DefaultDelayTime, new DismissInterface() {
                @Override
                public void onDismiss() {
                    if (listener != null && !finalFirstFlag.contains(First_Flag)) {
                        listener.onGuide(finalFirstFlag);
                    }
                }
            });
        }
    }

    /**
     * Welfare-record hint whose anchor and key depend on the screen. MemberWelfareReceivedActivity
     * uses anchor 2 and key "2recode"; any other activity uses anchor 5 and "1recode". It shows
     * only when setFirstFlag stores that key, and with dismiss time 0 it stays until closed.
     */
    public void GuideShopWelfareRecord(Activity activity, View mRecorder, GuideViewInterface listener) {
        String msg;
        initSaveDataManage(activity);
        String firstFlag = "";
        if (activity instanceof RootBarActivity)
            firstFlag = ((RootBarActivity) activity).mGuide;
        int currWay;
        if (activity instanceof MemberWelfareReceivedActivity) {
            msg = "在您已领取福利的情况下，再次进入我的店主时，界面将会展示本次领取福利的相关信息以及下次领取的时间和剩余领取次数！";
            currWay = 2;
        } else {
            msg = "这里是您全部的福利领取记录，点击条目可查看详细记录以及相关物流信息！ ";
            currWay = 5;
        }
        // Example: currWay 5 gives Str "1", so the chain test looks for "1recode" and setFirstFlag
        // stores "1recode".
        String Str = currWay == 5 ? 1 + "" : 2 + "";
        if (!TextUtils.isEmpty(firstFlag) && firstFlag.contains("recode") && (!firstFlag.contains(First_Flag) ||
                firstFlag.contains(Str + "recode"))) {
            String finalFirstFlag = firstFlag;
            if (setFirstFlag(Str + "recode"))
                showGuideViewFirst(activity, mRecorder, msg, currWay, 0, new DismissInterface() {
                    @Override
                    public void onDismiss() {
                        if (listener != null && !finalFirstFlag.contains(First_Flag)) {
                            listener.onGuide(finalFirstFlag);
                        }
                    }
                });
        }


    }
    /**
     * "4Welfare" submit hint, posted 500 ms later. Returns true only when the hint was scheduled.
     * Returns false when the flag does not qualify or, in a chain, when the key could not be
     * stored.
     */
    public boolean GuideShopWelfareGoodDetail(Activity activity, View mSubmit, GuideViewInterface listener) {
        initSaveDataManage(activity);
        String firstFlag = "";
        if (activity instanceof RootBarActivity) {
            firstFlag = ((RootBarActivity) activity).mGuide;
        }

        if (!TextUtils.isEmpty(firstFlag) && firstFlag.contains(Welfare) && (!firstFlag.contains(First_Flag) || firstFlag.contains(4 + Welfare))) {
            if (firstFlag.contains(First_Flag) && !setFirstFlag(4 + Welfare))
                return false;
            String finalFirstFlag = firstFlag;
            showGuideViewFirst(activity, mSubmit, "确认领取后将会看到领取信息！ ", 2, DefaultDelayTime, new DismissInterface() {
                        @Override
                        public void onDismiss() {
                            if (listener != null && !finalFirstFlag.contains(First_Flag)) {
                                listener.onGuide(finalFirstFlag);
                            }
                        }
                    }
                    , 500);
            return true;
        }
        return false;
    }

    /**
     * Last welfare step, "5Welfare": the delivery-type hint on give_self, then the closing hint on
     * myshop_platform with dismiss time 0. Outside a chain the listener gets flag + "1" and then
     * flag + "2".
     */
    public void GuideShopWelfareGoodReceiveType(Activity activity, View give_self, View myshop_platform, GuideViewInterface listener) {
        initSaveDataManage(activity);
        String firstFlag = "";
        if (activity instanceof RootBarActivity)
            firstFlag = ((RootBarActivity) activity).mGuide;
        if (!TextUtils.isEmpty(firstFlag) && firstFlag.contains(Welfare)
                && (!firstFlag.contains(First_Flag) || firstFlag.contains(5 + Welfare))) {
            setFirstFlag(5 + Welfare);
            String finalFirstFlag = firstFlag;
            showGuideViewFirst(activity, give_self, "选择适合自己的配送方式！ ", 4, DefaultDelayTime, new DismissInterface() {
                        @Override
                        public void onDismiss() {
                            if (listener != null && !finalFirstFlag.contains(First_Flag)) {
                                listener.onGuide(finalFirstFlag + 1);
                            }
                            String s = "点击就完成领取了" + ",领取引导到这里就结束了，快去实际操作一下吧！";
                            showGuideView(activity, myshop_platform, s,
                                    4, 0, new DismissInterface() {
                                        @Override
                                        public void onDismiss() {
                                            if (listener != null && !finalFirstFlag.contains(First_Flag)) {
                                                listener.onGuide(finalFirstFlag + 2);
                                            }
                                        }
                                    });
                        }
                    }
                    , 500);
        }
    }

    /**
     * Real-name hint, shown only when setFirstFlag stores RealName, whether or not firstFlag is a
     * chain. The keyboard is closed first, and the overlay waits for the user.
     */
    public void GuideMemberAuthentication(String firstFlag, Activity activity, View tv_realname, GuideViewInterface listener) {
        initSaveDataManage(activity);
        if (!TextUtils.isEmpty(firstFlag) && firstFlag.contains(RealName)) {
            if (!setFirstFlag(RealName))
                return ;
          showGuideViewFirstCloseInput(activity, tv_realname, " 实名认证完后，还可以进行银行卡认证！ ", 4, 0, new DismissInterface() {
                        @Override
                        public void onDismiss() {
                            if (listener != null && !firstFlag.contains(First_Flag)) {
                                listener.onGuide(firstFlag);
                            }
                        }
                    });
        }
    }

    /**
     * Closes the soft keyboard 100 ms after the call, then posts the overlay another 100 ms later,
     * so the hint appears about 200 ms after the call. delayMillis here is the auto-dismiss time
     * after showing, not a posting delay.
     */
    public void showGuideViewFirstCloseInput(final Activity activity, final View view, final String msg, final int Anchor, final int delayMillis, final int Style, final int Graph, final DismissInterface dismissInterface) {
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                SystemAttribute.closeInput(activity);
                view.postDelayed(getShowGuideViewRun(activity, view, msg, Anchor, delayMillis, Style, Graph, dismissInterface), 100);
            }
        }, 100);
    }

    /**
     * Same two-stage posting as above, with a random style and graph 0.
     */
    public void showGuideViewFirstCloseInput(final Activity activity, final View view, final String msg, final int Anchor, final int delayMillis, final DismissInterface dismissInterface) {
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                SystemAttribute.closeInput(activity);
                view.postDelayed(getShowGuideViewRun(activity, view, msg, Anchor, delayMillis, dismissInterface), 100);
            }
        }, 100);
    }

    /**
     * Posts after the default 100 ms. delayMillis passes through as the auto-dismiss time.
     */
    public void showGuideViewFirst(Activity activity, final View view, String msg, int Anchor, final int delayMillis, int Style, int Graph, final DismissInterface dismissInterface) {
        showGuideViewFirst(activity, view, msg, Anchor, delayMillis, Style, Graph, dismissInterface, 100);
    }
    /**
     * Same default 100 ms posting delay, with a random style and graph 0.
     */
    public void showGuideViewFirst(Activity activity, final View view, String msg, int Anchor, final int delayMillis, final DismissInterface dismissInterface) {
        showGuideViewFirst(activity, view, msg, Anchor, delayMillis, dismissInterface,100);
    }

    /**
     * delay is the posting delay on view's message queue. dismissTime is how long the overlay
     * stays after onShown; 0 or less means no automatic dismissal.
     */
    public void showGuideViewFirst(Activity activity, final View view, String msg, int Anchor, final int dismissTime, final int Style, int Graph, final DismissInterface dismissInterface,int delay) {
        view.postDelayed(getShowGuideViewRun(activity, view, msg, Anchor, dismissTime, Style, Graph, dismissInterface), delay);
    }
    /**
     * Random-style counterpart used by most Guide methods that pass their own posting delay, such
     * as 200 or 500 ms.
     */
    public void showGuideViewFirst(Activity activity, final View view, String msg, int Anchor, final int dismissTime, final DismissInterface dismissInterface,int delay) {
        view.postDelayed(getShowGuideViewRun(activity, view, msg, Anchor, dismissTime, dismissInterface), delay);
    }

    /**
     * GuideUtils.RandomStyle() is evaluated once, when the runnable is built, not when it runs.
     */
    public Runnable getShowGuideViewRun(final Activity activity, final View view, final String msg, final int Anchor, final int delayMillis, final DismissInterface dismissInterface) {
        return getShowGuideViewRun(activity, view, msg, Anchor, delayMillis, GuideUtils.RandomStyle(), 0, dismissInterface);
    }

    /**
     * Core runnable behind every show path. A null view makes run() return without showing
     * anything or calling dismissInterface, so any chained steps stop there. The guide field
     * belongs to this runnable and holds the overlay from showing until dismissal.
     */
    public Runnable getShowGuideViewRun(final Activity activity, final View view, final String msg, final int Anchor, final int delayMillis, final int Style, final int Graph, final DismissInterface dismissInterface) {
        return new Runnable() {
            private Guide guide;

            @Override
            public void run() {
                if (view == null)
                    return;
                guide = GuideUtils.showGuideView(activity, view, msg, Anchor, Style, Graph, new GuideBuilder.OnVisibilityChangedListener() {
                    @Override
                    public void onShown() {
                        // The timer reads guide only when it fires, after showGuideView has
                        // returned and assigned it. If the user has already closed the overlay,
                        // onDismiss has cleared guide and the timer does nothing.
                        if (delayMillis > 0)
                            view.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (guide != null)
                                        guide.dismiss();
                                }
                            }, delayMillis);
                    }

                    @Override
                    public void onDismiss() {
                        // Cleared before dismissInterface runs, so the pending timer cannot
                        // dismiss a second time. Chained steps start from dismissInterface here.
                        guide = null;
                        if (dismissInterface != null)
                            dismissInterface.onDismiss();
                    }
                });
            }
        };
    }

    /**
     * Shows at once with a random style and no auto-dismiss.
     */
    public void showGuideView(Activity activity, View view, String msg, int Anchor, DismissInterface dismissInterface) {
        showGuideView(activity, view, msg, Anchor,0, dismissInterface);
    }

    /**
     * Shows at once with the given style and graph and no auto-dismiss.
     */
    public void showGuideView(Activity activity, View view, String msg, int Anchor, int Style, int Graph, DismissInterface dismissInterface) {
        showGuideView(activity, view, msg, Anchor,0,  Style, Graph, dismissInterface);
    }

    /**
     * Runs the runnable directly on the calling thread instead of posting it. delayMillis is the
     * auto-dismiss time.
     */
    public void showGuideView(Activity activity, View view, String msg, int Anchor, int delayMillis, DismissInterface dismissInterface) {
        getShowGuideViewRun(activity, view, msg, Anchor, delayMillis, dismissInterface).run();
    }

    //without delay
    public void showGuideView(Activity activity, View view, String msg, int Anchor, int delayMillis, int Style, int Graph, DismissInterface dismissInterface) {
        getShowGuideViewRun(activity, view, msg, Anchor, delayMillis, Style, Graph, dismissInterface).run();
    }

    /**
     * Persists the login step and updates the cache, so later LoginGuide and RegisterGuide calls
     * skip the storage read.
     */
    private void setLoginGuideFlag(int loginGuideFlag) {
        mSaveManager.setLoginGuide(loginGuideFlag);
        LoginGuideFlag = loginGuideFlag;
    }

    /**
     * Cached login-guide step; 0 means not yet read from storage.
     */
    private int LoginGuideFlag;

    /**
     * Receives the flag of a finished hint, sometimes with a step digit appended, such as flag +
     * "1".
     */
    public interface GuideViewInterface {
        void onGuide(String flag);
    }

    /**
     * Called from the overlay's onDismiss, whether the user closed it or the timer did.
     */
    public interface DismissInterface {
        void onDismiss();
    }

}
