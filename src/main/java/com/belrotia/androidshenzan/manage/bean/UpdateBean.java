/*
 * Holds update and force flags, a version string and androidurl; both flags read false when never
 * assigned.
 */
package com.belrotia.androidshenzan.manage.bean;

public class UpdateBean {

    private boolean update;
    private boolean force;
    private String version;
    private String androidurl;

    public boolean isUpdate() {
        return update;
    }

    public boolean isForce() {
        return force;
    }

    public String getVersion() {
        return version;
    }

    public String getAndroidurl() {
        return androidurl;
    }
}
