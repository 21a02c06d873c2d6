/*
 * Read-only holder for one cooperation offer: id, title, logo, cooperation ways, company name and
 * time, all kept as strings with no setters.
 */
package com.talterix.bean;

/**
 * One cooperation offer.
 */
public class Cooperate {
    private String id;
    private String title;
    private String logo;
    private String cooperation_ways;
    private String company_name;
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

    public String getCooperation_ways() {
        return cooperation_ways;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getTime() {
        return time;
    }
}
