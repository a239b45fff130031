/*
 * Holds the data for a shopkeeper-card gift order: one card record, one gift package, a list of
 * shipping options and a shipping price. All of these sit side by side, and every accessor reads
 * or writes a single field directly with no checks or derived values. Reference fields stay null
 * and int fields stay 0 until a setter or a reflective filler assigns them. The outer class and
 * ShopkeeperBean do not implement Serializable. GiftGoodsBean does, so only the gift package can
 * go through Java serialization on its own.
 */
package com.belrotia.androidshenzan.manage.bean;

import com.belrotia.androidshenzan.util.protocol.GoodsOrderInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopCardGiftOrderBean {

    /**
     * Card record for this order. Its fields match ShopKeeperListInfoBean, plus is_open and
     * add_time.
     */
    private ShopkeeperBean shopkeeper;
    /**
     * Declared as ArrayList rather than List, so any setter argument or deserialized value must be
     * an ArrayList. The setter keeps the caller's instance, so later changes to that list show
     * through this bean.
     */
    private ArrayList<GoodsOrderInfo.ShippingListBean> shipping_list;
    /**
     * Gift package attached to the order. It is null until set, so callers must check it before
     * reading gift fields.
     */
    private GiftGoodsBean gift_goods;

    /**
     * Kept as text rather than a number. Callers that add it to card prices must parse it, and
     * must handle null or non-numeric text themselves.
     */
    private String shipping_price;

    /**
     * Returns the stored list itself, not a copy. Adding or removing items through the result
     * changes this order's shipping options.
     */
    public ArrayList<GoodsOrderInfo.ShippingListBean> getShipping_list() {
        return shipping_list;
    }

    public void setShipping_list(ArrayList<GoodsOrderInfo.ShippingListBean> shipping_list) {
        this.shipping_list = shipping_list;
    }

    public ShopkeeperBean getShopkeeper() {
        return shopkeeper;
    }

    public void setShopkeeper(ShopkeeperBean shopkeeper) {
        this.shopkeeper = shopkeeper;
    }

    public GiftGoodsBean getGift_goods() {
        return gift_goods;
    }

    public void setGift_goods(GiftGoodsBean gift_goods) {
        this.gift_goods = gift_goods;
    }

    public String getShipping_price() {
        return shipping_price;
    }

    public void setShipping_price(String shipping_price) {
        this.shipping_price = shipping_price;
    }

    /**
     * Plain card record with one getter and setter per field. Nothing here links the instalment
     * fields to the prices or checks that they agree.
     */
    public static class ShopkeeperBean {

        private int card_id;
        private String card_name;
        private int card_cat_id;
        /**
         * The price fields (card_price, divide_price and the two stage prices) are all strings.
         * Any arithmetic on them needs parsing first.
         */
        private String card_price;
        private String divide_price;
        /**
         * is_stages and stages are plain ints, defaulting to 0. This class gives no rule tying
         * stages to is_stages, and none tying stages_first_price plus later stage prices to
         * card_price.
         */
        private int is_stages;
        private int stages;
        private String stages_first_price;
        private String stages_price;
        private String card_img;
        /**
         * Typed as Object, so it holds whatever value was assigned with no conversion. Readers
         * must check its runtime type before casting.
         */
        private Object card_details;
        private int is_open;
        private int is_balance;
        /**
         * Stored as an int, not a date. It defaults to 0 when never set.
         */
        private int add_time;
        private int count_num;

        public int getCard_id() {
            return card_id;
        }

        public void setCard_id(int card_id) {
            this.card_id = card_id;
        }

        public String getCard_name() {
            return card_name;
        }

        public void setCard_name(String card_name) {
            this.card_name = card_name;
        }

        public int getCard_cat_id() {
            return card_cat_id;
        }

        public void setCard_cat_id(int card_cat_id) {
            this.card_cat_id = card_cat_id;
        }

        public String getCard_price() {
            return card_price;
        }

        public void setCard_price(String card_price) {
            this.card_price = card_price;
        }

        public String getDivide_price() {
            return divide_price;
        }

        public void setDivide_price(String divide_price) {
            this.divide_price = divide_price;
        }

        public int getIs_stages() {
            return is_stages;
        }

        public void setIs_stages(int is_stages) {
            this.is_stages = is_stages;
        }

        public int getStages() {
            return stages;
        }

        public void setStages(int stages) {
            this.stages = stages;
        }

        public String getStages_first_price() {
            return stages_first_price;
        }

        public void setStages_first_price(String stages_first_price) {
            this.stages_first_price = stages_first_price;
        }

        public String getStages_price() {
            return stages_price;
        }

        public void setStages_price(String stages_price) {
            this.stages_price = stages_price;
        }

        public String getCard_img() {
            return card_img;
        }

        public void setCard_img(String card_img) {
            this.card_img = card_img;
        }

        public Object getCard_details() {
            return card_details;
        }

        public void setCard_details(Object card_details) {
            this.card_details = card_details;
        }

        public int getIs_open() {
            return is_open;
        }

        public void setIs_open(int is_open) {
            this.is_open = is_open;
        }

        public int getIs_balance() {
            return is_balance;
        }

        public void setIs_balance(int is_balance) {
            this.is_balance = is_balance;
        }

        public int getAdd_time() {
            return add_time;
        }

        public void setAdd_time(int add_time) {
            this.add_time = add_time;
        }

        public int getCount_num() {
            return count_num;
        }

        public void setCount_num(int count_num) {
            this.count_num = count_num;
        }
    }


    /**
     * Serializable, so it can be written out separately from the order. Writing succeeds only if
     * the runtime list held in gg_goods is itself serializable.
     */
    public static class GiftGoodsBean implements Serializable{

        private int gg_id;
        private String gg_name;
        private String gg_show_img;
        private int gg_number;
        /**
         * List of plain strings. Its size is not tied to gg_number by this class, so the two can
         * disagree.
         */
        private List<String> gg_goods;

        public int getGg_id() {
            return gg_id;
        }

        public void setGg_id(int gg_id) {
            this.gg_id = gg_id;
        }

        public String getGg_name() {
            return gg_name;
        }

        public void setGg_name(String gg_name) {
            this.gg_name = gg_name;
        }

        public String getGg_show_img() {
            return gg_show_img;
        }

        public void setGg_show_img(String gg_show_img) {
            this.gg_show_img = gg_show_img;
        }

        public int getGg_number() {
            return gg_number;
        }

        public void setGg_number(int gg_number) {
            this.gg_number = gg_number;
        }

        public List<String> getGg_goods() {
            return gg_goods;
        }

        /**
         * Stores the caller's list reference as is. The bean and the caller share the same list
         * afterwards.
         */
        public void setGg_goods(List<String> gg_goods) {
            this.gg_goods = gg_goods;
        }
    }
}
