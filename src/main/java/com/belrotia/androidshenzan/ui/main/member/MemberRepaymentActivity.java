/*
 * Shows the amount due for one instalment, lets the user pick a server-listed payment method and
 * submits that choice. onCreate copies the amount, order id and instalment from the Intent, then a
 * worker thread fetches the method list. The two request Runnables post a Message to a main-thread
 * Handler: what 0 is success, 1 a server message shown as a toast, 2 a re-login. A submit tap
 * snapshots PAYID and starts the submit request, whose success reply is routed by pay id to a
 * balance payment, a PayTask thread or WXUtil. onDestroy sets destroyed, unbinds the views and
 * empties all three Handler queues.
 */
package com.belrotia.androidshenzan.ui.main.member;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.belrotia.androidshenzan.AppManager;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.RepaymentChooseAdapter;
import com.belrotia.androidshenzan.manage.bean.PaymentTypeInfoBean;
import com.belrotia.androidshenzan.manage.bean.WeixinPayOrderBean;
import com.belrotia.androidshenzan.ui.main.login.LoginActivity;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.JsonUtil;
import com.belrotia.androidshenzan.util.WXUtil;
import com.belrotia.androidshenzan.util.http.HttpUtil;
import com.belrotia.androidshenzan.util.utiltools.alipay.PayResult;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemberRepaymentActivity extends BaseBarActivity {
    //　金额
    protected String MONEY = "";
    // 支付方式
    protected int PAYID = 0;
    // 微信订单信息
    protected WeixinPayOrderBean weixinOrderInfo;
    // 支付宝订单信息
    protected String orderInfo = "";
    //　还款金额界面指定还款日后面的textView
    @BindView(R.id.repayment_money)
    protected TextView repayMoney;
    //　支付方式列表
    @BindView(R.id.repayment_listview)
    protected ListView repayListView;
    /**
     * Filled only by a successful list reply; until then PAYID keeps its start value 0, and a
     * submit sends payID 0.
     */
    protected List<PaymentTypeInfoBean> paymentInfoList;
    /**
     * Built anew on each successful list reply; the item listener moves its highlight to the
     * tapped row.
     */
    RepaymentChooseAdapter repaymentChooseAdapter;
    /**
     * Returned by ButterKnife.bind in onCreate and released once in onDestroy; a second unbind
     * throws IllegalStateException.
     */
    protected Unbinder unbinder;
    /**
     * Blocks overlapping submits: it is set on the main thread in submitClick and cleared by the
     * worker in finally, so it is volatile for the main thread to see the clear.
     */
    private volatile boolean submitting;
    /**
     * PAYID as it was at tap time, so a selection made while the request runs changes neither the
     * payID sent nor the branch taken in submitHandler.
     */
    private int submitPayId;

    // 借款单item ID  传送到服务器用
    protected int EIID_TAG;
    /**
     * Instalment index from the ISSUE extra, sent as issue with the submit request.
     */
    protected int mPosition;

    // 采用显式销毁
    private Runnable paymentListRunnable = new Runnable() {
        @Override
        public void run() {

            // Runs on a worker thread; a null response or any exception ends it without posting,
            // so the list then stays empty and no toast appears.
            try {
                String responseData = HttpUtil.commitDataByGet("order/paymentlist", "");
                if (responseData != null) {
                    JSONObject jsonData = new JSONObject(responseData);
                    Message message = new Message();
                    // Code 1000 carries the list in data, 1001 asks for re-login, and any other
                    // code comes with a message text for a toast.
                    if (jsonData.getInt("code") == 1000) {
                        JSONArray jsonObject = jsonData.getJSONArray("data");
                        List<PaymentTypeInfoBean> list = JsonUtil.jsonToArrayList(jsonObject.toString(),PaymentTypeInfoBean.class);
                        message.what = 0;
                        message.obj = list;
                        paymentListHandler.sendMessage(message);
                    } else if (jsonData.getInt("code") == 1001){
                    /*
                        需要重新登录
                     */
                        message.what = 2;
                        message.obj = jsonData.getInt("code");
                        paymentListHandler.sendMessage(message);
                    } else {
                        message.what = 1;
                        message.obj = jsonData.getString("message");
                        paymentListHandler.sendMessage(message);
                    }
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Created with the activity, so it uses the main thread's Looper; handleMessage runs there and
     * may touch views, while the worker only sends to it.
     */
    private Handler paymentListHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // 获取支付列表
                    paymentInfoList = (List<PaymentTypeInfoBean>) msg.obj;
                    // 默认第一个支付方式
                    PAYID = paymentInfoList.get(0).getPay_id();
                    repaymentChooseAdapter = new RepaymentChooseAdapter(MemberRepaymentActivity.this,paymentInfoList);
                    repayListView.setAdapter(repaymentChooseAdapter);
                    // Each tap stores that row's pay_id and redraws the list with the new
                    // highlight; the toast shows the zero-based row index.
                    repayListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Toast.makeText(MemberRepaymentActivity.this, "repayment choice is " + position, Toast.LENGTH_SHORT).show();
                            PAYID = paymentInfoList.get(position).getPay_id();
                            repaymentChooseAdapter.setSelectPosition(position);
                            repaymentChooseAdapter.notifyDataSetChanged();
                        }
                    });
                    break;
                case 1:
                    String info1 = (String) msg.obj;
                    Toast.makeText(MemberRepaymentActivity.this,info1,Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    // paymentListRunnable sends what 2 only with code 1001, so this opens
                    // LoginActivity.
                    int code1 = (int) msg.obj;
                    if (code1 == 1001) {
                        Intent reLogin = new Intent(MemberRepaymentActivity.this,LoginActivity.class);
                        startActivity(reLogin);
                    }
                    break;
            }
        }
    };

    // 提交点击事件
    @OnClick(R.id.repayment_submit)
    protected void submitClick() {
        // A tap starts a thread and a submit request unless one is still pending.
        if (submitting) {
            return;
        }
        // Set before the thread starts so a second tap in the meantime is refused; the worker
        // clears it whether the request succeeds or fails, so a later tap can retry.
        submitting = true;
        submitPayId = PAYID;
        new Thread(submitRunnable).start();
    }

    //　采用显式销毁
    private Runnable submitRunnable = new Runnable() {
        @Override
        public void run() {

            // The request carries eiID, issue and payID; for order 12, instalment 2 and pay id 1
            // it holds eiID 12, issue 2 and payID 1, passed with the repayment/submit? path.
            try {
                JSONObject param = new JSONObject();
                param.put("eiID", EIID_TAG);
                param.put("issue", mPosition);
                param.put("payID", submitPayId);
                String responseData = HttpUtil.commitDataByGet("repayment/submit?", param.toString());
                if (responseData != null) {
                    JSONObject jsonData = new JSONObject(responseData);
                    Message message = new Message();
                    if (jsonData.getInt("code") == 1000) {
                        JSONObject jsonObject = jsonData.getJSONObject("data");
                        message.what = 0;
                        // arg1 carries the pay id that was sent, so the handler branches on it
                        // rather than on PAYID at reply time.
                        message.arg1 = submitPayId;
                        message.obj = jsonObject;
                        submitHandler.sendMessage(message);
                    } else if (jsonData.getInt("code") == 1001){
                    /*
                        需要重新登录
                     */
                        message.what = 2;
                        message.obj = jsonData.getInt("code");
                        submitHandler.sendMessage(message);
                    } else {
                        message.what = 1;
                        message.obj = jsonData.getString("message");
                        submitHandler.sendMessage(message);
                    }
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs even on exceptions or a null response, which post nothing, so the submit
                // button does not stay locked.
                submitting = false;
            }
        }
    };

    /**
     * On success msg.arg1 selects the payment path: 1, 4 and 5 are handled, and any other pay id
     * leaves the screen unchanged.
     */
    private Handler submitHandler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    JSONObject param = (JSONObject) msg.obj;
                    switch (msg.arg1) {
                        case 1:
                            // 余额的的支付
                                String info = "支付成功";
                                Toast.makeText(MemberRepaymentActivity.this, info, Toast.LENGTH_SHORT).show();
                                // 关闭当前所有Activity
                                AppManager.getInstance().killAllActivity();
                                finish();
                            break;
                        case 4:
                            // 支付宝的支付
                            JSONObject aliOrder = (JSONObject) msg.obj;
                            try {
                                // If "param" is missing, the previous orderInfo is kept and the
                                // Alipay thread does not start.
                                orderInfo = aliOrder.getString("param");
                                // alipayRunnable reads orderInfo from this field, so it is set
                                // before the thread starts; payV2 then runs on that thread, not on
                                // the main one.
                                new Thread(alipayRunnable).start();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 5:
                            // 微信的支付
                            JSONObject weixinOrder = (JSONObject) msg.obj;
                            Gson gson = new Gson();
                            // 解析出微信订单信息
                            weixinOrderInfo = gson.fromJson(weixinOrder.toString(),WeixinPayOrderBean.class);
                            WXUtil.weChatPay(MemberRepaymentActivity.this,weixinOrderInfo);
                            break;
                    }
                    break;
                case 1:
                    String info1 = (String) msg.obj;
                    Toast.makeText(MemberRepaymentActivity.this,info1,Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    int code1 = (int) msg.obj;
                    if (code1 == 1001) {
                        Intent reLogin = new Intent(MemberRepaymentActivity.this,LoginActivity.class);
                        startActivity(reLogin);
                    }
                    break;

            }
        }
    };

    // 支付宝的支付线程
    private Runnable alipayRunnable = new Runnable() {

        // Posts the PayTask result map to alipayHandler with SDK_PAY_FLAG; it does not check the
        // activity state itself, alipayHandler does that with destroyed.
        @Override
        public void run() {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(MemberRepaymentActivity.this);
            // 调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message message = new Message();
            message.what = SDK_PAY_FLAG;
            message.obj = result;
            alipayHandler.sendMessage(message);
        }
    };

    /**
     * The only message code alipayHandler handles; other values fall through with no effect.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Set in onDestroy; alipayHandler drops a PayTask result that arrives after it, so no dialog
     * is built for a finished activity.
     */
    private boolean destroyed;
    private Handler alipayHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    if (destroyed) {
                        break;
                    }
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        resultStatus = "支付成功";
                    } else {
                        resultStatus = "支付失败";
                    }
                    // Success and failure show the same non-cancelable dialog and differ only in
                    // its text.
                    siginDialog(resultStatus);

                    break;

                }

            }
        };
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_repayment_activity);
        // bind must follow setContentView so the bound views exist; initView then writes to
        // repayMoney.
        unbinder = ButterKnife.bind(this);

        // 获取详情页传来的还款信息
        Intent intent = getIntent();
        if (intent != null) {
            // A missing MONEY extra leaves the field null, and the amount text is then empty.
            // EIID and ISSUE default to 0.
            MONEY = intent.getStringExtra("MONEY");
            EIID_TAG = intent.getIntExtra("EIID",0);
            mPosition = intent.getIntExtra("ISSUE",0);
        }
        // 初始化界面
        initView();
        // 请求支付方式列表
        new Thread(paymentListRunnable).start();
    }

    /**
     * Must run after the Intent extras are copied, since it shows MONEY as read in onCreate.
     */
    protected void initView() {
        // 设置标题
        setTitle("还款");
        // 设置还款金额
        repayMoney.setText(MONEY);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are released here, and the handler queues are emptied so a late reply does not
        // reach a released view.
        destroyed = true;
        // After unbind repayMoney and repayListView are null; the queue clearing below drops
        // replies already posted, and alipayHandler also checks destroyed for a later one.
        unbinder.unbind();
        // 移除Handler的消息和回调
        paymentListHandler.removeCallbacksAndMessages(null);
        submitHandler.removeCallbacksAndMessages(null);
        alipayHandler.removeCallbacksAndMessages(null);
    }

    // 显示Dialog提示框
    protected void siginDialog(String content){
        // Called with the PayTask outcome text; as the dialog cannot be cancelled, its button is
        // the only way out, and that button calls AppManager's killAllActivity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // 设置对话框的标题
        builder.setTitle("支付提示");
        builder.setMessage(content);
        builder.setPositiveButton("返回", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                AppManager.getInstance().killAllActivity();
            }
        });
        // 对话框不可取消
        builder.setCancelable(false);
        builder.create();
        builder.show();
        }
}
