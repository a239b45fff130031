/*
 * Shows the outcome of a WeChat payment. onCreate fills the window with the result layout, wires
 * the two buttons and passes the launch intent to IWXAPI; onNewIntent does the same for later
 * intents. onResp turns the response code into resultMsg, then siginDialog derives isSuccess from
 * that text and either jumps to PaySuccessActivity (successful payments with payFlag 2) or fills
 * in the title, message and button text. onClick uses isSuccess and WXUtil.payFlag to choose where
 * the user goes next.
 */
package io.dcloud.H57AFCC47.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belrotia.androidshenzan.AppManager;
import com.belrotia.androidshenzan.manage.PersonalInfoManager;
import com.belrotia.androidshenzan.ui.main.member.MemberTransferRecordActivity;
import com.belrotia.androidshenzan.ui.main.pay.MemberOrderActivity;
import com.belrotia.androidshenzan.ui.main.pay.MemberSuperMarketOrderActivity;
import com.belrotia.androidshenzan.ui.main.pay.PaySuccessActivity;
import com.belrotia.androidshenzan.ui.main.ui_util.UmBActivity;
import com.belrotia.androidshenzan.util.LogUtil;
import com.belrotia.androidshenzan.util.WXUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.dcloud.H57AFCC47.R;

public class WXPayEntryActivity extends UmBActivity implements IWXAPIEventHandler, View.OnClickListener {
    private IWXAPI api;

    private TextView mTitle;
    private TextView mSubTitle;
    private TextView mContinuePay;
    private TextView mToOrderList;

    private String resultMsg = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);

        // -1 is MATCH_PARENT, so the window fills both width and height.
        getWindow().setLayout(-1, -1);

        mTitle = (TextView) findViewById(R.id.title);
        mSubTitle = (TextView) findViewById(R.id.sub_title);
        mContinuePay = (TextView) findViewById(R.id.continue_pay);
        mToOrderList = (TextView) findViewById(R.id.to_order_list);

        mContinuePay.setOnClickListener(this);
        mToOrderList.setOnClickListener(this);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        LogUtil.d("onPayFinish, errCode = " + req.transaction);

    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.d("onPayFinish, errCode = " + resp.errCode);
        // Every code except ERR_OK produces a failure message; only a user cancel gets its own
        // wording.
        switch (resp.errCode) {

            case BaseResp.ErrCode.ERR_SENT_FAILED:
                resultMsg = "订单支付失败";
                break;

            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                resultMsg = "订单支付失败";
                break;

            case BaseResp.ErrCode.ERR_USER_CANCEL:
                resultMsg = "订单支付失败,用户取消支付";
                break;

            case BaseResp.ErrCode.ERR_OK:
                resultMsg = "订单支付完成";
                break;
            case -5:
            case -1:
                resultMsg = "订单支付失败";
                break;
            default:
                resultMsg = "订单支付失败";
                break;
        }

        // Always runs, including for unknown codes, so the screen is filled in for every response.
        siginDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.continue_pay:
                // The activity finishes either way; after a successful payment AppManager's
                // killAllActivity is also called.
                finish();
                if (isSuccess) {
                    AppManager.getInstance().killAllActivity();
                }
                break;
            case R.id.to_order_list:
                // payFlag 1 opens MemberTransferRecordActivity after calling UserBalanceChange, 2
                // opens MemberSuperMarketOrderActivity, and any other value opens
                // MemberOrderActivity.
                Class c = MemberOrderActivity.class;
                if (WXUtil.payFlag == 1) {
                    PersonalInfoManager.UserBalanceChange();
                    c = MemberTransferRecordActivity.class;
                } else if (WXUtil.payFlag == 2) {
                    c = MemberSuperMarketOrderActivity.class;
                }
                startActivity(new Intent(this, c));
                // The new activity is started before killAllActivity and finish run.
                AppManager.getInstance().killAllActivity();
                finish();
                break;
        }
    }

    /**
     * False until siginDialog runs, so a click before any response follows the failure path.
     */
    boolean isSuccess;

    protected void siginDialog() {
        // Only ERR_OK's message "订单支付完成" contains "完成", so this is true only for a successful
        // payment.
        isSuccess = !TextUtils.isEmpty(resultMsg) && resultMsg.contains("完成");
        if (isSuccess && WXUtil.payFlag == 2) {
            // Passes WXUtil.amount with the fixed value 2 and finishes without showing this
            // screen's result text.
            PaySuccessActivity.toStartSuperMarket(this, WXUtil.amount, 2);
            finish();
        } else {
            mTitle.setText("支付提示");
            mSubTitle.setText(resultMsg);
            mContinuePay.setText(isSuccess ? "继续购物" : "继续支付");
        }
    }
}
