/*
 * Serializable read-only record of one brand: an int id plus title, logo, image, name and
 * description strings.
 */
package com.belrotia.androidshenzan.manage.bean;

import java.io.Serializable;

/**
 * MemberBean.NewBrandBean extends this class, so changes to these fields or getters reach that
 * subclass too.
 */
public class BrandBean implements Serializable {

    /**
     * brand_id is an int here, while BrandDetailsInfoBean.BrandInfoBean keeps it as a String.
     */
    private int brand_id;
    private String brand_title;
    private String brand_logo;
    private String brand_img;
    private String brand_name;
    private String brand_desc;

    public int getBrand_id() {
        return brand_id;
    }

    public String getBrand_title() {
        return brand_title;
    }

    public String getBrand_logo() {
        return brand_logo;
    }

    public String getBrand_img() {
        return brand_img;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getBrand_desc() {
        return brand_desc;
    }
}
