/*
 * Holds a place title with public, mutable lat and lon; the constructor sets all three, and only
 * the title has a getter.
 */
package com.belrotia.androidshenzan.util.map;

/**
 * 地图选点结果：地址和坐标
 */
public class MapBean {
    private String title;
    public double lat;
    public double lon;

    public MapBean(String title, double lat, double lon) {
        this.title = title;
        this.lat = lat;
        this.lon = lon;
    }

    public String getTitle() {
        return title;
    }
}
