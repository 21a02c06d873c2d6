/*
 * onCreate sets the title and starts getData. The request runs on an IO thread, and its reply is
 * handled on the main thread. With state 1 the type list and first article page go to initTabs.
 * Otherwise the server message is shown, and request errors go to DealError.deal. The pager shows
 * tab 0 first, because no other item is selected.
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
import com.talterix.bean.Article;
import com.talterix.bean.Category;
import com.talterix.bean.PageData;
import com.talterix.service.ApiFactory;
import com.talterix.utils.DealError;
import com.talterix.utils.ToastUtils;
import com.talterix.view.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 头条: one NewsListActivity tab per news type. The first request (type "") brings the type list
 * and a first page, which goes to the tab whose type id is "".
 */
public class NewsActivity extends BaseAppCompatActivity {
    CommonTitleBar mTitleBar;
    TabLayout mTabView;
    ViewPager mProductVp;

    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_tab_layout);
        ButterKnife.bind(this);
        mTitleBar.setReturn(this);
        mTitleBar.setTitle("头条");
        getData();
    }

    private void getData() {
        ApiFactory.getApi().newsList("1", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data.getState() == 1) {
                        initTabs(data.getData().getType(), data.getData().getInformation());
                    } else {
                        ToastUtils.showShort(data.getMsg());
                    }
                }, DealError::deal);
    }

    /**
     * Tab i matches types.get(i), because each loop pass adds one title and one fragment. The type
     * with id "" is handed first, and all other tabs get null. When the list has no such id, the
     * first page goes unused.
     */
    private void initTabs(List<Category> types, PageData<Article> first) {
        List<String> titles = new ArrayList<>();
        for (Category type : types) {
            titles.add(type.getName());
            mFragments.add(NewsListActivity.newInstance(type.getId(), "".equals(type.getId()) ? first : null));
        }
        mProductVp.setAdapter(new CommonFMAdapter(getSupportFragmentManager(), titles, mFragments));
        // The tab strip reads its labels from the adapter set just before, so this call must
        // follow setAdapter.
        mTabView.setupWithViewPager(mProductVp);
    }

    @Override
    public String getActivityName() {
        return "头条页面";
    }
}
