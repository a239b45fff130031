package com.belrotia.androidshenzan.manage.bean;

/**
 * Read-only holder of profile fields: head image, identity, an edit-name flag kept as a string,
 * and sex as an int.
 */
public class AboutMeBean {

    private String headimg;
    private String identity;
    private String isEditUserName;
    private int sex;

    public String getHeadimg() {
        return headimg;
    }

    public String getIdentity() {
        return identity;
    }

    public String getIsEditUserName() {
        return isEditUserName;
    }

    public int getSex() {
        return sex;
    }
}
