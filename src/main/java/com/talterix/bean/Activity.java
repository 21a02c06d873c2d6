package com.talterix.bean;

/**
 * One event in the activity list. Shares its simple name with android.app.Activity.
 */
public class Activity {
    private String id;
    private String title;
    private String image;
    private String time;
    private String views;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getTime() {
        return time;
    }

    public String getViews() {
        return views;
    }
}
