package com.talterix.bean.dto;

import com.talterix.bean.Article;
import com.talterix.bean.Banner;
import com.talterix.bean.PageData;

import java.util.List;

/**
 * The home screen: banners plus one page of articles. Also kept as JSON in preferences.
 */
public class IndexData {
    private List<Banner> banner;
    private PageData<Article> article;

    public List<Banner> getBanner() {
        return banner;
    }

    public PageData<Article> getArticle() {
        return article;
    }
}
