/*
 * Pairs an int pay id with its name; Serializable lets an instance be stored in a Bundle or Intent
 * extra.
 */
package com.belrotia.androidshenzan.manage.bean;

import java.io.Serializable;

public class PaymentTypeInfoBean implements Serializable {

    private int pay_id;
    private String pay_name;

    public int getPay_id() {
        return pay_id;
    }

    public String getPay_name() {
        return pay_name;
    }
}
