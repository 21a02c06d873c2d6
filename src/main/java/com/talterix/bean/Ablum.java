/*
 * Read-only holder for one album entry. There are no setters, and the counts company_num and views
 * are kept as strings.
 */
package com.talterix.bean;

/**
 * One album (subject) entry in the album list.
 */
public class Ablum {
    private String id;
    private String title;
    private String image;
    private String company_num;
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

    public String getCompany_num() {
        return company_num;
    }

    public String getViews() {
        return views;
    }
}
