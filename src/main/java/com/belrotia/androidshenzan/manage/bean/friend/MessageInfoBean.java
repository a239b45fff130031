/*
 * Chat message keyed by its int id: equality and hash use only id, so two instances with the same
 * id count as one in sets and maps even when their text differs; id itself has no getter.
 */
package com.belrotia.androidshenzan.manage.bean.friend;

public class MessageInfoBean {

    private int id;
    private String message;
    private String add_time;
    private String headimg;
    private boolean isSelf;

    public String getMessage() {
        return message;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getHeadimg() {
        return headimg;
    }

    public boolean isIsSelf() {
        return isSelf;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MessageInfoBean && ((MessageInfoBean) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
