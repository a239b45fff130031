/*
 * Holds latitude and longitude as doubles plus a piclist of PiclistBean entries, each wrapping one
 * pic string.
 */
package com.belrotia.androidshenzan.manage.bean;

import java.util.ArrayList;

public class NearlyShopInfoBean {

    /**
     * Primitive doubles default to 0.0, so an unset position cannot be told apart from the point
     * 0,0.
     */
    private double latitude;
    private double longitude;
    private ArrayList<PiclistBean> piclist;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public ArrayList<PiclistBean> getPiclist() {
        return piclist;
    }

    public static class PiclistBean {

        private String pic;

        public String getPic() {
            return pic;
        }
    }
}
