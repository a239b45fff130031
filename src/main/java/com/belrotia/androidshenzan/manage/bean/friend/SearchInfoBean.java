/*
 * One entry with string user id, user name and head image plus an int rec_status; no setter
 * exists, so values only arrive from outside this class.
 */
package com.belrotia.androidshenzan.manage.bean.friend;

public class SearchInfoBean {

    private String user_id;
    private String user_name;
    private String headimg;
    private int rec_status;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getHeadimg() {
        return headimg;
    }

    public int getRec_status() {
        return rec_status;
    }
}
