/*
 * One order row tied to a store name: int order id, pay and shipping status codes, a string total
 * fee and a list of its own GoodsBean lines. None of the fields is assigned here, so a goods list
 * that was never set is null and must be checked before iterating.
 */
package com.belrotia.androidshenzan.manage.bean;

import java.util.ArrayList;

public class StoresOrderInfoBean {

    private int order_id;
    private String store_name;
    private String total_fee;
    private int pay_status;
    private int shipping_status;
    private ArrayList<GoodsBean> goods;

    public int getOrder_id() {
        return order_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public int getPay_status() {
        return pay_status;
    }

    public int getShipping_status() {
        return shipping_status;
    }

    public ArrayList<GoodsBean> getGoods() {
        return goods;
    }

    /**
     * Same four string fields as OrderListInfoBean.GoodsBean but a separate type, so a list of one
     * cannot be passed where the other is expected.
     */
    public static class GoodsBean {

        private String goods_name;
        private String goods_thumb;
        private String shop_price;
        private String goods_number;

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_thumb() {
            return goods_thumb;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getGoods_number() {
            return goods_number;
        }
    }
}
