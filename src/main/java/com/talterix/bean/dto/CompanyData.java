/*
 * Holds one company-listing response: six Category option lists (area, filed, filter, type, round,
 * date) plus two paged Company lists, company and financing. Every field is null until set. No
 * field is checked or derived; the getters return exactly what was stored.
 */
package com.talterix.bean.dto;

import com.talterix.bean.Category;
import com.talterix.bean.Company;
import com.talterix.bean.PageData;

import java.util.List;

public class CompanyData {
    /**
     * area, type, round and filter match the ids returned by Category.getCompanyTitleMenu.
     */
    private List<Category> area;
    private PageData<Company> company;
    private List<Category> filed;
    private List<Category> filter;
    private List<Category> type;
    private List<Category> round;
    /**
     * Same PageData<Company> type as company, so only the field name tells the two pages apart.
     */
    private PageData<Company> financing;
    private List<Category> date;

    public PageData<Company> getFinancing() {
        return financing;
    }

    public void setFinancing(PageData<Company> financing) {
        this.financing = financing;
    }

    public List<Category> getDate() {
        return date;
    }

    public void setDate(List<Category> date) {
        this.date = date;
    }

    public List<Category> getRound() {
        return round;
    }

    public void setRound(List<Category> round) {
        this.round = round;
    }

    public List<Category> getArea() {
        return area;
    }

    public void setArea(List<Category> area) {
        this.area = area;
    }

    public PageData<Company> getCompany() {
        return company;
    }

    public void setCompany(PageData<Company> company) {
        this.company = company;
    }

    public List<Category> getFiled() {
        return filed;
    }

    public void setFiled(List<Category> filed) {
        this.filed = filed;
    }

    public List<Category> getFilter() {
        return filter;
    }

    public void setFilter(List<Category> filter) {
        this.filter = filter;
    }

    public List<Category> getType() {
        return type;
    }

    public void setType(List<Category> type) {
        this.type = type;
    }
}
