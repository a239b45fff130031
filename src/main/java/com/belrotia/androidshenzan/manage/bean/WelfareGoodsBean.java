/*
 * One goods entry with string id, name and image, plus int goods_number and dz_deduction that read
 * 0 when never assigned; nothing here sets them.
 */
package com.belrotia.androidshenzan.manage.bean;

public class WelfareGoodsBean {

    private String goods_id;
    private String goods_name;
    private String goods_img;
    private int goods_number;
    private int dz_deduction;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public int getGoods_number() {
        return goods_number;
    }

    public int getDz_deduction() {
        return dz_deduction;
    }
}
