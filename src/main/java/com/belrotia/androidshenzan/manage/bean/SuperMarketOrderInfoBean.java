/*
 * One order with serial number, time, pay name, shop name, total fee and zhuan strings, int order
 * and pay status codes, and a list of goods lines. Unlike OrderListInfoBean it carries no shipping
 * status. Each nested GoodsBean has an int goods id plus name, code, number, market price and
 * make_money strings.
 */
package com.belrotia.androidshenzan.manage.bean;

import java.util.ArrayList;

public class SuperMarketOrderInfoBean {

    private int order_id;
    private String order_sn;
    private String order_time;
    private String pay_name;
    private String shop_name;
    private String total_fee;
    private String zhuan;
    /**
     * Both status fields are bare ints with no named values in this class; an unset one reads as
     * 0.
     */
    private int order_status;
    private int pay_status;
    private ArrayList<GoodsBean> goods;

    public int getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getOrder_time() {
        return order_time;
    }

    public String getPay_name() {
        return pay_name;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public String getZhuan() {
        return zhuan;
    }

    public int getOrder_status() {
        return order_status;
    }

    public int getPay_status() {
        return pay_status;
    }

    public ArrayList<GoodsBean> getGoods() {
        return goods;
    }

    public static class GoodsBean {

        /**
         * goods_id is an int while goods_number is a string, so counts need parsing before any
         * arithmetic.
         */
        private int goods_id;
        private String goods_name;
        private String goods_code;
        private String goods_number;
        private String market_price;
        private String make_money;

        public int getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_code() {
            return goods_code;
        }

        public String getGoods_number() {
            return goods_number;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getMake_money() {
            return make_money;
        }
    }
}
