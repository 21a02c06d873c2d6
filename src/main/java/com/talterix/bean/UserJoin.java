/*
 * Holder for one entry the user took part in, all fields strings with no setters. UserJoinAdapter
 * reads title and article_pic when the flag is exactly "article", and question_content for every
 * other flag.
 */
package com.talterix.bean;

/**
 * One item the user took part in; flag is "article" or "question".
 */
public class UserJoin {
    private String flag;
    private String id;
    private String title;
    private String article_pic;
    private String question_id;
    private String question_content;

    public String getFlag() {
        return flag;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getArticle_pic() {
        return article_pic;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public String getQuestion_content() {
        return question_content;
    }
}
