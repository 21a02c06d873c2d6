/*
 * Read-only holder for one research report. is_free is the only int and reads as 0 when the value
 * is absent; every other field is text.
 */
package com.talterix.bean;

/**
 * One research report; banner_url is a path relative to the media site.
 */
public class Report {
    private String id;
    private String title;
    private String info;
    private String source_time;
    private String source;
    private int is_free;
    /**
     * Being relative, it must be joined to the media site's base address before it can be loaded.
     */
    private String banner_url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getInfo() {
        return info;
    }

    public String getSource_time() {
        return source_time;
    }

    public String getSource() {
        return source;
    }

    public int getIs_free() {
        return is_free;
    }

    public String getBanner_url() {
        return banner_url;
    }
}
