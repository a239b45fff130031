/*
 * Groups three parts for one draw record. A DrawInfoBean carries the record's ids, flags and
 * shipping data, a GoodsBean describes the item, and a list of AddressBaseInfoBean entries comes
 * with them. Both nested classes are static, so each can be built on its own without an outer
 * instance. The beans hold data only, with no checks or derived values.
 */
package com.belrotia.androidshenzan.manage.bean;

import java.util.List;

public class LotteryAddressEditBean {

    private DrawInfoBean drawInfo;
    private GoodsBean goods;
    /**
     * Returned as the same List reference that was set, so changes by callers show up here; it is
     * null until set.
     */
    private List<AddressBaseInfoBean> addressList;

    public DrawInfoBean getDrawInfo() {
        return drawInfo;
    }

    public void setDrawInfo(DrawInfoBean drawInfo) {
        this.drawInfo = drawInfo;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    public List<AddressBaseInfoBean> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<AddressBaseInfoBean> addressList) {
        this.addressList = addressList;
    }

    public static class DrawInfoBean {

        /**
         * draw_log_id is a String while user_id and goods_id are ints, so matching them against
         * other ids may need conversion.
         */
        private String draw_log_id;
        private int user_id;
        private int goods_id;
        /**
         * The Object-typed fields here take any value, including null, and give back only Object.
         * Their runtime type is whatever was stored, so callers must test with instanceof and cast
         * before use.
         */
        private Object draw_number;
        private String add_time;
        private int pay_type;
        /**
         * status, pay_type, is_draw and is_shipping are plain ints with no range check. Each reads
         * 0 if never set, the same as an explicit 0.
         */
        private int status;
        /**
         * address_id is an Object here, unlike the int address_id of the user beans, so comparing
         * it with one of those needs an unwrap or parse first.
         */
        private Object address_id;
        private int is_draw;
        private Object shipping_sn;
        private int is_shipping;
        private Object deliver_time;
        private Object opt_name;
        private Object shipping_id;
        private Object shipping_name;

        public String getDraw_log_id() {
            return draw_log_id;
        }

        public void setDraw_log_id(String draw_log_id) {
            this.draw_log_id = draw_log_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public Object getDraw_number() {
            return draw_number;
        }

        public void setDraw_number(Object draw_number) {
            this.draw_number = draw_number;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public int getPay_type() {
            return pay_type;
        }

        public void setPay_type(int pay_type) {
            this.pay_type = pay_type;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Stores any int; which codes are meaningful is not enforced here.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public Object getAddress_id() {
            return address_id;
        }

        public void setAddress_id(Object address_id) {
            this.address_id = address_id;
        }

        public int getIs_draw() {
            return is_draw;
        }

        public void setIs_draw(int is_draw) {
            this.is_draw = is_draw;
        }

        public Object getShipping_sn() {
            return shipping_sn;
        }

        public void setShipping_sn(Object shipping_sn) {
            this.shipping_sn = shipping_sn;
        }

        public int getIs_shipping() {
            return is_shipping;
        }

        public void setIs_shipping(int is_shipping) {
            this.is_shipping = is_shipping;
        }

        public Object getDeliver_time() {
            return deliver_time;
        }

        public void setDeliver_time(Object deliver_time) {
            this.deliver_time = deliver_time;
        }

        public Object getOpt_name() {
            return opt_name;
        }

        public void setOpt_name(Object opt_name) {
            this.opt_name = opt_name;
        }

        public Object getShipping_id() {
            return shipping_id;
        }

        public void setShipping_id(Object shipping_id) {
            this.shipping_id = shipping_id;
        }

        public Object getShipping_name() {
            return shipping_name;
        }

        public void setShipping_name(Object shipping_name) {
            this.shipping_name = shipping_name;
        }
    }

    public static class GoodsBean {

        private String goods_name;
        /**
         * goods_number and acceptcount are ints that default to 0, and nothing stops a negative
         * value from being set.
         */
        private int goods_number;
        private String goods_img;
        /**
         * dz_deduction is untyped, so any arithmetic on it needs a type check and a conversion
         * first.
         */
        private Object dz_deduction;
        private int acceptcount;

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public int getGoods_number() {
            return goods_number;
        }

        public void setGoods_number(int goods_number) {
            this.goods_number = goods_number;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public void setGoods_img(String goods_img) {
            this.goods_img = goods_img;
        }

        public Object getDz_deduction() {
            return dz_deduction;
        }

        public void setDz_deduction(Object dz_deduction) {
            this.dz_deduction = dz_deduction;
        }

        public int getAcceptcount() {
            return acceptcount;
        }

        public void setAcceptcount(int acceptcount) {
            this.acceptcount = acceptcount;
        }
    }


}
