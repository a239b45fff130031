/*
 * Read-only message entry except for is_read, which setIs_read can change in place.
 */
package com.belrotia.androidshenzan.manage.bean;

public class MessageListInfoBean {

    private int id;
    private String title;
    private String content;
    private String time;
    /**
     * setIs_read stores any int with no range check.
     */
    private int is_read;
    /**
     * mm_type is an int, kept alongside the articleid and goods_id strings.
     */
    private int mm_type;
    private String articleid;
    private String goods_id;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public int getMm_type() {
        return mm_type;
    }

    public String getArticleid() {
        return articleid;
    }

    public String getGoods_id() {
        return goods_id;
    }
}
