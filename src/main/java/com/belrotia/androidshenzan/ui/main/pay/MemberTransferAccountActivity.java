/*
 * Lets a member transfer balance to another user by username. The user confirms either with the
 * pay password or with an SMS code, and buttons toggle between the two layouts. Clicking "send
 * code" requests an SMS. A success code of 1000 starts a 60-second countdown that disables the
 * button. Submitting picks the transfer type from whichever layout is visible and calls
 * TradeManager. On success it returns result 3005 and finishes. The balance and registration time
 * shown come from the launching intent.
 */
package com.belrotia.androidshenzan.ui.main.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.SystemManager;
import com.belrotia.androidshenzan.manage.TradeManager;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.beaninterface.BaseInfoInterface;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;

/**
 * 转账界面
 */

public class MemberTransferAccountActivity extends BaseBarActivity {
    @BindView(R.id.member_balance_transfer_accounts_time)
    protected TextView accountsTime;
    @BindView(R.id.member_balance_transfer_accounts_user_money)
    protected TextView userMoney;
    @BindView(R.id.member_balance_transfer_accounts_money)
    protected TextView transferMoney;
    @BindView(R.id.member_balance_transfer_accounts_username)
    protected TextView userName;
    @BindView(R.id.member_balance_transfer_accounts_code)
    protected TextView transferCode;
    @BindView(R.id.member_balance_transfer_accounts_send_code)
    protected TextView sendCode;
    @BindView(R.id.member_balance_transfer_paypsw)
    protected EditText payPsw;
    @BindView(R.id.member_balance_transfer_payment_change_psw_type)
    protected TextView changePswType;
    @BindView(R.id.member_balance_transfer_change_code_type)
    protected TextView changeCodeType;
    @BindView(R.id.member_balance_transfer_paypsw_layout)
    protected LinearLayout paypswLayout;
    @BindView(R.id.member_balance_transfer_code_layout)
    protected LinearLayout codeLayout;
    protected Unbinder unbinder;
    /**
     * Set at submit time: 1 when the pay-password layout is visible, 2 when the SMS-code layout is
     * visible.
     */
    protected int TRANSFERTYPE;


    /**
     * Each toggle hides one input layout and its own button and shows the other pair. At any time
     * exactly one of them is visible.
     */
    @OnClick(R.id.member_balance_transfer_change_code_type)
    protected void changeCodeTypeClick(){
        paypswLayout.setVisibility(View.GONE);
        codeLayout.setVisibility(View.VISIBLE);
        changeCodeType.setVisibility(View.GONE);
        changePswType.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.member_balance_transfer_payment_change_psw_type)
    protected void changePswTypeClick(){
        codeLayout.setVisibility(View.GONE);
        paypswLayout.setVisibility(View.VISIBLE);
        changePswType.setVisibility(View.GONE);
        changeCodeType.setVisibility(View.VISIBLE);

    }

    /**
     * The sendCode null check skips the countdown once the views are unbound. The server message
     * is shown whether or not the request succeeded.
     */
    public BaseInfoInterface SMSInterface=new BaseInfoInterface() {
        @Override
        public void hasInfo(String msg, BaseBean result) {
            if(result!=null && result.getCode()==1000 && sendCode!=null){
                timer.start();
            }
            showToast(msg);
        }
    };

    @OnClick(R.id.member_balance_transfer_accounts_send_code)
    protected void sendCodeClick(){
        SystemManager.getInstance().getSMSSend(SMSInterface);
    }

    @OnClick(R.id.member_balance_transfer_accounts_submit)
    protected void transferSubmit(){
        // Only amount and username are checked here. The code and password are both sent every
        // time, and the type tells which one applies.
        if(!"".equals(transferMoney.getText().toString()) && !"".equals(userName.getText().toString())){
            if(paypswLayout.getVisibility()==View.VISIBLE){
                TRANSFERTYPE=1;
            }else{
                TRANSFERTYPE=2;
            }
            TradeManager.transferMoney(userName.getText().toString(),transferMoney.getText().toString(),transferCode.getText().toString(),payPsw.getText().toString(),TRANSFERTYPE,new BaseInfoInterface(){

                @Override
                public void hasInfo(String msg, BaseBean result) {
                    if(result!=null && result.getCode()==1000){
                        // Result code 3005 tells the calling screen that a transfer completed.
                        setResult(3005);
                        finish();
                    }
                    showToast(msg);
                }
            });
        }else{
            showToast("转账金额和转入用户名不能为空");
        }
    }

    @OnClick(R.id.member_balance_transfer_accounts_reset)
    protected void transferReset(){
        transferMoney.setText("");
        userName.setText("");
        transferCode.setText("");
        payPsw.setText("");
    }

    /**
     * These "" defaults are replaced by getStringExtra, which returns null when the extra is
     * absent.
     */
    protected String user_money = "";
    protected String reg_time = "";


    @Override
    public void hasIntent(Intent intent) {
        super.hasIntent(intent);
        // These must be filled before initView copies them into userMoney and accountsTime.
        user_money = intent.getStringExtra("User_Money");
        reg_time = intent.getStringExtra("Reg_Time");
    }

    /**
     * 发送验证码定时器
     */
    protected CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            sendCode.setText(l / 1000 + "秒后可重发");
            sendCode.setTextColor(ContextCompat.getColor(MemberTransferAccountActivity.this, R.color.black_grad_title));
            sendCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            sendCode.setText("发送验证码");
            sendCode.setTextColor(ContextCompat.getColor(MemberTransferAccountActivity.this, R.color.main_tab_bottom_txt_pressed));
            sendCode.setEnabled(true);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_transfer_accounts_activity);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    protected void initView() {
        setTitle("转账");
        userMoney.setText(user_money);
        accountsTime.setText(reg_time);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Stops the countdown so it no longer updates sendCode after the screen is destroyed.
        timer.cancel();
    }
}
