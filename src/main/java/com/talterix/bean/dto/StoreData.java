/*
 * Holds a store-ranking response: Category option lists for categories, countries, date ranges,
 * platform, rank list and sort order, one page of Product items, and a StoreDefault record of
 * preselected values. Category and country options come in two parallel lists, one per store.
 * Every field stays null until set. StoreDefault holds plain strings, so any matching of its
 * values against the option lists happens outside this class.
 */
package com.talterix.bean.dto;

import com.talterix.bean.Category;
import com.talterix.bean.PageData;
import com.talterix.bean.Product;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreData {

    /**
     * The _appstore and _googleplay lists are kept separate so each store can offer its own
     * category set; the same split applies to the two countrys_ lists.
     */
    private List<Category> categorys_appstore;
    private List<Category> categorys_googleplay;
    private List<Category> countrys_appstore;
    private List<Category> countrys_googleplay;
    /**
     * date_sore123 and date_sore45 are two distinct date option lists and are kept as they are
     * named.
     */
    private List<Category> date_sore123;
    private List<Category> date_sore45;
    private List<Category> platform;
    private List<Category> rank_list;
    private PageData<Product> products;
    private List<Category> sort;
    /**
     * default is a reserved word in Java, so Gson reads the JSON key "default" into this field
     * through the annotation.
     */
    @SerializedName("default")
    private StoreDefault defaultValue;

    public StoreDefault getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(StoreDefault defaultValue) {
        this.defaultValue = defaultValue;
    }

    public List<Category> getCategorys_appstore() {
        return categorys_appstore;
    }

    public void setCategorys_appstore(List<Category> categorys_appstore) {
        this.categorys_appstore = categorys_appstore;
    }

    public List<Category> getCategorys_googleplay() {
        return categorys_googleplay;
    }

    public void setCategorys_googleplay(List<Category> categorys_googleplay) {
        this.categorys_googleplay = categorys_googleplay;
    }

    public List<Category> getCountrys_appstore() {
        return countrys_appstore;
    }

    public void setCountrys_appstore(List<Category> countrys_appstore) {
        this.countrys_appstore = countrys_appstore;
    }

    public List<Category> getCountrys_googleplay() {
        return countrys_googleplay;
    }

    public void setCountrys_googleplay(List<Category> countrys_googleplay) {
        this.countrys_googleplay = countrys_googleplay;
    }

    public List<Category> getDate_sore123() {
        return date_sore123;
    }

    public void setDate_sore123(List<Category> date_sore123) {
        this.date_sore123 = date_sore123;
    }

    public List<Category> getDate_sore45() {
        return date_sore45;
    }

    public void setDate_sore45(List<Category> date_sore45) {
        this.date_sore45 = date_sore45;
    }

    public List<Category> getPlatform() {
        return platform;
    }

    public void setPlatform(List<Category> platform) {
        this.platform = platform;
    }

    public PageData<Product> getProducts() {
        return products;
    }

    public void setProducts(PageData<Product> products) {
        this.products = products;
    }

    public List<Category> getRank_list() {
        return rank_list;
    }

    public void setRank_list(List<Category> rank_list) {
        this.rank_list = rank_list;
    }

    public List<Category> getSort() {
        return sort;
    }

    public void setSort(List<Category> sort) {
        this.sort = sort;
    }

    /**
     * StoreDefault is a non-static inner class, so each instance belongs to an enclosing StoreData
     * instance.
     */
    public class StoreDefault {
        /**
         * Holds date, platform and title as plain strings, each null until set.
         */
        private String date;
        private String platform;
        private String title;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
