/*
 * Carries the data for a payment step: an OrderBean with identifiers, text totals and a list of
 * PayGoodBean rows, plus a list of PaymentTypeInfoBean options. Data is reached one way, PayBean
 * to OrderBean to PayGoodBean, through getters only, and nothing recalculates totals, so sum,
 * order_amount and the per-row figures agree only if whoever fills them makes them agree. Money
 * fields mix String and int types, so readers must convert before arithmetic. None of these
 * classes implements Serializable.
 */
package com.belrotia.androidshenzan.manage.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Because: 正式支付
 */
public class PayBean {

    private OrderBean order;
    /**
     * Payment options; null until set, and an empty list is stored as given, with no default
     * option chosen here.
     */
    private List<PaymentTypeInfoBean> payments;

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public List<PaymentTypeInfoBean> getPayments() {
        return payments;
    }

    public void setPayments(List<PaymentTypeInfoBean> payments) {
        this.payments = payments;
    }

    /**
     * Static nested so it can be created without a PayBean; every field is text or a list, and
     * each stays null until set.
     */
    public static class OrderBean {

        private String order_sn;
        private String log_id;
        private String order_id;
        /**
         * Set directly by the caller; nothing here adds up the PayGoodBean rows into it, so it can
         * disagree with them.
         */
        private String sum;
        private String user_integral;
        private String user_integral_money;
        /**
         * Declared ArrayList, so the setter needs an ArrayList; it is stored by reference, not
         * copied.
         */
        private ArrayList<PayGoodBean> payGoodBeen;

        public String getSum() {
            return sum;
        }

        public void setSum(String sum) {
            this.sum = sum;
        }

        public String getUser_integral() {
            return user_integral;
        }

        public void setUser_integral(String user_integral) {
            this.user_integral = user_integral;
        }

        public String getUser_integral_money() {
            return user_integral_money;
        }

        public void setUser_integral_money(String user_integral_money) {
            this.user_integral_money = user_integral_money;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getLog_id() {
            return log_id;
        }

        public void setLog_id(String log_id) {
            this.log_id = log_id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public ArrayList<PayGoodBean> getPayGoodBeen() {
            return payGoodBeen;
        }

        public void setPayGoodBeen(ArrayList<PayGoodBean> payGoodBeen) {
            this.payGoodBeen = payGoodBeen;
        }

        /**
         * One row of amounts where money appears both as int (shipping_fee, other_fee) and as
         * String (goods_amount, order_amount).
         */
        public static class PayGoodBean {

            private int surplus;
            private int integral;
            private int bonus;
            private int card_id;
            private int pack_id;
            private int pay_id;
            private int shipping_id;
            /**
             * Being an int, this fee holds only whole numbers; adding it to the String amounts
             * needs those parsed first.
             */
            private int shipping_fee;
            private String goods_amount;
            private int goods_number;
            private String shipping_name;
            /**
             * user_integral, integral_money and user_integral_money are text while integral is an
             * int; OrderBean has fields with the same names that are separate and not linked to
             * these.
             */
            private String user_integral;
            private String integral_money;
            private int other_fee;
            private String user_integral_money;
            /**
             * Defaults to 0 when unset, as every int field in this row does, so 0 does not show
             * whether a value was given.
             */
            private int goods_weight_total;
            private String order_amount;

            public int getSurplus() {
                return surplus;
            }

            public void setSurplus(int surplus) {
                this.surplus = surplus;
            }

            public int getIntegral() {
                return integral;
            }

            public void setIntegral(int integral) {
                this.integral = integral;
            }

            public int getBonus() {
                return bonus;
            }

            public void setBonus(int bonus) {
                this.bonus = bonus;
            }

            public int getCard_id() {
                return card_id;
            }

            public void setCard_id(int card_id) {
                this.card_id = card_id;
            }

            public int getPack_id() {
                return pack_id;
            }

            public void setPack_id(int pack_id) {
                this.pack_id = pack_id;
            }

            public int getPay_id() {
                return pay_id;
            }

            public void setPay_id(int pay_id) {
                this.pay_id = pay_id;
            }

            public int getShipping_id() {
                return shipping_id;
            }

            public void setShipping_id(int shipping_id) {
                this.shipping_id = shipping_id;
            }

            public int getShipping_fee() {
                return shipping_fee;
            }

            public void setShipping_fee(int shipping_fee) {
                this.shipping_fee = shipping_fee;
            }

            public String getGoods_amount() {
                return goods_amount;
            }

            public void setGoods_amount(String goods_amount) {
                this.goods_amount = goods_amount;
            }

            public int getGoods_number() {
                return goods_number;
            }

            public void setGoods_number(int goods_number) {
                this.goods_number = goods_number;
            }

            public String getShipping_name() {
                return shipping_name;
            }

            public void setShipping_name(String shipping_name) {
                this.shipping_name = shipping_name;
            }

            public String getUser_integral() {
                return user_integral;
            }

            public void setUser_integral(String user_integral) {
                this.user_integral = user_integral;
            }

            public String getIntegral_money() {
                return integral_money;
            }

            public void setIntegral_money(String integral_money) {
                this.integral_money = integral_money;
            }

            public int getOther_fee() {
                return other_fee;
            }

            public void setOther_fee(int other_fee) {
                this.other_fee = other_fee;
            }

            public String getUser_integral_money() {
                return user_integral_money;
            }

            public void setUser_integral_money(String user_integral_money) {
                this.user_integral_money = user_integral_money;
            }

            public int getGoods_weight_total() {
                return goods_weight_total;
            }

            public void setGoods_weight_total(int goods_weight_total) {
                this.goods_weight_total = goods_weight_total;
            }

            public String getOrder_amount() {
                return order_amount;
            }

            public void setOrder_amount(String order_amount) {
                this.order_amount = order_amount;
            }
        }
    }


}
