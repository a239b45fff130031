/*
 * Serializable read-only record of one gift entry: id, goods name, thumbnail, description, time,
 * order_sn, shipping name and number, three flag strings and an int status.
 */
package com.belrotia.androidshenzan.manage.bean;

import java.io.Serializable;

public class MyGiftListBean implements Serializable {

    private String id;
    private String goods_name;
    private String goods_thumb;
    private String description;
    private String time;
    /**
     * order_sn and shipping_num are strings, so they keep their text exactly as given.
     */
    private String order_sn;
    private String shipping_name;
    private String shipping_num;
    /**
     * is_gift, is_ziti and is_shipping are strings, not booleans, so checks on them compare text.
     */
    private String is_gift;
    private String is_ziti;
    private String is_shipping;
    /**
     * status is the only int field and reads as 0 when unset.
     */
    private int status;

    public String getId() {
        return id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public String getDescription() {
        return description;
    }

    public String getTime() {
        return time;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getShipping_name() {
        return shipping_name;
    }

    public String getShipping_num() {
        return shipping_num;
    }

    public String getIs_gift() {
        return is_gift;
    }

    public String getIs_ziti() {
        return is_ziti;
    }

    public String getIs_shipping() {
        return is_shipping;
    }

    public int getStatus() {
        return status;
    }
}
