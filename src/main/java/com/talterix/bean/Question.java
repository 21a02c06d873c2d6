/*
 * Holder for one question or topic post, all strings. TopicArticleAdapter reads type for the
 * label, and title, user_name, time and views for the row.
 */
package com.talterix.bean;

import java.io.Serializable;

/**
 * One question or topic post. Serializable because a PageData of it goes into a Bundle.
 */
public class Question implements Serializable {
    private String id;
    private String title;
    /**
     * TopicArticleAdapter matches this against exactly "question", and any other value is shown as
     * an article.
     */
    private String type;
    private String category_name;
    private String user_name;
    private String time;
    private String user_id;
    private String views;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getTime() {
        return time;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getViews() {
        return views;
    }
}
