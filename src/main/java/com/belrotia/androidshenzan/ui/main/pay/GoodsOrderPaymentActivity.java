/*
 * Runs payment for one order. The launch extras supply the order fields, the payment options and a
 * flag that picks the server endpoint; the list lets the user choose a payment way, and the submit
 * button starts payment. Balance payment (1) and way 8 first query real-name info, and its
 * callback pays directly, opens the balance-payment screen or shows a message; Alipay (4) and
 * WeChat (5) call pay() at once. pay() posts the order to the endpoint chosen by the flag and
 * passes a returned Alipay or WeChat order to the matching SDK helper. isLoading is set by
 * showProgressDialog and cleared on each reply, so repeat submits are ignored while a request is
 * pending.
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
import com.belrotia.androidshenzan.manage.OrderManager;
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
 * 普通商品支付
 * **/
public class GoodsOrderPaymentActivity extends BaseBarActivity implements PayOrderFlagInterface ,AliPayUtil.AliPayInterface {

    @BindView(R.id.goods_order_payment_listview)
    protected ListView payListView;

    @BindView(R.id.order_payment_order_amount)
    protected TextView orderAmount;

    @BindView(R.id.order_payment_order_sn)
    protected TextView orderSn;

    /**
     * Order fields copied from the launch extras in hasIntent. The shopkeeper and partner
     * launchers put no ORDER_LOGID or STATUS, so these stay null and 0 for them.
     */
    protected String ORDER_ID;
    protected String ORDER_LOGID;
    protected int STATUS;
    protected String ORDER_AMOUNT, ORDER_SN;
    /**
     * pay_id of the selected payment row. It starts as the first entry's id and decides both the
     * submit branch and the response type that pay() parses.
     */
    protected int PAY_WAY;
    protected List<PaymentTypeInfoBean> payments;

    protected Unbinder unbinder;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public String ProgressDialogTitle() {
        return "支付中，请稍等...";
    }

