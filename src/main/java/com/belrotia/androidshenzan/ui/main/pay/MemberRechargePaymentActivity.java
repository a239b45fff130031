/*
 * Lets a member pay a recharge amount that arrives in the Intent, using one of the payment methods
 * that OrderManager loads. onCreate binds the views, shows the amount and asks OrderManager for
 * the payment types. These come back through hasList and fill the list, and the chosen pay_id is
 * kept in PAY_WAY. Submitting posts the amount, PAY_WAY and the note to userPay/pay. The reply
 * then hands an order to AliPayUtil or WXUtil or goes to success. Alipay results come back through
 * result, and toPayClick returns early while isLoading is set.
 */
package com.belrotia.androidshenzan.ui.main.pay;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.belrotia.androidshenzan.AppManager;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.RepaymentChooseAdapter;
import com.belrotia.androidshenzan.manage.OrderManager;
import com.belrotia.androidshenzan.manage.PersonalInfoManager;
import com.belrotia.androidshenzan.manage.bean.AliPayOrderBean;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.PaymentTypeInfoBean;
import com.belrotia.androidshenzan.manage.bean.WeixinPayOrderBean;
import com.belrotia.androidshenzan.ui.main.member.MemberTransferRecordActivity;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.AliPayUtil;
import com.belrotia.androidshenzan.util.JsonUtil;
import com.belrotia.androidshenzan.util.WXUtil;
import com.belrotia.androidshenzan.util.http.AppDataBeanInterface;
import com.belrotia.androidshenzan.util.http.AppDataHelper;
import com.belrotia.androidshenzan.util.utiltools.alipay.PayResult;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * 付款
 */
public class MemberRechargePaymentActivity extends BaseBarActivity implements OrderManager.MemberRechargeInterface, AliPayUtil.AliPayInterface {
    /**
     * Pay_id of the chosen method, sent as paymentId; it is 0 until initPayment sets it from the
     * loaded list.
     */
    protected int PAY_WAY;
    /**
     * Both are read from the AMOUNT and USERNOTE extras in hasIntent; recharAmount stays a string,
     * shown as text and passed as-is to JsonUtil and WXUtil.
     */
    protected String recharAmount, userNote;
    @BindView(R.id.member_recharge_payment_amount)
    protected TextView orderAmount;
    @BindView(R.id.member_recharge_payment_listview)
    protected ListView payListView;

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy.
     */
    protected Unbinder unbinder;

    @OnClick(R.id.member_recharge_payment_submit)
    protected void toPayClick() {
        // Returns early while isLoading is set, so repeated taps do not post a second order.
        if (isLoading)
            return;
        isLoading = true;
        // The response type has to match the method so that the parsed data comes out as an
        // AliPayOrderBean or a WeixinPayOrderBean; any other PAY_WAY parses into plain BaseBean.
        Type type = new TypeToken<BaseBean>() {
        }.getType();
        // 4: Alipay, 5: WeChat Pay
        if (PAY_WAY == 4)
            type = new TypeToken<BaseBean<AliPayOrderBean>>() {
            }.getType();
        else if (PAY_WAY == 5)
            type = new TypeToken<BaseBean<WeixinPayOrderBean>>() {
            }.getType();
        AppDataHelper.getInstance().getDataPost("userPay/pay?",
                JsonUtil.ToJsonString("amount", recharAmount, "paymentId", PAY_WAY, "userNote", userNote),
                type, new AppDataBeanInterface<BaseBean>() {
                    @Override
                    public void hasData(final int flag, final String msg, final BaseBean data) {
                        AppDataHelper.getInstance().postRun(new Runnable() {
                            @Override
                            public void run() {
                                // Only a flag of 5 with non-null data goes on to pay; any other
                                // flag shows msg as a toast, and flag 5 with null data does
                                // nothing.
                                if (flag == 5) {
                                    if (data != null && data.getData() != null) {
                                        Object obj = data.getData();
                                        // The runtime class of the data decides the path: the
                                        // Alipay param goes to AliPayUtil with this activity as
                                        // callback, the WeChat order goes to WXUtil with the
                                        // amount, and anything else goes to success.
                                        if (obj instanceof AliPayOrderBean) {
                                            AliPayUtil.AliPay(MemberRechargePaymentActivity.this,
                                                    ((AliPayOrderBean) obj).getParam(),
                                                    MemberRechargePaymentActivity.this);
                                        } else if (obj instanceof WeixinPayOrderBean) {
                                            WXUtil.weChatPay(MemberRechargePaymentActivity.this,
                                                    (WeixinPayOrderBean) obj, recharAmount, 1);
                                        } else {
                                            success(msg, data);
                                        }
                                    }
                                } else {
                                    showToast(msg);
                                }
                            }
                        });
                        // Cleared on every reply, whatever the flag, so the submit button works
                        // again.
                        isLoading = false;
                    }
                });
    }


