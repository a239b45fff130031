/*
 * Shows the balance passed in the "User_Money" extra and takes an amount and a note. On submit,
 * both go as raw text to MemberRechargePaymentActivity under "AMOUNT" and "USERNOTE". A second
 * button opens the card recharge page instead. A result of request 185 with
 * MemberCaMiRechargeActivity.SUCESSReturn also closes this page. Views are looked up in onCreate,
 * and onClick reads them, so clicks only work after onCreate.
 */
package com.belrotia.androidshenzan.ui.main.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.ui.main.pay.MemberRechargePaymentActivity;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.StringUtil;

/**
 * 充值：输入金额和备注，然后到付款页选择支付方式。卡密充值走 MemberCaMiRechargeActivity。
 */
public class MemberRechargeActivity extends BaseBarActivity implements View.OnClickListener {

    protected TextView userMoney;
    protected EditText amount;
    protected EditText userNote;
    /**
     * Kept as CharSequence so it can be shown as is; it is null when the extra is absent.
     */
    protected CharSequence balance;

    public static void start(Activity activity, String balance) {
        Intent intent = new Intent(activity, MemberRechargeActivity.class);
        intent.putExtra("User_Money", balance);
        activity.startActivity(intent);
    }

    @Override
    public void hasIntent(Intent intent) {
        super.hasIntent(intent);
        // MemberCenterFragment puts the balance as a CharSequence, start() as a String.
        balance = intent.getCharSequenceExtra("User_Money");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_recharge_activity);
        setTitle("充值");
        userMoney = (TextView) findViewById(R.id.member_recharge_user_money);
        amount = (EditText) findViewById(R.id.member_recharge_amount);
        userNote = (EditText) findViewById(R.id.member_recharge_note);
        // A null balance shows as empty text rather than failing.
        userMoney.setText(balance);
        findViewById(R.id.member_recharge_submit).setOnClickListener(this);
        findViewById(R.id.member_recharge_cami).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.member_recharge_submit:
                // Only the parsed value is checked: "0" or "-5" stops here with a prompt, while
                // "12.5" passes.
                if (StringUtil.getDouble(amount.getText().toString()) <= 0) {
                    show("请输入充值金额");
                    return;
                }
                Intent intent = new Intent(this, MemberRechargePaymentActivity.class);
                // The typed text is sent, not the parsed number, so the payment page gets exactly
                // what was entered, such as "12.50".
                intent.putExtra("AMOUNT", amount.getText().toString());
                intent.putExtra("USERNOTE", userNote.getText().toString());
                startActivity(intent);
                break;
            case R.id.member_recharge_cami:
                MemberCaMiRechargeActivity.start(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 185 / MemberCaMiRechargeActivity.SUCESSReturn: the card recharge went through
        if (requestCode == 185 && resultCode == MemberCaMiRechargeActivity.SUCESSReturn) {
            finish();
        }
    }
}
