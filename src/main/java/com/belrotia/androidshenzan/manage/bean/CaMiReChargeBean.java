/*
 * Read-only pair of amount and payment, both kept as strings rather than numbers.
 */
package com.belrotia.androidshenzan.manage.bean;

public class CaMiReChargeBean {

    private String amount;
    private String payment;

    public String getAmount() {
        return amount;
    }

    public String getPayment() {
        return payment;
    }
}
