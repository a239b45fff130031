/*
 * Lets a member top up with a card number and card password. Submit sends both to OrderManager
 * with this activity as the callback, and Recharge handles the reply. On success it opens the
 * recharge success screen, sets result 122 and closes, so a caller that used start (request code
 * 185) can react in onActivityResult.
 */
package com.belrotia.androidshenzan.ui.main.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.OrderManager;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.CaMiReChargeBean;
import com.belrotia.androidshenzan.ui.main.pay.RechargeSuccessActivity;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;

public class MemberCaMiRechargeActivity extends BaseBarActivity implements OrderManager.RechargeInterface {
    /**
     * Result code set on a successful top-up.
     */
    public static final int SUCESSReturn = 122;
    @BindView(R.id.cami_activation_tel)
    protected EditText editTel;
    @BindView(R.id.cami_activation_mind_tel)
    protected EditText editMindTel;
    @BindView(R.id.cami_activation_card_nub)
    protected EditText editCardNub;
    @BindView(R.id.cami_activation_card_psw)
    protected EditText editCardPsw;

    @OnClick(R.id.cami_activation_submit)
    protected void submitClick() {
        // Both card fields must be non-empty, or no request is sent. Only exactly empty text is
        // rejected, so spaces count as input.
        if(!"".equals(editCardNub.getText().toString())&&!"".equals(editCardPsw.getText().toString())){
            OrderManager.getInstance().putCaMieRecharge(editCardNub.getText().toString(), editCardPsw.getText().toString(), this);
        }else {
            show("卡号和卡密不能为空");
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_cami_rechange_activity);
        // The Unbinder is kept so onDestroy can release the views.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    protected void initView() {
        setTitle("卡密充值");

    }

    protected Unbinder unbinder;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void Recharge(String msg, BaseBean<CaMiReChargeBean> data) {
        // The message is shown for every reply, success or not; only a non-null reply with code
        // 1000 opens the success screen.
        showToast(msg);
        if (data!=null&&data.getCode() == 1000){
            RechargeSuccessActivity.toStartCaMi(this,data.getData());
            // The result is set before finish so the calling activity receives it.
            setResult(SUCESSReturn);
            finish();
        }
    }

    public static void start(Activity context) {
        context.startActivityForResult(new Intent(context, MemberCaMiRechargeActivity.class),185);
    }
}
