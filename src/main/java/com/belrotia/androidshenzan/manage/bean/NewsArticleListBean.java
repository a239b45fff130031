/*
 * List entry for an article whose identity is its int id alone; title and add time are not set
 * here and play no part in equality.
 */
package com.belrotia.androidshenzan.manage.bean;

public class NewsArticleListBean {

    private int article_id;
    private String title;
    private String add_time;

    public NewsArticleListBean(int article_id) {
        this.article_id = article_id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NewsArticleListBean && ((NewsArticleListBean) o).article_id == article_id;
    }

    @Override
    public int hashCode() {
        // Returning the id keeps hashCode consistent with equals, so a hash set holds one entry
        // per id.
        return article_id;
    }

    public int getArticle_id() {
        return article_id;
    }

    public String getTitle() {
        return title;
    }

    public String getAdd_time() {
        return add_time;
    }
}
