/*
 * Holds one delivery address record, either empty or copied from an AddressBaseInfoBean, and
 * implements Serializable so it can be written with Java serialization.
 */
package com.belrotia.androidshenzan.manage.bean;

import java.io.Serializable;

public class AddressInfoBean implements Serializable {

    private int address_id;
    private String consignee;
    private String tel;
    private String mobile;
    private String address;
    /**
     * province, city and district are ints, so they hold numeric values rather than place names
     * and read as 0 when never set.
     */
    private int province;
    private int city;
    private int district;
    /**
     * isDef is a String, not a boolean, so checks on it compare text.
     */
    private String isDef;
    /**
     * user_shenfenzheng and the three img_srcs fields are not copied by the AddressBaseInfoBean
     * constructor.
     */
    private String user_shenfenzheng;
    private String img_srcs0;
    private String img_srcs1;
    private String img_srcs2;

    public AddressInfoBean() {
    }

    /**
     * Copies nine fields from base; the other four stay null, and a null base throws
     * NullPointerException at the first getter call.
     */
    public AddressInfoBean(AddressBaseInfoBean base) {
        address_id = base.getAddress_id();
        consignee = base.getConsignee();
        tel = base.getTel();
        mobile = base.getMobile();
        address = base.getAddress();
        province = base.getProvince();
        city = base.getCity();
        district = base.getDistrict();
        isDef = base.getIsDef();
    }

    public int getAddress_id() {
        return address_id;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getTel() {
        return tel;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public int getProvince() {
        return province;
    }

    public int getCity() {
        return city;
    }

    public int getDistrict() {
        return district;
    }

    public String getIsDef() {
        return isDef;
    }

    public String getUser_shenfenzheng() {
        return user_shenfenzheng;
    }

    public String getImg_srcs0() {
        return img_srcs0;
    }

    public String getImg_srcs1() {
        return img_srcs1;
    }

    public String getImg_srcs2() {
        return img_srcs2;
    }
}
