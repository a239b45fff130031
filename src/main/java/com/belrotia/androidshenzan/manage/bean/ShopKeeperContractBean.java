/*
 * Holds three strings: a contract id, the contract body and an attached HTML fragment, each with a
 * plain getter and setter.
 */
package com.belrotia.androidshenzan.manage.bean;

public class ShopKeeperContractBean {

    private String contid;
    private String contract;
    /**
     * Stored as raw text. Nothing here escapes or checks the HTML.
     */
    private String attachHTML;



    public String getContid() {
        return contid;
    }

    public void setContid(String contid) {
        this.contid = contid;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public String getAttachHTML() {
        return attachHTML;
    }

    public void setAttachHTML(String attachHTML) {
        this.attachHTML = attachHTML;
    }


}
