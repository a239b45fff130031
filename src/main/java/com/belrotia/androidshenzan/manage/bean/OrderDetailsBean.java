/*
 * Holds one order's full detail as a nested tree: an OrderBean header with contact data, fees and
 * three int status codes, a list of GoodsBean lines, a list of PaymentTypeInfoBean choices and a
 * shipping number string. Every field is read only through getters and nothing here assigns them,
 * so a part that is never set reads as null, not as an empty list. Money amounts such as fees and
 * totals are strings, so any arithmetic on them must parse them first.
 */
package com.belrotia.androidshenzan.manage.bean;

import java.util.ArrayList;

public class OrderDetailsBean {

    private OrderBean order;
    private ArrayList<GoodsBean> goods;
    /**
     * Uses the shared PaymentTypeInfoBean type, the same element type PayOrderBean lists, so a
     * payment choice has one shape in both places.
     */
    private ArrayList<PaymentTypeInfoBean> paylist;
    private String shipping_num;

    public OrderBean getOrder() {
        return order;
    }

    public ArrayList<GoodsBean> getGoods() {
        return goods;
    }

    public ArrayList<PaymentTypeInfoBean> getPaylist() {
        return paylist;
    }

    public String getShipping_num() {
        return shipping_num;
    }

    public static class OrderBean {

        private String order_id;
        private String order_sn;
        private String log_id;
        private String add_time;
        private String confirm_time;
        private String consignee;
        private String tel;
        private String mobile;
        private String address;
        private String shipping_name;
        private String shipping_fee;
        private String total_fee;
        private String order_amount;
        private String integral;
        private String integral_money;
        private String zhuan;
        /**
         * The three status fields are bare ints with no named values in this class, so their
         * meaning lives in the code that reads them; an unassigned one reads as 0.
         */
        private int order_status;
        private int pay_status;
        private int shipping_status;

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getLog_id() {
            return log_id;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getConfirm_time() {
            return confirm_time;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getTel() {
            return tel;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public String getShipping_name() {
            return shipping_name;
        }

        public String getShipping_fee() {
            return shipping_fee;
        }

        public String getTotal_fee() {
            return total_fee;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public String getIntegral() {
            return integral;
        }

        public String getIntegral_money() {
            return integral_money;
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

        public int getShipping_status() {
            return shipping_status;
        }
    }

    /**
     * One purchased line whose goods_number is an int, unlike the string goods_number in
     * OrderListInfoBean.GoodsBean, so the two nested types cannot stand in for each other.
     */
    public static class GoodsBean {

        private String goods_name;
        private String goods_thumb;
        private String shop_price;
        private String subtotal;
        private int goods_number;

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_thumb() {
            return goods_thumb;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getSubtotal() {
            return subtotal;
        }

        public int getGoods_number() {
            return goods_number;
        }
    }
}
