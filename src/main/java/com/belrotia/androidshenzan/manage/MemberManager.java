/*
 * Loads the shopkeeper member page from shopKeeper/member and turns it into the flat mMemberData
 * list of typed rows. getMember answers from the in-memory response when possible and refetches
 * after the time gap, on force, or when nothing is held. A successful reply replaces memberInfo,
 * rebuilds the rows and writes the MemberBean to ACache. initCache seeds the rows from that disk
 * copy, and RemoveData drops everything when asked for a page below 1.
 */
package com.belrotia.androidshenzan.manage;

import android.support.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.belrotia.androidshenzan.adapter.IndexMemberAdapter;
import com.belrotia.androidshenzan.adapter.adapterBean.MemberData;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.MemberBean;
import com.belrotia.androidshenzan.util.ACache;
import com.belrotia.androidshenzan.util.TimeUtil;
import com.belrotia.androidshenzan.util.http.AppDataBeanInterface;
import com.belrotia.androidshenzan.util.http.AppDataHelper;

import java.util.ArrayList;

public class MemberManager extends BaseManager {
    public static final Object look = new Object();
    public static ArrayList<MemberData> mMemberData = new ArrayList<>();
    private BaseBean<MemberBean> memberInfo;
    private TimeUtil.TimeGap MemberGap = new TimeUtil.TimeGap();


    private static MemberManager manager;

    public static MemberManager getInstance() {
        if (manager == null) {
            synchronized (look) {
                if (manager == null) {
                    manager = new MemberManager();
                }
            }
        }
        return manager;
    }

    @Override
    public void RemoveData(int page) {
        if (page < 1) {
            MemberGap.setOut();
            memberInfo = null;
            mMemberData.clear();
        }
    }

    private MemberManager() {
    }

    public void getMember(final MemberInfoInterface memberInfoInterface, boolean force) {
        if (!force && memberInfo != null && memberInfoInterface != null) {
            memberInfoInterface.hasInfo("", memberInfo);
        }
        // The gap check is the first operand, so it runs on every call even when force or a null
        // memberInfo would already trigger the fetch.
        if (MemberGap.isOutHalfHourAndSetting() || force || memberInfo == null) {
            AppDataHelper.getInstance().getDataPost("shopKeeper/member", null, new TypeToken<BaseBean<MemberBean>>() {
            }.getType(), new AppDataBeanInterface<BaseBean<MemberBean>>() {
                @Override
                public void hasData(final int flag, final String msg, final BaseBean<MemberBean> data) {
                    AppDataHelper.getInstance().postRun(new Runnable() {
                        @Override
                        public void run() {
                            // memberInfo is replaced only when flag is 5 and the body code is
                            // 1000. Otherwise the rows are rebuilt from the previous memberInfo,
                            // while the listener still receives the new, possibly failed,
                            // response.
                            if ((flag == 5)) {
                                if ((data != null) && (data.getCode() == 1000)) {
                                    memberInfo = data;
                                }
                            }
                            initMemberAdapterData();
                            if (memberInfoInterface != null) {
                                memberInfoInterface.hasInfo(msg, data);
                            }
                        }
                    });
                }
            });
        }
    }


    /**
     * The same string names both the ACache store and the key within it.
     */
    private static final String MemberData = "MemberData";

    public void initCache() {
        MemberBean asObject = (MemberBean) ACache.getCache(MemberData).getAsObject(MemberData);
        if (asObject == null) {
            getMember(null, false);
        } else {
            // Only the rows are restored here; memberInfo stays null, so the next getMember call
            // fetches from the network.
            initInfo(asObject);
        }
    }

    private void initMemberAdapterData() {
        if (memberInfo != null && memberInfo.getData() != null) {
            MemberBean data = memberInfo.getData();
            initInfo(data);
            ACache.getCache(MemberData).put(MemberData, data);
        }
    }

    /**
     * Rebuilds rows in a fixed order: gift, card and privileges first, then one brand row per
     * strategy brand. For example, three brands give six rows.
     */
    private void initInfo(@NonNull MemberBean data) {
        mMemberData.clear();
        mMemberData.add(new MemberData(IndexMemberAdapter.Type.MemberGift, data.getWelfareGoodsList()));
        mMemberData.add(new MemberData(IndexMemberAdapter.Type.MemberCard, data.getAdd_member_gift()));
        mMemberData.add(new MemberData(IndexMemberAdapter.Type.MemberPower, data.getMember_privileges(), data.getShopkeeperSMPMore()));
        for (MemberBean.NewBrandBean strategyBrandBean : data.getStrategyBrand()) {
            mMemberData.add(new MemberData(IndexMemberAdapter.Type.MemberBrand, strategyBrandBean));
        }
    }

    public interface MemberInfoInterface {
        void hasInfo(String msg, BaseBean<MemberBean> memberInfo);
    }
}
