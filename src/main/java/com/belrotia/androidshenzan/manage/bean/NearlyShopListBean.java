/*
 * Read-only record of one shop: an int user_id; name, tab, address, phone, headimg, color,
 * distance and type strings; and latitude and longitude as doubles.
 */
package com.belrotia.androidshenzan.manage.bean;

public class NearlyShopListBean {

    private int user_id;
    private String shop_name;
    private String shop_tab;
    private String shop_address;
    private String mobile_phone;
    private String headimg;
    private String color;
    /**
     * distance is a String and is not computed here from latitude and longitude, so sorting by it
     * needs parsing.
     */
    private String distance;
    private String type;
    /**
     * Coordinates default to 0.0, so an unset position reads the same as 0,0.
     */
    private double latitude;
    private double longitude;

    public int getUser_id() {
        return user_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_tab() {
        return shop_tab;
    }

    public String getShop_address() {
        return shop_address;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getColor() {
        return color;
    }

    public String getDistance() {
        return distance;
    }

    public String getType() {
        return type;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
