/*
 * Holds one user's account record as plain fields, each with a getter and setter. No accessor
 * validates, converts or derives anything, so every value comes back exactly as it was set. Ids
 * and codes are ints, while amounts, points, dates and times are Strings. A few fields are typed
 * as Object and accept whatever instance is assigned.
 */
package com.belrotia.androidshenzan.manage.bean;

public class WinxinLoginBean {

    private int user_id;
    private String user_name;
    private int parent_id;
    private int sex;
    private int user_rank;
    /**
     * Typed as Object although its setter only accepts int, so after setAddress_id the field holds
     * a boxed Integer.
     */
    private Object address_id;
    /**
     * Object-typed, so the getter returns whatever instance the setter received, including null,
     * and callers must check or cast it.
     */
    private Object sel_rank;
    /**
     * Amounts are kept as text, so any arithmetic needs the caller to parse them first.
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
     * Kept as a String here, whereas MessageIndexBean.FriendInfoBean stores reg_time as an int, so
     * the two beans cannot be swapped for this field.
     */
    private String reg_time;
    private String headimg;
    private Object weixinnum;
    private String password;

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

    /**
     * Returns Object, so a value stored through setAddress_id comes back as an Integer that must
     * be cast; before any set it is null.
     */
    public Object getAddress_id() {
        return address_id;
    }

    /**
     * The int argument is autoboxed into an Integer to fit the Object field.
     */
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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
