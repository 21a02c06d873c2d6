/*
 * Shows an auto-playing banner at the top and four tabbed pages below, each a
 * FinancingListActivity fragment created with its tab index. onCreate binds the views first,
 * because initView and getData both use the bound fields. getData then requests the banner list on
 * an IO thread and rebuilds the banner on the main thread when the response state is 1. The
 * subscription is kept in ms, so onDestroy can cancel it and stop banner playback.
 */
package com.talterix.ui.financing;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.talterix.R;
import com.talterix.adapter.CommonFMAdapter;
import com.talterix.base.BaseAppCompatActivity;
import com.talterix.bean.Banner;
import com.talterix.service.ApiFactory;
import com.talterix.utils.DealError;
import com.talterix.utils.SystemUnit;
import com.talterix.utils.ToastUtils;
import com.talterix.utils.UI;
import com.talterix.view.AutoPlayingViewPager;
import com.talterix.view.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FinancingActivity extends BaseAppCompatActivity {
  CommonTitleBar mTitleBar;
  TabLayout mTabView;
  ViewPager mProductVp;
  AutoPlayingViewPager mBanner;
  /**
   * Each title's array index is the type passed to that tab's list fragment, so this order decides
   * which data source each tab loads (0 to 3).
   */
  private final String[] TITLES = {
      "推荐项目", "投资机构", "合作媒体", "二级市场"
  };
  private List<Banner> banners = new ArrayList<>();
  private List<Fragment> mFragments = new ArrayList<>();
  /**
   * The banner request is held here so onDestroy can unsubscribe if the screen closes before the
   * response arrives.
   */
  private Subscription ms;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_financial);
    ButterKnife.bind(this);
    initView();
    getData();
  }

  private void getData() {
    ms = ApiFactory.getApi()
        .financingBanners()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(data -> {
          if (data.getState() == 1) {
            banners.clear();
            banners.addAll(data.getData());
            // Playback stops before the banner is rebuilt with the new list and restarts
            // afterwards, so auto-play runs over the new pages.
            mBanner.stopPlaying();
            mBanner.initialize(banners).build();
            mBanner.startPlaying();
          } else {
            // Any state other than 1 shows the server message and keeps the banners already shown.
            ToastUtils.showShort(data.getMsg());
          }
        }, DealError::deal);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (mBanner != null) mBanner.stopPlaying();
    if (ms != null) ms.unsubscribe();
  }

  private void initView() {
    mTitleBar.setReturn(this);
    // The banner is as wide as its parent and 30% of the screen height; a 1920-pixel screen gives
    // (int)(1920 * 0.3) = 576 pixels.
    mBanner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        (int) (SystemUnit.getScreenHeight(this) * 0.3)));
    for (int i = 0; i < TITLES.length; i++) {
      mTabView.addTab(mTabView.newTab().setText(TITLES[i]));
      // Fragment i is created with type i, which keeps tab position and fragment type in step.
      mFragments.add(FinancingListActivity.newInstance(i));
    }

    mProductVp.setAdapter(new CommonFMAdapter(getSupportFragmentManager(), TITLES, mFragments));
    // Links the tabs to the pager after the adapter is set; the adapter gets the same TITLES
    // array.
    mTabView.setupWithViewPager(mProductVp);
    mProductVp.setCurrentItem(0);

    // Tapping a banner page passes that page's data item to UI.toBannerView, with this activity as
    // context.
    mBanner.setOnPageItemClickListener((position, data) -> UI.toBannerView(this, data));
    mProductVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override public void onPageSelected(int position) {
        // Passes true only when page 0 is selected, and false for pages 1 to 3.
        setBackEnable(position==0);
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });
  }

  @Override protected String getActivityName() {
    return "投融资";
  }
}
