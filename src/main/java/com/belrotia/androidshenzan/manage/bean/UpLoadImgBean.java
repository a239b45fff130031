/*
 * Holds an address id and an image url, both strings, read through getters only.
 */
package com.belrotia.androidshenzan.manage.bean;

public class UpLoadImgBean {

    private String address_id;
    private String img_url;

    public String getAddress_id() {
        return address_id;
    }

    public String getImg_url() {
        return img_url;
    }
}
