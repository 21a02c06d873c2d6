/*
 * Shows a user's certification details, choosing between a personal form and an other-type form
 * from the server's answer for the uid in the Intent. initView makes one certificationInfo request
 * and keeps its Subscription in ms so onDestroy can cancel it. The reply's status picks the
 * layout: for 0 and 1 the tab strip is hidden and a single page of the reported type appears under
 * a title, while for -1 and -2 two tabs are shown. Each page is a UserCertificationInfoActivity
 * fragment given a tab index, the status and the data.
 */
package com.talterix.ui.user;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talterix.R;
import com.talterix.adapter.CommonFMAdapter;
import com.talterix.base.BaseAppCompatActivity;
import com.talterix.service.ApiFactory;
import com.talterix.utils.DealError;
import com.talterix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述: 认证
 */
public class UserCertificationActivity extends BaseAppCompatActivity {

    /**
     * Tab labels in page order; index 0 is the personal form and index 1 the other type, matching
     * the index passed to newInstance.
     */
    public static final String[] TITLES = new String[]{"个人认证", "机构认证"};
    public static final String[] status = new String[]{"0", "1"};

    ImageView titleBack;
    TextView titleTitle;
    TabLayout mTabView;
    ImageView titleSearch;
    ViewPager commentVp;
    /**
     * Pages handed to the pager adapter; filled during the single reply, so it holds one fragment
     * for status 0 or 1 and two for -1 or -2.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private String uid = "";
    /**
     * Subscription of the certification request, kept so onDestroy can cancel a request still
     * running and stop callbacks from touching a destroyed activity.
     */
    private Subscription ms;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_certification);
        ButterKnife.bind(this);
        uid = getIntent().getStringExtra("uid");

        titleBack.setOnClickListener(v -> finish());
        commentVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Passes true only while the first page is selected.
                setBackEnable(position == 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy before initView has assigned ms.
        if (ms != null) ms.unsubscribe();
    }


    private void initView() {
        ms = ApiFactory.getApi().certificationInfo(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // Only state 1 builds pages; any other state shows the server message and
                    // closes.
                    if (data.getState() == 1) {
                        // A status not listed in these cases leaves the pager empty and the
                        // activity open.
                        switch (data.getData().getStatus()) {

                            case 0:
                                // Status 0 hides the tabs and shows a plain title for the type.
                                // "personal" selects index 0, and any other type, including null,
                                // selects index 1; for example, type "company" gives the 企业认证
                                // title and page index 1.
                                mTabView.setVisibility(View.GONE);
                                titleTitle.setVisibility(View.VISIBLE);
                                if ("personal".equals(data.getData().getType())) {
                                    titleTitle.setText("个人认证");

                                    // A one-element titles array keeps the adapter's titles in
                                    // step with the single fragment.
                                    String[] titles = new String[]{"个人认证"};
                                    mFragments.add(UserCertificationInfoActivity.newInstance(0,
                                            data.getData().getStatus(),data.getData()));

                                    commentVp.setAdapter(new CommonFMAdapter
                                            (getSupportFragmentManager(), titles, mFragments));
                                    mTabView.setupWithViewPager(commentVp);
                                    commentVp.setCurrentItem(0);
                                } else {
                                    titleTitle.setText("企业认证");

                                    String[] titles = new String[]{"企业认证"};
                                    mFragments.add(UserCertificationInfoActivity.newInstance(1,
                                            data.getData().getStatus(),data.getData()));

                                    commentVp.setAdapter(new CommonFMAdapter
                                            (getSupportFragmentManager(), titles, mFragments));
                                    mTabView.setupWithViewPager(commentVp);
                                    commentVp.setCurrentItem(0);
                                }

                                break;
                            // Status -1 adds both tabs and builds one page per entry of TITLES,
                            // each given the reply data.
                            case -1:

                                for (int i = 0; i < TITLES.length; i++) {
                                    mTabView.addTab(mTabView.newTab().setText(TITLES[i]));
                                    mFragments.add(UserCertificationInfoActivity.newInstance(i,
                                            data.getData().getStatus(),data.getData()));

                                }
                                commentVp.setAdapter(new CommonFMAdapter
                                        (getSupportFragmentManager(), TITLES, mFragments));
                                mTabView.setupWithViewPager(commentVp);
                                commentVp.setCurrentItem(0);


                                break;
                            // Builds the same single page as status 0; only the status value
                            // passed to the fragment differs.
                            case 1:
                                mTabView.setVisibility(View.GONE);
                                titleTitle.setVisibility(View.VISIBLE);
                                if ("personal".equals(data.getData().getType())) {
                                    titleTitle.setText("个人认证");

                                    String[] titles = new String[]{"个人认证"};
                                    mFragments.add(UserCertificationInfoActivity.newInstance(0,
                                            data.getData().getStatus(),data.getData()));

                                    commentVp.setAdapter(new CommonFMAdapter
                                            (getSupportFragmentManager(), titles, mFragments));
                                    mTabView.setupWithViewPager(commentVp);
                                    commentVp.setCurrentItem(0);
                                } else {
                                    titleTitle.setText("企业认证");

                                    String[] titles = new String[]{"企业认证"};
                                    mFragments.add(UserCertificationInfoActivity.newInstance(1,
                                            data.getData().getStatus(),data.getData()));

                                    commentVp.setAdapter(new CommonFMAdapter
                                            (getSupportFragmentManager(), titles, mFragments));
                                    mTabView.setupWithViewPager(commentVp);
                                    commentVp.setCurrentItem(0);
                                }

                                break;
                            // Like -1, but each fragment receives status -2 and null data instead
                            // of the reply.
                            case -2:

                                for (int i = 0; i < TITLES.length; i++) {
                                    mTabView.addTab(mTabView.newTab().setText(TITLES[i]));
                                    mFragments.add(UserCertificationInfoActivity.newInstance(i,
                                            -2,null));

                                }
                                commentVp.setAdapter(new CommonFMAdapter
                                        (getSupportFragmentManager(), TITLES, mFragments));
                                mTabView.setupWithViewPager(commentVp);
                                commentVp.setCurrentItem(0);
                                break;
                        }

                    } else {
                        ToastUtils.showShort(data.getMsg());
                        finish();
                    }

                }, e -> {
                    // A failed request reports the error, shows a retry-later toast and closes, so
                    // the page is not left empty in this case.
                    DealError.deal(e);
                    ToastUtils.showShort("请稍后再试");
                    finish();
                }, () -> {

                });

    }



    @Override
    public String getActivityName() {
        return "认证页面";
    }
}
