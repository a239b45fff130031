/*
 * Callbacks that PasswordView fires after dismissing its popup: inputFinish with the full entered
 * text, forget, and close.
 */
package com.belrotia.androidshenzan.widgets;

/**
 * 密码输入框的回调：输完、忘记密码、关闭
 */
public interface OnPasswordInputFinish {
    void inputFinish(String password);

    void forget();

    void close();
}
