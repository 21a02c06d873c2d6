package com.talterix.ui.list;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.talterix.R;
import com.talterix.adapter.CommonFMAdapter;
import com.talterix.base.BaseAppCompatActivity;
import com.talterix.bean.dto.SearchAllData;
import com.talterix.service.ApiFactory;
import com.talterix.utils.DealError;
import com.talterix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Keyword search. The search button asks Api.searchAll and shows an "all" tab (SearchAllActivity)
 * plus one SearchListActivity tab per result group; toIndex(type) switches to a group's tab.
 */
public class SearchActivity extends BaseAppCompatActivity {
    TabLayout mTabView;
    ViewPager mProductVp;
    ImageView titleBack;
    EditText titleTitle;
    ImageView titleSearch;

    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * The result type of each tab, by tab index. The "all" tab has "".
     */
    private List<String> types = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        titleBack.setOnClickListener(v -> finish());
        titleSearch.setOnClickListener(v -> search());
    }

    private void search() {
        String key = titleTitle.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            ToastUtils.showShort("请输入搜索内容");
            return;
        }
        ApiFactory.getApi().searchAll(key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data.getState() == 1) {
                        initTabs(data.getData(), key);
                    } else {
                        ToastUtils.showShort(data.getMsg());
                    }
                }, DealError::deal);
    }

    private void initTabs(SearchAllData data, String key) {
        // A new search replaces the old tabs, so the old fragments leave the manager first;
        // otherwise the pager would take them back by position.
        mProductVp.setAdapter(null);
        if (!mFragments.isEmpty()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : mFragments) {
                transaction.remove(fragment);
            }
            transaction.commitNowAllowingStateLoss();
            mFragments.clear();
        }
        types.clear();
        List<String> titles = new ArrayList<>();
        titles.add("全部");
        types.add("");
        mFragments.add(SearchAllActivity.newInstance(data, key));
        for (SearchAllData.SearchAll group : data.getInformation()) {
            titles.add(group.getName());
            types.add(group.getType());
            mFragments.add(SearchListActivity.newInstance(group.getType(), types.size() - 1, key));
        }
        mProductVp.setAdapter(new CommonFMAdapter(getSupportFragmentManager(), titles, mFragments));
        mTabView.setupWithViewPager(mProductVp);
    }

    /**
     * Shows the tab of the given result type; an unknown type changes nothing.
     */
    public void toIndex(String type) {
        int index = types.indexOf(type);
        if (index > 0) {
            mProductVp.setCurrentItem(index);
        }
    }

    @Override
    public String getActivityName() {
        return "搜索页面";
    }
}
