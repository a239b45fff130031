/*
 * Shows the outcome of a WeChat payment. The SDK result arriving in onCreate or onNewIntent goes
 * through handleIntent to onResp, which maps errCode to a message in resultMsg and then calls
 * siginDialog. The dialog reads that shared field, so onResp must set it first. Both buttons clear
 * the app's activities through AppManager and finish this one, and only the view-order button
 * opens MemberOrderActivity.
 */
package com.belrotia.androidshenzan.wxapi;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.belrotia.androidshenzan.AppManager;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.ui.main.pay.MemberOrderActivity;
import com.belrotia.androidshenzan.util.LogUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";
    private IWXAPI api;
    /**
     * Starts empty and is overwritten on every response; the dialog shows whatever the last onResp
     * stored.
     */
    private String resultMsg = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pay_result layout stays behind the dialog.
        setContentView(R.layout.pay_result);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

        api.registerApp("YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        LogUtil.d("调用了？");
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        LogUtil.d("onPayFinish, errCode = " + req.transaction);
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.d("onPayFinish, errCode = " + resp.errCode);

        // Only 0 gives the completion text and only -2 the user-cancelled text; -5, -4, -3, -1 and
        // any other code, such as 7, which reaches default, all give the same plain failure
        // message.
        switch (resp.errCode) {
            case -5:
                resultMsg = "订单支付失败";
                break;
            case -4:
                resultMsg = "订单支付失败";
                break;
            case -3:
                resultMsg = "订单支付失败";
                break;
            case -2:
                resultMsg = "订单支付失败,用户取消支付";
                break;
            case -1:
                resultMsg = "订单支付失败";
                break;
            case 0:
                resultMsg = "订单支付完成";
                break;
            default:
                resultMsg = "订单支付失败";
                break;
        }

        siginDialog();

    }

    protected void siginDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("支付提示");
        builder.setMessage(resultMsg);
        builder.setPositiveButton("查看订单", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The order screen is launched first, and then the tracked activities are cleared
                // and this one is finished.
                Intent intent = new Intent(WXPayEntryActivity.this, MemberOrderActivity.class);
                startActivity(intent);

                AppManager.getInstance().killAllActivity();
                WXPayEntryActivity.this.finish();
            }
        });

        builder.setNegativeButton("返回首页", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                AppManager.getInstance().killAllActivity();
                WXPayEntryActivity.this.finish();
            }
        });
        // Back presses and outside taps cannot close the dialog, so the user must pick one of the
        // two buttons, and each of them finishes this activity.
        builder.setCancelable(false);
        // 创建
        builder.create();
        // 显示
        builder.show();
    }

}
