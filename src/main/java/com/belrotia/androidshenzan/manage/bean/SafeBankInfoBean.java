/*
 * Seven read-only strings: uname, uide and uphone, then bank name, bank area, sub-bank name and
 * bank account. Each is exposed only by a getter and no code here assigns them, so unset ones read
 * as null.
 */
package com.belrotia.androidshenzan.manage.bean;

public class SafeBankInfoBean {

    private String uname;
    private String uide;
    private String uphone;
    private String bankName;
    private String bankArea;
    private String subBankName;
    private String bankAccount;

    public String getUname() {
        return uname;
    }

    public String getUide() {
        return uide;
    }

    public String getUphone() {
        return uphone;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankArea() {
        return bankArea;
    }

    public String getSubBankName() {
        return subBankName;
    }

    public String getBankAccount() {
        return bankAccount;
    }
}
