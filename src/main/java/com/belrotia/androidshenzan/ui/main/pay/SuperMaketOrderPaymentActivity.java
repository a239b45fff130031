/*
 * Runs checkout for a supermarket order. The launcher packs the payment list, order number, amount
 * and ID into a Bundle, hasIntent unpacks them, and onCreate shows the order with a selectable
 * list of payment methods. The chosen pay_id in PAY_WAY decides what the pay button does: online
 * methods post the order to the server and hand the reply to the Alipay or WeChat helpers, while
 * balance-type methods first fetch real-name info and then open the balance payment screen.
 * Results end in siginDialog, and isLoading blocks repeat taps while a request is open.
 */
package com.belrotia.androidshenzan.ui.main.pay;

import android.app.Activity;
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
import com.belrotia.androidshenzan.manage.PersonalSafeInfoManager;
import com.belrotia.androidshenzan.manage.SaveDataManage;
import com.belrotia.androidshenzan.manage.bean.AliPayOrderBean;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.PayOrderBean;
import com.belrotia.androidshenzan.manage.bean.PaymentTypeInfoBean;
import com.belrotia.androidshenzan.manage.bean.SafeRealNameBean;
import com.belrotia.androidshenzan.manage.bean.WeixinPayOrderBean;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.ui.main.ui_util.DialogHelper;
import com.belrotia.androidshenzan.util.AliPayUtil;
import com.belrotia.androidshenzan.util.LogUtil;
import com.belrotia.androidshenzan.util.WXUtil;
import com.belrotia.androidshenzan.util.http.AppDataBeanInterface;
import com.belrotia.androidshenzan.util.http.AppDataHelper;
import com.belrotia.androidshenzan.util.utiltools.alipay.PayResult;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 超市 - 订单结算
 */
public class SuperMaketOrderPaymentActivity extends BaseBarActivity implements PayOrderFlagInterface, AliPayUtil.AliPayInterface {

    /**
     * Value handed to the success screen to pick its label: 0 (the default and the balance paths)
     * gives the balance label and 1 (set by the Alipay callback) gives the Alipay label.
     */
    private int payType;

    @Override
    public String ProgressDialogTitle() {
        return "支付中，请稍等...";
    }

    @OnClick(R.id.toPay)
    protected void toPayClick() {
        // Ignores taps while a server request or real-name lookup is still open; the flag is set
        // by showProgressDialog and cleared when the reply arrives.
        if (isLoading) return;
        switch (PAY_WAY) {
            default:
                show("暂不支持该支付方式");
                break;
            case 4://支付宝
            case 5://微信
                showProgressDialog();
                pay();
                break;
            // Ways 8 and 1 both need real-name info first; realNameInfoInterface then opens the
            // balance payment screen.
            case 8:
                showProgressDialog();
                PersonalSafeInfoManager.getInstance().getRealNameInfo(SaveDataManage.getInstance(this).getUserId(), realNameInfoInterface, false);
                break;
            case 1://余额支付
                showProgressDialog();
                PersonalSafeInfoManager.getInstance().getRealNameInfo(SaveDataManage.getInstance(this).getUserId(), realNameInfoInterface, false);
                break;
            // Ways 6 and 7 do nothing and, unlike the default branch, show no message.
            case 6:
            case 7:
                break;
        }

    }

    public static void toStart(Activity activity, PayOrderBean payOrderBean) {
        Intent intent = new Intent(activity, SuperMaketOrderPaymentActivity.class);
        Bundle bundle = new Bundle();
        // The payment list is cast to Serializable for the Bundle, so the list passed in must
        // actually be serializable.
        bundle.putSerializable(FINAL_PAYMENTINFO, (Serializable) payOrderBean.getPaymentList());
        bundle.putString(FINAL_ORDER_SN, payOrderBean.getOrderSN());
        bundle.putString(FINAL_ORDER_AMOUNT, payOrderBean.getOrderAmount());
        bundle.putString(FINAL_ORDER_ID, payOrderBean.getOrderID());
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void hasIntent(Intent intent) {
        super.hasIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // The list read back here is modified in place, so PAY_WAY can only come from the
            // entries left after the removal below.
            payments = (List<PaymentTypeInfoBean>) bundle.getSerializable(FINAL_PAYMENTINFO);
            if (payments != null) {
                PaymentTypeInfoBean removeItem = null;
                for (PaymentTypeInfoBean bean : payments) {
                    if (bean.getPay_id() == 5) {
                        removeItem = bean;
                        break;
                    }
                }
                // Removes only the first entry with pay_id 5; when none matches, removeItem is
                // null and the call removes nothing from a list without null entries.
                payments.remove(removeItem);
            }
            ORDER_SN = bundle.getString(FINAL_ORDER_SN);
            ORDER_ID = bundle.getString(FINAL_ORDER_ID);
            ORDER_AMOUNT = bundle.getString(FINAL_ORDER_AMOUNT);
        }
    }

