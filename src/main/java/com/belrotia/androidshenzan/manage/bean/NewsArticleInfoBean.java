/*
 * Read-only holder for one article's id, title, author, add time and content, all strings; no code
 * here assigns the fields, so any left unset read as null.
 */
package com.belrotia.androidshenzan.manage.bean;

public class NewsArticleInfoBean {

    private String article_id;
    private String title;
    private String author;
    private String add_time;
    private String content;

    public String getArticle_id() {
        return article_id;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getContent() {
        return content;
    }
}
