/*
 * Friend list payload: an isNew flag and a list of FriendBean entries, each with user id, friend
 * id and user name strings, a head image, an int unread count and a MessageBean.
 */
package com.belrotia.androidshenzan.manage.bean.friend;

import java.util.ArrayList;

public class FriendIndexBean {

    private boolean isNew;
    private ArrayList<FriendBean> list;

    /**
     * Named isIsNew because the field itself is isNew and the getter adds its own is prefix.
     */
    public boolean isIsNew() {
        return isNew;
    }

    public ArrayList<FriendBean> getList() {
        return list;
    }

    public static class FriendBean {

        private String user_id;
        private String friend_id;
        private String user_name;
        private String headimg;
        private int not_read;
        private MessageBean message;

        public String getUser_id() {
            return user_id;
        }

        public String getFriend_id() {
            return friend_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getHeadimg() {
            return headimg;
        }

        public int getNot_read() {
            return not_read;
        }

        public MessageBean getMessage() {
            return message;
        }
    }
}
