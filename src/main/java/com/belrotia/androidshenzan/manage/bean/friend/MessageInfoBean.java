package com.belrotia.androidshenzan.manage.bean.friend;

public class MessageInfoBean {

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
}
