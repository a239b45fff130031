package com.belrotia.androidshenzan.manage.bean;

public class StoresListProductBean {

    private String goods_id;
    private String goods_name;
    private String goods_img;
    private String goods_number;
    private String shop_price;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public String getGoods_number() {
        return goods_number;
    }

    public String getShop_price() {
        return shop_price;
    }
}
