/*
 * Groups three unpaged lists: Company entries in company_member, Article entries in
 * sidebar_school_articles and People entries in verified_account. Unlike most holders in this
 * package these are plain List fields, not PageData, so they come with no paging wrapper. Each
 * stays null until set.
 */
package com.talterix.bean.dto;

import com.talterix.bean.Article;
import com.talterix.bean.Company;
import com.talterix.bean.People;

import java.util.List;

public class FindData {
    private List <Company> company_member;
    private List<Article> sidebar_school_articles;
    private List<People> verified_account;

    public List<Company> getCompany_member() {
        return company_member;
    }

    public void setCompany_member(List<Company> company_member) {
        this.company_member = company_member;
    }

    public List<Article> getSidebar_school_articles() {
        return sidebar_school_articles;
    }

    public void setSidebar_school_articles(List<Article> sidebar_school_articles) {
        this.sidebar_school_articles = sidebar_school_articles;
    }

    public List<People> getVerified_account() {
        return verified_account;
    }

    public void setVerified_account(List<People> verified_account) {
        this.verified_account = verified_account;
    }
}
