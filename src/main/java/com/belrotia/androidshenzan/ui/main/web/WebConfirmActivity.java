/*
 * Web page with a confirm button that returns the Confirm result code to the caller and closes.
 * Unless the flag extra is true, a 20000 ms CountDownTimer drives a countdown label on the button
 * and enables it when it ends. The timer is made in the instance initializer and started from
 * WebFinish after a page load. With the flag set, onCreate enables the button and the timer is
 * never started.
 */
package com.belrotia.androidshenzan.ui.main.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.util.LogUtil;

public class WebConfirmActivity extends WebActivity {

    public static final int Confirm = 1212;

    @BindView(R.id.confirm)
    protected Button mConfirm;

    public final int time = 20000;
    protected CountDownTimer timer;
    private boolean flag;

    @OnClick(R.id.confirm)
    protected void Confirm() {
        setResult(Confirm);
        finish();
    }

    public static void start(Activity activity, String Url, String webTitle) {
        start(activity, Url, webTitle, 0);
    }

    public static void start(Activity activity, String Url, String webTitle, int requestCode) {
        start(activity, Url, webTitle, requestCode, false);
    }

    public static void start(Activity activity, String Url, String webTitle, int requestCode, boolean flag) {
        Intent intent = new Intent(activity, WebConfirmActivity.class);
        intent.putExtra("flag", flag);
        startRequestCode(activity, intent, Url, webTitle, requestCode);
    }

    @Override
    public void hasIntent(Intent intent) {
        super.hasIntent(intent);
        flag = intent.getBooleanExtra("flag", false);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (flag) {
            mConfirm.setText(R.string.register_point_agreement);
            mConfirm.setEnabled(true);
        }
    }

    @Override
    protected void WebFinish(WebView view) {
        super.WebFinish(view);
        // After onFinish has nulled the timer this does nothing; before that, each later page load
        // calls start again, which begins the 20000 ms anew.
        if (!flag && timer != null) timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.web_confirm_activity;
    }

    {
        timer = new CountDownTimer(time, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (WebConfirmActivity.this.isFinishing()) return;
                // Ticks come about every 100 ms, so the label changes only on ticks near a whole
                // second: with 19050 ms left, 19050 % 1000 is 50, so it shows 19 s.
                if (millisUntilFinished % 1000 <= 100)
                    mConfirm.setText("请认真阅读（" + (millisUntilFinished / 1000) + "s）");
            }

            @Override
            public void onFinish() {
                LogUtil.d(System.currentTimeMillis() + "ms");
                // The isFinishing checks keep the timer from touching the button of an activity
                // that is closing.
                if (!WebConfirmActivity.this.isFinishing()) {
                    mConfirm.setText(R.string.register_point_agreement);
                    mConfirm.setEnabled(true);
                }
                if (timer != null) {
                    timer.cancel();
                }
                timer = null;
            }
        };
    }

}
