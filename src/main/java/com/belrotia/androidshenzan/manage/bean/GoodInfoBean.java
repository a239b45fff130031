/*
 * Carries one goods item: its identity, name, images and description, several price and count
 * strings, an int stock count, and three booleans for distribution, collected and give state that
 * can be changed in place through setters, along with giveCount. ImagesBean holds one image url,
 * and GoodsSpeInfo groups named option values, each a ValuesBean with an int id and a label. Every
 * class here implements Serializable, so the whole object graph, lists included, can be written
 * together. BrandDetailsInfoBean and HomeInfoBean reuse this class for their goods lists.
 */
package com.belrotia.androidshenzan.manage.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodInfoBean implements Serializable {

    private String goods_id;
    private String goods_name;
    private String goods_img;
    private String goods_thumb;
    private String goods_desc;
    /**
     * Prices and counts such as shop_price, market_price, fencheng_price, integral, sales_count
     * and shareCount are strings, so arithmetic on them needs parsing first.
     */
    private String shop_price;
    private String market_price;
    private String fencheng_price;
    private String integral;
    private String sales_count;
    private String shareCount;
    private String shop_name;
    /**
     * goods_number is an int with no setter, so within this class it cannot change after it is
     * set.
     */
    private int goods_number;
    private int giveCount;
    private boolean distribution;
    /**
     * Because these fields already start with "is", their getters are named isIsCollect and
     * isIsGive; renaming a getter changes the JavaBean property name derived from it.
     */
    private boolean isCollect;
    private boolean isGive;
    private ArrayList<ImagesBean> images;
    private ArrayList<GoodsSpeInfo> property;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public String getGoods_desc() {
        return goods_desc;
    }

    public String getShop_price() {
        return shop_price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getFencheng_price() {
        return fencheng_price;
    }

    public String getIntegral() {
        return integral;
    }

    public String getSales_count() {
        return sales_count;
    }

    public String getShareCount() {
        return shareCount;
    }

    public String getShop_name() {
        return shop_name;
    }

    public int getGoods_number() {
        return goods_number;
    }

    public int getGiveCount() {
        return giveCount;
    }

    /**
     * giveCount and isGive are set separately, and nothing here keeps the two in step.
     */
    public void setGiveCount(int giveCount) {
        this.giveCount = giveCount;
    }

    public boolean isDistribution() {
        return distribution;
    }

    public void setDistribution(boolean distribution) {
        this.distribution = distribution;
    }

    public boolean isIsCollect() {
        return isCollect;
    }

    public void setIsCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }

    public boolean isIsGive() {
        return isGive;
    }

    public void setIsGive(boolean isGive) {
        this.isGive = isGive;
    }

    public ArrayList<ImagesBean> getImages() {
        return images;
    }

    public ArrayList<GoodsSpeInfo> getProperty() {
        return property;
    }

    /**
     * Must be Serializable because the images list is written along with its owner.
     */
    public static class ImagesBean implements Serializable {

        private String img_url;

        public String getImg_url() {
            return img_url;
        }
    }

    /**
     * One option group: name labels the group, and values holds its choices.
     */
    public static class GoodsSpeInfo implements Serializable {

        private String name;
        private ArrayList<ValuesBean> values;

        public String getName() {
            return name;
        }

        public ArrayList<ValuesBean> getValues() {
            return values;
        }

        /**
         * Each choice carries an int id and a display label.
         */
        public static class ValuesBean implements Serializable {

            private int id;
            private String label;

            public int getId() {
                return id;
            }

            public String getLabel() {
                return label;
            }
        }
    }
}
