/*
 * Flat holder for one search hit of any kind. A single class carries the union of fields, and type
 * decides which of them are filled. All twenty fields are strings with no setters, so a field a
 * hit's kind does not fill stays null. Code reading a hit should branch on type before trusting
 * the kind-specific fields.
 */
package com.talterix.bean;

import java.io.Serializable;

/**
 * One search hit. type names the kind of hit and decides which fields are filled. Serializable
 * because SearchAllData holds lists of it.
 */
public class Search implements Serializable {
    private String type;
    private String id;
    private String name;
    private String logo;
    private String uid;
    private String company_short_name;
    /**
     * A second kind field next to type; both are plain text.
     */
    private String detail_type;
    private String user_name;
    /**
     * Spelled addtime, without the underscore that Article's add_time has.
     */
    private String addtime;
    /**
     * Text, so parse it before comparing counts numerically.
     */
    private String focus_count;
    private String description;
    private String signature;
    private String avatar_file;
    private String verify;
    private String vip;
    /**
     * A single String here, while Company.company_field is a List, so the same field name needs
     * different handling in each class.
     */
    private String company_field;
    private String area;
    private String company_type;
    private String platform;
    private String product_type;

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getUid() {
        return uid;
    }

    public String getCompany_short_name() {
        return company_short_name;
    }

    public String getDetail_type() {
        return detail_type;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getFocus_count() {
        return focus_count;
    }

    public String getDescription() {
        return description;
    }

    public String getSignature() {
        return signature;
    }

    public String getAvatar_file() {
        return avatar_file;
    }

    public String getVerify() {
        return verify;
    }

    public String getVip() {
        return vip;
    }

    public String getCompany_field() {
        return company_field;
    }

    public String getArea() {
        return area;
    }

    public String getCompany_type() {
        return company_type;
    }

    public String getPlatform() {
        return platform;
    }

    public String getProduct_type() {
        return product_type;
    }
}
