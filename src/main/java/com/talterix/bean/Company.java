/*
 * Read-only holder for a company or investor record that the list adapters read for name,
 * business, logo and round. Every field is a String except company_field, which is a list. logo
 * and company_logo are separate fields.
 */
package com.talterix.bean;

import java.util.List;

/**
 * One company or investor entry. company_field is a list of tag strings.
 */
public class Company {
    private String id;
    private String uid;
    private String company_id;
    private String company_name;
    private String company_logo;
    /**
     * TouzijigouAdapter loads its image from this field, not from company_logo.
     */
    private String logo;
    private String company_business;
    private String type;
    private String company_address;
    private String company_people;
    /**
     * Null when the value is absent, so check it before iterating.
     */
    private List<String> company_field;
    private String company_province;
    private String company_city;
    /**
     * ZibenAdapter prints this after the 融资轮次 label.
     */
    private String company_round;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getCompany_id() {
        return company_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getCompany_logo() {
        return company_logo;
    }

    public String getLogo() {
        return logo;
    }

    public String getCompany_business() {
        return company_business;
    }

    public String getType() {
        return type;
    }

    public String getCompany_address() {
        return company_address;
    }

    public String getCompany_people() {
        return company_people;
    }

    public List<String> getCompany_field() {
        return company_field;
    }

    public String getCompany_province() {
        return company_province;
    }

    public String getCompany_city() {
        return company_city;
    }

    public String getCompany_round() {
        return company_round;
    }
}
