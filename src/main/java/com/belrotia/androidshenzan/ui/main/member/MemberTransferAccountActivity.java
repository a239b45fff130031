/*
 * Runs a balance transfer to another user, identified by user name, which the user authorizes with
 * either a pay password or an SMS code. onCreate binds the views, reads the balance and the
 * registration time from the intent extras, and shows them. Two toggle links swap which of the
 * password and code layouts is visible. At submit, the visible layout decides the type (1 or 2)
 * that is passed to TradeManager.transferMoney. Requesting a code goes through SystemManager, and
 * a response with code 1000 starts a 60-second countdown that locks the send button; onDestroy
 * releases the bindings and cancels that countdown.
 */
package com.belrotia.androidshenzan.ui.main.member;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.belrotia.androidshenzan.util.ToastUtil;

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

    /**
     * Holds the view binding made in onCreate; onDestroy calls unbind on it, which nulls every
     * bound view field.
     */
    protected Unbinder unbinder;
    /**
     * Recomputed on every submit from the visible layout, so it always matches the mode the user
     * last switched to.
     */
    protected int TRANSFERTYPE;
    /**
     * Callback for the SMS request. It starts the countdown only for code 1000 and only while
     * sendCode is still bound; unbind nulls that field, so a late reply cannot start the timer.
     * The server message is shown as a toast in every case.
     */
    public BaseInfoInterface SMSInterface = new BaseInfoInterface() {
        @Override
        public void hasInfo(String str, BaseBean bean) {
            if(bean!=null&&bean.getCode()==1000&&sendCode!=null){
                timer.start();
            }
            ToastUtil.ShowShort(MemberTransferAccountActivity.this,str);
        }
    };
    /**
     * Filled from the intent extras in onCreate; each stays null if the extra is missing.
     */
    protected String user_money="";
    protected String reg_time="";
    /**
     * Counts down 60000 ms in 1000 ms steps. onTick shows l/1000, and integer division truncates,
     * so 59999 ms left shows 59.
     */
    protected CountDownTimer timer = new CountDownTimer(60000,1000) {
        @Override
        public void onTick(long l) {
            sendCode.setText((l/1000)+"秒后可重发");
            sendCode.setTextColor(ContextCompat.getColor(MemberTransferAccountActivity.this,R.color.black_grad_title));
            sendCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button gets back its original text and colour and
            // becomes clickable again.
            sendCode.setText("发送验证码");
            sendCode.setTextColor(ContextCompat.getColor(MemberTransferAccountActivity.this,R.color.main_tab_bottom_txt_pressed));
            sendCode.setEnabled(true);
        }
    };

    @OnClick({R.id.member_balance_transfer_change_code_type})
    protected void changeCodeTypeClick(){
        paypswLayout.setVisibility(View.GONE);
        codeLayout.setVisibility(View.VISIBLE);
        changeCodeType.setVisibility(View.GONE);
        changePswType.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.member_balance_transfer_payment_change_psw_type})
    protected void changePswTypeClick(){
        codeLayout.setVisibility(View.GONE);
        paypswLayout.setVisibility(View.VISIBLE);
        changePswType.setVisibility(View.GONE);
        changeCodeType.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.member_balance_transfer_accounts_send_code})
    protected void sendCodeClick(){
        SystemManager.getInstance().getSMSSend(SMSInterface);
    }

    @OnClick({R.id.member_balance_transfer_accounts_submit})
    protected void transferSubmit(){
        // Only the amount and the recipient name are required here; the code and password fields
        // are sent as they are.
        if("".equals(transferMoney.getText().toString())||"".equals(userName.getText().toString())){
            Toast.makeText(this, "所填写项不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // 1: pay password, 2: SMS code
        if(paypswLayout.getVisibility()==View.VISIBLE){
            TRANSFERTYPE=1;
        }else{
            TRANSFERTYPE=2;
        }
        // Both the code and the password are sent whatever the mode, and TRANSFERTYPE tells the
        // receiver which one applies. On code 1000 the screen closes with result 3005; the message
        // is toasted either way.
        TradeManager.transferMoney(userName.getText().toString(), transferMoney.getText().toString(), transferCode.getText().toString(), payPsw.getText().toString(), TRANSFERTYPE, new BaseInfoInterface() {
            @Override
            public void hasInfo(String str, BaseBean bean) {
                if(bean!=null&&bean.getCode()==1000){
                    setResult(3005);
                    finish();
                }
                ToastUtil.ShowShort(MemberTransferAccountActivity.this,str);
            }
        });

    }

    @OnClick({R.id.member_balance_transfer_accounts_reset})
    protected void transferReset(){
        transferMoney.setText("");
        userName.setText("");
        transferCode.setText("");
        payPsw.setText("");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_transfer_accounts_activity);
        // Must come after setContentView, because binding looks the views up in the layout that is
        // already set.
        unbinder= ButterKnife.bind(this);
        Intent intent=this.getIntent();
        if(intent!=null){
            user_money=intent.getStringExtra("User_Money");
            reg_time=intent.getStringExtra("Reg_Time");
        }
        initView();
    }


    protected void initView(){
        setTitle("转账");
        userMoney.setText(user_money);
        accountsTime.setText(reg_time);
    }
    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks and onFinish, both of which write to sendCode.
        super.onDestroy();
        unbinder.unbind();
        timer.cancel();
    }
}
