/*
 * Profile of a user, also written as JSON to preferences for the logged-in account. Most fields
 * only have getters. Setters exist for exactly three fields: avatar_file, follow and password.
 * password is the one field that has a setter but no getter.
 */
package com.talterix.bean;

/**
 * A user profile, also kept as JSON in preferences for the logged-in user. verify and vip hold
 * badge image URLs.
 */
public class User {
    private String uid;
    private String user_name;
    private String avatar_file;
    private String verify;
    private String vip;
    /**
     * Being an int, it reads as 0 when the value is absent.
     */
    private int follow;
    /**
     * The app can write this field but not read it back, since there is no getter.
     */
    private String password;
    private String real_name;
    private String city;
    private String company;
    private String job;
    private String qq;
    private String mobile;
    private String wechat;
    private String email;
    private String signature;
    /**
     * integral, experience and contribution are text, so parse them before doing any arithmetic.
     */
    private String integral;
    private String experience;
    private String contribution;

    public String getUid() {
        return uid;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getAvatar_file() {
        return avatar_file;
    }

    /**
     * Replaces the avatar string in this object only; any stored copy changes only if this object
     * is saved again.
     */
    public void setAvatar_file(String avatar_file) {
        this.avatar_file = avatar_file;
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

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getCity() {
        return city;
    }

    public String getCompany() {
        return company;
    }

    public String getJob() {
        return job;
    }

    public String getQq() {
        return qq;
    }

    public String getMobile() {
        return mobile;
    }

    public String getWechat() {
        return wechat;
    }

    public String getEmail() {
        return email;
    }

    public String getSignature() {
        return signature;
    }

    public String getIntegral() {
        return integral;
    }

    public String getExperience() {
        return experience;
    }

    public String getContribution() {
        return contribution;
    }
}