    /**
     * Alipay SDK callback. The raw map is wrapped in PayResult and only resultStatus picks the
     * success or failure dialog. It returns early once the activity is finishing, so no dialog is
     * built for a screen that is closing.
     */
    @Override
    public void result(Map<String, String> rawResult) {
        if (isFinishing()) {
            return;
        }
        PayResult payResult = new PayResult(rawResult);
        payResult.getResult();
        String resultStatus = payResult.getResultStatus();
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            siginDialog("支付成功");
        } else {
            siginDialog("支付失败");
        }
    }

    /**
     * Marks a request as pending before the dialog shows; toPayClick reads this flag to drop
     * further taps.
     */
    @Override
    public void showProgressDialog() {
        isLoading = true;
        super.showProgressDialog();
    }
    /**
     * True from showProgressDialog until a server reply or the real-name callback clears it.
     */
    boolean isLoading;

    /**
     * Real-name lookup callback used for pay_id 1 and 8. For example, pay_flag "SHOP_KEEPER_GIFT"
     * with a non-empty message that lacks "登录" skips the check and calls pay(). Otherwise a
     * non-null SafeRealNameBean opens the balance-payment screen with all order fields. A "未实名认证"
     * message opens a real-name dialog whose button also opens that screen, and any other message
     * is shown as is.
     */
    public PersonalSafeInfoManager.RealNameInfoInterface realNameInfoInterface = new PersonalSafeInfoManager.RealNameInfoInterface() {
        @Override
        public void hasInfo(String message, SafeRealNameBean safeRealNameBean) {
            // Any flag containing "SHOP_KEEPER" matches here, including the CoopBusiness and GIFT
            // variants.
            if(!TextUtils.isEmpty(pay_flag)&&pay_flag.contains("SHOP_KEEPER")&&!TextUtils.isEmpty(message)&&!message.contains("登录")){
                pay();
                return;
            }else if(safeRealNameBean!=null){
                GoodsOrderBalancePaymentActivity.toBalancePay(GoodsOrderPaymentActivity.this, ORDER_ID, PAY_WAY, ORDER_SN, ORDER_AMOUNT, ORDER_LOGID, STATUS,pay_flag);
            }else {
                if ("未实名认证".equals(message)) {
                    DialogHelper.RealNameDialog(GoodsOrderPaymentActivity.this, "继续购物", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            GoodsOrderBalancePaymentActivity.toBalancePay(GoodsOrderPaymentActivity.this, ORDER_ID, PAY_WAY, ORDER_SN, ORDER_AMOUNT, ORDER_LOGID, STATUS,pay_flag);
                        }
                    });
                } else {
                    show(message);
                }
            }
            // Clears the in-progress state on every branch except direct payment, whose response clears it.
            isLoading = false;
            dismissProgressDialog();
        }
    };

    //提交支付
    @OnClick(R.id.goods_order_payment_submit)
    protected synchronized void toPayClick() {
        if(isLoading)
            return;
        // Balance (1) and 8 go through the real-name check first. 4 and 5 call pay() straight
        // away, and pay() builds the SDK response type for them.
        switch (PAY_WAY) {
            case 1:      //余额支付
                showProgressDialog();
                PersonalSafeInfoManager.getInstance().getRealNameInfo(SaveDataManage.getInstance(this).getUserId(), realNameInfoInterface, false);
                break;
            case 4:      //支付宝支付
            case 5:      //微信支付
                showProgressDialog();
                pay();
                break;
            case 6:
                break;
            case 7:
                break;
            case 8:
                showProgressDialog();
                PersonalSafeInfoManager.getInstance().getRealNameInfo(com.belrotia.androidshenzan.manage.SaveDataManage.getInstance(this).getUserId(), realNameInfoInterface, false);
                break;
            default:
                show("暂不支持该支付方式");
                break;
        }
    }

    /**
     * Starts this screen for a shopkeeper card order taken from a PayOrderBean. The flag is
     * "SHOP_KEEPER", so pay() posts to ShopKeeper/payOrder.
     */
    public static void toShopKeeperCardOrderPayment(Activity activity, PayOrderBean payOrderBean) {
        toShopkeeperCardOrderPayment(activity, payOrderBean.getPaymentList(), payOrderBean.getOrderID(), payOrderBean.getOrderSN(), payOrderBean.getOrderAmount());
    }

    /**
     * Same as above but goes through toShopkeeperCardOrderPayment2, so the flag is
     * "SHOP_KEEPER_GIFT" and pay() uses BigGift/payOrder.
     */
    public static void toShopKeeperCardOrderPayment_Gift(Activity activity, PayOrderBean payOrderBean) {
        toShopkeeperCardOrderPayment2(activity, payOrderBean.getPaymentList(), payOrderBean.getOrderID(), payOrderBean.getOrderSN(), payOrderBean.getOrderAmount());
    }

    /**
     * Puts the payment list, order id, serial number and amount into extras and starts this
     * activity for result with request code 103. The list is cast to Serializable, so the caller
     * must pass a serializable List.
     */
    public static void toShopkeeperCardOrderPayment(Activity activity, List<PaymentTypeInfoBean> paymentInfo, String ORDER_ID, String ORDER_SN, String ORDER_AMOUNT) {
        Intent intent = new Intent(activity, GoodsOrderPaymentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("FINAL_PAYMENTINFO", (Serializable) paymentInfo);
        bundle.putString("ORDER_ID", ORDER_ID);
        bundle.putString("ORDER_SN", ORDER_SN);
        bundle.putString("ORDER_AMOUNT", ORDER_AMOUNT);
        bundle.putString("FINAL_PAY_FLAG", "SHOP_KEEPER");
        intent.putExtras(bundle);

        activity.startActivityForResult(intent, 103);
    }
	//合伙人支付
    public static void toCoopBusinessPayment(Activity activity, PayOrderBean payOrderBean) {
        toCoopBusinessPayment(activity, payOrderBean.getPaymentList(), payOrderBean.getOrderID(), payOrderBean.getOrderSN(), payOrderBean.getOrderAmount());
    }
    /**
     * Same extras as the shopkeeper launcher, but the flag "SHOP_KEEPER_CoopBusiness" routes pay()
     * to CoopBusiness/payOrder.
     */
    public static void toCoopBusinessPayment(Activity activity, List<PaymentTypeInfoBean> paymentInfo, String ORDER_ID, String ORDER_SN, String ORDER_AMOUNT) {
        Intent intent = new Intent(activity, GoodsOrderPaymentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("FINAL_PAYMENTINFO", (Serializable) paymentInfo);
        bundle.putString("ORDER_ID", ORDER_ID);
        bundle.putString("ORDER_SN", ORDER_SN);
        bundle.putString("ORDER_AMOUNT", ORDER_AMOUNT);
        bundle.putString("FINAL_PAY_FLAG", "SHOP_KEEPER_CoopBusiness");
        intent.putExtras(bundle);

        activity.startActivityForResult(intent, 103);
    }
	
    public static void toShopkeeperCardOrderPayment2(Activity activity, List<PaymentTypeInfoBean> paymentInfo, String ORDER_ID, String ORDER_SN, String ORDER_AMOUNT) {
        Intent intent = new Intent(activity, GoodsOrderPaymentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("FINAL_PAYMENTINFO", (Serializable) paymentInfo);
        bundle.putString("ORDER_ID", ORDER_ID);
        bundle.putString("ORDER_SN", ORDER_SN);
        bundle.putString("ORDER_AMOUNT", ORDER_AMOUNT);
        bundle.putString("FINAL_PAY_FLAG", "SHOP_KEEPER_GIFT");
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 103);
    }

    /**
     * Launcher for ordinary orders. It puts no FINAL_PAY_FLAG, so pay_flag stays null and pay()
     * uses order/payOrder with logID and singleStatus. It is the only launcher that supplies
     * ORDER_LOGID and STATUS.
     */
    public static void toOrderPayment(Activity activity, List<PaymentTypeInfoBean> paymentInfo, String ORDER_ID, String ORDER_SN, String ORDER_AMOUNT, String ORDER_LOGID, int STATUS) {
        Intent intent = new Intent(activity, GoodsOrderPaymentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("FINAL_PAYMENTINFO", (Serializable) paymentInfo);
        bundle.putString("ORDER_ID", ORDER_ID);
        bundle.putString("ORDER_SN", ORDER_SN);
        bundle.putString("ORDER_AMOUNT", ORDER_AMOUNT);
        bundle.putString("ORDER_LOGID", ORDER_LOGID);
        bundle.putInt("STATUS", STATUS);
        intent.putExtras(bundle);

        activity.startActivityForResult(intent, 103);
    }

    /**
     * Reads the extras from getIntent() into the fields, and initView depends on them. With no
     * extras every field keeps its default, payments stays null and initPayment finishes the
     * screen.
     */
    @Override
    public void hasIntent(Intent intent) {
        super.hasIntent(intent);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            payments = (List<PaymentTypeInfoBean>) bundle.getSerializable("FINAL_PAYMENTINFO");
            STATUS = bundle.getInt("STATUS");
            ORDER_SN = bundle.getString("ORDER_SN");
            ORDER_ID = bundle.getString("ORDER_ID");
            ORDER_LOGID = bundle.getString("ORDER_LOGID");
            ORDER_AMOUNT = bundle.getString("ORDER_AMOUNT");
            pay_flag = bundle.getString("FINAL_PAY_FLAG");
        }
    }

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

    /**
     * A null or empty list shows a message and finishes the activity without setting an adapter.
     * Otherwise the first entry is preselected: entries with pay_id 4 and 1 give PAY_WAY 4 until
     * row 1 is tapped, which sets PAY_WAY to 1 and moves the adapter's highlight.
     */
    protected void initPayment(final List<PaymentTypeInfoBean> paymentInfos) {
        if (paymentInfos == null || paymentInfos.size() < 1) {
            show("该商品暂不支持支付购买！");
            finish();
        } else {
            PAY_WAY = paymentInfos.get(0).getPay_id();
            final RepaymentChooseAdapter repaymentChooseAdapter = new RepaymentChooseAdapter(this, paymentInfos);
            payListView.setAdapter(repaymentChooseAdapter);
            payListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    PAY_WAY = paymentInfos.get(i).getPay_id();
                    repaymentChooseAdapter.setSelectPosition(i);
                    repaymentChooseAdapter.notifyDataSetChanged();
                }
            });

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreate.
        unbinder.unbind();
    }

    /**
     * Null for ordinary orders. Otherwise it is "SHOP_KEEPER", "SHOP_KEEPER_CoopBusiness" or
     * "SHOP_KEEPER_GIFT", which pay() and the real-name callback test with contains and equals.
     */
    private String pay_flag ;

    /**
     * Posts the pay request and handles the reply. Any shopkeeper flag sends payID, orderID and
     * paymentID, with PAY_WAY in both id fields. The ordinary path sends oid, paymentID, logID and
     * singleStatus.
     */
    public void pay() {
        JSONObject jsonObject = new JSONObject();
        String orderUrl = "order/payOrder?";
        try {
            // contains matches all three shopkeeper flags, then equals picks the endpoint; plain
            // "SHOP_KEEPER" falls through to ShopKeeper/payOrder.
            if(!TextUtils.isEmpty(pay_flag)&&pay_flag.contains("SHOP_KEEPER")) {
                if(pay_flag.equals("SHOP_KEEPER_CoopBusiness")){
                    orderUrl = "CoopBusiness/payOrder";
                }else if(pay_flag.equals("SHOP_KEEPER_GIFT")){
                    orderUrl = "BigGift/payOrder";
                }else {
                    orderUrl = "ShopKeeper/payOrder";
                }

                jsonObject.put("payID", PAY_WAY);
                jsonObject.put("orderID", ORDER_ID);
                jsonObject.put("paymentID", PAY_WAY);
            }else {
                jsonObject.put("oid", ORDER_ID);
                jsonObject.put("paymentID", PAY_WAY);
                jsonObject.put("logID", ORDER_LOGID);
                jsonObject.put("singleStatus", STATUS);
            }
        } catch (Exception e) {
            // A JSON error is only logged, and the request still goes out with the fields that
            // were already put.
            LogUtil.d("", e);
        }

        // The response type follows PAY_WAY so that the data field is parsed as the SDK order
        // bean: 4 gives AliPayOrderBean, 5 gives WeixinPayOrderBean, and any other way gives a
        // plain BaseBean.
        Type rspType = new TypeToken<BaseBean>() {
        }.getType();
        if (PAY_WAY == 4) { //支付宝
            rspType = new TypeToken<BaseBean<AliPayOrderBean>>() {
            }.getType();
        } else if (PAY_WAY == 5) { //微信
            rspType = new TypeToken<BaseBean<WeixinPayOrderBean>>() {
            }.getType();
        }

        // On every reply, whatever the flag, the callback clears isLoading, dismisses the progress
        // dialog and calls OrderManager.OrderChange. The outcome handling is handed to postRun.
        AppDataHelper.getInstance().getDataPost(orderUrl, jsonObject.toString(), rspType, new AppDataBeanInterface<BaseBean>() {
            @Override
            public void hasData(final int flag, final String msg, final BaseBean baseBean) {
                AppDataHelper.getInstance().postRun(new Runnable() {
                    @Override
                    public void run() {
                        // Flag 5 with data: an Alipay or WeChat bean opens its SDK, and other data
                        // goes to success. Flag 5 without data counts as success only when the
                        // code is 1000; otherwise msg is shown. Flag 6 opens a final dialog with
                        // no continue button, and any other flag only shows msg.
                        if (flag == 5) {
                            if (baseBean != null) {
                                if (baseBean.getData() != null) {
                                    Object object = baseBean.getData();

                                    if (object instanceof AliPayOrderBean) {
                                        //支付宝
                                        AliPayUtil.AliPay(GoodsOrderPaymentActivity.this, ((AliPayOrderBean) object).getParam(), GoodsOrderPaymentActivity.this);
                                    }else if (object instanceof WeixinPayOrderBean){
                                        //微信支付
                                        WXUtil.weChatPay(GoodsOrderPaymentActivity.this, (WeixinPayOrderBean) object);
                                    } else {
                                        success(msg, baseBean);
                                    }

                                } else {
                                    if(((BaseBean) baseBean).getCode()==1000){
                                        success(msg, baseBean);
                                    }else {
                                        show(msg);
                                    }
                                }
                            } else {
                                show(msg);
                            }

                        } else if (flag == 6) {
                            siginDialog("订单错误或已过期，请重新下单！", true);
                        } else {
                            show(msg);
                        }
                    }
                });
                isLoading = false;
                dismissProgressDialog();
                OrderManager.getInstance().OrderChange();
            }

        });
    }

    /**
     * Balance payment (1) gets the dialog that links to the order list; every other way only shows
     * msg.
     */
    public void success(String msg, BaseBean baseBean) {
        switch (PAY_WAY) {
            case 1: //余额支付
                siginDialog(msg);
                break;
            default:
                show(msg);
                break;
        }
    }

    /**
     * Request code 100 maps result code 101 to the success dialog and any other result code to the
     * failure dialog. Other request codes are not handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            String msg;
            if (resultCode == 101) {
                msg = "支付成功";
            } else {
                msg = "支付失败";
            }
            siginDialog(msg);
        }
    }

    /**
     * Non-final dialog, which keeps the continue button.
     */
    protected void siginDialog(String msg) {
        siginDialog(msg, false);
    }

    /**
     * Success is judged by msg containing "成功". "支付成功" gives a "继续购物" button that sets result 105
     * and finishes; "支付失败" gives "继续支付", which only closes the dialog so the user can pay again.
     * isFinal drops that button and leaves only "查看订单".
     */
    protected void siginDialog(String msg, boolean isFinal) {
        final boolean is;
        if (!TextUtils.isEmpty(msg) && msg.contains("成功")) {
            is = true;
        } else {
            is = false;
        }
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("支付提示");
        alertDialog.setMessage(msg);
        alertDialog.setPositiveButton("查看订单", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Opens MemberOrderActivity on its first tab, since no page extra is put, then
                // calls AppManager.killAllActivity.
                Intent intent = new Intent(GoodsOrderPaymentActivity.this, MemberOrderActivity.class);
                startActivity(intent);
                AppManager.getInstance().killAllActivity();
            }
        });
        if (!isFinal) {
            alertDialog.setNegativeButton(is ? "继续购物" : "继续支付", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (is) {
                        setResult(105);
                        finish();
                    }
                }
            });
        }
        // Back cannot dismiss the dialog, so the user must pick one of its buttons.
        alertDialog.setCancelable(false);
        alertDialog.show();

    }

}
