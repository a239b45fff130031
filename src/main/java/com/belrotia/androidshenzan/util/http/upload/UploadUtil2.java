/*
 * Builds a multipart/form-data POST from text parameters and one file part, streams the file in 8
 * KB chunks, and returns the response text, or null on any error. uploadImgFile runs that on
 * HttpWorkHelper's worker and reports progress and completion through OnUploadProcessListener on
 * that same thread. The dialog variant shows a ProgressDialog, uploads in the background, then on
 * the UI thread dismisses it and hands the raw text to a ReturnInterface. The SuccessInterface
 * variant wraps the dialog variant and parses the JSON to choose a toast and decide on Success.
 */
package com.belrotia.androidshenzan.util.http.upload;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;

import com.belrotia.androidshenzan.util.LogUtil;
import com.belrotia.androidshenzan.util.ToastUtil;
import com.belrotia.androidshenzan.util.http.HttpStatus;
import com.belrotia.androidshenzan.util.http.HttpUtil;
import com.belrotia.androidshenzan.util.http.HttpWorkHelper;

import org.json.JSONObject;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.UUID;

/**
 * 图片上传（multipart/form-data：文件字段 + 文本参数，带会话 Cookie）
 */
public class UploadUtil2 {

    /**
     * All callbacks run on the worker thread: initUpload once with the file length before any file
     * bytes, onUploadProcess with the running byte total after each chunk, and onUploadDone with
     * the response text.
     */
    public interface OnUploadProcessListener {
        void initUpload(int fileSize);

        void onUploadProcess(int uploadSize);

        void onUploadDone(int responseCode, String message);
    }

    /**
     * Receives the raw response text, or null when the upload failed.
     */
    public interface ReturnInterface {
        void Done(String s);
    }

    public interface SuccessInterface {
        void Success();
    }

    /**
     * 后台上传，进度和结果经 listener 返回（在工作线程）
     */
    public static void uploadImgFile(final File file, final String fileKey, final String url, final Map<String, String> params, final OnUploadProcessListener listener) {
        HttpWorkHelper.getInstance().run(new Runnable() {
            @Override
            public void run() {
                String result = upload(file, fileKey, url, params, listener);
                if (listener != null) {
                    // The code passed is UPLOAD_FILE_DONE whether or not the upload worked; a null
                    // result is the only sign of failure.
                    listener.onUploadDone(HttpStatus.UPLOAD_FILE_DONE, result);
                }
            }
        });
    }

    /**
     * 带对话框上传，成功（code 1000）后回调 Success，提示返回信息
     */
    public static void uploadImgFileWithDialog(final Activity activity, File file, String fileKey, String url, Map<String, String> params, final SuccessInterface successInterface) {
        uploadImgFileWithDialog(activity, file, fileKey, url, params, new ReturnInterface() {
            @Override
            public void Done(String s) {
                String msg = "上传失败";
                try {
                    JSONObject json = new JSONObject(s);
                    if (!TextUtils.isEmpty(json.optString("message"))) {
                        msg = json.optString("message");
                    }
                    // optInt gives 0 when "code" is absent, so only an explicit 1000 calls
                    // Success, and that call comes before the toast.
                    if (json.optInt("code") == 1000 && successInterface != null) {
                        successInterface.Success();
                    }
                } catch (Exception e) {
                    LogUtil.d("上传失败:" + s, e);
                }
                ToastUtil.show(activity, msg);
            }
        });
    }

    /**
     * 带对话框上传，返回文本在主线程交给 returnInterface
     */
    public static void uploadImgFileWithDialog(final Activity activity, final File file, final String fileKey, final String url, final Map<String, String> params, final ReturnInterface returnInterface) {
        // The dialog is built and shown on the calling thread, so call this from the UI thread.
        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("上传中...");
        // The user cannot close the dialog; only the completion runnable dismisses it.
        dialog.setCancelable(false);
        dialog.show();
        HttpWorkHelper.getInstance().run(new Runnable() {
            @Override
            public void run() {
                // The listener is null here, so the dialog path has no progress callbacks.
                final String result = upload(file, fileKey, url, params, null);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A finishing activity skips dismiss, but returnInterface still receives
                        // the result.
                        if (!activity.isFinishing()) {
                            dialog.dismiss();
                        }
                        if (returnInterface != null) {
                            returnInterface.Done(result);
                        }
                    }
                });
            }
        });
    }

    static String upload(File file, String fileKey, String url, Map<String, String> params, OnUploadProcessListener listener) {
        // A random UUID boundary keeps the delimiter from matching parameter or file content in
        // practice.
        String boundary = UUID.randomUUID().toString();
        HttpURLConnection conn = null;
        FileInputStream in = null;
        try {
            conn = HttpUtil.openConnection(url, "POST", HttpUtil.sessionId);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            // Each entry becomes one text part; for example {id=7} writes --B CRLF
            // Content-Disposition: form-data; name="id" CRLF CRLF 7 CRLF, where B is the boundary,
            // with names and values written as UTF-8 without escaping.
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes("UTF-8"));
                }
            }
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fileKey + "\"; filename=\""
                    + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
            if (listener != null) {
                listener.initUpload((int) file.length());
            }
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            // size is cumulative, so a 20000-byte file reports 8192, 16384, then 20000.
            int size = 0;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                size += len;
                if (listener != null) {
                    listener.onUploadProcess(size);
                }
            }
            in.close();
            // The CRLF ends the file bytes, and the boundary with a trailing -- closes the body;
            // the output is closed before readResponse reads the reply.
            out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
            out.close();
            return HttpUtil.readResponse(conn);
        } catch (Exception e) {
            LogUtil.net("上传出错：" + url, e);
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
            return null;
        }
    }
}
