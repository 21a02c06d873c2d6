package com.talterix.bean.dto;

import com.talterix.bean.Banner;
import com.talterix.bean.Category;
import com.talterix.bean.Cooperate;
import com.talterix.bean.PageData;

import java.util.List;

/**
 * One page of cooperation offers, the type and date option lists for the menu, and the banners.
 */
public class CooperateData {
    private PageData<Cooperate> exchanges;
    private List<Category> types;
    private List<Category> dates;
    private List<Banner> banner;

    public PageData<Cooperate> getExchanges() {
        return exchanges;
    }

    public List<Category> getTypes() {
        return types;
    }

    public List<Category> getDates() {
        return dates;
    }

    public List<Banner> getBanner() {
        return banner;
    }
}
