/*
 * Pairs a list of Category type options with one PageData page of Article items in information.
 * Both stay null until set.
 */
package com.talterix.bean.dto;

import com.talterix.bean.Article;
import com.talterix.bean.Category;
import com.talterix.bean.PageData;

import java.util.List;

public class NewsData {
    private List<Category> type;
    private PageData<Article> information;

    public PageData<Article> getInformation() {
        return information;
    }

    public void setInformation(PageData<Article> information) {
        this.information = information;
    }

    public List<Category> getType() {
        return type;
    }

    public void setType(List<Category> type) {
        this.type = type;
    }
}
