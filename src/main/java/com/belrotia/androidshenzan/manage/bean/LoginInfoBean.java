/*
 * Holds the user given at login as a single UserBean; the outer bean adds nothing else. UserBean
 * has the same field names and types as BalanceBean, minus sumMoney, consum_coupon and poundage.
 * MeBean.UserInfoBean reuses several of these names with other types, such as user_rank as a
 * String. Nothing links the three types, so none can stand in for another.
 */
package com.belrotia.androidshenzan.manage.bean;

public class LoginInfoBean {

    /**
     * Null until setUser runs, so check the result of getUser() before reading fields through it.
     */
    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Static nested class, so it can be created without any LoginInfoBean instance.
     */
    public static class UserBean {

        /**
         * The int fields read 0 when never set, which looks the same as an explicit 0.
         */
        private int user_id;
        private String user_name;
        private int parent_id;
        private int user_rank;
        private int address_id;
        private String sel_rank;
        /**
         * Money and point values are Strings. Parse them before comparing or summing, and treat
         * null as unset.
         */
        private String user_money;
        private String frozen_money;
        private String mobile_phone;
        private String pay_points;
        private String jifen_chengzhang;
        private String jifen_cishan;
        private String jifen_shouyi;
        /**
         * reg_time is kept as text in whatever format it was set; nothing here parses or checks
         * it.
         */
        private String reg_time;
        private String headimg;
        private String weixinnum;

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

        public String getSel_rank() {
            return sel_rank;
        }

        public void setSel_rank(String sel_rank) {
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

        public String getReg_time() {
            return reg_time;
        }

        public void setReg_time(String reg_time) {
            this.reg_time = reg_time;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getWeixinnum() {
            return weixinnum;
        }

        /**
         * Like the other setters, this stores the value unchecked, so null and empty strings pass
         * straight through to the getter.
         */
        public void setWeixinnum(String weixinnum) {
            this.weixinnum = weixinnum;
        }
    }
}
