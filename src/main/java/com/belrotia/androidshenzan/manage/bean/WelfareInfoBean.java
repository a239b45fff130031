/*
 * Groups three nested parts read only through getters: CardInfoBean with int card id, frozen flag,
 * order id and surplus count plus frozen message and receive time strings; LastWelfareInfoBean
 * with description, pull time, address, consignee and an is_ziti flag; AddressInfoBean with
 * address and consignee. Any of the three is null when never set, so each needs a check before its
 * fields are read.
 */
package com.belrotia.androidshenzan.manage.bean;

public class WelfareInfoBean {

    private CardInfoBean cardInfo;
    private LastWelfareInfoBean lastWelfareInfo;
    private AddressInfoBean addressInfo;

    public CardInfoBean getCardInfo() {
        return cardInfo;
    }

    public LastWelfareInfoBean getLastWelfareInfo() {
        return lastWelfareInfo;
    }

    public AddressInfoBean getAddressInfo() {
        return addressInfo;
    }

    public static class CardInfoBean {

        private int card_id;
        /**
         * is_frozen is an int, not a boolean, so callers compare it against a number; unset it
         * reads 0.
         */
        private int is_frozen;
        private int order_id;
        private int surplus_count;
        private String frozen_mesage;
        private String receive_time;

        public int getCard_id() {
            return card_id;
        }

        public int getIs_frozen() {
            return is_frozen;
        }

        public int getOrder_id() {
            return order_id;
        }

        public int getSurplus_count() {
            return surplus_count;
        }

        public String getFrozen_mesage() {
            return frozen_mesage;
        }

        public String getReceive_time() {
            return receive_time;
        }
    }

    public static class LastWelfareInfoBean {

        private String description;
        private String pull_time;
        private String address;
        private String consignee;
        private boolean is_ziti;

        public String getDescription() {
            return description;
        }

        public String getPull_time() {
            return pull_time;
        }

        public String getAddress() {
            return address;
        }

        public String getConsignee() {
            return consignee;
        }

        public boolean getIs_ziti() {
            return is_ziti;
        }
    }

    /**
     * Repeats LastWelfareInfoBean's address and consignee strings without its other fields.
     */
    public static class AddressInfoBean {

        private String address;
        private String consignee;

        public String getAddress() {
            return address;
        }

        public String getConsignee() {
            return consignee;
        }
    }
}
