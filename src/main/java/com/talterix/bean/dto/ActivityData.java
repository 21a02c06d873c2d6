package com.talterix.bean.dto;

import com.talterix.bean.Activity;
import com.talterix.bean.Banner;
import com.talterix.bean.PageData;

import java.util.List;

/**
 * One page of events plus the banners above them.
 */
public class ActivityData {
    private PageData<Activity> activitys;
    private List<Banner> banners;

    public PageData<Activity> getActivitys() {
        return activitys;
    }

    public List<Banner> getBanners() {
        return banners;
    }
}
