/*
 * Pairs a list of Category type options with one PageData page of Institute items in information.
 * Both stay null until set.
 */
package com.talterix.bean.dto;

import com.talterix.bean.Category;
import com.talterix.bean.Institute;
import com.talterix.bean.PageData;

import java.util.List;

public class InstituteData {
    private List<Category> type;
    private PageData<Institute> information;

    public PageData<Institute> getInformation() {
        return information;
    }

    public void setInformation(PageData<Institute> information) {
        this.information = information;
    }

    public List<Category> getType() {
        return type;
    }

    public void setType(List<Category> type) {
        this.type = type;
    }
}
