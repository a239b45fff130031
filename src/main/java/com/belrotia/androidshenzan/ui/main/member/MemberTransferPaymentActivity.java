/*
 * Runs a scan-to-transfer payment to a user whose name comes in the intent extras together with an
 * optional amount. A non-empty amount other than "0" is shown locked; otherwise the field is
 * cleared and the keyboard opens for typing. Submit requires an amount, hides the keyboard and
 * opens a password popup through PswUtil. Finishing the password sends transfer type 3 through
 * TradeManager, and tradeInterface closes the screen on code 1000. The forget link opens the
 * pay-password settings with request code 0x003.
 */
package com.belrotia.androidshenzan.ui.main.member;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.TradeManager;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.beaninterface.BaseInfoInterface;
import com.belrotia.androidshenzan.ui.main.member.settings.SettingsPayPswActivity;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.PswUtil;
import com.belrotia.androidshenzan.util.SystemAttribute;
import com.belrotia.androidshenzan.util.ToastUtil;
import com.belrotia.androidshenzan.widgets.OnPasswordInputFinish;

public class MemberTransferPaymentActivity extends BaseBarActivity {
    @BindView(R.id.member_transfer_payment_money)
    protected EditText paymentMoney;
    @BindView(R.id.member_transfer_payment_user_name)
    protected TextView userName;

    protected Unbinder unbinder;
    /**
     * Set from the extras in onCreate, then overwritten on each submit with the field's current
     * text.
     */
    protected String money;
    protected String username;
    protected String order_id;
    protected WindowManager.LayoutParams lp;
    protected PopupWindow window;

    @OnClick({R.id.member_transfer_payment_submit})
    protected void passwordClick(){
        // Reads the current text, so a locked preset amount and a typed one are handled alike.
        money=paymentMoney.getText().toString();
        if(TextUtils.isEmpty(money)){
            Toast.makeText(this, "请输入支付金额", Toast.LENGTH_SHORT).show();
            return;
        }
        SystemAttribute.closeInput(MemberTransferPaymentActivity.this);
        PswUtil.bottomPopupWindows(this, findViewById(R.id.member_payment_main), new OnPasswordInputFinish() {
            @Override
            public void inputFinish(String password) {
                // Uses the username from the extras and the money read at submit; the password
                // comes from the popup.
                TradeManager.transferMoney(username,money,password,3,tradeInterface);
            }

            @Override
            public void forget() {
                SettingsPayPswActivity.startSettingsPswActivity(MemberTransferPaymentActivity.this,0x003);
            }

            @Override
            public void close() {
            }
        });
    }

    /**
     * Finishes the screen only for code 1000; the server message is toasted in every case.
     */
    BaseInfoInterface tradeInterface=new BaseInfoInterface() {
        @Override
        public void hasInfo(String str, BaseBean bean) {
            if(bean!=null&&bean.getCode()==1000){
                finish();
            }
            ToastUtil.ShowShort(MemberTransferPaymentActivity.this,str);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_transfer_payment_activity);
        unbinder= ButterKnife.bind(this);
        // getExtras returns null when the intent has no extras, and both fields then stay null.
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            money=bundle.getString("money");
            username=bundle.getString("username");
        }
        initView();
    }

    protected void initView(){
        setTitle("扫码转账");
        userName.setText(username);
        // A preset amount is shown read-only; otherwise the user types one
        if(TextUtils.isEmpty(money)||"0".equals(money)){
            paymentMoney.setText("");
            SystemAttribute.openInput(this,paymentMoney);
        }else{
            // Removing the key listener stops keyboard input while the text stays visible.
            paymentMoney.setKeyListener(null);
            paymentMoney.setText(money);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