    @BindView(R.id.order_payment_order_sn)
    protected TextView orderSn;

    @BindView(R.id.order_payment_order_amount)
    protected TextView orderAmount;

    @BindView(R.id.goods_order_payment_listview)
    protected ListView payListView;
    protected String ORDER_SN;
    protected String ORDER_ID;
    protected String ORDER_AMOUNT;
    /**
     * Current pay_id; starts as the first list entry's pay_id and changes on each list tap.
     */
    protected int PAY_WAY;
    protected List<PaymentTypeInfoBean> payments;
    protected Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_order_payment_activity);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    protected void initView() {
        setTitle("去付款");
        orderSn.setText(ORDER_SN);
        orderAmount.setText(ORDER_AMOUNT);
        initPayment(payments);
    }

    protected void initPayment(final List<PaymentTypeInfoBean> paymentInfos) {
        // A null or empty list ends the screen at once, so later code can assume PAY_WAY came from
        // a real entry.
        if (paymentInfos == null || paymentInfos.size() < 1) {
            show("该商品暂不支持支付购买！");
            finish();
            return;
        }
        PAY_WAY = paymentInfos.get(0).getPay_id();
        final RepaymentChooseAdapter repaymentChooseAdapter = new RepaymentChooseAdapter(this, paymentInfos);
        payListView.setAdapter(repaymentChooseAdapter);
        payListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Updates both the chosen way and the adapter's highlighted row, so what the user
                // sees matches what toPayClick will use.
                PAY_WAY = paymentInfos.get(position).getPay_id();
                repaymentChooseAdapter.setSelectPosition(position);
                repaymentChooseAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is always set, because ButterKnife.bind runs before initView can call finish.
        unbinder.unbind();
    }

    boolean isLoading;

    @Override
    public void showProgressDialog() {
        // Every branch that starts a request goes through here, so isLoading stays true until a
        // reply handler clears it.
        isLoading = true;
        super.showProgressDialog();
    }

    public void pay() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("oid", ORDER_ID);
            jsonObject.put("payID", PAY_WAY);
        } catch (Exception e) {
            LogUtil.d("", e);
        }
        // The response type follows the chosen way: 4 parses the data as AliPayOrderBean, 5 as
        // WeixinPayOrderBean, and any other way as a plain BaseBean.
        Type type = new TypeToken<BaseBean>() {
        }.getType();
        if (PAY_WAY == 4)
            type = new TypeToken<BaseBean<AliPayOrderBean>>() {
            }.getType();
        else if (PAY_WAY == 5)
            type = new TypeToken<BaseBean<WeixinPayOrderBean>>() {
            }.getType();


        AppDataHelper.getInstance().getDataPost("supermarket/payOrder?", jsonObject.toString(), type,
                new AppDataBeanInterface<BaseBean>() {
                    @Override
                    public void hasData(final int flag, final String msg, final BaseBean data) {
                        // The reply is handled inside a Runnable given to postRun, while isLoading
                        // is cleared and the dialog dismissed right after posting it, not inside
                        // it.
                        AppDataHelper.getInstance().postRun(new Runnable() {
                            @Override
                            public void run() {
                                // Flag 5 with data starts the matching SDK payment or falls back
                                // to success; flag 6 shows the non-cancelable expired-order prompt
                                // without a continue button; any other flag shows the server
                                // message.
                                if (flag == 5) {
                                    if (data != null && data.getData() != null) {
                                        Object object = data.getData();
                                        if (object instanceof AliPayOrderBean) {
                                            // Passes this activity as the callback, so the Alipay
                                            // outcome later arrives in result.
                                            AliPayUtil.AliPay(SuperMaketOrderPaymentActivity.this, ((AliPayOrderBean) object).getParam(), SuperMaketOrderPaymentActivity.this);
                                        } else if (object instanceof WeixinPayOrderBean) {
                                            WXUtil.weChatPay(SuperMaketOrderPaymentActivity.this, (WeixinPayOrderBean) object, ORDER_AMOUNT, 2);
                                        } else
                                            success(msg, data);
                                    } else {
                                        showToast(msg);
                                    }
                                } else if (flag == 6) {
                                    siginDialog("订单错误或已过期，请重新下单！", true);
                                } else {
                                    showToast(msg);
                                }
                            }
                        });
                        isLoading = false;
                        dismissProgressDialog();
                    }
                });
    }

    public void success(String msg, BaseBean bean) {
        // Only way 1 turns the server message into a result dialog, with payType 0 for the balance
        // label; other ways just show the message.
        switch (PAY_WAY) {
            default:
                showToast(msg);
                break;
            case 1:
                payType = 0;
                siginDialog(msg);
                break;
        }
    }

    protected void siginDialog(String msg) {
        siginDialog(msg, false);
    }

    protected void siginDialog(String msg, final boolean isSign) {
        boolean isSuccess;
        // Success is decided only by whether the message contains the success word; for example,
        // the exact text 支付成功 passes and 支付失败 does not, and null or empty counts as failure.
        if (!TextUtils.isEmpty(msg) && msg.contains("成功")) {
            isSuccess = true;
        } else {
            isSuccess = false;
        }
        if (isSuccess) {
            // Hands over ORDER_AMOUNT and payType, so the success screen shows the Alipay label
            // only after result set payType to 1.
            PaySuccessActivity.toStartSuperMarket(this, ORDER_AMOUNT, payType);
            finish();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("支付提示");
            builder.setMessage(msg);
            // Opens the supermarket order list and then closes every tracked activity.
            builder.setPositiveButton("查看订单", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent intent = new Intent(SuperMaketOrderPaymentActivity.this, MemberSuperMarketOrderActivity.class);
                    startActivity(intent);
                    AppManager.getInstance().killAllActivity();
                }
            });
            // This branch is only reached when isSuccess is false, so the optional button shows
            // the continue-paying text and clicking it only dismisses the dialog, leaving the user
            // on this screen to retry.
            if (!isSign)
                builder.setNegativeButton(isSuccess ? "继续购物" : "继续支付", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (isSuccess) {
                            setResult(PayOrderFlagInterface.PayFlagSUCCESS);
                            finish();
                        }
                    }
                });
            builder.setCancelable(false);
            builder.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 100; result code 101 is shown as success and anything else as
        // failure, both with the balance label.
        if (requestCode == 100) {
            payType = 0;
            siginDialog(resultCode == 101 ? "支付成功" : "支付失败");
        }
    }

    @Override
    public void result(Map<String, String> result) {
        // Set before the isFinishing check, so the Alipay label is chosen even when no dialog
        // follows.
        payType = 1;
        if (isFinishing())
            return;
        PayResult payResult = new PayResult(result);
        payResult.getResult();
        String resultStatus = payResult.getResultStatus();
        // Only status 9000 counts as success; any other status, including null, shows the failure
        // dialog.
        if (TextUtils.equals(resultStatus, "9000")) {
            siginDialog("支付成功");
        } else {
            siginDialog("支付失败");
        }

    }

    /**
     * 真实姓名认证信息 接口
     */
    public PersonalSafeInfoManager.RealNameInfoInterface realNameInfoInterface = new PersonalSafeInfoManager.RealNameInfoInterface() {
        @Override
        public void hasInfo(String msg, SafeRealNameBean data) {
            // Non-null info goes straight to balance payment; the exact not-verified message shows
            // the real-name dialog, whose button still continues to balance payment; anything else
            // only shows the message.
            if (data != null) {
                SuperMarkOrderBalancePaymentActivity.toBalancePay(SuperMaketOrderPaymentActivity.this, ORDER_ID, PAY_WAY, ORDER_SN, ORDER_AMOUNT);
            } else if ("未实名认证".equals(msg)) {
                DialogHelper.RealNameDialog(SuperMaketOrderPaymentActivity.this, "继续购物", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SuperMarkOrderBalancePaymentActivity.toBalancePay(SuperMaketOrderPaymentActivity.this, ORDER_ID, PAY_WAY, ORDER_SN, ORDER_AMOUNT);
                    }
                });
            } else showToast(msg);
            // Runs on every path, so the pay button works again even after an error message.
            isLoading = false;
            dismissProgressDialog();
        }
    };


}
