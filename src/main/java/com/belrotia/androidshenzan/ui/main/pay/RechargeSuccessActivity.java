/*
 * Shows the outcome of a balance recharge and is built like the payment success screen: launchers
 * put amount, pay type, label and bill kind into extras, hasIntent reads them back, and onCreate
 * renders them. Pay type 3, which every toStartCaMi overload uses, changes both the bar title and
 * the fallback label, and a non-empty payName overrides that label.
 */
package com.belrotia.androidshenzan.ui.main.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belrotia.androidshenzan.AppManager;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.bean.CaMiReChargeBean;
import com.belrotia.androidshenzan.ui.main.member.MemberTransferRecordActivity;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.StringUtil;

public class RechargeSuccessActivity extends BaseBarActivity {
    private TextView mPayTitle, mPayAmount, mPayType, mPayToUser, mFinish;
    private View mPayUserAll, mCheck;


    /**
     * None of the launchers here put a name extra, so a screen opened through them has a null name
     * and a hidden payee row.
     */
    String name;
    String payAmount;
    int payType;
    String payName;

    int bill;

    /**
     * Always passes pay type 3 and bill 0, so the title uses the type-3 text and the check button
     * is hidden.
     */
    public static void toStartCaMi(Activity activity, String amount, String payment) {
        toStart(activity, amount, 3, payment, 0);
    }

    /**
     * Unpacks the bean's amount and payment text and passes them on, so the payment text becomes
     * the shown label unless it is empty.
     */
    public static void toStartCaMi(Activity activity, CaMiReChargeBean caMiReChargeBean) {
        toStartCaMi(activity, caMiReChargeBean.getAmount(), caMiReChargeBean.getPayment());
    }

    /**
     * Supplies a fixed label for callers that have only an amount.
     */
    public static void toStartCaMi(Activity activity, String amount) {
        toStartCaMi(activity, amount, "卡密支付");
    }

    /**
     * payName is stored under its own key and later takes priority over the label derived from
     * payType.
     */
    public static void toStart(Activity activity, String amount, int payType, String payName, int bill) {
        Intent intent = new Intent(activity, RechargeSuccessActivity.class);
        intent.putExtra("payAmount", amount);
        intent.putExtra("payType", payType);
        intent.putExtra("payName", payName);
        intent.putExtra("bill", bill);
        activity.startActivity(intent);
    }

    @Override
    public void hasIntent(Intent intent) {
        super.hasIntent(intent);
        name = intent.getStringExtra("name");
        payAmount = intent.getStringExtra("payAmount");
        payType = intent.getIntExtra("payType", 0);
        payName = intent.getStringExtra("payName");
        // Missing ints default to 0, which means the balance label and a hidden check button.
        bill = intent.getIntExtra("bill", 0);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_success_activity);

        setBarTextColor(true);

        // Reads payType, which is only valid because hasIntent has already filled it.
        setTitle(payType == 3 ? "卡密充值" : "充值");

        mFinish = (TextView) findViewById(R.id.finish);

        mPayTitle = (TextView) findViewById(R.id.pay_title);
        mPayAmount = (TextView) findViewById(R.id.pay_amount);
        mPayType = (TextView) findViewById(R.id.pay_type);


        mPayUserAll = findViewById(R.id.pay_user_all);
        mPayToUser = (TextView) findViewById(R.id.pay_to_user);

        mCheck = findViewById(R.id.check);

        mFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mPayAmount.setText(StringUtil.getMoneyStr(payAmount));

        // The label chosen by payType is a fallback only; for example, payType 3 with payName set
        // to a custom text shows that text instead of the type-3 label.
        String payTypeStr;
        switch (payType) {
            case 1:
                payTypeStr = "支付宝";
                break;
            case 2:
                payTypeStr = "微信";
                break;
            case 3:
                payTypeStr = "卡密充值";
                break;
            default:
                payTypeStr = "星河余额";
                break;
        }
        mPayType.setText(TextUtils.isEmpty(payName) ? payTypeStr : payName);

        // name is never put by this class's launchers, so this normally hides the payee row.
        if (TextUtils.isEmpty(name)) {
            mPayUserAll.setVisibility(View.GONE);
        } else {
            mPayToUser.setText(name);
        }

        if (bill == 0) {
            mCheck.setVisibility(View.GONE);
        } else {
            mCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Bill 2 opens transfer records, bill 3 opens supermarket orders, and any
                    // other non-zero value opens MemberOrderActivity.
                    Class aClass = MemberOrderActivity.class;
                    switch (bill) {
                        case 2:
                            aClass = MemberTransferRecordActivity.class;
                            break;
                        case 3:
                            aClass = MemberSuperMarketOrderActivity.class;
                            break;
                    }
                    Intent intent = new Intent(RechargeSuccessActivity.this, aClass);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Closes every tracked activity after the normal back step, so the finish button, which
        // calls this, does the same.
        AppManager.getInstance().killAllActivity();
    }
}
