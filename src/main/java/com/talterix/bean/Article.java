/*
 * Read-only holder for one article or news-flash item, carrying ids, display text, images, times,
 * content, link and show_type. Only show_type is numeric; every other field is text.
 */
package com.talterix.bean;

import java.io.Serializable;

/**
 * One article or news-flash entry; show_type 1/2/3 selects the row layout. Serializable because a
 * PageData of it goes into a Bundle.
 */
public class Article implements Serializable {
    private String id;
    private String uid;
    private String title;
    private String image;
    private String type;
    private String user_name;
    private String time;
    private String article_pic;
    private String add_time;
    private String content;
    private String link;
    /**
     * Being an int, it reads as 0 when the value is absent, and 0 is none of the layout values 1,
     * 2 or 3.
     */
    private int show_type;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getTime() {
        return time;
    }

    public String getArticle_pic() {
        return article_pic;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getContent() {
        return content;
    }

    public String getLink() {
        return link;
    }

    public int getShow_type() {
        return show_type;
    }
}
