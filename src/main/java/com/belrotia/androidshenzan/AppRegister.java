/*
 * Receives a broadcast and, on each delivery, creates a WeChat API object for the context and
 * registers the app ID with WeChat. The intent's contents are not read.
 */
package com.belrotia.androidshenzan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat向应用注册广播接收器
 */

public class AppRegister extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        final IWXAPI wxapi = WXAPIFactory.createWXAPI(context, null);
        // 将该app注册到微信
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
    }
}
