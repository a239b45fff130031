/*
 * One entry with string id, friend_name, headimg and remark plus an int rec_status that reads 0
 * when never assigned.
 */
package com.belrotia.androidshenzan.manage.bean.friend;

public class NewFriendBean {

    private String id;
    private String friend_name;
    private String headimg;
    private String remark;
    private int rec_status;

    public String getId() {
        return id;
    }

    public String getFriend_name() {
        return friend_name;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getRemark() {
        return remark;
    }

    public int getRec_status() {
        return rec_status;
    }
}
