package com.baidu.mobads;

/**
 * Stand-in for the Baidu mobile ads SDK's splash ad callbacks.
 */
public interface SplashAdListener {

    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdPresent();

    void onAdClick();
}
