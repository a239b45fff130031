/*
 * Serializable region node with province, city, latitude and longitude strings and a child list of
 * the same type, forming a tree. The copy constructor copies each field but shares the child list
 * reference, so adding to one copy's children changes the other's; setProvince is the only setter.
 */
package com.belrotia.androidshenzan.manage.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SuperMarketCityBean implements Serializable {

    private String province;
    private String city;
    private String latitude;
    private String longitude;
    private ArrayList<SuperMarketCityBean> child;

    public SuperMarketCityBean() {
    }

    public SuperMarketCityBean(SuperMarketCityBean bean) {
        province = bean.province;
        city = bean.city;
        latitude = bean.latitude;
        longitude = bean.longitude;
        child = bean.child;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public ArrayList<SuperMarketCityBean> getChild() {
        return child;
    }
}
