/*
 * Filter option node with an id, a display name, a selection flag and optional child options; it
 * is Serializable, so it can travel inside an Intent or Bundle. The static builders return fixed
 * tab headers for several list screens. Each call builds a new ArrayList, so a caller can mark or
 * reorder its copy without touching another screen's list. Tab order follows insertion order.
 */
package com.talterix.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Category implements Serializable {
    /**
     * Stays null unless setChildren is called; neither constructor creates it.
     */
    private List<Category> children;
    private String id;
    private boolean isSelected;
    private String name;

    public Category(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public Category() {
    }

    public List<Category> getChildren() {
        return children;
    }

    public void setChildren(List<Category> children) {
        this.children = children;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean selected) {
        isSelected = selected;
    }

    // tab 数据
    public static List<Category> getCompanyTitleMenu() {
        // The four ids, area, type, round and filter, equal the names of four option lists in
        // CompanyData.
        List<Category> titles = new ArrayList<>();
        titles.add(new Category("area", "地区"));
        titles.add(new Category("type", "行业"));
        titles.add(new Category("round", "融资"));
        titles.add(new Category("filter", "筛选"));
        return titles;
    }

    public static List<Category> getProductTitleMenu() {
        // The ids, cooperate, type, area and filter, equal ProductData's four option-list names.
        List<Category> titles = new ArrayList<>();
        titles.add(new Category("cooperate", "平台"));
        titles.add(new Category("type", "类型"));
        titles.add(new Category("area", "区域"));
        titles.add(new Category("filter", "筛选"));
        return titles;
    }

    public static List<Category> getCooperateTitleMenu() {
        // Only two tabs; their ids are "type" and "date".
        List<Category> titles = new ArrayList<>();
        titles.add(new Category("type", "合作方式"));
        titles.add(new Category("date", "发布时间"));
        return titles;
    }

    public static List<Category> getZibenTitleMenu() {
        // round, date and area are each names of option lists in CompanyData.
        List<Category> titles = new ArrayList<>();
        titles.add(new Category("round", "轮次"));
        titles.add(new Category("date", "时间"));
        titles.add(new Category("area", "区域"));
        return titles;
    }

    public static List<Category> getPositionTitleMenu() {
        // The ids area, position and tag equal JobData's three option lists, in the same order.
        List<Category> titles = new ArrayList<>();
        titles.add(new Category("area", "工作地点"));
        titles.add(new Category("position", "职位"));
        titles.add(new Category("tag", "标签"));
        return titles;
    }
}
