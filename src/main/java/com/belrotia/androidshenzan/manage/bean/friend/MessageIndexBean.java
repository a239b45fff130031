/*
 * Pairs a friend's profile (baseInfo) with a list of message entries, as a plain holder whose
 * accessors only read and assign fields. The nested FriendInfoBean carries the friend's account
 * fields. Unlike WinxinLoginBean, it types address_id and reg_time as int and adds rename_number,
 * so the two profile beans are not interchangeable.
 */
package com.belrotia.androidshenzan.manage.bean.friend;

import java.util.ArrayList;

public class MessageIndexBean {

    private FriendInfoBean baseInfo;
    /**
     * Declared as ArrayList rather than List, so any value set here must be an ArrayList; it is
     * null until set.
     */
    private ArrayList<MessageInfoBean> messagelist;

    public FriendInfoBean getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(FriendInfoBean baseInfo) {
        this.baseInfo = baseInfo;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result alter this
     * bean's list.
     */
    public ArrayList<MessageInfoBean> getMessagelist() {
        return messagelist;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list are seen
     * through this bean.
     */
    public void setMessagelist(ArrayList<MessageInfoBean> messagelist) {
        this.messagelist = messagelist;
    }

    /**
     * Static, so instances can be created without an enclosing MessageIndexBean.
     */
    public static class FriendInfoBean {

        private int user_id;
        private String user_name;
        private int parent_id;
        private int sex;
        private int user_rank;
        /**
         * An int here, so an unset value reads as 0 rather than the null that WinxinLoginBean's
         * Object field gives.
         */
        private int address_id;
        /**
         * Object-typed, so callers must check for null or the runtime type before use.
         */
        private Object sel_rank;
        /**
         * Money and points fields are Strings and must be parsed before any arithmetic.
         */
        private String user_money;
        private String frozen_money;
        private String mobile_phone;
        private String pay_points;
        private String jifen_chengzhang;
        private String jifen_cishan;
        private String jifen_shouyi;
        private String birthday;
        /**
         * Stored as an int, not as a String as in WinxinLoginBean.
         */
        private int reg_time;
        private String headimg;
        private Object weixinnum;
        /**
         * Present only in this bean; it reads as 0 until set.
         */
        private int rename_number;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public int getParent_id() {
            return parent_id;
        }

        public void setParent_id(int parent_id) {
            this.parent_id = parent_id;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getUser_rank() {
            return user_rank;
        }

        public void setUser_rank(int user_rank) {
            this.user_rank = user_rank;
        }

        public int getAddress_id() {
            return address_id;
        }

        public void setAddress_id(int address_id) {
            this.address_id = address_id;
        }

        public Object getSel_rank() {
            return sel_rank;
        }

        public void setSel_rank(Object sel_rank) {
            this.sel_rank = sel_rank;
        }

        public String getUser_money() {
            return user_money;
        }

        public void setUser_money(String user_money) {
            this.user_money = user_money;
        }

        public String getFrozen_money() {
            return frozen_money;
        }

        public void setFrozen_money(String frozen_money) {
            this.frozen_money = frozen_money;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }

        public void setMobile_phone(String mobile_phone) {
            this.mobile_phone = mobile_phone;
        }

        public String getPay_points() {
            return pay_points;
        }

        public void setPay_points(String pay_points) {
            this.pay_points = pay_points;
        }

        public String getJifen_chengzhang() {
            return jifen_chengzhang;
        }

        public void setJifen_chengzhang(String jifen_chengzhang) {
            this.jifen_chengzhang = jifen_chengzhang;
        }

        public String getJifen_cishan() {
            return jifen_cishan;
        }

        public void setJifen_cishan(String jifen_cishan) {
            this.jifen_cishan = jifen_cishan;
        }

        public String getJifen_shouyi() {
            return jifen_shouyi;
        }

        public void setJifen_shouyi(String jifen_shouyi) {
            this.jifen_shouyi = jifen_shouyi;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public int getReg_time() {
            return reg_time;
        }

        public void setReg_time(int reg_time) {
            this.reg_time = reg_time;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public Object getWeixinnum() {
            return weixinnum;
        }

        public void setWeixinnum(Object weixinnum) {
            this.weixinnum = weixinnum;
        }

        public int getRename_number() {
            return rename_number;
        }

        public void setRename_number(int rename_number) {
            this.rename_number = rename_number;
        }
    }

}
