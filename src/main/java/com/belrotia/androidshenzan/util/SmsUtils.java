/*
 * Wires a send-code button, phone fields and an optional switch button to a verification-code
 * request with a 60-second resend countdown. A click runs SendCode, which checks the input and
 * asks SystemManager for a text or voice code depending on whether SMSType is even. The reply
 * arrives in SMSInterface, which starts the countdown when the code is 1000. When the countdown
 * ends it restores the button and shows the switch button; the Activity must call onDestroy to
 * stop the timer.
 */
package com.belrotia.androidshenzan.util;

import android.app.Activity;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.SystemManager;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.beaninterface.BaseInfoInterface;

/**
 * 直接提供获取验证码功能
 */
public class SmsUtils {
    private final Activity mAct;

    public SmsUtils(Activity mAct, TextView sendCodeBtn, EditText tell) {
        this(mAct, sendCodeBtn, tell, null);
    }

    /**
     * Sets retell after delegating, so the other constructors leave it null and SendCode skips the
     * match check.
     */
    public SmsUtils(Activity activity, TextView sendCodeBtn, EditText tell, EditText retell, TextView changeBtn) {
        this(activity, sendCodeBtn, tell, changeBtn);
        this.retell = retell;
    }

    public SmsUtils(Activity mAct, TextView sendCodeBtn, EditText tell, TextView changeBtn) {
        this.mAct = mAct;
        this.sendCodeBtn = sendCodeBtn;
        this.tell = tell;
        this.changeBtn = changeBtn;
        sendCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendCode();
            }
        });
        // The switch button starts hidden and only appears when a countdown ends while enable is
        // true.
        if (changeBtn != null) {
            changeBtn.setVisibility(View.GONE);
            changeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap flips the parity: even means text and odd means voice, so 0 to 1
                    // switches to voice and 1 to 2 back to text. The send button's label only
                    // changes when isGapTime is false.
                    SMSType++;
                    changeBtn.setText(SMSType % 2 == 0 ? "收不到验证码？切换语音验证码。" : "切换短信验证码。");
                    if (!isGapTime) {
                        sendCodeBtn.setText(SMSType % 2 == 0 ? "发送短信验证码" : "发送语音验证码");
                    }
                }
            });
        }
    }

    /**
     * Field initializers such as this one, SMSInterface and timer run before the constructor body,
     * even though they appear after it.
     */
    private boolean enable = true;

    public void setEnable(boolean enable) {
        this.enable = enable;
        if (this.changeBtn != null) {
            if (!enable) {
                changeBtn.setVisibility(View.GONE);
            }
        }
    }

    private final TextView sendCodeBtn;
    private final TextView changeBtn;
    private final EditText tell;
    private EditText retell;
    private static final int delay = 60 * 1000;
    boolean isGapTime, isLoading;

    public BaseInfoInterface SMSInterface = new BaseInfoInterface() {
        @Override
        public void hasInfo(String msg, BaseBean bean) {
            //有回调
            isGapTime = true;
            // isGapTime is set on every reply, but only code 1000 starts the countdown. isLoading
            // is cleared last, allowing the next send.
            if (bean != null) {
                if (bean.getCode() == 1000) {
                    timer.start();
                }
            }
            ToastUtil.ShowShort(mAct, msg);
            isLoading = false;
        }
    };

    protected synchronized void SendCode() {
        // Ignores clicks while a request is outstanding; only SMSInterface clears the flag.
        if (isLoading) {
            return;
        }
        if (StringUtil.isEmpty(tell)) {
            ToastUtil.ShowShort(mAct, "请填写手机号码！");
            return;
        }

        if (retell != null && !StringUtil.isEquals(tell, retell)) {
            ToastUtil.ShowShort(mAct, "输入手机号不一致！");
            return;
        }
        isLoading = true;
        SystemManager.getInstance().getSMSSend(tell.getText().toString(), SMSType % 2 == 0 ? "MSG_TCOMMON" : "MSG_VOICE", SMSInterface);
    }

    public int SMSType;

    protected CountDownTimer timer = new CountDownTimer(delay, 1000) {//重发倒计时

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left; 42300 ms shows 42.
            sendCodeBtn.setText(millisUntilFinished / 1000 + "秒后可重发");
            sendCodeBtn.setTextColor(ContextCompat.getColor(mAct, R.color.black_grad_title));
            sendCodeBtn.setEnabled(false);//不能点击

        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Skips the view updates once the Activity is finishing.
            if (mAct.isFinishing()) {
                return;
            }

            if (changeBtn != null) {
                if (enable) {
                    changeBtn.setVisibility(View.VISIBLE);
                }
            }
            isGapTime = false;
            sendCodeBtn.setText(SMSType % 2 == 0 ? "发送短信验证码" : "发送语音验证码");
            sendCodeBtn.setTextColor(ContextCompat.getColor(mAct, R.color.content_blue));
            sendCodeBtn.setEnabled(true);//重新获得点击

        }
    };

    public void onDestroy() {
        // Stops pending ticks so they don't update the views after the Activity is gone.
        timer.cancel();
    }
}
