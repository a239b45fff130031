/*
 * Pays an existing order from the user's balance or vouchers. toBalancePay packs the order details
 * into an Intent and starts this screen for a result; hasIntent copies them into fields, and
 * initView shows the order number, the amount and a title chosen by pay way. The user enters
 * either a payment password or an SMS code, switched by two links, and paymentSubmitClick takes
 * whichever input is visible before PayOrder posts a JSON request to an endpoint chosen by the pay
 * flag. initData handles the reply, returns result 101 on success and clears the isLoading guard
 * so another submit can run.
 */
package com.belrotia.androidshenzan.ui.main.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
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
import com.belrotia.androidshenzan.manage.OrderManager;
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

import org.json.JSONObject;

import java.lang.reflect.Type;

/**
 * 余额支付类
 */

public class GoodsOrderBalancePaymentActivity extends BaseBarActivity implements PayOrderFlagInterface {

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy.
     */
    protected Unbinder unbinder;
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

    /**
     * 余额
     */
    public static final int PAY_WAY_BALANCE = 1;
    /**
     *  数据加载
     */
    public boolean isLoading;
    /**
     * 支付密码
     */
    protected String PAYMENT_PSWCODE;
    /**
     * 订单号
     */
    protected String ORDER_ID = "";
    /**
     * 订单SN号
     */
    protected String ORDER_SN;
    /**
     * 支付方式
     */
    protected int PAY_WAY;
    /**
     * 订单状态
     */
    protected int STATUS;
    /**
     * 订单LOGID
     */
    protected String ORDER_LOGID;
    /**
     * 订单金额
     */
    protected String ORDER_AMOUNT;


    /**
     * Convenience overload for the ordinary order flow: it passes a null pay flag, so PayOrder
     * later uses the order/payOrder endpoint with the password or code.
     */
    public static void toBalancePay(Activity activity, String orderID, int PayWay, String orderSn, String OrderAmount,
                                       String orderLogID, int orderStatus){
        toBalancePay(activity, orderID, PayWay,orderSn,OrderAmount,orderLogID,orderStatus,null);
    }

    public static void toBalancePay(Activity activity, String orderID, int PayWay, String orderSn, String OrderAmount,
                                    String orderLogID, int orderStatus,String pay_flag){
        // hasIntent reads the extras back under the same keys; request code 100 goes with the
        // result 101 that initData sets on success.
        Intent intent = new Intent(activity,GoodsOrderBalancePaymentActivity.class);
        intent.putExtra("ORDER_ID", orderID);//订单号
        intent.putExtra("PAY_WAY", PayWay);//支付方式  1:余额
        intent.putExtra("ORDER_SN", orderSn);//订单SN号
        intent.putExtra("ORDER_AMOUNT", OrderAmount);//订单金额
        intent.putExtra("ORDER_LOGID", orderLogID);//订单LOGID
        intent.putExtra("STATUS", orderStatus);//订单状态
        intent.putExtra("FINAL_PAY_FLAG",pay_flag);
        activity.startActivityForResult(intent,100);
    }

    @Override
    public void hasIntent(Intent intent) {
        super.hasIntent(intent);
        ORDER_ID = intent.getStringExtra("ORDER_ID");
        ORDER_SN = intent.getStringExtra("ORDER_SN");
        // Missing int extras default to 0, which initView treats as a voucher payment and which
        // both request branches send as the payment id.
        PAY_WAY = intent.getIntExtra("PAY_WAY",0);
        STATUS = intent.getIntExtra("STATUS",0);
        ORDER_LOGID = intent.getStringExtra("ORDER_LOGID");
        ORDER_AMOUNT = intent.getStringExtra("ORDER_AMOUNT");
        pay_flag = intent.getStringExtra("FINAL_PAY_FLAG");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_order_balance_payment_activity);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    protected void initView(){
        // Only PAY_WAY 1 gets the balance title; any other value, including the default 0, gets
        // the voucher title.
        setTitle(PAY_WAY == PAY_WAY_BALANCE?"余额支付":"购物券支付");
        orderSN.setText(ORDER_SN);
        orderAmount.setText(ORDER_AMOUNT);
    }

    @OnClick(R.id.order_balance_payment_send_code)
    protected void sendCodeClick(){
        // The reply arrives in SMSInterface, which starts the resend countdown only on success.
        SystemManager.getInstance().getSMSSend(SMSInterface);
    }

