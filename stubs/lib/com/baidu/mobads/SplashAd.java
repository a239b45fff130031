package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

/**
 * Stand-in for the Baidu mobile ads SDK's splash ad. There is no ad service here, so the ad
 * reports on the main thread that it failed to load; nothing is shown in the parent.
 */
public class SplashAd {

    public SplashAd(Context context, ViewGroup adsParent, final SplashAdListener listener, final String adPlaceId, boolean canClick) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailed("no ad service for place " + adPlaceId);
            }
        });
    }
}
