/*
 * Static helpers that build and show AlertDialogs on the given Activity. Three dialogs report that
 * a setup step is missing and, on the positive button, open the screen for it. DeleteCart asks for
 * confirmation and then runs a callback. In these four dialogs, each button dismisses first and
 * then acts. toPayWithCustom shows a custom non-cancelable layout and keeps it in the static
 * dialog field, so at most one is open through it at a time.
 */
package com.belrotia.androidshenzan.ui.main.util;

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

public class DialogHelper {

    public static void PswDialog(final Activity mAct){
        AlertDialog.Builder builder = new AlertDialog.Builder(mAct);
        builder.setTitle("是否去设置支付密码？");
        builder.setMessage("没有设置支付密码，不能使用此功能！");
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SettingsPayPswActivity.startSettingsPswActivity(mAct, 2);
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

    public static void RealNameDialog(final Activity mAct){
        AlertDialog.Builder builder = new AlertDialog.Builder(mAct);
        builder.setTitle("是否去实名认证？");
        builder.setMessage("没有进行实名认证，不能使用此功能！");
        builder.setPositiveButton("去认证", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(mAct, MemberAuthenticationActivity.class);
                mAct.startActivity(intent);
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

    public static void BankDialog(final Activity mAct){
        AlertDialog.Builder builder = new AlertDialog.Builder(mAct);
        builder.setTitle("是否去银行卡认证？");
        builder.setMessage("没有进行银行卡认证，不能使用此功能！");
        builder.setPositiveButton("去认证", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SettingAuthenticationActivity.toAuthentication(mAct,1);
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

    public static void DeleteCart(String title,final Activity mAct,final Runnable runnable){
        AlertDialog.Builder builder = new AlertDialog.Builder(mAct);
        builder.setTitle("提示");
        // title is joined into the message as is; a null title shows as the text null.
        builder.setMessage("确认要删除 "+title+" 吗？");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // With a null runnable, confirm just closes the dialog.
                if(runnable != null)runnable.run();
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
     * Holds the dialog shown by toPayWithCustom, or null once it has been dismissed. It is static,
     * so it is shared by every activity that uses this helper.
     */
    public static AlertDialog dialog;

    public static void toPayWithCustom(Activity mAct,String name,String no,final Runnable toAddress,final Runnable toPay){
        // A finishing activity can no longer host a dialog window, so the call returns without
        // showing anything.
        if(mAct.isFinishing())return;
        if(dialog != null){
            // Closes any earlier pay dialog first, so at most one is open through this field.
            dialog.dismiss();
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(mAct);
        View v = mAct.getLayoutInflater().inflate(R.layout.dialog_shop_card_updata,null);
        builder.setView(v);
        final TextView mName = (TextView) v.findViewById(R.id.change);
        final TextView mNo = (TextView) v.findViewById(R.id.ok);
        final TextView mChange = (TextView) v.findViewById(R.id.supply);
        final TextView mOk = (TextView) v.findViewById(R.id.ig);
        final TextView mSupply = (TextView) v.findViewById(R.id.select_list);

        mName.setText(name);
        mNo.setText(no);
        // When both name and no are non-empty, mChange and mOk are shown and mSupply is hidden.
        // Example: name "A" with no "" gives GONE, so only mSupply is visible.
        int visibility = !TextUtils.isEmpty(name) && !TextUtils.isEmpty(no) ? View.VISIBLE: View.GONE;
        mChange.setVisibility(visibility);
        mOk.setVisibility(visibility);
        mSupply.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mOk runs toPay, while mChange and mSupply both run toAddress; either way the
                // dialog closes afterwards, and null runnables are skipped.
                if(v == mOk){
                    if(toPay != null)toPay.run();
                }else{
                    if(toAddress != null) toAddress.run();
                }

                if(dialog != null){
                    dialog.dismiss();
                }
            }
        };
        mChange.setOnClickListener(listener);
        mSupply.setOnClickListener(listener);
        mOk.setOnClickListener(listener);
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Dismiss callbacks arrive through the dialog's handler after dismiss returns. So
                // when the dialog closed at the top of this method reports here, the field may
                // already hold the new one; comparing identities keeps the newer reference.
                if(dialog == d){
                    dialog = null;
                }
            }
        });
        // Back presses and outside touches cannot close it; it closes through the click listener
        // or a later call to this method.
        builder.setCancelable(false);
        dialog = builder.show();
    }

}
