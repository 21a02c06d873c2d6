package com.talterix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a list. Serializable because pages go into fragment arguments, so the elements
 * must be serializable too. totalPage is boxed and stays null when absent.
 */
public class PageData<T> implements Serializable {
    private List<T> list;
    private Integer totalPage;
    private String totalCount;
    private String last_id;
    private String description;

    public List<T> getList() {
        return list;
    }

    public Integer getTotalPage() {
        return totalPage;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public String getLast_id() {
        return last_id;
    }

    public String getDescription() {
        return description;
    }
}
