/*
 * Holds a topic header together with a page of its Question items. The header has a title, a logo
 * string, discussion and focus counts, and a follow flag. It also carries a list of Category type
 * options. Every field stays null until set.
 */
package com.talterix.bean.dto;

import com.talterix.bean.Category;
import com.talterix.bean.PageData;
import com.talterix.bean.Question;

import java.util.List;

public class TopicDetail {

    /**
     * The counts are kept as strings, so any arithmetic or comparison on them needs parsing first.
     */
    private String discuss_count;
    private String topic_title;
    private String topic_logo;
    /**
     * An Integer rather than an int, so it can be null; unboxing a null follow value into an int
     * throws NullPointerException.
     */
    private Integer follow;
    private List<Category> type;
    private String focus_count;
    private PageData<Question> information;

    public String getDiscuss_count() {
        return discuss_count;
    }

    public void setDiscuss_count(String discuss_count) {
        this.discuss_count = discuss_count;
    }

    public String getFocus_count() {
        return focus_count;
    }

    public void setFocus_count(String focus_count) {
        this.focus_count = focus_count;
    }

    public Integer getFollow() {
        return follow;
    }

    public void setFollow(Integer follow) {
        this.follow = follow;
    }

    public PageData<Question> getInformation() {
        return information;
    }

    public void setInformation(PageData<Question> information) {
        this.information = information;
    }

    public String getTopic_logo() {
        return topic_logo;
    }

    public void setTopic_logo(String topic_logo) {
        this.topic_logo = topic_logo;
    }

    public String getTopic_title() {
        return topic_title;
    }

    public void setTopic_title(String topic_title) {
        this.topic_title = topic_title;
    }

    public List<Category> getType() {
        return type;
    }

    public void setType(List<Category> type) {
        this.type = type;
    }
}
