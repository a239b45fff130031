/*
 * Wraps a single param string behind its only getter.
 */
package com.belrotia.androidshenzan.manage.bean;

public class AliPayOrderBean {

    private String param;

    public String getParam() {
        return param;
    }
}
