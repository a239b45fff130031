/*
 * Holds one ad entry's image address, link and title; only the image can be changed through a
 * setter.
 */
package com.belrotia.androidshenzan.manage.bean;

public class ADImgBean {

    private String img;
    private String url;
    private String title;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
