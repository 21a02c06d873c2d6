/*
 * Sets up the topic screen as a tabbed pager with a single page, the fragment
 * TopicListActivity.newInstance returns for status "0", titled with the first entry of TITLES. The
 * tab strip is hidden, so only the title bar and that page show. A page listener passes to
 * setBackEnable whether the selected page is the first.
 */
package com.talterix.ui.list;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.talterix.R;
import com.talterix.adapter.CommonFMAdapter;
import com.talterix.base.BaseAppCompatActivity;
import com.talterix.view.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class TopicActivity extends BaseAppCompatActivity {
    CommonTitleBar mTitleBar;
    TabLayout mTabView;
    ViewPager mProductVp;

    public static final String[] TITLES = new String[]{"热门话题", "我关注的话题"};//头部的标题数组
    /**
     * status[i] is the argument for the page titled TITLES[i]; only index 0 is used.
     */
    public static final String[] status = new String[]{"0","1"};
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_tab_layout);
        // Binding follows setContentView so the title bar, tabs and pager exist before initView
        // uses them.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    private void initView(){
        mTitleBar.setReturn(this);
        mTitleBar.setTitle("话题");
        mTabView.addTab(mTabView.newTab().setText(TITLES[0]));
        mTabView.setVisibility(View.GONE);
        mFragments.add(TopicListActivity.newInstance(status[0]));
        // The adapter receives both titles but only one fragment.
        mProductVp.setAdapter(new CommonFMAdapter(getSupportFragmentManager(), TITLES, mFragments));
        mTabView.setupWithViewPager(mProductVp);
        mProductVp.setCurrentItem(0);
        mProductVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Passes true only when the first page is selected.
                setBackEnable(position == 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public String getActivityName() {
        return "话题页面";
    }
}
