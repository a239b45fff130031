/*
 * Describes the state of a user's shop card: category, handling and expiry times, remaining count,
 * frozen and received flags, goods and shipping names, delivery details, upgrade flag, price, gift
 * flag and nested upgrade info. Each accessor copies one field in or out with no parsing or
 * checks. The nested UpdateInfoBean and its ContentBean carry a status code and a block of
 * figures. Most flags and times are strings, while counts and the nested figures are ints.
 */
package com.belrotia.androidshenzan.manage.bean;

public class ShopCardInfoBean {

    private String card_cat;
    private String handle_time;
    private String expire_time;
    /**
     * The only int among the top-level fields. It defaults to 0 when never set, which cannot be
     * told apart from a real count of zero.
     */
    private int surplus_count;
    /**
     * is_frozen, is_receive and isupgrade_shopkeeper are strings, not booleans. Callers must
     * compare text, and a null value means the field was never filled.
     */
    private String is_frozen;
    private String is_receive;
    private String receive_time;
    private String goods_name;
    private String shipping_name;
    private ExpressInfoBean expressInfo;
    private String isupgrade_shopkeeper;
    private String card_price;
    /**
     * The getter for this String field is named isIsreceiveGift, not getIsreceiveGift. Code that
     * looks accessors up by getter name will not find it under a get prefix.
     */
    private String isreceiveGift;
    /**
     * Nested block that is null until set. Callers must check it before reading status or content.
     */
    private UpdateInfoBean update_info;

    public String getCard_cat() {
        return card_cat;
    }

    public void setCard_cat(String card_cat) {
        this.card_cat = card_cat;
    }

    public String getHandle_time() {
        return handle_time;
    }

    public void setHandle_time(String handle_time) {
        this.handle_time = handle_time;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public int getSurplus_count() {
        return surplus_count;
    }

    public void setSurplus_count(int surplus_count) {
        this.surplus_count = surplus_count;
    }

    public String getIs_frozen() {
        return is_frozen;
    }

    public void setIs_frozen(String is_frozen) {
        this.is_frozen = is_frozen;
    }

    public String getIs_receive() {
        return is_receive;
    }

    public void setIs_receive(String is_receive) {
        this.is_receive = is_receive;
    }

    public String getReceive_time() {
        return receive_time;
    }

    public void setReceive_time(String receive_time) {
        this.receive_time = receive_time;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getShipping_name() {
        return shipping_name;
    }

    public void setShipping_name(String shipping_name) {
        this.shipping_name = shipping_name;
    }

    public ExpressInfoBean getExpressInfo() {
        return expressInfo;
    }

    public void setExpressInfo(ExpressInfoBean expressInfo) {
        this.expressInfo = expressInfo;
    }

    public String getIsupgrade_shopkeeper() {
        return isupgrade_shopkeeper;
    }

    public void setIsupgrade_shopkeeper(String isupgrade_shopkeeper) {
        this.isupgrade_shopkeeper = isupgrade_shopkeeper;
    }

    public String getCard_price() {
        return card_price;
    }

    public void setCard_price(String card_price) {
        this.card_price = card_price;
    }

    public String isIsreceiveGift() {
        return isreceiveGift;
    }

    public void setIsreceiveGift(String isreceiveGift) {
        this.isreceiveGift = isreceiveGift;
    }

    public UpdateInfoBean getUpdate_info() {
        return update_info;
    }

    public void setUpdate_info(UpdateInfoBean update_info) {
        this.update_info = update_info;
    }

    /**
     * Pairs an int status with a content block. Nothing here makes content depend on status, so
     * either may be set without the other.
     */
    public static class UpdateInfoBean {

        /**
         * Defaults to 0 when never assigned.
         */
        private int status;
        private ContentBean content;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public ContentBean getContent() {
            return content;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

        /**
         * Mixes types: card_totle_price is a String, while wanting_price, wanting_day and price
         * are ints. Comparing the total with the others needs the string parsed first.
         */
        public static class ContentBean {

            private String card_totle_price;
            private int wanting_price;
            private int wanting_day;
            private int price;

            public String getCard_totle_price() {
                return card_totle_price;
            }

            public void setCard_totle_price(String card_totle_price) {
                this.card_totle_price = card_totle_price;
            }

            public int getWanting_price() {
                return wanting_price;
            }

            public void setWanting_price(int wanting_price) {
                this.wanting_price = wanting_price;
            }

            public int getWanting_day() {
                return wanting_day;
            }

            public void setWanting_day(int wanting_day) {
                this.wanting_day = wanting_day;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }
        }
    }
}
