/*
 * Holds five independent paged lists: companies, two user lists, products and topics. Each field
 * is a separate PageData and stays null until its setter runs.
 */
package com.talterix.bean.dto;

import com.talterix.bean.Company;
import com.talterix.bean.PageData;
import com.talterix.bean.Product;
import com.talterix.bean.Topic;
import com.talterix.bean.User;

public class ConcrenData {
    private PageData<Company> company;
    /**
     * consumer and fans_list share the type PageData<User>, so mixing up their accessors would not
     * show up at compile time.
     */
    private PageData<User> consumer;
    private PageData<User> fans_list;
    private PageData<Product> product;
    private PageData<Topic> topics;

    public PageData<Company> getCompany() {
        return company;
    }

    public void setCompany(PageData<Company> company) {
        this.company = company;
    }

    public PageData<User> getConsumer() {
        return consumer;
    }

    public void setConsumer(PageData<User> consumer) {
        this.consumer = consumer;
    }

    public PageData<User> getFans_list() {
        return fans_list;
    }

    public void setFans_list(PageData<User> fans_list) {
        this.fans_list = fans_list;
    }

    public PageData<Product> getProduct() {
        return product;
    }

    public void setProduct(PageData<Product> product) {
        this.product = product;
    }

    public PageData<Topic> getTopics() {
        return topics;
    }

    public void setTopics(PageData<Topic> topics) {
        this.topics = topics;
    }
}
