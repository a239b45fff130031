/*
 * One feed entry with the poster's user_name and headimg, a case_desc, a goods_img and goods_id,
 * an add_time string and a list of case_img strings.
 */
package com.belrotia.androidshenzan.manage.bean;

import java.util.ArrayList;

public class BroadCircleInfoBean {

    private String user_name;
    private String headimg;
    private String case_desc;
    private String goods_img;
    private String add_time;
    private String goods_id;
    private ArrayList<String> case_img;

    public String getUser_name() {
        return user_name;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getCase_desc() {
        return case_desc;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public ArrayList<String> getCase_img() {
        return case_img;
    }

    /**
     * This is the only setter, so case_img is the one field that can be replaced after the object
     * exists; the given list is stored itself, not copied.
     */
    public void setCase_img(ArrayList<String> case_img) {
        this.case_img = case_img;
    }
}
