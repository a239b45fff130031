/*
 * One category with string id and name and the list of goods in it; each GoodsBean has string id,
 * name, image, price and count plus a d_status typed as Object.
 */
package com.belrotia.androidshenzan.manage.bean;

import java.util.ArrayList;

public class WillSellGoodsBean {

    private String cat_id;
    private String cat_name;
    private ArrayList<GoodsBean> goods;

    public String getCat_id() {
        return cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public ArrayList<GoodsBean> getGoods() {
        return goods;
    }

    public static class GoodsBean {

        private String goods_id;
        private String goods_name;
        private String goods_img;
        private String shop_price;
        private String goods_number;
        /**
         * d_status is an Object, so whatever value lands there keeps its runtime type and callers
         * must check or cast before use; it is the only field with a setter.
         */
        private Object d_status;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getGoods_number() {
            return goods_number;
        }

        public Object getD_status() {
            return d_status;
        }

        public void setD_status(Object d_status) {
            this.d_status = d_status;
        }
    }
}
