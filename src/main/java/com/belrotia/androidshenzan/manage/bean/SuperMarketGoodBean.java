/*
 * Pairs a goods record with shop data: GoodsInfoBean holds name, code, shop price and market price
 * strings plus a keyword list, and ShopInfoBean holds an int user id, shop name, address, phone
 * and a list of picture strings. Prices stay strings, so comparing shop price with market price
 * needs parsing first.
 */
package com.belrotia.androidshenzan.manage.bean;

import java.util.ArrayList;

public class SuperMarketGoodBean {

    private GoodsInfoBean goods_info;
    private ShopInfoBean shop_info;

    public GoodsInfoBean getGoods_info() {
        return goods_info;
    }

    public ShopInfoBean getShop_info() {
        return shop_info;
    }

    public static class GoodsInfoBean {

        private String goods_name;
        private String goods_code;
        private String shop_price;
        private String market_price;
        /**
         * keywords is a plain string list; when never set it reads as null, not empty.
         */
        private ArrayList<String> keywords;

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_code() {
            return goods_code;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public ArrayList<String> getKeywords() {
            return keywords;
        }
    }

    public static class ShopInfoBean {

        private int user_id;
        private String shop_name;
        private String shop_address;
        private String mobile_phone;
        /**
         * pic_list reads as null when never set, so loops over it need a check first.
         */
        private ArrayList<String> pic_list;

        public int getUser_id() {
            return user_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_address() {
            return shop_address;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }

        public ArrayList<String> getPic_list() {
            return pic_list;
        }
    }
}
