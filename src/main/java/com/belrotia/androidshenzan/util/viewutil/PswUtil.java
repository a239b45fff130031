/*
 * Hashes passwords with a fixed suffix, and shows a bottom popup that collects a password through
 * PasswordView, handing the finished input to the caller's callback.
 */
package com.belrotia.androidshenzan.util.viewutil;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.util.bottomutil.PopupWindowOnDismissListener;
import com.belrotia.androidshenzan.util.bottomutil.WindowUtil;
import com.belrotia.androidshenzan.util.http.HttpUtil;
import com.belrotia.androidshenzan.widgets.OnPasswordInputFinish;
import com.belrotia.androidshenzan.widgets.PasswordView;

/**
 * 作用：密码操作类
 */
public class PswUtil {
    /**
     * Appended to every password before hashing, so changing it changes every hash getPswMd5
     * returns.
     */
    public static final String pswB="PASSWORD_SALT_PLACEHOLDER";//加密盐值
    /**
     * MD5 of psw followed by pswB, computed by HttpUtil.getMD5.
     */
    public static String getPswMd5(String psw){
        return HttpUtil.getMD5(psw+pswB);
    }

    //弹出底部密码输入框
    public static void bottomPopupWindows(Activity context, View parent, OnPasswordInputFinish onPasswordInputFinish){
        //LayoutInflater是一个用来导入布局文件的对象
        View view = context.getLayoutInflater().inflate(R.layout.member_transfer_payment_popup, null);
        PasswordView pwdView = (PasswordView) view.findViewById(R.id.pwd_view);
        // The caller's callback receives the input once PasswordView reports it finished.
        pwdView.setOnFinishInput(onPasswordInputFinish);
        final PopupWindow window = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // PasswordView is handed the window it lives in before that window is shown.
        pwdView.setPopWindow(window);
        window.setOnDismissListener(new PopupWindowOnDismissListener(context));
        // 设置PopupWindow的动画
        window.setAnimationStyle(R.style.popup_window_anim);
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
        window.setFocusable(true);// 设置Popup谈起后不能点击外面的按钮
        window.setOutsideTouchable(false); //点击外部popueWindow不会消失
        window.update();
        // Anchored to parent's window at the bottom, full width from MATCH_PARENT;
        // WindowUtil.setWindowChange runs only after the popup is shown, and
        // PopupWindowOnDismissListener holds the activity for when it closes.
        window.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        WindowUtil.setWindowChange(context);
    }
}
