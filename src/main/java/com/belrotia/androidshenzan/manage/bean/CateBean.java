/*
 * Describes one category entry built entirely through its constructor, with a title, icon, status,
 * type, url, two controller names and a cateID; every field has only a getter.
 */
package com.belrotia.androidshenzan.manage.bean;

import java.io.Serializable;

public class CateBean implements Serializable {

    private String title;
    /**
     * Declared Object but filled from an Integer constructor argument, so for objects built here
     * getIcon returns a boxed Integer or null, and callers must cast.
     */
    private Object icon;
    private int status;
    private int type;
    private String url;
    /**
     * controller and androidController are kept as two separate strings.
     */
    private String controller;
    private String androidController;
    private String cateID;

    /**
     * There is no no-arg constructor, so any code creating instances must supply all eight values.
     */
    public CateBean(String title, Integer icon, int status, int type, String url, String controller, String androidController, String cateID) {
        this.title = title;
        this.icon = icon;
        this.status = status;
        this.type = type;
        this.url = url;
        this.controller = controller;
        this.androidController = androidController;
        this.cateID = cateID;
    }

    public String getTitle() {
        return title;
    }

    public Object getIcon() {
        return icon;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getController() {
        return controller;
    }

    public String getAndroidController() {
        return androidController;
    }

    public String getCateID() {
        return cateID;
    }
}
