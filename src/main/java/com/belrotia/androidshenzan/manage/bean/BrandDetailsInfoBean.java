/*
 * Groups a brand detail payload: one BrandInfoBean with the brand's own fields, a list of
 * GoodInfoBean items, and a list of HotEventsBean entries, each pairing a url with an image. None
 * of these classes implements Serializable, unlike BrandBean and GoodInfoBean. The getters return
 * the lists as stored, so a list that was never set comes back null.
 */
package com.belrotia.androidshenzan.manage.bean;

import java.util.ArrayList;

public class BrandDetailsInfoBean {

    private BrandInfoBean brandInfo;
    private ArrayList<GoodInfoBean> goods;
    private ArrayList<HotEventsBean> hotEvents;

    public BrandInfoBean getBrandInfo() {
        return brandInfo;
    }

    public ArrayList<GoodInfoBean> getGoods() {
        return goods;
    }

    public ArrayList<HotEventsBean> getHotEvents() {
        return hotEvents;
    }

    /**
     * Repeats BrandBean's fields but keeps brand_id and every other field as a String, adds avil,
     * give, market, case_num and time, and does not extend BrandBean.
     */
    public static class BrandInfoBean {

        private String brand_id;
        private String brand_title;
        private String brand_logo;
        private String brand_img;
        private String brand_name;
        private String brand_desc;
        private String avil;
        private String give;
        private String market;
        private String case_num;
        private String time;

        public String getBrand_id() {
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

        public String getAvil() {
            return avil;
        }

        public String getGive() {
            return give;
        }

        public String getMarket() {
            return market;
        }

        public String getCase_num() {
            return case_num;
        }

        public String getTime() {
            return time;
        }
    }

    /**
     * Pairs a link url with an img string.
     */
    public static class HotEventsBean {

        private String url;
        private String img;

        public String getUrl() {
            return url;
        }

        public String getImg() {
            return img;
        }
    }
}
