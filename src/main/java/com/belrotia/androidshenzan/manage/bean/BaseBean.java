/*
 * Generic envelope pairing an int code and a message with a payload of type T; only the payload
 * can be replaced, through setData.
 */
package com.belrotia.androidshenzan.manage.bean;

public class BaseBean<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
