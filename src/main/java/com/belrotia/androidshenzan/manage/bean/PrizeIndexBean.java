/*
 * Holds a points figure as text and an ArrayList of PrizeIndexItemBean entries; both stay null
 * until their setters run, and the setter keeps the caller's list without copying.
 */
package com.belrotia.androidshenzan.manage.bean;

import java.util.ArrayList;

/**
 * @Because: 抽奖
 */
public class PrizeIndexBean {
    private String pay_points;
    private ArrayList<PrizeIndexItemBean> goodsList;

    public String getPay_points() {
        return pay_points;
    }

    public void setPay_points(String pay_points) {
        this.pay_points = pay_points;
    }

    public ArrayList<PrizeIndexItemBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(ArrayList<PrizeIndexItemBean> goodsList) {
        this.goodsList = goodsList;
    }
}
