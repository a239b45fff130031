/*
 * Holds a message text and its add time, both strings, read through getters only.
 */
package com.belrotia.androidshenzan.manage.bean.friend;

public class MessageBean {

    private String message;
    private String add_time;

    public String getMessage() {
        return message;
    }

    public String getAdd_time() {
        return add_time;
    }
}
