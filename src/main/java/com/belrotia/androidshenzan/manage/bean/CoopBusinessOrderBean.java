/*
 * Read-only pair of order_id and status, both strings, unlike the int status fields in several
 * other beans.
 */
package com.belrotia.androidshenzan.manage.bean;

public class CoopBusinessOrderBean {

    private String order_id;
    private String status;

    public String getOrder_id() {
        return order_id;
    }

    public String getStatus() {
        return status;
    }
}
