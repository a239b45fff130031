/*
 * Recursive category node holding cat_id, cat_name, show_show, keywords, a sort_order and a nested
 * list tow of the same type, so a tree of any depth can be held.
 */
package com.belrotia.androidshenzan.manage.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ClassificationInfoBean implements Serializable {

    /**
     * Fields are protected, so subclasses can read them directly instead of through the getters.
     */
    protected String cat_id;
    protected String cat_name;
    protected String show_show;
    protected String keywords;
    protected int sort_order;
    /**
     * getTow returns the stored list as is, null if none was set.
     */
    protected ArrayList<ClassificationInfoBean> tow;

    public String getCat_id() {
        return cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getShow_show() {
        return show_show;
    }

    public String getKeywords() {
        return keywords;
    }

    public int getSort_order() {
        return sort_order;
    }

    public ArrayList<ClassificationInfoBean> getTow() {
        return tow;
    }
}
