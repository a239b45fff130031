/*
 * Serializable holder for an order's data: a default address, a TotalBean of sums, the goods list
 * and an untyped isglobal_purchase value. GoodsOrderNewInfoBean extends it and overrides
 * getGoodsOrderList. Through that subclass, the getter may return a different list from the one
 * set here.
 */
package com.belrotia.androidshenzan.manage.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodsOrderInfoBean implements Serializable {

    /**
     * Typed as Object, so it holds whatever is assigned. Java serialization of the bean throws
     * NotSerializableException unless the stored value is Serializable or null.
     */
    private Object isglobal_purchase;
    private AddressInfoBean defAddres;
    private TotalBean total;
    private ArrayList<GoodsOrderGoodListBean> goodsOrderList;

    public AddressInfoBean getDefAddres() {
        return defAddres;
    }

    public void setDefAddres(AddressInfoBean defAddres) {
        this.defAddres = defAddres;
    }

    public TotalBean getTotal() {
        return total;
    }

    public void setTotal(TotalBean total) {
        this.total = total;
    }

    public ArrayList<GoodsOrderGoodListBean> getGoodsOrderList() {
        return goodsOrderList;
    }

    public void setGoodsOrderList(ArrayList<GoodsOrderGoodListBean> goodsOrderList) {
        this.goodsOrderList = goodsOrderList;
    }

    public Object getIsglobal_purchase() {
        return isglobal_purchase;
    }

    public void setIsglobal_purchase(Object isglobal_purchase) {
        this.isglobal_purchase = isglobal_purchase;
    }

    /**
     * The sum and integral figures are Strings, so callers must parse them before doing
     * arithmetic; any of them may be null if never set.
     */
    public static class TotalBean implements Serializable {

        private String sum;
        private String user_integral;
        private String user_integral_money;

        public String getSum() {
            return sum;
        }

        public void setSum(String sum) {
            this.sum = sum;
        }

        public String getUser_integral() {
            return user_integral;
        }

        public void setUser_integral(String user_integral) {
            this.user_integral = user_integral;
        }

        public String getUser_integral_money() {
            return user_integral_money;
        }

        public void setUser_integral_money(String user_integral_money) {
            this.user_integral_money = user_integral_money;
        }
    }
}
