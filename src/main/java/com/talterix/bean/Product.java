/*
 * Read-only holder for one product with company, revenue, download, type, area and platform text.
 * rank is a boxed Integer so a missing rank stays null, while order keeps its number as text.
 */
package com.talterix.bean;

/**
 * One product. rank is null when the product is not ranked; order is an integer kept as text.
 */
public class Product {
    private String id;
    private String name;
    private String logo;
    /**
     * Unboxing a null rank into an int throws NullPointerException, so compare it to null first.
     */
    private Integer rank;
    /**
     * Parse it before comparing, because as text "12" sorts before "9".
     */
    private String order;
    private String company_name;
    private String revenue;
    private String download;
    private String type;
    private String area;
    private String platform;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public Integer getRank() {
        return rank;
    }

    public String getOrder() {
        return order;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getRevenue() {
        return revenue;
    }

    public String getDownload() {
        return download;
    }

    public String getType() {
        return type;
    }

    public String getArea() {
        return area;
    }

    public String getPlatform() {
        return platform;
    }
}
