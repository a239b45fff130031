/*
 * Sends HTTP requests with HttpURLConnection and returns the response body as UTF-8 text. The
 * commit methods choose GET or POST, and they either pass a relative path through
 * AppInterface.getPrefixUrl or use the URL as given. All of them meet in request, which adds data
 * as an encoded data parameter for GET or writes it as a JSON body for POST. readResponse stores a
 * Set-Cookie value in the static sessionId, and calls that do not pass a session send it back as
 * the Cookie header.
 */
package com.belrotia.androidshenzan.util.http;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;

/**
 * 网络请求：data 为 JSON 文本，POST 作为请求体，GET 作为参数 data；会话保存在 sessionId（Cookie）
 */
public class HttpUtil {

    /**
     * Shared by all callers and replaced by every response that sets a cookie.
     */
    public static String sessionId;

    public static String getSessionId() {
        return sessionId;
    }

    public static String commitDataByGet(String url, String data) throws IOException {
        return commitDataByGet(url, sessionId, data);
    }

    public static String commitDataByGet(String url, String sessionId, String data) throws IOException {
        return request("GET", AppInterface.getPrefixUrl(url), sessionId, data);
    }

    public static String commitDataByPost(String url, String data) throws IOException {
        return commitDataByPost(url, sessionId, data);
    }

    public static String commitDataByPost(String url, String sessionId, String data) throws IOException {
        return request("POST", AppInterface.getPrefixUrl(url), sessionId, data);
    }

    public static String commitDataByGetUrl(String url, String data) throws IOException {
        return request("GET", url, sessionId, data);
    }

    public static String commitDataByPostUrl(String url, String data) throws IOException {
        return request("POST", url, sessionId, data);
    }

    private static String request(String method, String url, String session, String data) throws IOException {
        url = url.trim();
        boolean post = "POST".equals(method);
        if (!post && !TextUtils.isEmpty(data)) {
            // Picks the joiner: "?" when the URL has no query, nothing when it already ends in
            // "?", and "&" otherwise, so "a/b?x=1" becomes "a/b?x=1&data=...".
            String sep = !url.contains("?") ? "?" : url.endsWith("?") ? "" : "&";
            url = url + sep + "data=" + URLEncoder.encode(data, "UTF-8");
        }
        HttpURLConnection conn = openConnection(url, method, session);
        if (post) {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = null;
            try {
                out = conn.getOutputStream();
                // A null body sends an empty POST; the stream is still opened and closed.
                if (data != null) {
                    out.write(data.getBytes("UTF-8"));
                }
                out.close();
            } catch (IOException e) {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
                conn.disconnect();
                throw e;
            }
        }
        return readResponse(conn);
    }

    /**
     * 打开连接并带上会话 Cookie
     */
    public static HttpURLConnection openConnection(String url, String method, String session) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url.trim()).openConnection();
        conn.setRequestMethod(method);
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(30000);
        conn.setUseCaches(false);
        if (!TextUtils.isEmpty(session)) {
            conn.setRequestProperty("Cookie", session);
        }
        return conn;
    }

    /**
     * 读取返回文本，并保存返回的会话 Cookie
     */
    public static String readResponse(HttpURLConnection conn) throws IOException {
        try {
            int code = conn.getResponseCode();
            for (Map.Entry<String, List<String>> header : conn.getHeaderFields().entrySet()) {
                // Keeps only the name=value part before the first ";", so "sid=abc; Path=/" is
                // stored as "sid=abc"; when a header carries several values, only the first is
                // used.
                if ("Set-Cookie".equalsIgnoreCase(header.getKey()) && !TextUtils.isEmpty(header.getValue().get(0))) {
                    sessionId = header.getValue().get(0).split(";")[0].trim();
                }
            }
            // For status 400 and above the error stream is read, so the server's error body is
            // returned instead of an exception.
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            if (in == null) {
                // A response with no body stream gives null rather than an empty string.
                return null;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, len);
            }
            in.close();
            return bytes.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    public static String getMD5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking each byte to 0..255 makes negative bytes print as two hex digits, which
                // gives 32 lowercase characters in all.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure, including a null input, gives an empty string instead of an exception.
            return "";
        }
    }
}
