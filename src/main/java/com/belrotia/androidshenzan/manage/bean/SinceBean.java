/*
 * Shop entry with an int user id, shop name, address, phone and receive type strings, plus a
 * select flag. select starts false and is the only field with a setter, so it is the one value
 * callers change after creation.
 */
package com.belrotia.androidshenzan.manage.bean;

public class SinceBean {

    private int user_id;
    private String shop_name;
    private String shop_address;
    private String mobile_phone;
    private String receive_type;
    private boolean select;

    public int getUser_id() {
        return user_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_address() {
        return shop_address;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public String getReceive_type() {
        return receive_type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
