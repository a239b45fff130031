/*
 * Serializable aggregate of lists: welfareGoodsList of WelfareGoodsListBean, add_member_gift and
 * strategyBrand of NewBrandBean, member_privileges of SMPBean, and a shopkeeperSMPMore string.
 * NewBrandBean extends BrandBean, so each entry carries BrandBean's id, title, logo, image, name
 * and description in addition to its own fields. Every getter returns the stored reference without
 * copying it.
 */
package com.belrotia.androidshenzan.manage.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MemberBean implements Serializable {

    private ArrayList<WelfareGoodsListBean> welfareGoodsList;
    private ArrayList<NewBrandBean> add_member_gift;
    private ArrayList<NewBrandBean> strategyBrand;
    private ArrayList<SMPBean> member_privileges;
    private String shopkeeperSMPMore;

    public ArrayList<WelfareGoodsListBean> getWelfareGoodsList() {
        return welfareGoodsList;
    }

    public ArrayList<NewBrandBean> getAdd_member_gift() {
        return add_member_gift;
    }

    public ArrayList<NewBrandBean> getStrategyBrand() {
        return strategyBrand;
    }

    public ArrayList<SMPBean> getMember_privileges() {
        return member_privileges;
    }

    public String getShopkeeperSMPMore() {
        return shopkeeperSMPMore;
    }

    public static class WelfareGoodsListBean implements Serializable {

        private String goods_id;
        private String goods_name;
        private String goods_img;
        /**
         * dz_deduction is an int, so an unset value reads as 0.
         */
        private int dz_deduction;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public int getDz_deduction() {
            return dz_deduction;
        }
    }

    /**
     * BrandBean's fields are private, so this subclass reaches them only through the inherited
     * getters; its own implements Serializable restates what BrandBean already provides.
     */
    public static class NewBrandBean extends BrandBean implements Serializable {

        private String brand_background;
        private String icon;
        private String goods_img;
        private String discounts;
        /**
         * give, market and case_num share names with BrandDetailsInfoBean.BrandInfoBean's fields,
         * but here they sit in a subclass of BrandBean.
         */
        private String give;
        private String market;
        private String case_num;

        public String getBrand_background() {
            return brand_background;
        }

        public String getIcon() {
            return icon;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public String getDiscounts() {
            return discounts;
        }

        public String getGive() {
            return give;
        }

        public String getMarket() {
            return market;
        }

        public String getCase_num() {
            return case_num;
        }
    }
}
