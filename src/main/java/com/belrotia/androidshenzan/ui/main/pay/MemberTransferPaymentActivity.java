/*
 * Confirms a transfer found by scanning a code. The recipient username, and sometimes the amount,
 * arrive as intent extras. When an amount is given it is shown read-only; otherwise the user types
 * one. Submitting opens a bottom password popup. The entered password is sent with the username
 * and amount to TradeManager. The trade callback opens PaySuccessActivity and closes this screen
 * on code 1000.
 */
package com.belrotia.androidshenzan.ui.main.pay;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import com.belrotia.androidshenzan.util.SystemAttribute;
import com.belrotia.androidshenzan.util.viewutil.PswUtil;
import com.belrotia.androidshenzan.widgets.OnPasswordInputFinish;

/**
 * 扫码转账界面
 */

public class MemberTransferPaymentActivity extends BaseBarActivity {

  protected Unbinder unbinder;
  @BindView(R.id.member_transfer_payment_money)
  protected EditText paymentMoney;
  @BindView(R.id.member_transfer_payment_user_name)
  protected TextView userName;
  /**
   * Taken from the extras, then overwritten with the field's text on each submit. The success
   * screen uses this value.
   */
  protected String money;
  protected String username;
  protected String order_id;
  protected PopupWindow window;
  protected WindowManager.LayoutParams lp;

  @OnClick(R.id.member_transfer_payment_submit)
  protected void passwordClick() {
    // An empty amount stops here with a prompt. Otherwise the keyboard is closed before the
    // password popup is shown.
    money = paymentMoney.getText().toString();
    if (TextUtils.isEmpty(money)) {
      showToast("请输入支付金额");
    } else {
      SystemAttribute.closeInput(this);
      PswUtil.bottomPopupWindows(MemberTransferPaymentActivity.this,
          findViewById(R.id.member_payment_main), new OnPasswordInputFinish() {
            @Override
            public void inputFinish(String password) {
              // The password from the popup is sent together with the username and amount.
              TradeManager.transferMoney(username, money, password, tradeInterface);
            }

            @Override
            public void forget() {
              // The forgot link opens the pay-password settings screen with mode 3.
              SettingsPayPswActivity.startSettingsPswActivity(MemberTransferPaymentActivity.this, 3);
            }

            @Override
            public void close() {
            }
          });
    }

  }

  BaseInfoInterface tradeInterface = new BaseInfoInterface() {
    @Override
    public void hasInfo(String msg, BaseBean result) {
      // On success the amount, recipient and "转账成功" go to PaySuccessActivity before this screen
      // finishes. The server message is shown in every case.
      if (result != null && result.getCode() == 1000) {
        PaySuccessActivity.toStart(MemberTransferPaymentActivity.this, money, username, "转账成功",
            0, 2);
        finish();
      }
      showToast(msg);
    }
  };

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.member_transfer_payment_activity);
    unbinder = ButterKnife.bind(this);
    Bundle b = getIntent().getExtras();
    // Without extras, money and username stay null, and initView treats the amount as empty.
    if (b != null) {
      money = b.getString("money");
      username = b.getString("username");
    }
    initView();
  }

  protected void initView() {
    setTitle("扫码转账");
    userName.setText(username);
    // An empty amount or "0" leaves the field editable and opens the keyboard. Any other value,
    // for example "25", is shown and locked by removing the key listener.
    if (TextUtils.isEmpty(money) || "0".equals(money)) {
      paymentMoney.setText("");
      SystemAttribute.openInput(this, paymentMoney);
    } else {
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
