/*
 * Shows a loan order's repayment schedule and starts a repayment for a chosen instalment. onCreate
 * starts a worker that fetches repayment/initUI, and initUIHandler fills the header, builds a list
 * of per-instalment messages and statuses and keeps the order id in EIID_TAG. A repay button in a
 * row calls toRepay, which starts a RefundThread with EIID_TAG and the tapped index. On success
 * refundHandler opens MemberRepaymentActivity with MONEY, EIID and ISSUE extras. Both handlers run
 * on the main thread and ignore messages once onDestroy sets destroyed.
 */
package com.belrotia.androidshenzan.ui.main.member;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.RepaymentInfoAdapter;
import com.belrotia.androidshenzan.ui.main.login.LoginActivity;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.http.HttpUtil;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberRepaymentInfoActivity extends BaseBarActivity {
    @BindView(R.id.repay_info_listview)
    protected ListView repayListView;
    //借款单id
    protected int EIID_TAG = 0;
    protected Unbinder unbinder;
    // 预期还款时间
    @BindView(R.id.repay_info_due_time)
    protected TextView dueTime;
    // 借款金额
    @BindView(R.id.repay_info_amount)
    protected TextView amount;
    // 分期
    @BindView(R.id.repay_info_periodic)
    protected TextView periodic;
    // 申请时间
    @BindView(R.id.repay_info_time)
    protected TextView appliTime;
    // 还款期数
    @BindView(R.id.repay_info_number_periods)
    protected TextView numPeriods;

    /**
     * Last tapped instalment index, set in toRepay; each RefundThread gets its own copy, so a
     * later tap does not change a pending request.
     */
    protected int mPosition;

    /**
     * Set in onDestroy; both handlers return at once on it, because the bound views are null after
     * unbind and replies can still arrive from running threads.
     */
    private boolean destroyed = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_repayment_info_activity);
        // bind must follow setContentView so the layout's views can be found.
        unbinder = ButterKnife.bind(this);
        initView();
        // 获取借款单信息
        new Thread(initUIRunnable).start();
    }

    protected void initView() {
        setTitle("我要还款");
    }

    /**
     * Posts what 1 with a fixed text, so a failed request shows a toast and closes this screen
     * just as a server error does.
     */
    private void postInitError() {
        initUIHandler.obtainMessage(1, "获取借款单信息失败").sendToTarget();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        unbinder.unbind();
        // Removing queued messages drops replies already posted; a reply sent later still reaches
        // handleMessage, where destroyed stops it.
        initUIHandler.removeCallbacksAndMessages(null);
        refundHandler.removeCallbacksAndMessages(null);
    }

    // 采用显式销毁
    private Runnable initUIRunnable = new Runnable() {
        @Override
        public void run() {
            // A null response posts nothing, leaving the screen open with an empty list; any
            // exception posts the fixed error through postInitError.
            try {
                String responseData = HttpUtil.commitDataByGet("repayment/initUI", "");
                Log.v("repayDebug", "responseData = " + responseData);
                if (responseData != null) {
                    JSONObject jsonData = new JSONObject(responseData);
                    Message message = new Message();
                    // Only code 1000 is success; every other code, 1001 included, posts its
                    // message text, and the handler then closes the screen.
                    if (jsonData.getInt("code") == 1000) {
                        message.what = 0;
                        message.obj = jsonData.getJSONObject("data");
                        initUIHandler.sendMessage(message);
                    } else {
                        message.what = 1;
                        message.obj = jsonData.getString("message");
                        initUIHandler.sendMessage(message);
                    }
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                postInitError();
            } catch (IOException e) {
                e.printStackTrace();
                postInitError();
            } catch (Exception e) {
                e.printStackTrace();
                postInitError();
            }
        }
    };

    private Handler initUIHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (destroyed) {
                return;
            }

            switch (msg.what) {
                case 0:
                    // Clears four header fields, shows add_time and keeps id in EIID_TAG for later
                    // refund requests, then reads the per-instalment texts.
                    JSONObject initUI = (JSONObject) msg.obj;
                    List<Map<String,String>> repayUIList = new ArrayList<>();
                    try {

                        amount.setText("");
                        periodic.setText("");
                        appliTime.setText(initUI.getString("add_time"));
                        numPeriods.setText("");
                        dueTime.setText("");
                        EIID_TAG = initUI.getInt("id");
                        Map<String,String> repayMap = new HashMap<>();
                        // i runs from 1 to 6; for i = 3 the map gets hk_message3 under RepayMsg3
                        // and hk_status3 under RepayStatus3, and the list grows by one entry per
                        // pass, to six.
                        for (int i = 1;i<7;i++) {
                            repayMap.put("RepayMsg"+i,initUI.getString("hk_message"+i));
                            repayMap.put("RepayStatus"+i,initUI.getString("hk_status"+i));
                            repayUIList.add(repayMap);
                        }
                    } catch (JSONException e) {
                        // A missing key ends the filling at that point; the adapter below is still
                        // set with the entries added so far.
                        e.printStackTrace();
                    }
                    // toRepay is passed so each row's repay button calls back into this activity.
                    RepaymentInfoAdapter repaymentInfoAdapter = new RepaymentInfoAdapter(MemberRepaymentInfoActivity.this,repayUIList,toRepay);
                    repayListView.setAdapter(repaymentInfoAdapter);
                    break;
                case 1:
                    String info1 = (String) msg.obj;
                    Toast.makeText(MemberRepaymentInfoActivity.this, info1, Toast.LENGTH_SHORT).show();
                    // 获取信息失败返回到上一个界面
                    finish();
                    break;
                case 2:
                    int code1 = (int) msg.obj;
                    if (code1 == 1001) {
                        Intent reLogin = new Intent(MemberRepaymentInfoActivity.this, LoginActivity.class);
                        startActivity(reLogin);
                    }
                    break;
            }
        }
    };

    // Adapter里面的还款按钮点击事件的回调
    protected RepaymentInfoAdapter.ToRepay toRepay = new RepaymentInfoAdapter.ToRepay() {
        // The tag is unboxed to int, so each button needs an Integer tag; EIID_TAG is 0 until the
        // initUI reply sets it.
        @Override
        public void click(View v) {
            Toast.makeText(MemberRepaymentInfoActivity.this, "点击了还款按钮",Toast.LENGTH_LONG).show();
            // The button's tag holds the instalment index. It is kept in mPosition.
            mPosition = (int)(v.getTag());

            // 创建线程请求还款信息
            RefundThread refundThread = new RefundThread(EIID_TAG, mPosition);
            // Each tap starts its own thread with its own copy of the order id and instalment.
            new Thread(refundThread).start();
        }
    };

    // 请求还款信息的线程
    private class RefundThread implements Runnable {
        /**
         * Copied at construction so the request and its reply use the ids of the tap that created
         * it.
         */
        protected int eiID = 0;
        protected int issue = 0;

        public RefundThread(int eiID, int issue) {
            this.eiID = eiID;
            this.issue = issue;
        }

        @Override
        public void run() {

            // For order 12 and instalment 3 the request holds eiID 12 and issue 3; on code 1000
            // both return in arg1 and arg2, so the handler does not read the activity's fields.
            try {
                JSONObject param = new JSONObject();
                param.put("eiID", this.eiID);
                param.put("issue", this.issue);
                String responseData = HttpUtil.commitDataByGet("repayment/refund?", param.toString());
                Log.v("repayDebug", "responseData = " + responseData);
                if (responseData != null) {
                    JSONObject jsonData = new JSONObject(responseData);
                    Message message = new Message();
                    if (jsonData.getInt("code") == 1000) {
                        message.what = 0;
                        message.obj = jsonData.getJSONObject("data");
                        message.arg1 = this.eiID;
                        message.arg2 = this.issue;
                        refundHandler.sendMessage(message);
                    } else if (jsonData.getInt("code") == 1001){
                    /*
                        需要重新登录
                     */
                        message.what = 2;
                        message.obj = jsonData.getInt("code");
                        refundHandler.sendMessage(message);
                    } else {
                        // 其他异常情况
                        message.what = 1;
                        message.obj = jsonData.getString("message");
                        refundHandler.sendMessage(message);
                    }
                }
            } catch (MalformedURLException e) {
                // Failures here print a stack trace only; no message is posted, so the user gets
                // no toast.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    // 请求还款信息后的回调
    private Handler refundHandler = new Handler() {

        // On success the payment screen opens with the order id and instalment the request carried.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (destroyed) {
                return;
            }
            switch (msg.what) {
                case 0:
                    JSONObject paymentInfo = (JSONObject) msg.obj;
                    // 跳转到还款支付界面
                    Intent intent = new Intent(MemberRepaymentInfoActivity.this, MemberRepaymentActivity.class);
                    // 携带待还款金额信息
                    String value = "666666";
                    intent.putExtra("MONEY",value);
                    // EIID and ISSUE are the keys MemberRepaymentActivity reads in onCreate; their
                    // values come from the message, not the current fields.
                    intent.putExtra("EIID",msg.arg1);
                    intent.putExtra("ISSUE",msg.arg2);
                    startActivity(intent);
                    break;
                case 1:
                    String info1 = (String) msg.obj;
                    Toast.makeText(MemberRepaymentInfoActivity.this,info1,Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    // RefundThread sends what 2 only with code 1001, so this opens LoginActivity.
                    int code1 = (int) msg.obj;
                    if (code1 == 1001) {
                        Intent reLogin = new Intent(MemberRepaymentInfoActivity.this,LoginActivity.class);
                        startActivity(reLogin);
                    }
                    break;

            }
        }
    };


}
