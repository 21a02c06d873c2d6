package com.talterix.bean;

import java.io.Serializable;

/**
 * One institute entry. Serializable because a PageData of it goes into a Bundle.
 */
public class Institute implements Serializable {
    private String id;
    private String title;
    private String logo;
    private String user_name;
    private String time;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getTime() {
        return time;
    }
}
