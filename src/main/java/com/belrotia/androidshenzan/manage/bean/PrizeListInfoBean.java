/*
 * One prize record: int draw log id, status and address id beside string goods name, image, thumb,
 * add time and address. Nothing here assigns the fields, so an unset int reads as 0 and an unset
 * string as null.
 */
package com.belrotia.androidshenzan.manage.bean;

public class PrizeListInfoBean {

    private int draw_log_id;
    private String goods_name;
    private String goods_img;
    private String goods_thumb;
    private String add_time;
    private int status;
    private int address_id;
    private String address;

    public int getDraw_log_id() {
        return draw_log_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public String getAdd_time() {
        return add_time;
    }

    public int getStatus() {
        return status;
    }

    public int getAddress_id() {
        return address_id;
    }

    public String getAddress() {
        return address;
    }
}
