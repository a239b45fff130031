/*
 * Read-only record of one draw log entry: draw_log_id and add_time strings, an int status,
 * address_id and goods_id, and goods name, thumbnail and pay_points strings.
 */
package com.belrotia.androidshenzan.manage.bean;

public class IntergalLotteryDetailBean {

    private String draw_log_id;
    private String add_time;
    private int status;
    /**
     * address_id is an int, so an unset value reads as 0 rather than null.
     */
    private int address_id;
    private int goods_id;
    private String goods_name;
    private String goods_thumb;
    /**
     * pay_points is a String, so arithmetic on points needs parsing.
     */
    private String pay_points;

    public String getDraw_log_id() {
        return draw_log_id;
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

    public int getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public String getPay_points() {
        return pay_points;
    }
}
