/*
 * Groups one referral user record with a list of teacher user records. All three types implement
 * Serializable so the whole tree can be written with Java serialization. That succeeds only when
 * the runtime list and every sel_rank value are serializable too. The two nested record types
 * share their first fifteen fields by name. They differ in that reg_time is an int in
 * ReferralInfoBean but a String in TeacherListBean, and only TeacherListBean has weixinnum.
 * Accessors read and write single fields directly, with no parsing or checks.
 */
package com.belrotia.androidshenzan.manage.bean;

import java.io.Serializable;
import java.util.List;

public class StoresTeacherInfoBean  implements Serializable {

    /**
     * Single referral record. It is null until set, so callers must check it before reading user
     * fields.
     */
    private ReferralInfoBean referralInfo;
    /**
     * The setter stores the caller's list and the getter returns that same list. Edits through
     * either side are shared, and an empty list differs from null, which means the field was never
     * set.
     */
    private List<TeacherListBean> teacherList;

    public ReferralInfoBean getReferralInfo() {
        return referralInfo;
    }

    public void setReferralInfo(ReferralInfoBean referralInfo) {
        this.referralInfo = referralInfo;
    }

    public List<TeacherListBean> getTeacherList() {
        return teacherList;
    }

    public void setTeacherList(List<TeacherListBean> teacherList) {
        this.teacherList = teacherList;
    }

    /**
     * User record whose money and point values are strings while ids, rank and registration time
     * are ints.
     */
    public static class ReferralInfoBean implements Serializable {

        private int user_id;
        private String user_name;
        private int parent_id;
        private int user_rank;
        private int address_id;
        /**
         * Typed as Object, so its runtime value decides whether serialization works. For example,
         * a String or null writes fine, while a non-serializable object makes the write throw
         * NotSerializableException.
         */
        private Object sel_rank;
        /**
         * user_money, frozen_money, pay_points and the three jifen fields are all strings. Any sum
         * or comparison needs parsing, and null must be handled by the caller.
         */
        private String user_money;
        private String frozen_money;
        private String mobile_phone;
        private String pay_points;
        private String jifen_chengzhang;
        private String jifen_cishan;
        private String jifen_shouyi;
        /**
         * Here an int, defaulting to 0. The same-named field in TeacherListBean is a String, so
         * values cannot be copied between the two types without conversion.
         */
        private int reg_time;
        private String headimg;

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
    }

    /**
     * Same field set as ReferralInfoBean, except that reg_time is a String and weixinnum is added.
     * Code that handles both record types must treat those two fields separately.
     */
    public static class TeacherListBean  implements Serializable {

        private int user_id;
        private String user_name;
        private int parent_id;
        private int user_rank;
        private int address_id;
        /**
         * Same untyped field as in ReferralInfoBean, with the same serialization rule for its
         * runtime value.
         */
        private Object sel_rank;
        private String user_money;
        private String frozen_money;
        private String mobile_phone;
        private String pay_points;
        private String jifen_chengzhang;
        private String jifen_cishan;
        private String jifen_shouyi;
        /**
         * String form of the registration time. It stays null when never set, unlike the int
         * version in ReferralInfoBean, which defaults to 0.
         */
        private String reg_time;
        private String headimg;
        /**
         * Exists only on teacher records. It is stored as plain text with no format checks.
         */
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

        /**
         * Returns the stored object unchanged. Callers must check its runtime type before casting.
         */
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

        public String getWeixinnum() {
            return weixinnum;
        }

        public void setWeixinnum(String weixinnum) {
            this.weixinnum = weixinnum;
        }
    }
}
