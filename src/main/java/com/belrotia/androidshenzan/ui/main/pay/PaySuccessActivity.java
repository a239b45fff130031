/*
 * Shows the outcome of a completed payment. A static launcher packs amount, payee name, title
 * text, pay type and bill kind into Intent extras, hasIntent copies them into fields, and onCreate
 * renders them and wires the buttons. The bill value picks which record screen the check button
 * opens, and both the finish button and back end by closing every activity AppManager tracks.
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
import com.belrotia.androidshenzan.ui.main.member.MemberTransferRecordActivity;
import com.belrotia.androidshenzan.ui.main.ui_util.RootBarActivity;
import com.belrotia.androidshenzan.util.StringUtil;

public class PaySuccessActivity extends RootBarActivity {
    private TextView mPayTitle, mPayAmount, mPayType, mPayToUser, mFinish;
    private View mPayUserAll, mCheck;

    /**
     * Filled by hasIntent from the extras of the same names; onCreate reads them, so they must be
     * set before it runs.
     */
    String amount;
    String name;
    String payUse;
    int payType;
    int bill;

    /**
     * Passes bill 0, so a screen opened through this overload hides the check button.
     */
    public static void toStart(Activity activity, String amount, String name, String how, int payType) {
        toStart(activity, amount, name, how, payType, 0);
    }

    /**
     * The extra keys here must match the ones hasIntent reads, or the fields stay null or 0.
     */
    public static void toStart(Activity activity, String amount, String name, String how, int payType, int bill) {
        Intent intent = new Intent(activity, PaySuccessActivity.class);
        intent.putExtra("amount", amount);
        intent.putExtra("name", name);
        intent.putExtra("payUse", how);
        intent.putExtra("payType", payType);
        intent.putExtra("bill", bill);
        activity.startActivity(intent);

    }


    /**
     * Supermarket variant with a fixed payee name and title text, and bill 3, so the check button
     * opens the supermarket order list.
     */
    public static void toStartSuperMarket(Activity activity, String amount, int payType) {
        Intent intent = new Intent(activity, PaySuccessActivity.class);
        intent.putExtra("amount", amount);
        intent.putExtra("name", "星河商城");
        intent.putExtra("payUse", "支付成功");
        intent.putExtra("payType", payType);
        intent.putExtra("bill", 3);
        activity.startActivity(intent);

    }

    @Override
    public void hasIntent(Intent intent) {
        super.hasIntent(intent);
        amount = intent.getStringExtra("amount");
        name = intent.getStringExtra("name");
        payUse = intent.getStringExtra("payUse");
        payType = intent.getIntExtra("payType", 0);
        // Missing int extras fall back to 0, which gives the balance label and a hidden check
        // button.
        bill = intent.getIntExtra("bill", 0);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_success_activity);

        setBarTextColor(true);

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
                // Routed through onBackPressed so that tapping finish also closes every tracked
                // activity.
                onBackPressed();
            }
        });

        mPayAmount.setText(StringUtil.getMoneyStr(amount));

        mPayTitle.setText(payUse);
        String payTypeStr;
        // Pay type 1 and 2 get their own labels; 0 and any other value show the balance label.
        switch (payType) {
            case 1:
                payTypeStr = "支付宝";
                break;
            case 2:
                payTypeStr = "微信";
                break;
            default:
                payTypeStr = "星河余额";
                break;
        }
        mPayType.setText(payTypeStr);

        // A null or empty name hides the whole payee row instead of showing a blank value.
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
                    // The default target covers bill 1 and any value other than 2 or 3; for
                    // example, bill 3 from toStartSuperMarket opens
                    // MemberSuperMarketOrderActivity.
                    Class aClass = MemberOrderActivity.class;
                    switch (bill) {
                        case 2:
                            aClass = MemberTransferRecordActivity.class;
                            break;
                        case 3:
                            aClass = MemberSuperMarketOrderActivity.class;
                            break;
                    }
                    Intent intent = new Intent(PaySuccessActivity.this, aClass);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the normal back handling, so leaving this screen also closes the checkout
        // screens that led to it.
        AppManager.getInstance().killAllActivity();
    }
}
