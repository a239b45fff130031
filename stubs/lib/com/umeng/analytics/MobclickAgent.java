package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Umeng analytics' MobclickAgent (the served analytics/common jars carry classes without stack map
 * frames, which no JVM loads). A plain stand-in: it keeps the settings and logs the page and session events the
 * app reports, and sends nothing.
 */
public class MobclickAgent {

    private static final String TAG = "MobclickAgent";
    private static boolean debug, checkDevice, activityDurationTrack = true;
    private static EScenarioType scenarioType = EScenarioType.E_UM_NORMAL;

    public enum EScenarioType {E_UM_NORMAL, E_UM_GAME}

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void setCheckDevice(boolean check) {
        checkDevice = check;
    }

    public static void openActivityDurationTrack(boolean track) {
        activityDurationTrack = track;
    }

    public static void setScenarioType(Context context, EScenarioType type) {
        scenarioType = type;
    }

    public static void onPageStart(String page) {
        log("page start " + page);
    }

    public static void onPageEnd(String page) {
        log("page end " + page);
    }

    public static void onResume(Context context) {
        log("resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        log("pause " + context.getClass().getSimpleName());
    }

    public static void setLocation(double latitude, double longitude) {
        log("location " + latitude + "," + longitude);
    }

    private static void log(String event) {
        if (debug) {
            Log.d(TAG, event);
        }
    }
}
