/*
 * Serializable container in three parts: a MessageBean count, a UserInfoBean with account, rank,
 * point and profile fields, and a SignBean with a count and a flag. Only UserInfoBean has logic
 * beyond field access: getUser_rankStr falls back to user_rank when its own text is empty.
 * MessageBean is an inner, non-static class, while the other two are static. That changes how each
 * can be created and what is serialized along with it.
 */
package com.belrotia.androidshenzan.manage.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * For Java serialization to succeed, every non-null field reachable from here must be
 * Serializable. The three nested classes are, but the Object fields in UserInfoBean depend on what
 * is stored in them.
 */
public class MeBean implements Serializable{

    private MessageBean message;
    private UserInfoBean userInfo;
    private SignBean sign;

    public MessageBean getMessage() {
        return message;
    }

    public void setMessage(MessageBean message) {
        this.message = message;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public SignBean getSign() {
        return sign;
    }

    public void setSign(SignBean sign) {
        this.sign = sign;
    }

    /**
     * Not static, so each instance carries a hidden reference to an enclosing MeBean and can only
     * be created from one, as in meBean.new MessageBean(). Serializing a MessageBean also writes
     * that enclosing MeBean.
     */
    public class MessageBean implements Serializable {

        private int count;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /**
     * Static nested class, so it has no link to an enclosing MeBean and can be created and
     * serialized on its own.
     */
    public static class UserInfoBean implements Serializable {
        /**
         * Two setters write this flag, setEditUserName and setIsEditUserName, and both have the
         * same effect; isEditUserName() reads it.
         */
        private boolean isEditUserName;

        private int user_id;
        private String user_name;
        private int parent_id;
        /**
         * user_rank is a String here, unlike the int in BalanceBean and LoginInfoBean.UserBean,
         * and it is the fallback value for getUser_rankStr.
         */
        private String user_rank;
        private int address_id;
        /**
         * sel_rank and weixinnum are Objects, so they accept any value. Callers must check the
         * type before casting, and a non-Serializable value makes serializing this bean fail.
         */
        private Object sel_rank;
        private String user_money;
        private String frozen_money;
        private String mobile_phone;
        private String pay_points;
        private String jifen_chengzhang;
        private String jifen_cishan;
        private String jifen_shouyi;
        private String reg_time;
        private String headimg;
        private Object weixinnum;
        private String user_rankStr;
        private String sel_rankStr;
        private String consum_coupon;
        private String card_cat_name;
        /**
         * These boolean flags are false until set. Their setters drop the is prefix, so
         * setCertification writes isCertification.
         */
        private boolean isCertification; // 是否实名认证
        private boolean isSecurityIssues; // 是否设置密保问题
        private boolean isPayPassword; // 是否设置支付密码
        private boolean isBindWX; // 是否绑定微信
        /**
         * Money totals are Strings, so callers parse them wherever arithmetic is needed.
         */
        private String cumulativeMoney;
        private String background_img;
        /**
         * sex and rename_number are ints that default to 0 when unset, with no range check.
         */
        private int sex;
        private String birthday;
        private int rename_number;

        private String name; // 实名认证姓名
        private String ide; // 实名认证身份证

        public String getCard_cat_name() {
            return card_cat_name;
        }

        public void setCard_cat_name(String card_cat_name) {
            this.card_cat_name = card_cat_name;
        }

        public String getConsum_coupon() {
            return consum_coupon;
        }

        public void setConsum_coupon(String consum_coupon) {
            this.consum_coupon = consum_coupon;
        }

        public void setEditUserName(boolean editUserName) {
            isEditUserName = editUserName;
        }

        public boolean isCertification() {
            return isCertification;
        }

        public void setCertification(boolean certification) {
            isCertification = certification;
        }

        public boolean isSecurityIssues() {
            return isSecurityIssues;
        }

        public void setSecurityIssues(boolean securityIssues) {
            isSecurityIssues = securityIssues;
        }

        public boolean isPayPassword() {
            return isPayPassword;
        }

        public void setPayPassword(boolean payPassword) {
            isPayPassword = payPassword;
        }

        public boolean isBindWX() {
            return isBindWX;
        }

        public void setBindWX(boolean bindWX) {
            isBindWX = bindWX;
        }

        public String getCumulativeMoney() {
            return cumulativeMoney;
        }

        public void setCumulativeMoney(String cumulativeMoney) {
            this.cumulativeMoney = cumulativeMoney;
        }

        /**
         * Returns user_rankStr unless TextUtils.isEmpty reports it null or zero-length; in that
         * case it returns the raw user_rank. For example, user_rankStr "" with user_rank "3" gives
         * "3". If both are unset, the result is null.
         */
        public String getUser_rankStr() {
            return TextUtils.isEmpty(user_rankStr) ? user_rank : user_rankStr;
        }

        public void setUser_rankStr(String user_rankStr) {
            this.user_rankStr = user_rankStr;
        }

        /**
         * Unlike getUser_rankStr, this getter has no fallback to sel_rank and returns null or
         * empty text exactly as stored.
         */
        public String getSel_rankStr() {
            return sel_rankStr;
        }

        public void setSel_rankStr(String sel_rankStr) {
            this.sel_rankStr = sel_rankStr;
        }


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

        public String getUser_rank() {
            return user_rank;
        }

        public void setUser_rank(String user_rank) {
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

        public Object getWeixinnum() {
            return weixinnum;
        }

        public void setWeixinnum(Object weixinnum) {
            this.weixinnum = weixinnum;
        }

        public String getBackground_img() {
            return background_img;
        }

        public void setBackground_img(String background_img) {
            this.background_img = background_img;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public int getRename_number() {
            return rename_number;
        }

        public void setRename_number(int rename_number) {
            this.rename_number = rename_number;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * getName and getIde return the stored text as it is; nothing here checks its format.
         */
        public String getIde() {
            return ide;
        }

        public void setIde(String ide) {
            this.ide = ide;
        }

        public boolean isEditUserName() {
            return isEditUserName;
        }

        public void setIsEditUserName(boolean isEditUserName) {
            this.isEditUserName = isEditUserName;
        }
    }

    /**
     * Static nested class; count reads 0 and isSign reads false until set.
     */
    public static class SignBean implements Serializable {

        private int count;
        private boolean isSign;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * The getter name repeats the Is prefix because the field itself is called isSign.
         */
        public boolean isIsSign() {
            return isSign;
        }

        public void setIsSign(boolean isSign) {
            this.isSign = isSign;
        }
    }
}
