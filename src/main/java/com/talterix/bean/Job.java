/*
 * Read-only holder for one job posting with its company name and logo. The salary comes as two
 * separate strings, job_salary1 and job_salary2, and job_city, job_year and job_education are also
 * plain text, with no setters.
 */
package com.talterix.bean;

/**
 * One job posting.
 */
public class Job {
    private String id;
    private String job_name;
    private String company_logo;
    private String job_salary1;
    private String job_salary2;
    private String company_name;
    private String job_city;
    private String job_year;
    private String job_education;

    public String getId() {
        return id;
    }

    public String getJob_name() {
        return job_name;
    }

    public String getCompany_logo() {
        return company_logo;
    }

    public String getJob_salary1() {
        return job_salary1;
    }

    public String getJob_salary2() {
        return job_salary2;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getJob_city() {
        return job_city;
    }

    public String getJob_year() {
        return job_year;
    }

    public String getJob_education() {
        return job_education;
    }
}
