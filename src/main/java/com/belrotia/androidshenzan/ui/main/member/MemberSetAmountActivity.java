/*
 * Collects a transfer amount and an optional note, and hands them back to the activity that
 * started this screen. On submit, an empty amount only shows a toast. Otherwise the text of both
 * fields is returned under "Money" and "Content" with result code 3011, and the screen finishes.
 */
package com.belrotia.androidshenzan.ui.main.member;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;

/**
 *  个人-设置金额
 */

public class MemberSetAmountActivity extends BaseBarActivity {

    @BindView(R.id.member_set_amount_money)
    protected EditText amount;
    @BindView(R.id.member_set_amount_content)
    protected EditText content;
    protected Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_set_amount_activity);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    protected void initView() {
        setTitle("设置金额");
    }

    @OnClick(R.id.member_set_amount_submit)
    protected void submit() {
        // Only an empty string is rejected. Spaces or non-numeric text pass through unchanged.
        if ("".equals(amount.getText().toString())) {
            Toast.makeText(this, "请输入转账金额", Toast.LENGTH_SHORT).show();
        } else {
            // The intent is only passed to setResult and never started, so its target class does
            // not matter. The caller reads just the extras.
            Intent intent = new Intent(this, MemberCollectPaymentActivity.class);
            intent.putExtra("Money", amount.getText().toString());
            intent.putExtra("Content", content.getText().toString());
            // The caller has to check for this exact result code to read the amount.
            setResult(3011, intent);
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the bound fields and the submit click listener after the activity is
        // destroyed.
        unbinder.unbind();
    }
}
