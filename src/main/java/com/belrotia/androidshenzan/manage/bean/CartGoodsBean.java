/*
 * Models a cart as a list of GoodsListBean lines plus one TotalBean summary. Each line's quantity
 * and selection flag can be changed in place, and the summary's selected count can be set as well.
 * Nothing in this class recomputes goodsPrice or selectCount when a line changes, so edits to
 * lines leave the total as it was.
 */
package com.belrotia.androidshenzan.manage.bean;

import java.util.ArrayList;

public class CartGoodsBean {

    private ArrayList<GoodsListBean> goodsList;
    private TotalBean total;

    public ArrayList<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public TotalBean getTotal() {
        return total;
    }

    public static class GoodsListBean {

        private String rec_id;
        private String goods_id;
        private String goods_name;
        private String goods_attr;
        private String goods_price;
        private String goods_thumb;
        /**
         * setGoods_number accepts any int, with no check against goodsStore or against zero or
         * negative values.
         */
        private int goods_number;
        private int goodsStore;
        /**
         * is_select is a String flag, not a boolean, so setIs_select must be given the same text
         * that readers compare against.
         */
        private String is_select;

        public String getRec_id() {
            return rec_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_attr() {
            return goods_attr;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_thumb() {
            return goods_thumb;
        }

        public int getGoods_number() {
            return goods_number;
        }

        public void setGoods_number(int goods_number) {
            this.goods_number = goods_number;
        }

        public int getGoodsStore() {
            return goodsStore;
        }

        public String getIs_select() {
            return is_select;
        }

        public void setIs_select(String is_select) {
            this.is_select = is_select;
        }
    }

    public static class TotalBean {

        /**
         * goodsPrice is a String with no setter, while selectCount can be set, so a changed
         * selection can update the count but not the price through this class.
         */
        private String goodsPrice;
        private int selectCount;

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public int getSelectCount() {
            return selectCount;
        }

        public void setSelectCount(int selectCount) {
            this.selectCount = selectCount;
        }
    }
}
