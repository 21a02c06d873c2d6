/*
 * Pairs one page of Job items, information, with three Category option lists: area, position and
 * tag. Those three names equal the ids that Category.getPositionTitleMenu returns, in the same
 * order.
 */
package com.talterix.bean.dto;

import com.talterix.bean.Category;
import com.talterix.bean.Job;
import com.talterix.bean.PageData;

import java.util.List;

public class JobData {
    private List<Category> area;
    private PageData<Job> information;
    private List<Category> position;
    private List<Category> tag;

    public List<Category> getArea() {
        return area;
    }

    public void setArea(List<Category> area) {
        this.area = area;
    }

    public PageData<Job> getInformation() {
        return information;
    }

    public void setInformation(PageData<Job> information) {
        this.information = information;
    }

    public List<Category> getPosition() {
        return position;
    }

    public void setPosition(List<Category> position) {
        this.position = position;
    }

    public List<Category> getTag() {
        return tag;
    }

    public void setTag(List<Category> tag) {
        this.tag = tag;
    }
}
