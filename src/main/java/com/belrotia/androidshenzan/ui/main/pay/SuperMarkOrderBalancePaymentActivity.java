/*
 * Lets the user pay a supermarket order from their balance, confirming with either a payment
 * password or an SMS code. The order id, pay way, number and amount arrive as intent extras
 * through toBalancePay and hasIntent, and initView shows the number and amount. Submitting
 * collects the credential from whichever input layout is visible, and pay posts it with the order
 * id and pay way. initData then either calls PersonalInfoManager.UserBalanceChange, returns result
 * 101 and closes, or shows the server message. The isLoading flag blocks repeat submits until
 * initData runs, and a 60-second timer locks the send-code button after a successful SMS request.
 */
package com.belrotia.androidshenzan.ui.main.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.PersonalInfoManager;
import com.belrotia.androidshenzan.manage.SystemManager;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.beaninterface.BaseInfoInterface;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.LogUtil;
import com.belrotia.androidshenzan.util.ToastUtil;
import com.belrotia.androidshenzan.util.http.AppDataBeanInterface;
import com.belrotia.androidshenzan.util.http.AppDataHelper;
import com.belrotia.androidshenzan.util.viewutil.PswUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SuperMarkOrderBalancePaymentActivity extends BaseBarActivity implements PayOrderFlagInterface{

    @BindView(R.id.order_balance_payment_order_sn)
    protected TextView orderSN;

    @BindView(R.id.order_balance_payment_order_amount)
    protected TextView orderAmount;

    @BindView(R.id.order_balance_payment_pay_password)
    protected EditText payPsw;

    @BindView(R.id.order_balance_payment_code)
    protected EditText code;

    @BindView(R.id.order_balance_payment_send_code)
    protected Button sendCode;

    @BindView(R.id.order_balance_payment_change_code_type)
    protected TextView changeCodeType;

    @BindView(R.id.order_balance_payment_change_psw_type)
    protected TextView changePswType;

    @BindView(R.id.order_balance_payment_code_layout)
    protected LinearLayout codeLayout;

    @BindView(R.id.order_balance_payment_pay_password_layout)
    protected LinearLayout paypswLayout;

    @BindView(R.id.goods_order_balace_payment_layout)
    protected LinearLayout paymentLayout;

    protected Unbinder unbinder;

    protected String ORDER_ID = "";

    protected String ORDER_SN;

    protected String ORDER_AMOUNT;

    protected int PAY_WAY;

    protected String PAYMENT_PSWCODE;

    /**
     * The timer only starts in SMSInterface once the request reports success, so the button stays
     * tappable until then.
     */
    @OnClick(R.id.order_balance_payment_send_code)
    protected void sendCodeClick(){
        SystemManager.getInstance().getSMSSend(SMSInterface);
    }

    @OnClick(R.id.order_balance_payment_submit)
    protected void paymentSubmitClick(){
        // isLoading is cleared only in initData, so a second tap while a request is in flight does
        // nothing.
        if(isLoading){
            return;
        }
        isLoading = true;
        // The visible layout decides the credential: the password path is hashed before sending,
        // while the SMS code goes out as typed.
        if(paypswLayout.getVisibility() == View.VISIBLE){
            PAYMENT_PSWCODE = payPsw.getText().toString();
            //支付密码取md5后提交
            PAYMENT_PSWCODE = PswUtil.getPswMd5(PAYMENT_PSWCODE);
        } else {
            PAYMENT_PSWCODE = code.getText().toString();
        }
        pay();
    }

    /**
     * changeCodeTypeClick and changePswTypeClick mirror each other: each shows one input layout
     * plus the link that switches back, so one credential layout is visible at a time.
     */
    @OnClick(R.id.order_balance_payment_change_code_type)
    protected void changeCodeTypeClick(){
        paypswLayout.setVisibility(View.GONE);
        codeLayout.setVisibility(View.VISIBLE);
        changeCodeType.setVisibility(View.GONE);
        changePswType.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.order_balance_payment_change_psw_type)
    protected void changePswTypeClick(){
        codeLayout.setVisibility(View.GONE);
        paypswLayout.setVisibility(View.VISIBLE);
        changePswType.setVisibility(View.GONE);
        changeCodeType.setVisibility(View.VISIBLE);
    }

    /**
     * Callers get request code 100 back, and result 101 means the payment succeeded.
     */
    public static void toBalancePay(Activity activity,String ORDER_ID, int payWay, String orderSn, String orderAmount){
        Intent intent = new Intent(activity, SuperMarkOrderBalancePaymentActivity.class);
        intent.putExtra("ORDER_ID",ORDER_ID);
        intent.putExtra("PAY_WAY",payWay);
        intent.putExtra("ORDER_SN",orderSn);
        intent.putExtra("ORDER_AMOUNT",orderAmount);
        activity.startActivityForResult(intent,100);
    }

    @Override
    public void hasIntent(Intent intent) {
        super.hasIntent(intent);
        ORDER_ID = intent.getStringExtra("ORDER_ID");
        ORDER_SN = intent.getStringExtra("ORDER_SN");
        // A missing PAY_WAY extra falls back to 0.
        PAY_WAY = intent.getIntExtra("PAY_WAY",0);
        ORDER_AMOUNT = intent.getStringExtra("ORDER_AMOUNT");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_order_balance_payment_activity);
        // Views must be bound before initView touches orderSN and orderAmount, which also rely on
        // hasIntent having filled ORDER_SN and ORDER_AMOUNT.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    protected void initView(){
        setTitle("余额支付");
        orderSN.setText(ORDER_SN);
        orderAmount.setText(ORDER_AMOUNT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound views; timer.cancel afterwards stops any further onTick from
        // writing to sendCode.
        unbinder.unbind();
        timer.cancel();
    }

    public BaseInfoInterface SMSInterface = new BaseInfoInterface() {
        @Override
        public void hasInfo(String msg, BaseBean data) {
            // Code 1000 is the success value; the sendCode check skips the countdown once the
            // views have been unbound. The server message is shown either way.
            if (data != null && data.getCode() == 1000 && sendCode != null) { //请求成功
                timer.start();
            }
            ToastUtil.ShowShort(SuperMarkOrderBalancePaymentActivity.this,msg);
        }
    };

    /**
     * Counts down 60000 ms in 1000 ms steps; at 45200 ms left the button reads 45 followed by the
     * resend text. onFinish restores the send label, its colour and the enabled state.
     */
    protected CountDownTimer timer = new CountDownTimer(60000, 1000) {
        public void onTick(long millisUntilFinished) {
            sendCode.setText(millisUntilFinished / 1000 + "秒后可重发");
            sendCode.setTextColor(ContextCompat.getColor(SuperMarkOrderBalancePaymentActivity.this, R.color.black_grad_title));
            sendCode.setEnabled(false);
        }
        public void onFinish() {
            sendCode.setText("发送验证码");
            sendCode.setTextColor(ContextCompat.getColor(SuperMarkOrderBalancePaymentActivity.this, R.color.main_tab_bottom_txt_pressed));
            sendCode.setEnabled(true);
        }
    };

    public void pay(){
        JSONObject jsonObject = new JSONObject();
        // A JSONException is only logged, and the request is still sent with whatever fields were
        // put before it.
        try {
            jsonObject.put("oid",ORDER_ID);        //订单编号
            jsonObject.put("payID",PAY_WAY);       //支付方式
            jsonObject.put("payPssword",PAYMENT_PSWCODE);  //支付密码或短信验证码

        } catch (JSONException e) {
            LogUtil.d("", e);
        }
// 访问网络
        AppDataHelper.getInstance().getDataPost("supermarket/payOrder?", jsonObject.toString(), new TypeToken<BaseBean>() {
        }.getType(), new AppDataBeanInterface<BaseBean>() {
            @Override
            public void hasData(int code, final String msg, final BaseBean data) {

                // The response values are final so the Runnable can pass them on; initData runs
                // through postRun rather than inside the network callback.
                AppDataHelper.getInstance().postRun(new Runnable() {
                    @Override
                    public void run() {
                        initData(msg, data);
                    }
                });

            }
        });
    }

    private boolean isLoading;

    /**
     * On code 1000 the balance change is reported, result 101 is set and the screen closes; any
     * other code or a null bean shows msg. Either way isLoading is reset so the user can submit
     * again.
     */
    public void initData(String msg,BaseBean mBaseBean){
        if (mBaseBean != null && mBaseBean.getCode() == 1000) {
            PersonalInfoManager.UserBalanceChange();
            setResult(101);
            finish();
        }else{
            showToast(msg);
        }
        isLoading = false;
    }
}
