/*
 * Device helpers that turn dp and sp into pixels from cached display metrics, read the version
 * name and connection state, show and hide the soft keyboard, and open dialer, SMS and map screens
 * through intents. getSystemWith fills the static metric fields once, and every conversion calls
 * it first, so the first Context passed decides the metrics for the rest of the process. The map
 * path runs from ToAddress to ToAddressBase and falls back to openWebMap when no app handles a geo
 * URI.
 */
package com.belrotia.androidshenzan.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.belrotia.androidshenzan.util.http.AppDataHelper;
import com.belrotia.androidshenzan.util.utiltools.GpsUtil;

public class SystemAttribute {
    /**
     * These defaults hold until getSystemWith first runs; it then overwrites them with the real
     * display size and density.
     */
    public static int width = 320;
    public static int height = 480;
    public static float density = 1;
    public static DisplayMetrics metric;

    public static int dp2px(Context context, int dp) {
        getSystemWith(context);

        // Adding 0.5 before the int cast rounds half up for positive values: 3 dp at density 1.5
        // gives 4.5 + 0.5 = 5.
        return (int) (dp * metric.density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        getSystemWith(context);

        return (int) (dp * metric.density + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        getSystemWith(context);

        // scaledDensity includes the user's font size setting, so sp values follow it.
        final float fontScale = metric.scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static DisplayMetrics getSystemWith(Context context) {
        // Loaded only once; later changes such as rotation do not refresh metric, width or height.
        if (metric == null) {
            metric = context.getResources().getDisplayMetrics();
            width = metric.widthPixels;
            height = metric.heightPixels;
            density = metric.density;
        }

        return metric;
    }

    public static String getLocalVersionName(Context ctx) {
        String localVersion = "";

        try {
            PackageInfo packageInfo = ctx.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            // If the package lookup fails, localVersion stays "" and that is returned.
            localVersion = packageInfo.versionName;
            LogUtil.d("本软件的版本号:" + localVersion);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.d("?", e);
        }

        return localVersion;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);

        if (mConnectivityManager == null) {
            return false;
        }

        NetworkInfo[] netInfo = mConnectivityManager.getAllNetworkInfo();
        if (netInfo == null) {
            return false;
        }

        // Returns true on the first network in CONNECTED state of any type; the log only names
        // mobile or wifi.
        for (NetworkInfo item : netInfo) {
            if (item.getState() == NetworkInfo.State.CONNECTED) {
                LogUtil.d("type = "
                        + (item.getType() == ConnectivityManager.TYPE_MOBILE ? "mobile" : (item.getType() == ConnectivityManager.TYPE_WIFI ?
                        "wifi" : "none")));

                return true;
            }
        }

        return false;
    }

    public static void copyToBoard(Context context, String label, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null)
            cm.setPrimaryClip(ClipData.newPlainText(label, text));
    }

    public static void closeInput(Activity activity) {
        if (activity.getCurrentFocus() != null) {
            closeInput(activity, activity.getCurrentFocus());
        } else {
            // The Throwable only records the call stack in the log; nothing is hidden when no view
            // has focus.
            LogUtil.d("No Focus", new Throwable());
        }
    }

    public static void closeInputDelay(final Activity activity) {
        // Waits 100 ms before hiding, scheduled through AppDataHelper.
        AppDataHelper.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                closeInput(activity);
            }
        }, 100);

    }

    public static void closeInput(Fragment f) {
        // Needs a view, a focused child inside it and an attached activity; otherwise it does
        // nothing.
        if (f.getView() != null && f.getView().findFocus() != null && f.getActivity() != null) {
            closeInput(f.getActivity(), f.getView().findFocus());
        }
    }

    public static void closeInput(Activity a, View view) {
        InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Both hide calls take the focused view's window token.
        imm.hideSoftInputFromInputMethod(view.getWindowToken(), 0);

        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean hasInput(Activity a) {
        InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm.isActive();
    }

    public static void openInput(Activity a, View view) {
        InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public static void ToCall(Context context, String phone) {
        // The DIAL action only opens the dialer with the number filled in; it places no call.
        Intent call = new Intent("android.intent.action.DIAL");
        call.setData(Uri.parse("tel:" + phone));

        context.startActivity(call);

    }

    public static void ToMessage(Context context, String phone, String content) {
        Intent sms = new Intent(Intent.ACTION_SENDTO);
        sms.setData(Uri.parse("smsto:" + phone));
        // "sms_body" is the extra that messaging apps read as the draft text.
        sms.putExtra("sms_body", content);

        context.startActivity(sms);
    }

    public static void ToAddress(Activity context, double Latitude, double Longitude, String address) {
        ToAddress(context, Latitude, Longitude, "深赞微店超市", address);
    }

    public static void ToAddress(Activity context, double Latitude, double Longitude, String title, String address) {
        // Coordinates pass through GpsUtil.gcj02_To_Gps84 first; index 0 goes on as latitude and
        // index 1 as longitude.
        double[] wgs = GpsUtil.gcj02_To_Gps84(Latitude, Longitude);

        ToAddressBase(context, wgs[0], wgs[1], title, address);
    }

    public static void ToAddressBase(Activity context, double Latitude, double Longitude, String title, String address) {
        // The address is URI-encoded into the q parameter, and the coordinates print through %s as
        // plain doubles.
        Uri uri = Uri.parse(String.format("geo:%s,%s?q=%s", Latitude, Longitude, Uri.encode(address)));
        Intent c = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(c);
        } catch (Exception e) {
            LogUtil.d("", e);

            double[] pos2 = GpsUtil.gps84_To_bd09(Latitude, Longitude);
            openWebMap(context, pos2[0], pos2[1], title, address);
        }
    }

    public static void openWebMap(Activity context, double Latitude, double Longitude, String title, String address) {
        String uri = getWebBaiduMapUri(String.valueOf(Latitude), String.valueOf(Longitude), title, address);
        Uri mapUri = Uri.parse(uri);
        context.startActivity(new Intent(Intent.ACTION_VIEW, mapUri));
    }

    public static String getWebBaiduMapUri(String Latitude, String Longitude, String title, String address) {
        // Title and address are URI-encoded; latitude and longitude go into the location parameter
        // as given, in that order.
        return String.format("http://api.map.baidu.com/marker?location=" +
                "%s,%s&title=%s&content=%s&output=html&src=深赞微店", Latitude, Longitude, Uri.encode(title), Uri.encode(address));
    }
}
