/*
 * The outer class only nests ShippingListBean, a Serializable holder whose shipping_name has a
 * getter but no setter here.
 */
package com.belrotia.androidshenzan.util.protocol;

import java.io.Serializable;

public class GoodsOrderInfo {

    public static class ShippingListBean implements Serializable {

        private String shipping_name;

        public String getShipping_name() {
            return shipping_name;
        }
    }
}
