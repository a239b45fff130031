/*
 * Groups an order's id, sn and amount strings with a list of PaymentTypeInfoBean entries; nothing
 * in this class assigns them, so unset ones read as null.
 */
package com.belrotia.androidshenzan.manage.bean;

import java.util.ArrayList;

public class PayOrderBean {

    private ArrayList<PaymentTypeInfoBean> paymentList;
    private String orderID;
    private String orderSN;
    private String orderAmount;

    public ArrayList<PaymentTypeInfoBean> getPaymentList() {
        return paymentList;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getOrderSN() {
        return orderSN;
    }

    public String getOrderAmount() {
        return orderAmount;
    }
}
