/*
 * Pairs a list of Category type options with one PageData page of Search results in information.
 * Both stay null until set.
 */
package com.talterix.bean.dto;

import com.talterix.bean.Category;
import com.talterix.bean.PageData;
import com.talterix.bean.Search;

import java.util.List;

public class SearchData {
    private List<Category> type;
    private PageData<Search> information;

    public PageData<Search> getInformation() {
        return information;
    }

    public void setInformation(PageData<Search> information) {
        this.information = information;
    }

    public List<Category> getType() {
        return type;
    }

    public void setType(List<Category> type) {
        this.type = type;
    }
}
