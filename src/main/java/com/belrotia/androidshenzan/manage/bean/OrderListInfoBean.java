/*
 * Summary row for one order in a list: int id and status codes, string total fee and zhuan, and a
 * goods list of its own GoodsBean type. setGoods is the only setter, so the goods list is the one
 * part a caller can replace after creation.
 */
package com.belrotia.androidshenzan.manage.bean;

import java.util.ArrayList;

public class OrderListInfoBean {

    private int order_id;
    private int order_status;
    private int pay_status;
    private int shipping_status;
    private String total_fee;
    private String zhuan;
    private ArrayList<GoodsBean> goods;

    public int getOrder_id() {
        return order_id;
    }

    public int getOrder_status() {
        return order_status;
    }

    public int getPay_status() {
        return pay_status;
    }

    public int getShipping_status() {
        return shipping_status;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public String getZhuan() {
        return zhuan;
    }

    public ArrayList<GoodsBean> getGoods() {
        return goods;
    }

    /**
     * Stores the given list reference as is, so later changes to that list show through getGoods.
     */
    public void setGoods(ArrayList<GoodsBean> goods) {
        this.goods = goods;
    }

    public static class GoodsBean {

        private String goods_name;
        private String goods_thumb;
        private String shop_price;
        /**
         * goods_number is a string here, unlike the int in OrderDetailsBean.GoodsBean.
         */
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
