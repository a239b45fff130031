/*
 * Holds a single goods image string, read only through its getter.
 */
package com.belrotia.androidshenzan.manage.bean;

public class PrizeIndexItemBean {

    private String goods_img;

    public String getGoods_img() {
        return goods_img;
    }
}
