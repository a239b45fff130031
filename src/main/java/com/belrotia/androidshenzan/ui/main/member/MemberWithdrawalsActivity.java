/*
 * Withdrawal form: the user enters an amount and authorizes it with either the payment password or
 * an SMS code, chosen by which of two input layouts is visible. The balance and fee rate come from
 * intent extras and only shape hint texts. Sending a code calls SystemManager, whose reply starts
 * a 60-second resend countdown on the button. Submitting calls TradeManager.Withdrawal and closes
 * the screen on a success reply. The loading flag blocks repeat submissions until the withdrawal
 * reply arrives or the empty-field check fails.
 */
package com.belrotia.androidshenzan.ui.main.member;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.guideveiw.GuideDataManage;
import com.belrotia.androidshenzan.manage.SystemManager;
import com.belrotia.androidshenzan.manage.TradeManager;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.beaninterface.BaseInfoInterface;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.ToastUtil;
import com.belrotia.androidshenzan.util.viewutil.PswUtil;

public class MemberWithdrawalsActivity extends BaseBarActivity {
    /**
     * 1 when the password layout is visible at submit, 0 for the SMS code; set just before each
     * Withdrawal call and passed to it.
     */
    public int payType = 0;
    @BindView(R.id.member_withdrawals_send_code)
    protected Button sendCode;
    @BindView(R.id.member_withdrawals_code)
    protected TextView drawalsCode;
    @BindView(R.id.member_withdrawals_money)
    protected TextView drawalsMoney;
    @BindView(R.id.fee_hint)
    protected View fee_hint;
    @BindView(R.id.withdrawals_counter_fee_hint)
    protected TextView withdrawals_counter_fee_hint;

    private String user_money;
    private String poundage;

    @BindView(R.id.member_withdrawals_paypsw)
    protected EditText payPsw;
    @BindView(R.id.member_withdrawals_payment_change_psw_type)
    protected TextView changePswType;
    @BindView(R.id.member_withdrawals_change_code_type)
    protected TextView changeCodeType;
    @BindView(R.id.member_withdrawals_paypsw_layout)
    protected LinearLayout paypswLayout;
    @BindView(R.id.member_withdrawals_code_layout)
    protected LinearLayout codeLayout;
    /**
     * Credential sent with the withdrawal: the password after PswUtil.getPswMd5, or the raw SMS
     * code. It is reset to empty at each submit so an earlier value cannot pass the empty check.
     */
    protected String PAYMENT_PSWCODE;
    protected Unbinder unbinder;
    /**
     * True from submit until the withdrawal reply or a failed empty check; while it is set,
     * further submits only show a toast.
     */
    public boolean loading;
    public BaseInfoInterface SMSInterface = new BaseInfoInterface() {
        @Override
        public void hasInfo(String info, BaseBean mData) {
            // Code 1000 is the success code both callbacks here test for; the sendCode check skips
            // the countdown once the views are unbound. The reply text is toasted either way.
            if (mData != null && mData.getCode() == 1000 && sendCode != null) {
                timer.start();
            }
            ToastUtil.ShowShort(MemberWithdrawalsActivity.this, info);
        }
    };
    public BaseInfoInterface WithdrawalInterface = new BaseInfoInterface() {
        @Override
        public void hasInfo(String info, BaseBean mData) {
            // Cleared before anything else so the user can submit again after a failed reply.
            loading = false;
            ToastUtil.ShowShort(MemberWithdrawalsActivity.this, info);
            if (mData != null && mData.getCode() == 1000) {
                finish();
            }
        }
    };
    /**
     * Counts down 60 seconds, ticking each second; e.g. with 59000 ms left the disabled button
     * shows 59, until onFinish restores the label, color and enabled state.
     */
    protected CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            sendCode.setText(millisUntilFinished / 1000 + "秒后可重发");
            sendCode.setTextColor(ContextCompat.getColor(MemberWithdrawalsActivity.this, R.color.black_grad_title));
            sendCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            sendCode.setText("发送验证码");
            sendCode.setTextColor(ContextCompat.getColor(MemberWithdrawalsActivity.this, R.color.main_tab_bottom_txt_pressed));
            sendCode.setEnabled(true);
        }
    };

    @OnClick(R.id.member_withdrawals_change_code_type)
    protected void changeCodeTypeClick() {
        // Only one credential layout, plus the link leading to the other, is visible at a time;
        // drawalSubmit reads paypswLayout's visibility to pick payType.
        paypswLayout.setVisibility(View.GONE);
        codeLayout.setVisibility(View.VISIBLE);
        changeCodeType.setVisibility(View.GONE);
        changePswType.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.member_withdrawals_payment_change_psw_type)
    protected void changePswTypeClick() {
        codeLayout.setVisibility(View.GONE);
        paypswLayout.setVisibility(View.VISIBLE);
        changePswType.setVisibility(View.GONE);
        changeCodeType.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.member_withdrawals_submit)
    protected synchronized void drawalSubmit() {
        if (loading) {
            ToastUtil.ShowShort(this, "处理中......");
            return;
        }
        loading = true;
        PAYMENT_PSWCODE = "";
        if (paypswLayout.getVisibility() == View.VISIBLE) {
            payType = 1;
            PAYMENT_PSWCODE = payPsw.getText().toString();
            PAYMENT_PSWCODE = PswUtil.getPswMd5(PAYMENT_PSWCODE);

        } else {
            payType = 0;
            PAYMENT_PSWCODE = drawalsCode.getText().toString();
        }
        // Amount and credential must both be non-empty; loading is cleared here so the form can be
        // submitted again.
        if (TextUtils.isEmpty(drawalsMoney.getText().toString()) || TextUtils.isEmpty(PAYMENT_PSWCODE)) {
            loading = false;
            ToastUtil.ShowShort(this, "所填写项不能为空");
            return;
        }
        TradeManager.Withdrawal(drawalsMoney.getText().toString(), payType, PAYMENT_PSWCODE, WithdrawalInterface);
    }

    @OnClick(R.id.member_withdrawals_send_code)
    protected void sendCodeClick() {
        SystemManager.getInstance().getSMSSend(SMSInterface);
    }

    @OnClick(R.id.member_withdrawals_reset)
    protected void drawalsReset() {
        // Clears only the amount and SMS code; the password field keeps its text.
        drawalsMoney.setText("");
        drawalsCode.setText("");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, passing fee_hint as the view to guide; the callback closes this
        // screen when it fires.
        GuideDataManage.getInstance().GuideWithDraw(this, fee_hint, new GuideDataManage.GuideViewInterface() {
            @Override
            public void onGuide(String info) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_withdrawals_activity);
        unbinder = ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            user_money = intent.getStringExtra("User_Money");
            poundage = intent.getStringExtra("poundage");
        }
        initView();
    }

    protected void initView() {
        setTitle("提现");
        // Fee text is set only when a balance was passed; poundage is a fraction scaled to a whole
        // percent, e.g. "0.055" gives 5.5, truncated by the cast to 5.
        if (!TextUtils.isEmpty(user_money)) {
            drawalsMoney.setHint("当前可提现金额" + user_money + "元");
            if (!TextUtils.isEmpty(poundage)) {
                withdrawals_counter_fee_hint.setText("系统将收取" + (int) (Double.parseDouble(poundage) * 100.0) + "%的手续费");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Cancelling stops pending ticks from writing to the button after the screen is gone.
        timer.cancel();
    }

}
