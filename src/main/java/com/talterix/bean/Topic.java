/*
 * Holder for one topic with its description, picture and counts kept as strings. follow is the
 * only mutable field: setFollow updates it in place, with 1 meaning the user follows the topic.
 */
package com.talterix.bean;

/**
 * One topic; follow is 1 when the user follows it.
 */
public class Topic {
    private String id;
    private String url_token;
    private String title;
    private String discuss_count;
    private String focus_count;
    private String topic_description;
    private String topic_pic;
    /**
     * Reads as 0 when the value is absent, which is not the followed value 1.
     */
    private int follow;

    public String getId() {
        return id;
    }

    public String getUrl_token() {
        return url_token;
    }

    public String getTitle() {
        return title;
    }

    public String getDiscuss_count() {
        return discuss_count;
    }

    public String getFocus_count() {
        return focus_count;
    }

    public String getTopic_description() {
        return topic_description;
    }

    public String getTopic_pic() {
        return topic_pic;
    }

    public int getFollow() {
        return follow;
    }

    /**
     * Stores any int as given, with no check that it is 0 or 1.
     */
    public void setFollow(int follow) {
        this.follow = follow;
    }
}
