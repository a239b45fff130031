/*
 * Holds three plain String values set by callers, with no format checks, so any value, empty or
 * null, is accepted and returned unchanged.
 */
package com.belrotia.androidshenzan.manage.bean;

/**
 * @Because:实名认证
 */
public class SafeRealNameBean {
    private String uide; // 身份证号码
    private String name; // 真实姓名
    private String uphone; // 手机号
    public String getUide() {
        return uide;
    }
    public void setUide(String uide) {
        this.uide = uide;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getUphone() {
        return uphone;
    }
    public void setUphone(String uphone) {
        this.uphone = uphone;
    }
}
