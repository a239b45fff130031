/*
 * Lets a member pay a recharge amount that arrives in the intent extras AMOUNT and USERNOTE.
 * onCreate starts a worker thread that fetches the payment list, and paymentListHandler fills the
 * ListView from it and preselects the first method's id in PAY_WAY. Tapping submit starts a second
 * worker that posts the amount, paymentId and note. recharPayHandler then passes the reply's data
 * to AliPayUtil or WXUtil by payment id, toasts an error message, or opens LoginActivity on code
 * 1001. PAY_WAY and recharPaying are shared between the UI thread and the workers.
 */
package com.belrotia.androidshenzan.ui.main.member;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.RepaymentChooseAdapter;
import com.belrotia.androidshenzan.manage.bean.PaymentTypeInfoBean;
import com.belrotia.androidshenzan.manage.bean.WeixinPayOrderBean;
import com.belrotia.androidshenzan.ui.main.login.LoginActivity;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.AliPayUtil;
import com.belrotia.androidshenzan.util.LogUtil;
import com.belrotia.androidshenzan.util.WXUtil;
import com.belrotia.androidshenzan.util.http.HttpUtil;
import com.belrotia.androidshenzan.util.protocol.DataFactory;
import com.belrotia.androidshenzan.util.protocol.OrderPaymentInfo;
import com.belrotia.androidshenzan.util.protocol.ShopKeeperPaymentInfo;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemberRechargePaymentActivity extends BaseBarActivity{
    private static final int SDK_PAY_FLAG = 1;
    protected Unbinder unbinder;

    protected OrderPaymentInfo paymentInfo = null;
    protected ShopKeeperPaymentInfo shopKeeperPaymentInfo = null;
    protected List<PaymentTypeInfoBean> payments;
    protected SharedPreferences sharedPreferences;
    /**
     * The selected payment id. It is 0 until the list loads or when the list is empty, then the
     * first entry's id, then whichever row was last tapped.
     */
    protected int PAY_WAY;
    /**
     * Set on the UI thread before a pay request starts and cleared in the worker's finally block.
     * It is volatile so the cleared value is seen by the next tap.
     */
    private volatile boolean recharPaying;
    protected String recharAmount;
    protected String userNote;
    protected WeixinPayOrderBean weixinOrderInfo;

    @BindView(R.id.member_recharge_payment_listview)
    protected ListView payListView;
    @BindView(R.id.member_recharge_payment_amount)
    protected TextView orderAmount;

    @OnClick(R.id.member_recharge_payment_submit)
    protected void toPayClick(){
        // Only ids 4 and 5 do anything. Both start the same request, and the branch by payment
        // type happens in recharPayHandler. A tap while a request is running is ignored.
        if (recharPaying) {
            return;
        }
        switch (PAY_WAY) {
            case 4: // 支付宝支付
                recharPaying = true;
                new Thread(recharPayRunnable).start();
                break;
            case 5: // 微信支付
                recharPaying = true;
                new Thread(recharPayRunnable).start();
                break;
        }
    }

    /**
     * Removes the first entry whose name contains "余额", per the note below. If nothing is left,
     * PAY_WAY stays 0.
     */
    protected void initPayment(final List<PaymentTypeInfoBean> paymentInfos) {
        //仅作充值用，下面代码将余额去掉
        PaymentTypeInfoBean pays=new PaymentTypeInfoBean();
        for (PaymentTypeInfoBean pay:paymentInfos) {
            if (pay.getPay_name().contains("余额")) {
                pays=pay;
                break;
            }
        }
        // When no name matches, remove is given a fresh bean that is not an element of the list.
        // The list passed in is changed in place, so payments loses the removed entry too.
        paymentInfos.remove(pays);
        // Example: if the list holds ids 2, 4 and 5 and only id 2's name contains the marker, the
        // list becomes 4, 5 and PAY_WAY starts at 4.
        PAY_WAY=paymentInfos.isEmpty() ? 0 : paymentInfos.get(0).getPay_id();

        final RepaymentChooseAdapter repaymentChooseAdapter = new RepaymentChooseAdapter(this, paymentInfos);
        // Position -1 shows no row as selected, even though PAY_WAY already holds the first id.
        repaymentChooseAdapter.setSelectPosition(-1);
        payListView.setAdapter(repaymentChooseAdapter);
        payListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // paymentInfos is the filtered list the adapter shows, so tapped positions line up
                // with the visible rows.
                PAY_WAY = paymentInfos.get(position).getPay_id();
                repaymentChooseAdapter.setSelectPosition(position);
                repaymentChooseAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_recharge_payment_activity);
        unbinder = ButterKnife.bind(this);
        Intent intent = getIntent();
        if(intent != null) {
            // Either extra may be null. recharAmount is shown as it is and sent unchanged in the
            // pay request.
            recharAmount = intent.getStringExtra("AMOUNT");
            userNote = intent.getStringExtra("USERNOTE");
        }
        initView();
        // The list is fetched off the UI thread, and the result reaches paymentListHandler.
        new Thread(paymentListRunnable).start();
    }

    protected void initView() {
        setTitle("去充值");
        sharedPreferences = getSharedPreferences("LoginSession", MODE_PRIVATE);
        orderAmount.setText(recharAmount);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Drops messages already queued.
        paymentListHandler.removeCallbacksAndMessages(null);
        recharPayHandler.removeCallbacksAndMessages(null);
    }

    private Runnable paymentListRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                String sessionid = HttpUtil.sessionId;
                String responseData = HttpUtil.commitDataByGet("order/paymentlist", sessionid, "");
                // A null reply sends no message, and the exceptions below are only logged. In
                // those cases the list stays empty and PAY_WAY stays 0.
                if(responseData != null) {
                    JSONObject responseJSON = new JSONObject(responseData);
                    Message msg = new Message();
                    if(responseJSON.getInt("code") == 1000) {
                        JSONArray jsonArray = responseJSON.getJSONArray("data");
                        List<PaymentTypeInfoBean> paymentJson = DataFactory.jsonToArrayList(
                                jsonArray.toString(), PaymentTypeInfoBean.class);
                        msg.what = 0;
                        msg.obj = paymentJson;
                        paymentListHandler.sendMessage(msg);
                    } else if(responseJSON.getInt("code") == 1001) {
                        msg.what = 2;
                        msg.obj = responseJSON.getInt("code");
                        paymentListHandler.sendMessage(msg);
                    } else {
                        msg.what = 1;
                        msg.obj = responseJSON.getString("message");
                        paymentListHandler.sendMessage(msg);
                    }
                }
            } catch (MalformedURLException paymentListRunnableMalformedUrlException) {
                ThrowableExtension.printStackTrace(paymentListRunnableMalformedUrlException);
            } catch (IOException paymentListRunnableIoException) {
                ThrowableExtension.printStackTrace(paymentListRunnableIoException);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    };
    /**
     * Created with the no-argument Handler constructor while the activity is constructed on the
     * main thread, so messages sent from the worker are handled on the main looper.
     */
    private Handler paymentListHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // After onDestroy has unbound the views, this field is null, so a list that
                    // arrives from the still-running worker is dropped.
                    if (payListView == null) {
                        break;
                    }
                    payments = (List<PaymentTypeInfoBean>)msg.obj;
                    initPayment(payments);
                    break;
                case 1:
                    String message = (String)msg.obj;
                    Toast.makeText(MemberRechargePaymentActivity.this, message, Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    // obj holds the boxed Integer the runnable stored, and the cast unboxes it.
                    int code = (int)msg.obj;
                    if(code == 1001) {
                        Intent intent = new Intent(MemberRechargePaymentActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                    break;
            }
        }
    };

    private Runnable recharPayRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                String sessionid = HttpUtil.sessionId;
                JSONObject jsonData = new JSONObject();
                jsonData.put("amount", recharAmount);
                // Read once into a local so the paymentId that is sent and the arg1 the handler
                // switches on always match, even if the user taps another row while the request
                // runs.
                final int payWay = PAY_WAY;
                jsonData.put("paymentId", payWay);
                jsonData.put("userNote", userNote);

                String responseData = HttpUtil.commitDataByPost("userPay/pay?", sessionid, jsonData.toString());
                if(responseData != null) {
                    JSONObject responseJSON = new JSONObject(responseData);
                    Message msg = new Message();
                    if(responseJSON.getInt("code") == 1000) {
                        msg.what = 0;
                        msg.arg1 = payWay;
                        msg.obj = responseJSON.getJSONObject("data");
                        recharPayHandler.sendMessage(msg);
                    } else if(responseJSON.getInt("code") == 1001) {
                        msg.what = 2;
                        msg.obj = responseJSON.getInt("code");
                        recharPayHandler.sendMessage(msg);
                    } else {
                        msg.what = 1;
                        msg.obj = responseJSON.getString("message");
                        recharPayHandler.sendMessage(msg);
                    }
                }
            } catch (MalformedURLException recharPayRunnableMalformedUrlException) {
                ThrowableExtension.printStackTrace(recharPayRunnableMalformedUrlException);
                sendRecharPayError();
            } catch (IOException recharPayRunnableIoException) {
                ThrowableExtension.printStackTrace(recharPayRunnableIoException);
                sendRecharPayError();
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                sendRecharPayError();
            } finally {
                // Cleared whatever the outcome, including a null reply that sends no message, so
                // the submit button works again. This can happen before the handler has shown the
                // result.
                recharPaying = false;
            }
        }
    };

    /**
     * Called on every exception from the pay request so the user sees a network-error toast
     * through recharPayHandler's what 1 case.
     */
    private void sendRecharPayError() {
        Message msg = new Message();
        msg.what = 1;
        msg.obj = "网络异常，请稍后重试";
        recharPayHandler.sendMessage(msg);
    }

    /**
     * Same what codes as paymentListHandler. what 0 carries the reply's data object and the
     * paymentId that was sent in arg1.
     */
    private Handler recharPayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // msg.arg1 holds the paymentId that was sent with the request.
                    switch (msg.arg1) {
                        case 4: // 支付宝支付
                            String orderInfo = "";
                            JSONObject obj = (JSONObject)msg.obj;
                            try {
                                // If param is missing, the error is only logged and AliPay is
                                // called with an empty string.
                                orderInfo = obj.getString("param");
                            } catch (JSONException e) {
                                LogUtil.d("", e);
                            }
                            AliPayUtil.AliPay(MemberRechargePaymentActivity.this, orderInfo);
                            break;
                        case 5: // 微信支付
                            JSONObject datawx = (JSONObject)msg.obj;
                            Gson gson=new Gson();
                            // The whole data object is mapped onto WeixinPayOrderBean by Gson,
                            // matching JSON keys to field names.
                            weixinOrderInfo=gson.fromJson(datawx.toString(), WeixinPayOrderBean.class);
                            WXUtil.weChatPay(MemberRechargePaymentActivity.this,weixinOrderInfo);
                            break;
                    }
                    break;
                case 1:
                    String message = (String)msg.obj;
                    Toast.makeText(MemberRechargePaymentActivity.this, message, Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    int code = (int)msg.obj;
                    if(code == 1001) {
                        Intent intent = new Intent(MemberRechargePaymentActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                    break;
            }
        }
    };

}
