/*
 * Runs an Alipay payment through the SDK's PayTask and returns the raw result map to a callback.
 * The three-argument AliPay hands the payV2 call to HttpWorkHelper's run, logs the map, and then
 * passes the callback invocation to AppDataHelper.postRun. The two-argument form supplies a
 * default callback that shows a toast and finishes the activity when the status is "9000", and
 * otherwise shows the memo.
 */
package com.belrotia.androidshenzan.util;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.belrotia.androidshenzan.util.http.AppDataHelper;
import com.belrotia.androidshenzan.util.http.HttpWorkHelper;
import com.belrotia.androidshenzan.util.utiltools.alipay.PayResult;

import java.util.Map;

public class AliPayUtil {

    public static void AliPay(final Activity activity, final String orderInfo) {
        AliPay(activity, orderInfo, new AliPayInterface() {
            @Override
            public void result(Map<String, String> result) {

                PayResult payResult = new PayResult(result);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtil.ShowShort(activity, "支付成功");
                    // The paying activity is closed only on success, so after a failure or cancel
                    // the user stays on the screen and sees the memo.
                    activity.finish();

                } else {
                    ToastUtil.ShowShort(activity, payResult.getMemo());

                }

            }
        });
    }

    public static void AliPay(final Activity activity, final String orderInfo, final AliPayInterface aliPayInterface) {
        HttpWorkHelper.getInstance().run(new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(activity);
                // 调用支付接口，获取支付结果
                final Map<String, String> result = alipay.payV2(orderInfo, true);

                LogUtil.d("ali:" + result.toString());
                // The callback runs from the Runnable handed to postRun rather than directly on
                // the thread that ran payV2; the result is final so that Runnable can capture it.
                AppDataHelper.getInstance().postRun(new Runnable() {
                    @Override
                    public void run() {
                        aliPayInterface.result(result);
                    }
                });
            }
        });
    }

    /**
     * Receives the map exactly as payV2 returned it.
     */
    public interface AliPayInterface {
        void result(Map<String, String> result);
    }
}
