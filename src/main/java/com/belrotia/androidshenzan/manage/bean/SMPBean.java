/*
 * Serializable holder of five strings: title, subtitle, icon, url and background. Serializable
 * lets one be passed whole through an Intent extra; nothing here assigns the fields.
 */
package com.belrotia.androidshenzan.manage.bean;

import java.io.Serializable;

public class SMPBean implements Serializable {

    private String title;
    private String subtitle;
    private String icon;
    private String url;
    private String background;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public String getBackground() {
        return background;
    }
}
