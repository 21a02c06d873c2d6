/*
 * Read-only holder for one coupon. Price, deadline, num and remaining are strings. Only is_end is
 * an int, so an entry without it reads as 0 rather than the ended value 1.
 */
package com.talterix.bean;

/**
 * One coupon; is_end is 1 once it has ended.
 */
public class Coupon {
    private String id;
    private String title;
    private String company_name;
    private String price;
    private String deadline;
    private String num;
    private String remaining;
    private int is_end;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getPrice() {
        return price;
    }

    public String getDeadline() {
        return deadline;
    }

    public String getNum() {
        return num;
    }

    public String getRemaining() {
        return remaining;
    }

    public int getIs_end() {
        return is_end;
    }
}
