/*
 * Receives callbacks from the WeChat open SDK: onCreate and onNewIntent pass the delivered intent
 * to IWXAPI.handleIntent, which calls back onReq or onResp on this activity. onResp shows a short
 * toast chosen by the response's errCode and then closes the activity, so the screen stays open
 * only while a result is handled.
 */
package com.belrotia.androidshenzan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both calls use the same app id string, so changing one means changing the other.
        api = WXAPIFactory.createWXAPI(WXEntryActivity.this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest delivery when the existing activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Each code from -5 to 0 has its own message, and 0 shows the success text; any other
        // value falls to default. For example, errCode -2 shows the user-cancelled toast.
        switch (baseResp.errCode) {
            case -5:
                Toast.makeText(this, "不支持错误", Toast.LENGTH_SHORT).show();
                break;
            case -4:
                Toast.makeText(this, "认证被否决", Toast.LENGTH_SHORT).show();
                break;
            case -3:
                Toast.makeText(this, "发送失败", Toast.LENGTH_SHORT).show();
                break;
            case -2:
                Toast.makeText(this, "用户取消", Toast.LENGTH_SHORT).show();
                break;
            case -1:
                Toast.makeText(this, "一般错误", Toast.LENGTH_SHORT).show();
                break;
            case 0:
                Toast.makeText(this, "正确返回", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(this, "其他不可名状的情况", Toast.LENGTH_SHORT).show();
                break;
        }
        // Runs after every branch, including default, so the activity closes whatever the code.
        finish();
    }

}
