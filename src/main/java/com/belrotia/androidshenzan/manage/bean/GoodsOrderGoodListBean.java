/*
 * Holds the goods and shipping choices for one order: shoppingList of EMSListBean options,
 * goodsList of GoodsListBean items, and shopping_list_select as an int. All three fields have
 * setters, unlike most beans here, so the object can be assembled or changed after it is created.
 * The whole structure implements Serializable.
 */
package com.belrotia.androidshenzan.manage.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsOrderGoodListBean implements Serializable {

    private ArrayList<EMSListBean> shoppingList;
    /**
     * goodsList is declared List while shoppingList is ArrayList, so setGoodsList accepts any List
     * implementation, and serializing the bean then depends on that list's class.
     */
    private List<GoodsListBean> goodsList;
    /**
     * A plain int that starts at 0; nothing here checks it against the shoppingList entries.
     */
    private int shopping_list_select;

    public ArrayList<EMSListBean> getShoppingList() {
        return shoppingList;
    }

    public void setShoppingList(ArrayList<EMSListBean> shoppingList) {
        this.shoppingList = shoppingList;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    public int getShopping_list_select() {
        return shopping_list_select;
    }

    public void setShopping_list_select(int shopping_list_select) {
        this.shopping_list_select = shopping_list_select;
    }

    public static class EMSListBean implements Serializable {

        /**
         * shipping_id is an int, while shipping_fee is a String and needs parsing before
         * arithmetic.
         */
        private int shipping_id;
        private String shipping_name;
        private String shipping_code;
        private String shipping_fee;

        public int getShipping_id() {
            return shipping_id;
        }

        public String getShipping_name() {
            return shipping_name;
        }

        public String getShipping_code() {
            return shipping_code;
        }

        public String getShipping_fee() {
            return shipping_fee;
        }
    }

    public static class GoodsListBean implements Serializable {

        /**
         * goods_id is an int here, whereas GoodInfoBean and CartGoodsBean keep it as a String, so
         * comparing ids across beans needs conversion.
         */
        private int goods_id;
        private int goods_number;
        /**
         * goods_attr_id and goods_attr are both strings, kept side by side.
         */
        private String goods_attr_id;
        private String goods_attr;
        private String goods_name;
        private String goods_price;
        private String goods_thumb;

        public int getGoods_id() {
            return goods_id;
        }

        public int getGoods_number() {
            return goods_number;
        }

        public String getGoods_attr_id() {
            return goods_attr_id;
        }

        public String getGoods_attr() {
            return goods_attr;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_thumb() {
            return goods_thumb;
        }
    }
}
