/*
 * Vertical view inflated from view_password that watches one EditText for the six-character entry.
 * afterTextChanged calls inputFinish when the text length reaches exactly LENGTH, and the close
 * and forget views call close and forget. In each case the PopupWindow given to setPopWindow is
 * dismissed before the callback runs.
 */
package com.belrotia.androidshenzan.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.belrotia.androidshenzan.R;

/**
 * 6 位支付密码输入框。输满 6 位、点忘记密码或关闭时收起所在的弹窗并回调
 */
public class PasswordView extends LinearLayout implements View.OnClickListener, TextWatcher {
    private static final int LENGTH = 6;
    private EditText input;
    private OnPasswordInputFinish onFinishInput;
    /**
     * Optional; without it nothing is dismissed, but the callbacks still fire.
     */
    private PopupWindow popWindow;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_password, this);
        input = (EditText) findViewById(R.id.psw_input);
        input.addTextChangedListener(this);
        findViewById(R.id.psw_close).setOnClickListener(this);
        findViewById(R.id.psw_forget).setOnClickListener(this);
    }

    public void setOnFinishInput(OnPasswordInputFinish onFinishInput) {
        this.onFinishInput = onFinishInput;
    }

    public void setPopWindow(PopupWindow popWindow) {
        this.popWindow = popWindow;
    }

    private void dismiss() {
        if (popWindow != null) popWindow.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Dismisses even when no callback is set.
        dismiss();
        if (onFinishInput == null) return;
        // Any click other than forget is treated as close; only those two views register this
        // listener.
        if (v.getId() == R.id.psw_forget) {
            onFinishInput.forget();
        } else {
            onFinishInput.close();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, so the callback fires each time the text reaches six characters;
        // the text is not cleared here.
        if (s.length() == LENGTH) {
            dismiss();
            if (onFinishInput != null) onFinishInput.inputFinish(s.toString());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
