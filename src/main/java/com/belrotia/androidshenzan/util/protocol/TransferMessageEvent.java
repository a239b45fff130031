/*
 * Read-only holder of an int type plus order, article and goods ids as strings; nothing here
 * assigns them, so they keep their defaults, 0 and null, unless set elsewhere.
 */
package com.belrotia.androidshenzan.util.protocol;

public class TransferMessageEvent {

    private int type;
    private String order_id;
    private String article;
    private String goods_id;

    public int getType() {
        return type;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getArticle() {
        return article;
    }

    public String getGoods_id() {
        return goods_id;
    }
}
