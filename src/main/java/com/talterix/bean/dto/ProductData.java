/*
 * Holds one page of Product items along with four Category option lists for the product listing.
 * All fields are null until set, and the getters return them unchanged.
 */
package com.talterix.bean.dto;

import com.talterix.bean.Category;
import com.talterix.bean.PageData;
import com.talterix.bean.Product;

import java.util.List;

public class ProductData {
    private PageData<Product> products;
    private List<Category> area;
    /**
     * area, cooperate, filter and type are exactly the ids returned by
     * Category.getProductTitleMenu.
     */
    private List<Category> cooperate;
    private List<Category> filter;
    private List<Category> type;

    public PageData<Product> getProducts() {
        return products;
    }

    public void setProducts(PageData<Product> products) {
        this.products = products;
    }

    public List<Category> getArea() {
        return area;
    }

    public void setArea(List<Category> area) {
        this.area = area;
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

    public List<Category> getCooperate() {
        return cooperate;
    }

    public void setCooperate(List<Category> cooperate) {
        this.cooperate = cooperate;
    }
}
