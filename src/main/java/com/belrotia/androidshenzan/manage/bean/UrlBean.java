/*
 * Wraps a single url string exposed only through its getter.
 */
package com.belrotia.androidshenzan.manage.bean;

public class UrlBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
