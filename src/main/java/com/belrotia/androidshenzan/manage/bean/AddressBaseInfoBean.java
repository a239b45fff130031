/*
 * Holds one shipping address: contact names and phones, street text, region ids with their display
 * names, and a default flag. Being Serializable, it can be passed whole in an Intent extra or
 * Bundle.
 */
package com.belrotia.androidshenzan.manage.bean;

import java.io.Serializable;

public class AddressBaseInfoBean implements Serializable {

    private int address_id;
    private String consignee;
    private String tel;
    private String mobile;
    private String address;
    /**
     * The three region ids pair with the province_str, city_str and district_str display names
     * below.
     */
    private int province;
    private int city;
    private int district;
    private String province_str;
    private String city_str;
    private String district_str;
    /**
     * The default flag is a string, so callers compare it as text rather than as a boolean.
     */
    private String isDef;

    /**
     * Builds an AddressInfoBean by handing this whole object to its constructor.
     */
    public AddressInfoBean toInfo() {
        return new AddressInfoBean(this);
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

    public String getProvince_str() {
        return province_str;
    }

    public String getCity_str() {
        return city_str;
    }

    public String getDistrict_str() {
        return district_str;
    }

    public String getIsDef() {
        return isDef;
    }
}
