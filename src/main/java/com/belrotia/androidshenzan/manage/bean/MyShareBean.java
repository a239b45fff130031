/*
 * Groups three share figures with the list of directly linked users: MyShareBean holds three
 * String values and an ArrayList of DirectUsersBean, each of which carries its own set of per-user
 * String fields. Every value, including times, money and points, is text, so parsing is left to
 * the reader. Neither class implements Serializable.
 */
package com.belrotia.androidshenzan.manage.bean;

import java.util.ArrayList;

/**
 * @Because: 我的分享
 */
public class MyShareBean {
    private String shareCount;// 分成比例 %
    private String registerUser;// 注册用户
    private String shopKeeperUP;// 股东升级
    /**
     * Null until set; the setter keeps the caller's list, so adding users to that list later
     * changes what getDirectUsers returns.
     */
    private ArrayList<DirectUsersBean> directUsers;

    public String getShareCount() {
        return shareCount;
    }

    public void setShareCount(String shareCount) {
        this.shareCount = shareCount;
    }

    public String getRegisterUser() {
        return registerUser;
    }

    public void setRegisterUser(String registerUser) {
        this.registerUser = registerUser;
    }

    public String getShopKeeperUP() {
        return shopKeeperUP;
    }

    public void setShopKeeperUP(String shopKeeperUP) {
        this.shopKeeperUP = shopKeeperUP;
    }

    public ArrayList<DirectUsersBean> getDirectUsers() {
        return directUsers;
    }

    public void setDirectUsers(ArrayList<DirectUsersBean> directUsers) {
        this.directUsers = directUsers;
    }

    /**
     * Static nested class that repeats the outer shareCount, registerUser and shopKeeperUP names;
     * these are separate fields per user, so setting them on the outer bean leaves every
     * DirectUsersBean unchanged.
     */
    public static class DirectUsersBean {
        private String user_id; // userID ;
        private String user_name; // 用户账号
        private String mobile_phone;// 注册手机号
        private String reg_time;// 注册时间
        /**
         * Money stays text; convert it with a decimal type before arithmetic so the figure is kept
         * exactly as given.
         */
        private String frozen_money;// 冻结的余额
        private String pay_points;// 消费积分
        private String user_rank;// 会员等级id 获取到userrank icon icon字段
        private String shareCount;// 分成比例 %
        private String registerUser;// 注册用户
        private String shopKeeperUP;// 股东升级
        /**
         * Held independently of user_rank; nothing here derives one from the other, so both must
         * be set by the caller.
         */
        private String rank_icon;//等级图标
        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }

        public void setMobile_phone(String mobile_phone) {
            this.mobile_phone = mobile_phone;
        }

        public String getReg_time() {
            return reg_time;
        }

        public void setReg_time(String reg_time) {
            this.reg_time = reg_time;
        }

        public String getFrozen_money() {
            return frozen_money;
        }

        public void setFrozen_money(String frozen_money) {
            this.frozen_money = frozen_money;
        }

        public String getPay_points() {
            return pay_points;
        }

        public void setPay_points(String pay_points) {
            this.pay_points = pay_points;
        }

        public String getUser_rank() {
            return user_rank;
        }

        public void setUser_rank(String user_rank) {
            this.user_rank = user_rank;
        }

        public String getShareCount() {
            return shareCount;
        }

        public void setShareCount(String shareCount) {
            this.shareCount = shareCount;
        }

        public String getRegisterUser() {
            return registerUser;
        }

        public void setRegisterUser(String registerUser) {
            this.registerUser = registerUser;
        }

        public String getShopKeeperUP() {
            return shopKeeperUP;
        }

        public void setShopKeeperUP(String shopKeeperUP) {
            this.shopKeeperUP = shopKeeperUP;
        }

        public String getRank_icon() {
            return rank_icon;
        }

        public void setRank_icon(String rank_icon) {
            this.rank_icon = rank_icon;
        }


    }
}
