/*
 * Read-only record of one saved store with its store_id, store_name, logo_image and collectCount.
 */
package com.belrotia.androidshenzan.manage.bean;

public class CollectionStoreInfoBean {

    private String store_id;
    private String store_name;
    private String logo_image;
    /**
     * collectCount is a String even though it holds a count, so numeric use needs parsing.
     */
    private String collectCount;

    public String getStore_id() {
        return store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getLogo_image() {
        return logo_image;
    }

    public String getCollectCount() {
        return collectCount;
    }
}