    public boolean isLoading;

    @Override
    public void hasIntent(Intent intent) {
        super.hasIntent(intent);
        recharAmount = intent.getStringExtra("AMOUNT");
        userNote = intent.getStringExtra("USERNOTE");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_recharge_payment_activity);
        unbinder = ButterKnife.bind(this);
        initView();
        // Starts loading the payment types; the answer arrives later in hasList.
        OrderManager.getInstance().RechargeOrder(this);
    }

    protected void initView() {
        setTitle("去充值");
        orderAmount.setText(recharAmount);
    }

    public void success(String msg, BaseBean data) {
        // Only PAY_WAY 1 shows the result dialog; every other method just shows msg as a toast.
        switch (PAY_WAY) {
            case 1:
                siginDialog(msg);
                return;
        }
        showToast(msg);
    }

    @Override
    public void result(Map<String, String> result) {
        // Ignores the Alipay callback once the activity is finishing.
        if (isFinishing())
            return;
        PayResult payResult = new PayResult(result);
        String resultInfo = payResult.getResult();
        String resultStatus = payResult.getResultStatus();
        String tip;
        // Only status "9000" counts as success: it refreshes the balance through
        // PersonalInfoManager and picks the success tip. Any other status, including null, picks
        // the failure tip.
        if (TextUtils.equals(resultStatus, "9000"))
            PersonalInfoManager.UserBalanceChange();
        tip = TextUtils.equals(resultStatus, "9000") ? "支付成功" : "支付失败";
        siginDialog(tip);
    }

    protected void siginDialog(String tip) {
        boolean isSuccess = false;
        // Success is read from the tip text: a tip containing 成功 gets one button, while null,
        // empty or 支付失败 also gets the second button.
        isSuccess = !TextUtils.isEmpty(tip) && tip.contains("成功");
        final boolean finalIsSuccess = isSuccess;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("支付提示");
        builder.setMessage(tip);
        // Shown for both outcomes; it opens the transfer record screen and then calls
        // AppManager.killAllActivity.
        builder.setPositiveButton("查看订单", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent it = new Intent(MemberRechargePaymentActivity.this, MemberTransferRecordActivity.class);
                startActivity(it);
                AppManager.getInstance().killAllActivity();
            }
        });
        // On failure this adds a button that only dismisses the dialog, so the user stays here and
        // can pay again.
        if (!isSuccess) {
            builder.setNegativeButton("继续支付", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (finalIsSuccess) {
                        setResult(105);
                        finish();
                    }
                }
            });
        }
        // Not cancelable, so the dialog closes only through its buttons.
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbinding, the bound view fields are null, which is what hasList checks for.
        unbinder.unbind();
    }

    @Override
    public void hasList(String msg, List<PaymentTypeInfoBean> paymentInfo) {
        // A reply that arrives after onDestroy has unbound the views is dropped; a null list shows
        // msg instead.
        if (payListView == null)
            return;
        if (paymentInfo != null) {
            initPayment(paymentInfo);
        } else
            showToast(msg);
    }

    protected void initPayment(final List<PaymentTypeInfoBean> paymentInfos) {
        // Looks for the first method whose name contains 余额; if one is found, it is removed from
        // the caller's list in place.
        PaymentTypeInfoBean out = new PaymentTypeInfoBean();
        for (PaymentTypeInfoBean info : paymentInfos) {
            if (info.getPay_name().contains("余额")) {
                out = info;
                break;
            }
        }
        // For example, a list of [余额, pay_id 4, pay_id 5] becomes [4, 5] and PAY_WAY starts at 4.
        paymentInfos.remove(out);
        // The first remaining method is the default. If nothing is left, PAY_WAY stays 0.
        PAY_WAY = paymentInfos.isEmpty() ? 0 : paymentInfos.get(0).getPay_id();
        final RepaymentChooseAdapter repaymentChooseAdapter = new RepaymentChooseAdapter(this, paymentInfos);
        payListView.setAdapter(repaymentChooseAdapter);
        payListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions index the trimmed list given to the adapter; a tap moves both PAY_WAY
                // and the highlighted row.
                PAY_WAY = paymentInfos.get(position).getPay_id();
                repaymentChooseAdapter.setSelectPosition(position);
                repaymentChooseAdapter.notifyDataSetChanged();
            }
        });
    }
}
