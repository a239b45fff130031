/*
 * Read-only record with an int id, goods_id, case_desc and a list of case_img strings; unlike
 * BroadCircleInfoBean it has no setter for case_img.
 */
package com.belrotia.androidshenzan.manage.bean;

import java.util.ArrayList;

public class MyMatterListBean {

    private int id;
    private String goods_id;
    private String case_desc;
    private ArrayList<String> case_img;

    public int getId() {
        return id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getCase_desc() {
        return case_desc;
    }

    public ArrayList<String> getCase_img() {
        return case_img;
    }
}
