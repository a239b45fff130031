/*
 * Receives WeChat SDK callbacks while showing a progress bar. The launch intent is handled in
 * onCreate and later intents in onNewIntent, both through IWXAPI.handleIntent with this activity
 * as handler. onResp maps the response code to a toast message; a successful SendAuth response
 * hands its code and state to LoginManager and keeps the activity open, while every other response
 * finishes it.
 */
package io.dcloud.H57AFCC47.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.ContentLoadingProgressBar;

import com.belrotia.androidshenzan.manage.LoginManager;
import com.belrotia.androidshenzan.ui.main.ui_util.UmBActivity;
import com.belrotia.androidshenzan.util.LogUtil;
import com.belrotia.androidshenzan.util.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.dcloud.H57AFCC47.R;

public class WXEntryActivity extends UmBActivity implements IWXAPIEventHandler {
    private IWXAPI api;
    private ContentLoadingProgressBar mProgressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_dialog_progress);

        mProgressBar = (ContentLoadingProgressBar) findViewById(R.id.progress_bar);
        mProgressBar.show();
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");
        // Registration happens first, so onResp can run while onCreate is still executing.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the intent being handled when the activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * The method will be invoked when the app try to call WXAPIFactory#handleWXAppIntent, which is when your app receive an intent from WeChat.
     */
    @Override
    public void onResp(BaseResp resp) {
        // For ERR_OK the toast shows this transaction value, because no other message replaces it.
        String result = resp.transaction;
        // Starts true for every response and is cleared only on a successful login.
        isShare = true;
        /**
         * 因为在登录的时候会掉这个类返回一次  之后会使用这个返回的 code 去登陆
         */
        LogUtil.d(resp + "err:" + resp.errCode + "??" + resp.errStr);
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                //成功
                if (resp instanceof SendAuth.Resp){
                    //微信登陆
                    LoginManager.getInstance().getWinxin(this,((SendAuth.Resp) resp).code,((SendAuth.Resp) resp).state);
                    // The activity is not finished here.
                    isShare = false;
                }
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = "认证被否决";
                break;
            case BaseResp.ErrCode.ERR_COMM:
                result = "一般错误";
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                result = "发送失败";
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                result = "不支持错误";
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = "用户取消";
                break;
            default:
                result = "其他不可名状的情况";
                break;
        }
        ToastUtil.ShowShort(this, result);
        // Runs for every response except a successful login.
        if(isShare)
            finish();
    }

    /**
     * The method will be invoked when the app receive weixin’s request
     */
    @Override
    public void onReq(BaseReq req) {

    }

    /**
     * Set and read only within onResp.
     */
    boolean isShare;
}