    @OnClick(R.id.order_balance_payment_submit)
    protected synchronized void paymentSubmitClick(){
        // While isLoading is true, new submits return at once; initData clears it after the reply
        // is handled.
        if (isLoading){return;}
        isLoading = true;
        // The visible layout decides the credential: the password is hashed with
        // PswUtil.getPswMd5, while an SMS code is sent as typed. In both cases the value goes into
        // the same paypassword field.
        if (paypswLayout.getVisibility() == View.VISIBLE){
            PAYMENT_PSWCODE = payPsw.getText().toString();
            PAYMENT_PSWCODE = PswUtil.getPswMd5(PAYMENT_PSWCODE);
        }else {
            PAYMENT_PSWCODE = code.getText().toString();
        }
        PayOrder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Cancelling the countdown stops further ticks from writing to the send-code button.
        timer.cancel();
    }

    @OnClick(R.id.order_balance_payment_change_code_type)
    protected void changeCodeTypeClick(){
        // These two handlers mirror each other; the visibility they leave on paypswLayout is what
        // paymentSubmitClick reads to choose between password and code.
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
     * 验证码发送回调
     */
    public BaseInfoInterface SMSInterface = new BaseInfoInterface() {
        @Override
        public void hasInfo(String msg, BaseBean data) {
            // Code 1000 marks success, and the sendCode check skips the countdown once the views
            // have been unbound. The server message is shown either way.
            if (data != null && data.getCode() == 1000 && sendCode != null){
                timer.start();
            }
            ToastUtil.show(GoodsOrderBalancePaymentActivity.this,msg);
        }
    };

    /**
     * Sixty-second countdown that ticks once a second. For example, with 59,400 ms left the
     * integer division shows 59 seconds. The button stays disabled until onFinish restores its
     * text, color and enabled state.
     */
    protected CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            sendCode.setText(millisUntilFinished/1000+"秒后可重发");
            sendCode.setTextColor(ContextCompat.getColor(GoodsOrderBalancePaymentActivity.this,R.color.black_grad_title));
            sendCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            sendCode.setText("发送验证码");
            sendCode.setTextColor(ContextCompat.getColor(GoodsOrderBalancePaymentActivity.this,R.color.main_tab_bottom_txt_pressed));
            sendCode.setEnabled(true);
        }
    };
    private String pay_flag;

    public void PayOrder(){
        try {
            JSONObject object = new JSONObject();
            String postUrl = "order/payOrder?";
            // A flag of SHOP_KEEPER_CoopBusiness goes to CoopBusiness/payOrder, SHOP_KEEPER_GIFT
            // goes to BigGift/payOrder, and any other flag containing SHOP_KEEPER goes to
            // ShopKeeper/payOrder. A null, empty or other flag uses order/payOrder?. The
            // shopkeeper branch sends only the pay way and the order id, without the credential.
            if (!TextUtils.isEmpty(pay_flag) && pay_flag.contains("SHOP_KEEPER")){
                postUrl = pay_flag.equals("SHOP_KEEPER_CoopBusiness") ? "CoopBusiness/payOrder" : pay_flag.equals("SHOP_KEEPER_GIFT") ? "BigGift/payOrder" : "ShopKeeper/payOrder";
                object.put("payID", PAY_WAY);
                object.put("paymentID", PAY_WAY);
                object.put("orderID", ORDER_ID);
            }else{
                object.put("oid", ORDER_ID);
                object.put("paymentID", PAY_WAY);
                object.put("logID", ORDER_LOGID);
                object.put("singleStatus", STATUS);
                object.put("paypassword", PAYMENT_PSWCODE);
            }
            Type type = new TypeToken<BaseBean>() {}.getType();
            AppDataHelper.getInstance().getDataPost(postUrl, object.toString(), type, new AppDataBeanInterface<BaseBean>() {
                @Override
                public void hasData(int code, final String msg, final BaseBean data) {
                    // initData is passed through AppDataHelper.postRun instead of being called
                    // inside hasData; it touches views and finishes the activity.
                    AppDataHelper.getInstance().postRun(new Runnable() {
                        @Override
                        public void run() {
                            initData(msg, data);
                        }
                    });
                }
            });
        } catch (Exception e) {
            // Any exception while building or sending the request is only logged.
            LogUtil.d("",e);
        }
    }

    public void initData(String msg,BaseBean data){

        // Code 1000 means the payment went through: local balance and order data are refreshed,
        // result 101 is returned to the caller and the screen closes. The message toast and the
        // isLoading reset run on success and failure alike.
        if (data != null && data.getCode() == 1000){
            //变更本地用户的余额或购物券
            PersonalInfoManager.UserBalanceChange();
            OrderManager.getInstance().OrderChange();
            setResult(101);
            finish();
        }
        showToast(msg);
        isLoading = false;
    }
}
