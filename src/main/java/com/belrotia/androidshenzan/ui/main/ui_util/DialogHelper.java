/*
 * Static helpers that build and show AlertDialogs on a given Activity. They prompt the user to set
 * a payment password, do real-name or bank-card verification, confirm a cart deletion, or fill in
 * a custom real-name dialog before paying. Most helpers show a new dialog and, from its buttons,
 * start the matching screen or run a callback. toPayWithCustom alone keeps its dialog in the
 * static dialog field, closing the previous one first, so at most one of those is open.
 */
package com.belrotia.androidshenzan.ui.main.ui_util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.ui.main.member.authentication.MemberAuthenticationActivity;
import com.belrotia.androidshenzan.ui.main.member.authentication.SettingAuthenticationActivity;
import com.belrotia.androidshenzan.ui.main.member.settings.SettingsPayPswActivity;
import com.belrotia.androidshenzan.util.LogUtil;

public class DialogHelper {
    /**
     * Holds only the dialog from toPayWithCustom. It stays set until a button in that dialog
     * clears it or the next call replaces it.
     */
    public static AlertDialog dialog;

    /**
     * 设置支付密码
     */
    public static void PswDialog(final Activity mAct) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mAct);
        builder.setTitle("是否去设置支付密码？");
        builder.setMessage("没有设置支付密码，不能使用此功能！");
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SettingsPayPswActivity.startSettingsPswActivity(mAct, 2);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * 实名认证
     */
    public static void RealNameDialog(Activity mAct) {
        // Calls the four-parameter form directly, so the message is the fixed no-verification text
        // and the negative button reads 取消 and only dismisses.
        DialogHelper.RealNameDialog(mAct, "没有进行实名认证，不能使用此功能！", "取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 实名认证
     */
    public static void RealNameDialog(Activity mAct, String mag, DialogInterface.OnClickListener onClickListener) {
        // Here mag becomes the negative button's label, and the message is the fixed experience
        // text. For example, passing "稍后" shows a 稍后 button that runs onClickListener.
        RealNameDialog(mAct, "为了更好的体验，请实名认证！", mag, onClickListener);
    }

    /**
     * 实名认证
     */
    public static void RealNameDialog(final Activity mAct, String title, String nag, DialogInterface.OnClickListener
            onClickListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mAct);
        // The title is fixed. The parameter named title is shown as the message, and nag labels
        // the negative button.
        builder.setTitle("是否去实名认证？");
        builder.setMessage(title);
        builder.setPositiveButton("去认证", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(mAct, MemberAuthenticationActivity.class);
                mAct.startActivity(intent);
            }
        });
        builder.setNegativeButton(nag, onClickListener);
        builder.show();
    }

    /**
     * 银行卡认证
     */
    public static void BankDialog(Activity mAct) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mAct);
        builder.setTitle("是否去银行卡认证？");
        builder.setMessage("没有进行银行卡认证，不能使用此功能！");
        builder.setPositiveButton("去认证", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SettingAuthenticationActivity.toAuthentication(mAct, 1);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * 删除购物车
     */
    public static void DeleteCart(final String name, Activity mAct, final Runnable runnable) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(mAct);
        builder.setTitle("提示");
        // name is concatenated as given, so a null name appears as "null".
        builder.setMessage("确认要删除 " + name + " 吗？");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // runnable may be null, in which case confirming only closes the dialog.
                if (runnable != null)
                    runnable.run();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * 去支付的时候需要收货地址
     */
    public static void toPayWithCustom(Activity mAct, String realName, final String realNo, final Runnable toAddress,
                                       final Runnable toPay, boolean isPayTo) {
        // Nothing is shown once the activity is finishing, and in that case any earlier dialog is
        // left untouched.
        if (mAct.isFinishing())
            return;
        // Closes any earlier pay dialog before building a new one, so at most one is showing.
        if (dialog != null)
            dialog.dismiss();
        final AlertDialog.Builder builder = new AlertDialog.Builder(mAct);
        View view = mAct.getLayoutInflater().inflate(R.layout.dialog_custom_real_name, null);
        builder.setView(view);
        TextView name_v = view.findViewById(R.id.name);
        TextView no_v = view.findViewById(R.id.no);
        final TextView change_v = view.findViewById(R.id.change);
        final TextView ok_v = view.findViewById(R.id.ok);
        final TextView supply_v = view.findViewById(R.id.supply);
        name_v.setText(realName);
        no_v.setText(realNo);
        // The change and ok buttons are visible only when realName and realNo are both non-empty
        // and isPayTo is false; otherwise supply is shown instead. For example, name "A" with an
        // empty number gives GONE, so only supply is visible.
        int visible = (TextUtils.isEmpty(realName) || TextUtils.isEmpty(realNo) || isPayTo) ? View.GONE : View.VISIBLE;
        LogUtil.d(visible + ":" + isPayTo);
        change_v.setVisibility(visible);
        ok_v.setVisibility(visible);
        supply_v.setVisibility(visible == View.VISIBLE ? View.GONE : View.VISIBLE);

        // One listener serves all three buttons: ok runs toPay, change and supply run toAddress,
        // and a null runnable is skipped.
        View.OnClickListener onNoClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == ok_v) {
                    if (toPay != null)
                        toPay.run();
                } else if (toAddress != null) {
                    toAddress.run();
                }
                // Clears the static field so the next call has no stale dialog to dismiss.
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        };
        change_v.setOnClickListener(onNoClickListener);
        supply_v.setOnClickListener(onNoClickListener);
        ok_v.setOnClickListener(onNoClickListener);
        // With cancelable set to false, back presses and taps outside the dialog do not close it.
        builder.setCancelable(false);
        // show() returns the dialog, which is stored so the button listener and later calls can
        // dismiss it.
        dialog = builder.show();
    }

}
