/*
 * Wraps the WeChat open SDK in static helpers that share one lazily created IWXAPI instance. Every
 * sender (pay, login, webpage share) and handleIntent first registers the app if api is still
 * null, so callers need not call registerWeChat themselves. Requests are only handed to the SDK
 * here. Their results come back later through handleIntent, which maps errCode to a message and
 * only logs it. The four-argument weChatPay also stores payFlag and amount in static fields before
 * sending.
 */
package com.belrotia.androidshenzan.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.bean.WeixinPayOrderBean;
import com.belrotia.androidshenzan.util.image.ImageBitmapUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.utils.ILog;

public class WXUtil {

    /**
     * Null until the first registerWeChat call; each later registration replaces it for all
     * helpers.
     */
    public static IWXAPI api;
    public static int payFlag;
    public static String amount;

    /**
     * Every call replaces both the api instance and the SDK log hook. The hook keeps the
     * application context for its toast.
     */
    public static void registerWeChat(final Context context) {
        // The static api and the log hook get the application context, so neither keeps a
        // reference to the calling Activity.
        final Context appContext = context.getApplicationContext();
        //初始化api
        api = WXAPIFactory.createWXAPI(appContext, "YOUR_WECHAT_APP_ID", true);
        //将应用的appId注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");

        // 监听微信日志
        com.tencent.mm.opensdk.utils.Log.setLogImpl(new ILog() {
            @Override
            public void v(String s, String s1) {
                LogUtil.d(s + s1);
            }

            @Override
            public void d(String s, String s1) {
                LogUtil.d(s + s1);
            }

            @Override
            public void i(String s, String s1) {
                LogUtil.d(s + s1);
            }

            @Override
            public void w(String s, String s1) {
                LogUtil.d(s + s1);
            }

            @Override
            public void e(String s, String s1) {
                LogUtil.d(s + s1);
                // Only error-level SDK logs raise this toast, so any SDK error shows it, not just
                // a failed launch.
                ToastUtil.show(appContext, "打开微信失败！");
            }
        });

    }

    public static void handleIntent(Activity activity, Intent intent) {

        if (api == null) {
            registerWeChat(activity);
        }


        // A new handler is built on each call, so resultMsg never carries over from an earlier
        // intent.
        api.handleIntent(intent, new IWXAPIEventHandler() {
            public String resultMsg;

            @Override
            public void onReq(BaseReq req) {
                // Requests only log their transaction string, even though the label says errCode.
                LogUtil.d("onPayFinish, errCode = " + req.transaction);

            }

            @Override
            public void onResp(BaseResp resp) {
                LogUtil.d("onPayFinish, errCode = " + resp.errCode);
                // Only 0 gives the success text and -2 gives the cancel text. Every other code
                // gives the same failure text, whether or not it has its own case.
                switch (resp.errCode) {
                    case 0:
                        resultMsg = "订单支付完成";
                        break;
                    case -1:
                        resultMsg = "订单支付失败";
                        break;
                    case -2:
                        resultMsg = "订单支付失败,用户取消支付";
                        break;
                    case -3:
                        resultMsg = "订单支付失败";
                        break;
                    case -4:
                        resultMsg = "订单支付失败";
                        break;
                    case -5:
                        resultMsg = "订单支付失败";
                        break;
                    default:
                        resultMsg = "订单支付失败";
                        break;
                }
                // The message is only logged; it is neither shown nor returned.
                LogUtil.d(resultMsg);
            }
        });

    }

    /**
     * 调微信方法
     *
     * @param activity
     * @param orderBean
     */
    public static void weChatPay(Activity activity, final WeixinPayOrderBean orderBean) {

        if (api == null) {
            registerWeChat(activity);
        }

        PayReq req = new PayReq();

        req.appId = orderBean.getAppid();
        req.partnerId = orderBean.getPartnerid();
        req.prepayId = orderBean.getPrepayid();
        req.packageValue = orderBean.getPackageX();
        req.nonceStr = orderBean.getNoncestr();
        // Converted because PayReq.timeStamp is a String; for example 1500000000 becomes
        // "1500000000".
        req.timeStamp = String.valueOf(orderBean.getTimestamp());
        req.sign = orderBean.getSign();
        // Only hands the request to the SDK; the payment outcome arrives later through
        // handleIntent.
        api.sendReq(req);
    }


    /**
     * 微信登陆
     */
    public static void weChatLogin(Activity activity, String s) {

        if (api == null) {
            registerWeChat(activity);
        }

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo"; // 授权作用域：获取用户个人信息
        req.state = s; // 用于保持请求和回调的状态
        api.sendReq(req); // 向微信发送请求

    }

    /**
     * Overwrites the static payFlag and amount before delegating. For example, weChatPay(a, bean,
     * "50", 1) leaves payFlag 1 and amount "50" until the next call.
     */
    public static void weChatPay(Activity context, final WeixinPayOrderBean orderBean, String rechargeMoney, int payFlag) {
        WXUtil.payFlag = payFlag;
        amount = rechargeMoney;
        weChatPay(context, orderBean);
    }

    public static void sharePicByFile(Activity cxt, String url, String title) {
        if (api == null) {
            registerWeChat(cxt);
        }
        WXWebpageObject mediaMessage = new WXWebpageObject();
        mediaMessage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(mediaMessage);
        msg.title = title;
        msg.description = "打开示例微店查看";
        // The thumbnail is always the app logo, scaled to 150x150, whatever url is shared.
        Bitmap bmp = BitmapFactory.decodeResource(cxt.getResources(), R.drawable.login_logo);
        msg.thumbData = ImageBitmapUtil.Bitmap2Bytes(Bitmap.createScaledBitmap(bmp, 150, 150, true));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;//设置为聊天界面会话
        // The transaction is the title plus a fixed suffix; it is not checked when responses come
        // through handleIntent.
        req.transaction = title + "分享成功";
        api.sendReq(req);
    }

}
