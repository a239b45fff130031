/*
 * Reports page views and sessions for one activity to the MobclickAgent analytics SDK, with page
 * tracking done by hand. The owning activity creates it once, then forwards its onResume, onPause
 * and onDestroy calls here.
 */
package com.belrotia.androidshenzan.ui.main.ui_util;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

/**
 * Describe: UMENG 统计初始化
 */
public class UmHelp {

    private Activity activity;

    public String mDescribe;

    /**
     * The page name comes from DescribeInterface, or falls back to the activity's class name when
     * that is absent or returns an empty string.
     */
    public UmHelp(final Activity activity) {
        this.activity = activity;

        if (activity instanceof DescribeInterface) {
            mDescribe = ((DescribeInterface) activity).getDescribe();
        }
        if (TextUtils.isEmpty(mDescribe)) {
            mDescribe = activity.getClass().getName();
        }

        MobclickAgent.setDebugMode(false);
        MobclickAgent.setCheckDevice(true);
        //关闭SDK自动统计Activity的时长，改为手动统计页面
        MobclickAgent.openActivityDurationTrack(false);
        //设置为普通统计场景
        MobclickAgent.setScenarioType(activity, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    protected void onPause() {
        MobclickAgent.onPageEnd(mDescribe);// 手动统计页面，mDescribe 为页面名称
        MobclickAgent.onPause(activity);
    }

    protected void onResume() {
        MobclickAgent.onPageStart(mDescribe);//手动统计页面，mDescribe 为页面名称
        MobclickAgent.onResume(activity);
    }

    protected void onDestroy() {
        activity = null;
    }
}
