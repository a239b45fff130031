/*
 * A plain holder for one grid picture: a local uri or a url for display, a string data and an int
 * select, each set through an accessor; select has a setter only.
 */
package com.belrotia.androidshenzan.widgets.grid;

import android.net.Uri;

/**
 * 网格里的一张图片：本地 uri 或地址 url 用来显示，data 是上传后服务器给的值，select 是所属的网格
 */
public class ImageBean {
    private Uri uri;
    private String url;
    private String data;
    private int select;

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setSelect(int select) {
        this.select = select;
    }
}
