/*
 * Runs a dialog-backed image upload through UploadUtil2 and turns the server reply into a toast:
 * the JSON "message" field when present, otherwise the failure text.
 */
package com.belrotia.androidshenzan.util.http.upload;

import android.app.Activity;

import com.belrotia.androidshenzan.util.ToastUtil;

import org.json.JSONObject;

import java.io.File;
import java.util.Map;

/**
 * 带对话框上传图片，只提示返回信息
 */
public class UploadUtil {

    public static void uploadImgFileWithDialog(final Activity activity, File file, String fileKey, String url, Map<String, String> params) {
        UploadUtil2.uploadImgFileWithDialog(activity, file, fileKey, url, params, new UploadUtil2.ReturnInterface() {
            @Override
            public void Done(String s) {
                String msg = "上传失败";
                try {
                    // Any parse failure, including a reply that is not JSON, leaves the default
                    // failure text in msg.
                    msg = new JSONObject(s).optString("message", msg);
                } catch (Exception e) {
                    // 非 JSON 返回按失败提示
                }
                ToastUtil.show(activity, msg);
            }
        });
    }
}
