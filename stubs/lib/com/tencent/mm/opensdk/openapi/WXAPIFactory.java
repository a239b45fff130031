package com.tencent.mm.opensdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.utils.Log;

/**
 * Stand-in for the WeChat open SDK's WXAPIFactory (a sign-in, share and pay service; the served SDK's classes carry
 * no stack map frames, which no JVM loads). Its IWXAPI hands a request to the WeChat app as an intent carrying the
 * request's bundle and this app's package, and fails (logging an error) when no WeChat app is installed;
 * handleIntent turns the bundle WeChat sends back into a response for the handler.
 */
public class WXAPIFactory {

    public static final String WECHAT_PACKAGE = "com.tencent.mm", WECHAT_ENTRY = WECHAT_PACKAGE + ".OpenApiEntry";
    public static final String APP_PACKAGE = "wx.app.package", APP_ID = "wx.app.id";
    private static final String TAG = "WeChatStandIn";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            String registered = appId;

            @Override
            public boolean registerApp(String id) {
                registered = id;
                return id != null;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                Bundle b = intent == null ? null : intent.getExtras();
                if (b == null || !b.containsKey(BaseReq.COMMAND_TYPE) || !b.containsKey(BaseResp.ERR_CODE)) {
                    Log.e(TAG, "handleIntent: the intent carries no answer from WeChat");
                    return false;
                }
                final int type = b.getInt(BaseReq.COMMAND_TYPE);
                BaseResp resp = type == SendAuth.TYPE ? new SendAuth.Resp() : new BaseResp() {
                    @Override
                    public int getType() {
                        return type;
                    }
                };
                resp.fromBundle(b);
                handler.onResp(resp);
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                Bundle b = new Bundle();
                req.toBundle(b);
                b.putString(APP_PACKAGE, context.getPackageName());
                b.putString(APP_ID, registered);
                Intent intent = new Intent().setComponent(new ComponentName(WECHAT_PACKAGE, WECHAT_ENTRY))
                        .putExtras(b).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (context.getPackageManager().resolveActivity(intent, 0) == null) {
                    Log.e(TAG, "sendReq: no WeChat app to take the request");
                    return false;
                }
                context.startActivity(intent);
                return true;
            }
        };
    }
}
