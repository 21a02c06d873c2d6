/*
 * Holder for one person or account, with profile text, badge URLs and counters all kept as
 * strings. follow is the only numeric field and the only one with a setter, so the follow state
 * shown for an entry can change in place.
 */
package com.talterix.bean;

import java.io.Serializable;

/**
 * One person or account; follow is 1 when the user follows it. verify and vip hold badge image
 * URLs. Serializable because a PageData of it goes into a Bundle.
 */
public class People implements Serializable {
    private String id;
    private String uid;
    private String user_name;
    private String company_name;
    private String logo;
    /**
     * A separate string from the badge URL held in verify.
     */
    private String verified;
    private String verify;
    private String vip;
    /**
     * Being an int, it reads as 0 when the value is absent, which is not the followed value 1.
     */
    private int follow;
    private String introduction;
    private String signature;
    private String reason;
    /**
     * points, experience and contribution are text, so parse them before doing any arithmetic.
     */
    private String points;
    private String experience;
    private String contribution;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getLogo() {
        return logo;
    }

    public String getVerified() {
        return verified;
    }

    public String getVerify() {
        return verify;
    }

    public String getVip() {
        return vip;
    }

    public int getFollow() {
        return follow;
    }

    /**
     * Stores the value as given, with no check that it is 0 or 1.
     */
    public void setFollow(int follow) {
        this.follow = follow;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getSignature() {
        return signature;
    }

    public String getReason() {
        return reason;
    }

    public String getPoints() {
        return points;
    }

    public String getExperience() {
        return experience;
    }

    public String getContribution() {
        return contribution;
    }
}
