/*
 * Builds request URLs from the mutable base url; getPrefixUrl("x") yields base + "apiv2/x".
 */
package com.belrotia.androidshenzan.util.http;

import android.text.TextUtils;

public class AppInterface {

    public static String url = "http://www.api.example:5129/";

    public static String getUrlPrefix() {
        return url + "apiv2/";
    }

    public static String getUrl(String url) {
        // Paths without http get the base prepended; null or empty input returns unchanged.
        if (!TextUtils.isEmpty(url) && !url.contains("http")) {
            return AppInterface.url + url;
        }
        return url;
    }

    public static String getPrefixUrl(String url) {
        return getUrlPrefix() + url;
    }

}
