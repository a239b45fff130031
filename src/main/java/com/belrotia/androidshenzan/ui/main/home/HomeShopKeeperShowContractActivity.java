/*
 * Shows a shopkeeper contract in a WebView and submits the applicant's details to the server.
 * toStart packs the card id and personal fields into Intent extras, and hasIntent copies them into
 * fields. onCreate uses those fields to ask ShopCardManager for the contract, whose HTML comes
 * back in hasInfo. A tap on the button runs submitRunnable on a worker thread, which posts the
 * form as JSON and hands the outcome to submitHandler on the main thread. The handler opens the
 * order payment screen for what 0, shows a toast for what 1 and opens login for what 2, while the
 * volatile submitting flag keeps one submission running at a time.
 */
package com.belrotia.androidshenzan.ui.main.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.ShopCardManager;
import com.belrotia.androidshenzan.manage.bean.PaymentTypeInfoBean;
import com.belrotia.androidshenzan.manage.bean.ShopKeeperContractBean;
import com.belrotia.androidshenzan.ui.main.login.LoginActivity;
import com.belrotia.androidshenzan.ui.main.pay.GoodsOrderPaymentActivity;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.JsonUtil;
import com.belrotia.androidshenzan.util.ToastUtil;
import com.belrotia.androidshenzan.util.http.HttpUtil;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请店主
 * 签署合同
 *
 */
public class HomeShopKeeperShowContractActivity extends BaseBarActivity implements ShopCardManager.ShopKeeperContractInterface {
    /**
     * intent
     */
    int cardId;
    int CARD_ID;
    /**
     * Applicant fields filled from the Intent in hasIntent: name, ide and phone feed both the
     * contract request in onCreate and the submit body.
     */
    String name;
    String ide;
    String phone;
    /**
     * The bank account and the three emergency-contact fields are used only in the submit body.
     */
    String bankAccount;
    String urgentName;
    String urgentRelation;
    String urgentPhone;
    @BindView(R.id.home_shopkeeper_show_contract_webview)
    protected WebView contractWebView;
    protected Unbinder unbinder;


    private ShopKeeperContractBean contractBean;

    /**
     * Set on the main thread before a worker starts and cleared in the worker's finally block; it
     * is volatile so the main thread sees the reset, and a tap while it is true is ignored.
     */
    private volatile boolean submitting;

    @OnClick(R.id.home_shopkeeper_show_contract_btn)
    protected void btnClick() {
        // Network I/O may not run on the main thread, so each accepted tap posts from a new thread
        // and the result comes back through submitHandler.
        if (submitting) {
            return;
        }
        submitting = true;
        new Thread(submitRunnable).start();
    }

    /**
     * Runs on a worker thread and talks to the screen only through submitHandler messages.
     */
    private Runnable submitRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                String path = "ShopKeeper/submit?";
                // The body is built from alternating key/value arguments, with cardId sent under
                // the key cid.
                String data= JsonUtil.ToJsonString("cid", cardId, "name", name,"ide",ide,"bankAccount",bankAccount,
                        "phone",phone,"urgentName",urgentName
                ,"urgentRelation",urgentRelation,"urgentPhone",urgentPhone);

