/*
 * Read-only holder for a name and a distance, both strings; nothing here assigns them.
 */
package com.belrotia.androidshenzan.util.protocol;

public class ShareWifiInfo {

    private String name;
    private String distance;

    public String getName() {
        return name;
    }

    public String getDistance() {
        return distance;
    }
}
