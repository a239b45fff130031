/*
 * Store profile: int store id, name, description, user name, logo and background image, plus
 * counters for fans, shares, clicks, month sales, today's orders and today's sales. The counters
 * are strings, so display needs no conversion but summing or comparing them needs parsing.
 */
package com.belrotia.androidshenzan.manage.bean;

public class StoreInfoBean {

    private int store_id;
    private String store_name;
    private String store_desc;
    private String user_name;
    private String logo_image;
    private String background_image;
    private String fansCount;
    private String share_count;
    private String click_count;
    private String monthSales;
    private String todayOrder;
    private String todaySales;

    public int getStore_id() {
        return store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    /**
     * Name and description are the only fields with setters, so edited values can be written back
     * into this same instance while every counter stays as it was.
     */
    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStore_desc() {
        return store_desc;
    }

    public void setStore_desc(String store_desc) {
        this.store_desc = store_desc;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getLogo_image() {
        return logo_image;
    }

    public String getBackground_image() {
        return background_image;
    }

    public String getFansCount() {
        return fansCount;
    }

    public String getShare_count() {
        return share_count;
    }

    public String getClick_count() {
        return click_count;
    }

    public String getMonthSales() {
        return monthSales;
    }

    public String getTodayOrder() {
        return todayOrder;
    }

    public String getTodaySales() {
        return todaySales;
    }
}
