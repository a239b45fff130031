/*
 * Holds one record: an int id and status, text titles, image and start and end times, a list of
 * String ids, IntroimgBean image entries, and goods items that reuse
 * ShopCardGiftOrderBean.GiftGoodsBean. Accessors only store and return references; no times are
 * parsed or compared, so nothing here decides from start_time, end_time or status whether the
 * record applies.
 */
package com.belrotia.androidshenzan.manage.bean;

import java.util.List;

public class ShopCardGiftIndexBean {

    private int sg_id;
    private String top_img;
    private String title;
    /**
     * Times are text; ordering them needs parsing, since string order matches time order only for
     * fixed-width formats.
     */
    private String start_time;
    private String end_time;
    /**
     * Defaults to 0 when unset, so a missing status reads the same as a status of 0.
     */
    private int status;
    private String top_title;
    private String bottom_title;
    /**
     * Ids here are Strings in a list, while GoodsListBean.gg_id in MeNewBean is a single int, so
     * comparing the two needs a conversion.
     */
    private List<String> gg_id;
    private List<IntroimgBean> introimg;
    /**
     * The element type comes from ShopCardGiftOrderBean, so any change to GiftGoodsBean there
     * changes what this list holds.
     */
    private List<ShopCardGiftOrderBean.GiftGoodsBean> goodslist;

    public int getSg_id() {
        return sg_id;
    }

    public void setSg_id(int sg_id) {
        this.sg_id = sg_id;
    }

    public String getTop_img() {
        return top_img;
    }

    public void setTop_img(String top_img) {
        this.top_img = top_img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTop_title() {
        return top_title;
    }

    public void setTop_title(String top_title) {
        this.top_title = top_title;
    }

    public String getBottom_title() {
        return bottom_title;
    }

    public void setBottom_title(String bottom_title) {
        this.bottom_title = bottom_title;
    }

    public List<String> getGg_id() {
        return gg_id;
    }

    public void setGg_id(List<String> gg_id) {
        this.gg_id = gg_id;
    }

    public List<IntroimgBean> getIntroimg() {
        return introimg;
    }

    public void setIntroimg(List<IntroimgBean> introimg) {
        this.introimg = introimg;
    }

    public List<ShopCardGiftOrderBean.GiftGoodsBean> getGoodslist() {
        return goodslist;
    }

    public void setGoodslist(List<ShopCardGiftOrderBean.GiftGoodsBean> goodslist) {
        this.goodslist = goodslist;
    }

    /**
     * Carries its own sg_id; nothing here checks it against the outer sg_id.
     */
    public static class IntroimgBean {

        private int img_id;
        private int sg_id;
        private String img_url;
        private String img_desc;
        /**
         * thumb_url and img_original are typed Object, so any value can be stored; callers need an
         * instanceof check before treating them as text.
         */
        private Object thumb_url;
        private Object img_original;

        public int getImg_id() {
            return img_id;
        }

        public void setImg_id(int img_id) {
            this.img_id = img_id;
        }

        public int getSg_id() {
            return sg_id;
        }

        public void setSg_id(int sg_id) {
            this.sg_id = sg_id;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getImg_desc() {
            return img_desc;
        }

        public void setImg_desc(String img_desc) {
            this.img_desc = img_desc;
        }

        public Object getThumb_url() {
            return thumb_url;
        }

        public void setThumb_url(Object thumb_url) {
            this.thumb_url = thumb_url;
        }

        public Object getImg_original() {
            return img_original;
        }

        public void setImg_original(Object img_original) {
            this.img_original = img_original;
        }
    }
}