                // A null reply sends no message, so no toast or navigation follows, but the
                // finally block still clears submitting.
                String info = HttpUtil.commitDataByPost(path, data);
                if (info != null) {
                    JSONObject infoJson = new JSONObject(info);
                    Message message = new Message();
                    // Code 1000 passes the data object on for payment, 1001 passes the code itself
                    // so the handler opens login, and any other code sends the server's message as
                    // a toast.
                    if (infoJson.getInt("code") == 1000) {
                        message.what = 0;
                        message.obj = infoJson.getJSONObject("data");
                        submitHandler.sendMessage(message);
                    } else if (infoJson.getInt("code") == 1001) {
                        message.what = 2;
                        message.obj = infoJson.getInt("code");
                        submitHandler.sendMessage(message);
                    } else {
                        message.what = 1;
                        message.obj = infoJson.getString("message");
                        submitHandler.sendMessage(message);
                        finish();
                    }
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                // Every failure reports the same what 1 toast text, including JSON errors that
                // fall to the general Exception branch.
                submitHandler.obtainMessage(1, "提交失败，请稍后重试").sendToTarget();
            } catch (IOException e) {
                e.printStackTrace();
                submitHandler.obtainMessage(1, "提交失败，请稍后重试").sendToTarget();
            } catch (Exception e) {
                e.printStackTrace();
                submitHandler.obtainMessage(1, "提交失败，请稍后重试").sendToTarget();
            } finally {
                // Runs on success and failure alike, so a later tap can start a new submission.
                submitting = false;
            }
        }
    };
    /**
     * Created during construction on the main thread, so handleMessage runs on the main looper,
     * where toasts and startActivity are allowed.
     */
    private Handler submitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    JSONObject infoJson = (JSONObject) msg.obj;
                    try {
                        // Expects data to hold paymentList, orderID, orderSN and orderAmount. A
                        // missing key throws JSONException, which is only logged, so the payment
                        // screen does not open.
                        ArrayList<PaymentTypeInfoBean> payments = JsonUtil.jsonToArrayList(infoJson.getJSONArray("paymentList").toString(), PaymentTypeInfoBean.class);
                        GoodsOrderPaymentActivity.toShopkeeperCardOrderPayment(HomeShopKeeperShowContractActivity.this
                                , payments, infoJson.getString("orderID")
                                , infoJson.getString("orderSN"), infoJson.getString("orderAmount"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
                case 1: {
                    String info = (String) msg.obj;
                    Toast.makeText(HomeShopKeeperShowContractActivity.this, info, Toast.LENGTH_SHORT).show();
                }
                break;
                case 2: {
                    // Unboxes the Integer posted for code 1001; the check repeats the worker's
                    // test, so only that code leads to login.
                    int statu = (int) msg.obj;
                    if (statu == 1001) {
                        Intent dIntent = new Intent(HomeShopKeeperShowContractActivity.this, LoginActivity.class);
                        startActivity(dIntent);
                    }
                }
                break;
            }
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_shopkeeper_show_contract_activity);
        unbinder = ButterKnife.bind(this);
        initView();
        // Requests the contract with the fields read by hasIntent; the answer arrives later in
        // hasInfo.
        ShopCardManager.getInstance().getNewContract(cardId, name, ide, phone, HomeShopKeeperShowContractActivity.this, false);
    }

    /**
     * Every argument becomes an extra. cardId goes under catID, which hasIntent reads back into
     * cardId, and card goes under CARD_ID.
     */
    public static void toStart(Activity activity, int cardId, int card, String name, String ide, String phone, String bankAccount, String urgentName
            ,String urgentRelation,String urgentPhone) {
        Intent intent = new Intent(activity, HomeShopKeeperShowContractActivity.class);
        intent.putExtra("catID", cardId);
        intent.putExtra("CARD_ID",card);
        intent.putExtra("name",name);
        intent.putExtra("ide",ide);
        intent.putExtra("phone",phone);
        intent.putExtra("bankAccount",bankAccount);
        intent.putExtra("urgentName",urgentName);
        intent.putExtra("urgentRelation",urgentRelation);
        intent.putExtra("urgentPhone",urgentPhone);
        activity.startActivity(intent);
    }

    @Override
    public void hasIntent(Intent intent) {
        super.hasIntent(intent);
        // A missing int extra becomes 0 and a missing string extra becomes null.
        cardId = intent.getIntExtra("catID", 0);
        CARD_ID=intent.getIntExtra("CARD_ID",0);
        name=intent.getStringExtra("name");
        ide=intent.getStringExtra("ide");
        phone=intent.getStringExtra("phone");
        bankAccount=intent.getStringExtra("bankAccount");
        urgentName=intent.getStringExtra("urgentName");
        urgentRelation=intent.getStringExtra("urgentRelation");
        urgentPhone=intent.getStringExtra("urgentPhone");
    }

    protected void initView() {
        setTitle("签署合同");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Drops pending submit results, so a message posted by a worker after destroy does not
        // show a toast or start an activity from this screen.
        submitHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void hasInfo(String why, ShopKeeperContractBean bean) {
        if (bean != null) {
            contractBean = bean;
            contractWebView.loadDataWithBaseURL(null, bean.getContract(), "text/html", "utf-8", null);
        } else {
            ToastUtil.ShowShort(this, why);
        }
    }
}
