/*
 * onCreate reads the optional category extra and calls getData, which makes one request on an IO
 * thread and handles the reply on the main thread. A reply with state 1 goes to initTabs, which
 * builds titles and mFragments in the same order and picks the starting tab. Any other state shows
 * the server message, and a failed request goes to DealError.deal. The tabs come from that one
 * reply only.
 */
package com.talterix.ui.list;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.talterix.R;
import com.talterix.adapter.CommonFMAdapter;
import com.talterix.base.BaseAppCompatActivity;
import com.talterix.bean.Category;
import com.talterix.bean.PageData;
import com.talterix.bean.People;
import com.talterix.service.ApiFactory;
import com.talterix.utils.DealError;
import com.talterix.utils.ToastUtils;
import com.talterix.view.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 社区: one PeopleListActivity tab per member group. The first request (group "") brings the group
 * list and a first page, which goes to the tab whose group id is "". An optional "category" extra
 * (e.g. "102" users, "103" companies) selects that group's tab.
 */
public class BBSActivity extends BaseAppCompatActivity {
    CommonTitleBar mTitleBar;
    TabLayout mTabView;
    ViewPager mProductVp;

    /**
     * Null when the screen opens without the extra, and then the first tab stays selected.
     */
    private String category;
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_tab_layout);
        ButterKnife.bind(this);
        category = getIntent().getStringExtra("category");
        mTitleBar.setReturn(this);
        mTitleBar.setTitle("社区");
        getData();
    }

    private void getData() {
        ApiFactory.getApi().bbs("1", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data.getState() == 1) {
                        initTabs(data.getData().getGroup_id(), data.getData().getPeoples());
                    } else {
                        ToastUtils.showShort(data.getMsg());
                    }
                }, DealError::deal);
    }

    /**
     * Titles and fragments are appended together, so tab i shows groups.get(i). Only the group
     * with id "" receives first, and every other tab gets null. selected keeps the last matching
     * index: with ids "", "102", "103" and category "103" it ends as 2, and with no match it stays
     * 0.
     */
    private void initTabs(List<Category> groups, PageData<People> first) {
        List<String> titles = new ArrayList<>();
        int selected = 0;
        for (int i = 0; i < groups.size(); i++) {
            Category group = groups.get(i);
            titles.add(group.getName());
            mFragments.add(PeopleListActivity.newInstance(group.getId(), "".equals(group.getId()) ? first : null));
            if (category != null && category.equals(group.getId())) {
                selected = i;
            }
        }
        mProductVp.setAdapter(new CommonFMAdapter(getSupportFragmentManager(), titles, mFragments));
        mTabView.setupWithViewPager(mProductVp);
        // Called after setupWithViewPager, so the tab strip already follows the pager when the
        // page changes.
        mProductVp.setCurrentItem(selected);
    }

    @Override
    public String getActivityName() {
        return "社区页面";
    }
}
