/*
 * Shows a bottom popup holding a PasswordView for entering a payment password. The layout is
 * inflated and the caller's OnPasswordInputFinish listener is attached to the PasswordView, which
 * is also given the popup itself. The popup is set up as focusable, not outside-touchable and with
 * a white background, then shown at the bottom of the anchor's window.
 * WindowUtil.setWindowChange(act) runs after showing, and a PopupWindowOnDismissListener built
 * from the same activity runs when the popup closes.
 */
package com.belrotia.androidshenzan.util;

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
import com.belrotia.androidshenzan.widgets.OnPasswordInputFinish;
import com.belrotia.androidshenzan.widgets.PasswordView;

public class PswUtil {
    /**
     * 支付密码弹窗
     * @param act
     */
    public static void bottomPopupWindows(Activity act,View location, OnPasswordInputFinish onPasswordInputFinish){
        View contentView = act.getLayoutInflater().inflate(R.layout.
                member_transfer_payment_popup, null);

        PasswordView passwordView = (PasswordView) contentView.findViewById(R.id.pwd_view);
        passwordView.setOnFinishInput(onPasswordInputFinish);// 实现密码输入完毕的接口
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Must come after the popup is constructed, since the PasswordView receives this popup
        // instance.
        passwordView.setPopWindow(popupWindow);// PasswordView需要用到PopWindow

        popupWindow.setOnDismissListener(new PopupWindowOnDismissListener(act));
        popupWindow.setAnimationStyle(R.style.popup_window_anim);// 设置动画
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
        // Focusable lets the popup take key input while it is shown; outside touches are set not
        // to be delivered to it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.update();
        // location only provides the window to attach to; gravity places the popup at the bottom
        // centre with no offset.
        popupWindow.showAtLocation(location, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        WindowUtil.setWindowChange(act);
    }
}
