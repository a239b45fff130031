/*
 * Holds one region's id and name; the name is also what toString returns.
 */
package com.belrotia.androidshenzan.manage.bean;

import java.io.Serializable;

public class AddressCityBean implements Serializable {

    private int region_id;
    private String region_name;

    public int getRegion_id() {
        return region_id;
    }

    public String getRegion_name() {
        return region_name;
    }

    @Override
    public String toString() {
        // List widgets such as ArrayAdapter show toString, so rows show the region name; it is
        // null if no name was set.
        return region_name;
    }
}
