/*
 * Shows a share dialog with a single WeChat-friend item and a cancel button; picking the item
 * calls WXUtil.sharePicByFile with the activity, url and title.
 */
package com.belrotia.androidshenzan.util.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.belrotia.androidshenzan.util.WXUtil;

/**
 * 分享弹窗：分享链接给微信好友
 */
public class ShareUtil {

    public static void sharePopupWindows(Activity activity, String url, String title, String content, String imgUrl) {
        // The short form passes a null backUrl to the full form.
        sharePopupWindows(activity, url, title, content, imgUrl, null);
    }

    public static void sharePopupWindows(final Activity activity, final String url, final String title, String content, String imgUrl, String backUrl) {
        new AlertDialog.Builder(activity)
                .setTitle("分享")
                .setItems(new String[]{"微信好友"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is always 0 here, since the list holds only one item.
                        WXUtil.sharePicByFile(activity, url, title);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
