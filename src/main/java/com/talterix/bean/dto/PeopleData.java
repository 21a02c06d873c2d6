/*
 * Pairs a list of Category options, named group_id, with one PageData page of People in peoples.
 * Both stay null until set.
 */
package com.talterix.bean.dto;

import com.talterix.bean.Category;
import com.talterix.bean.PageData;
import com.talterix.bean.People;

import java.util.List;

public class PeopleData {
    private List<Category> group_id;
    private PageData<People> peoples;

    public List<Category> getGroup_id() {
        return group_id;
    }

    public void setGroup_id(List<Category> group_id) {
        this.group_id = group_id;
    }

    public PageData<People> getPeoples() {
        return peoples;
    }

    public void setPeoples(PageData<People> peoples) {
        this.peoples = peoples;
    }
}
