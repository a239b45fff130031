/*
 * Holds data about a store's referrer and its teachers as plain Serializable beans: one
 * ReferralInfoBean and a list of TeacherListBean, each a set of private fields with matching
 * getters and setters and no other logic. The getters hand back exactly what was stored, so a
 * field never set stays null for objects and 0 for ints. The two nested beans share most field
 * names but differ in the type of reg_time, and only TeacherListBean has weixinnum.
 */
package com.belrotia.androidshenzan.util.protocol;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable here and on both nested classes lets the whole object graph go through
 * Java serialization; a nested bean without it would make serializing the outer object throw
 * NotSerializableException.
 */
public class StoresTeacherInfo implements Serializable{

    /**
     * Null until setReferralInfo is called.
     */
    private ReferralInfoBean referralInfo;
    /**
     * Null until set, and an empty list is a different state from null, so callers may need to
     * handle both before iterating.
     */
    private List<TeacherListBean> teacherList;


    public ReferralInfoBean getReferralInfo() {
        return referralInfo;
    }

    public void setReferralInfo(ReferralInfoBean referralInfo) {
        this.referralInfo = referralInfo;
    }

    /**
     * Returns the same list object that was stored, not a copy, so changes made through it alter
     * this object's contents.
     */
    public List<TeacherListBean> getTeacherList() {
        return teacherList;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list show up here too.
     */
    public void setTeacherList(List<TeacherListBean> teacherList) {
        this.teacherList = teacherList;
    }

    /**
     * Describes the referring user, and its field names match the keys in the sample listing
     * below. The fields go beyond that sample: user_name, mobile_phone and headimg are not listed.
     */
    public static class ReferralInfoBean implements Serializable{
        /**
         * user_id : 1
         * parent_id : 0
         * user_rank : 10
         * address_id : 0
         * sel_rank : null
         * user_money : 102138.10
         * frozen_money : 10.00
         * pay_points : 300
         * jifen_chengzhang : 0.00
         * jifen_cishan : 300.00
         * jifen_shouyi : 0.00
         * reg_time : 1442378898
         */

        private int user_id;
        private String user_name;
        private int parent_id;
        private int user_rank;
        private int address_id;
        /**
         * Typed as Object because the sample only shows null, so no specific type is fixed;
         * callers must check the runtime type before casting.
         */
        private Object sel_rank;
        /**
         * Money amounts are kept as text such as "102138.10", which keeps the two decimal places
         * exactly; parse them, for example with BigDecimal, before doing arithmetic.
         */
        private String user_money;
        private String frozen_money;
        private String mobile_phone;
        /**
         * Points are text even though the sample value 300 is whole, so parse before comparing: as
         * strings, "90" sorts after "300".
         */
        private String pay_points;
        private String jifen_chengzhang;
        /**
         * Like jifen_chengzhang and jifen_shouyi, this has a sample value with two decimals
         * ("300.00").
         */
        private String jifen_cishan;
        private String jifen_shouyi;
        /**
         * An int here, with a sample of 1442378898; an int holds at most 2147483647, so a larger
         * value cannot fit in this field.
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
     * Describes one teacher in the list, with the same fields as ReferralInfoBean plus weixinnum.
     * Its reg_time is a String, so code copying between the two beans cannot assign that field
     * directly.
     */
    public static class TeacherListBean implements Serializable{
        /**
         * user_id : 1
         * parent_id : 0
         * user_rank : 10
         * address_id : 0
         * sel_rank : null
         * user_money : 102138.10
         * frozen_money : 10.00
         * pay_points : 300
         * jifen_chengzhang : 0.00
         * jifen_cishan : 300.00
         * jifen_shouyi : 0.00
         * reg_time : 2015-09-16 10:14:58
         * weixinnum : 4
         */

        private int user_id;
        private String user_name;
        private int parent_id;
        private int user_rank;
        private int address_id;
        /**
         * Object for the same reason as in ReferralInfoBean: the sample only shows null.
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
         * Text shaped like "yyyy-MM-dd HH:mm:ss" in the sample, unlike the numeric reg_time of
         * ReferralInfoBean.
         */
        private String reg_time;
        private String headimg;
        /**
         * Text, though the sample value 4 is a number.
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
