/*
 * A fragment that shows one paged list, chosen by its "type" argument: types 0 and 1 are company
 * lists with different adapters, and types 2 and 3 are banner images in a two-column grid. The
 * view is inflated once and kept, and lazyLoad starts the first refresh when the view is ready and
 * visible. The pull listener and getData share page, totalPage and isLoadMore: pull-down reloads
 * page 1 and replaces the list, pull-up fetches the next page and appends, and a failed request
 * steps page back.
 */
package com.talterix.ui.financing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talterix.R;
import com.talterix.adapter.FinancingAdapter;
import com.talterix.adapter.SimpleBannerImageAdapter;
import com.talterix.adapter.TouzijigouAdapter;
import com.talterix.base.BaseFragment;
import com.talterix.bean.Banner;
import com.talterix.bean.Company;
import com.talterix.bean.User;
import com.talterix.service.ApiFactory;
import com.talterix.ui.detail.CompanyDetailActivity;
import com.talterix.utils.BusUtils;
import com.talterix.utils.DealError;
import com.talterix.utils.LogUtils;
import com.talterix.utils.ToastUtils;
import com.talterix.view.RefreshListView;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FinancingListActivity extends BaseFragment {
  TextView renzheng;
  TextView shenqing;
  RefreshListView mRefreshLv;
  LinearLayout empty;
  private FinancingAdapter financingAdapter;
  private TouzijigouAdapter touzijigouAdapter;
  private List<Company> companies;
  private List<Banner> banners;
  private SimpleBannerImageAdapter mImageAdapter;
  /**
   * Tab index from 0 to 3; initView, getData and refresh use it to choose the adapter and the
   * endpoint. Any other value matches no case, so there is no adapter and no request.
   */
  private Integer type;
  /**
   * 1-based number of the page last requested; it is sent to the API as text.
   */
  private int page = 1;
  /**
   * Page count from the last successful response. It starts at 1, so a pull-up before any load
   * stops at the end check.
   */
  private int totalPage = 1;
  /**
   * True while the pending request comes from a pull-up, which tells getData to append instead of
   * replace.
   */
  private boolean isLoadMore = false;

  /**
   * The type is stored in the argument Bundle so that a fragment recreated by the system still has
   * it; onCreateView reads it back.
   */
  public static FinancingListActivity newInstance(Integer type) {
    Bundle args = new Bundle();
    args.putInt("type", type);
    FinancingListActivity fragment = new FinancingListActivity();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflation, bus registration and initView run only the first time; later calls reuse the kept
    // view, so the lists and adapters built in initView remain.
    if (mContentView == null) {
      mContentView = inflater.inflate(R.layout.activity_financing_list, container, false);
      ButterKnife.bind(this, mContentView);
      BusUtils.getInstance().register(this);
      // Must be read before initView, which switches on type.
      type = getArguments().getInt("type");
      initView();
      // isInit is set before lazyLoad so that check can pass when the fragment is already visible.
      isInit = true;
      lazyLoad();
    }

    // Binding runs on every call, so the fields point at the kept view.
    ButterKnife.bind(this, mContentView);
    return mContentView;
  }

  @Override protected void lazyLoad() {
    // All three flags must be true; if the fragment isn't visible yet, nothing loads here.
    if (isInit && isVisible && isFirstLoad) {
      mRefreshLv.setRefresh();
      // Cleared after the first refresh so this path starts it only once per fragment instance.
      isFirstLoad = false;
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public void onStart() {
    super.onStart();
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  private void initView() {
    // Types 0 and 1 share the companies list, and types 2 and 3 share banners and the image
    // adapter.
    switch (type) {
      case 0:
        companies = new ArrayList<>();
        // Casts the tapped item to Company and opens CompanyDetailActivity with its uid, name and
        // logo as the extras "id", "title" and "image".
        financingAdapter = new FinancingAdapter(getActivity(), companies, (item, position) -> {
          Company company = (Company) item;
          Intent intent = new Intent(getActivity(), CompanyDetailActivity.class);
          intent.putExtra("id", company.getUid());
          intent.putExtra("title", company.getCompany_name());
          intent.putExtra("image", company.getCompany_logo());
          startActivity(intent);
        });
        mRefreshLv.setAdapter(financingAdapter);
        break;
      case 1:
        companies = new ArrayList<>();
        touzijigouAdapter = new TouzijigouAdapter(getActivity(), companies, (item, position) -> {
          Company company = (Company) item;
          Intent intent = new Intent(getActivity(), CompanyDetailActivity.class);
          intent.putExtra("id", company.getUid());
          intent.putExtra("title", company.getCompany_name());
          // Unlike type 0, the image extra comes from getLogo, not getCompany_logo.
          intent.putExtra("image", company.getLogo());
          startActivity(intent);
        });
        mRefreshLv.setAdapter(touzijigouAdapter);
        break;
      case 2:
      case 3:
        banners = new ArrayList<>();
        // Taps on image grid items do nothing.
        mImageAdapter = new SimpleBannerImageAdapter(getActivity(), banners, (item, position) -> {

        });
        // Two-column grid for the image types; types 0 and 1 set no layout manager here.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        mRefreshLv.setLayoutManager(layoutManager);
        mRefreshLv.setAdapter(mImageAdapter);

        break;
    }


    mRefreshLv.setPullRefreshListener(new RefreshListView.OnPullRefreshListener() {
      @Override public void onPullUp() {
        // At or past the last known page no request is made: the indicator closes and a toast
        // shows. With page 3 and totalPage 3, the method stops here.
        if (page >= totalPage) {
          mRefreshLv.setRefreshing(false);
          ToastUtils.showShort("已全部加载");
          return;
        }
        // Set before page++ and getData so the response is appended as the next page.
        isLoadMore = true;
        page++;
        getData();
      }

      @Override public void onPullDown() {
        // Pull-down starts again from page 1, and its response replaces the list contents.
        isLoadMore = false;
        page = 1;
        getData();
      }
    });
  }

  @Override protected void getData() {
    // Each case calls its own endpoint with page as text and handles the response on the main
    // thread.
    switch (type) {
      case 0:
        ApiFactory.getApi().projects(page + "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(data -> {
              if (data.getState() == 1) {
                // Only type 0 changes the empty view: it is hidden on success and shown when the
                // state isn't 1.
                empty.setVisibility(View.GONE);

                // A refresh replaces the items; a pull-up adds the new page after the items
                // already shown.
                if (!isLoadMore) {
                  companies.clear();
                  companies.addAll(data.getData().getList());
                } else {
                  companies.addAll(data.getData().getList());
                }
                financingAdapter.notifyDataSetChanged();

                // Updated after each success, so the next pull-up compares against the latest
                // count.
                totalPage = data.getData().getTotalPage();
              } else {
                ToastUtils.showShort(data.getMsg());
                // Undoes the page++ of a failed pull-up so the same page is asked for next time,
                // and keeps page at 1 or more: page 4 becomes 3, and page 1 stays 1.
                if (page > 1) {
                  page--;
                } else {
                  page = 1;
                }
                empty.setVisibility(View.VISIBLE);
              }
            }, throwable -> {
              DealError.deal(throwable);
              if (page > 1) {
                page--;
              } else {
                page = 1;
              }
              // The indicator is closed both here on error and in the completion callback, so it
              // stops whichever way the request ends.
              mRefreshLv.setRefreshing(false);
            }, () -> {
              mRefreshLv.setRefreshing(false);
            });
        break;
      case 1:
        // Same flow as type 0 with the investors endpoint and adapter, but the empty view isn't
        // changed.
        ApiFactory.getApi().investors(page + "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(data -> {
              if (data.getState() == 1) {
                if (!isLoadMore) {
                  companies.clear();
                  companies.addAll(data.getData().getList());
                } else {
                  companies.addAll(data.getData().getList());
                }
                touzijigouAdapter.notifyDataSetChanged();

                totalPage = data.getData().getTotalPage();
              } else {
                ToastUtils.showShort(data.getMsg());
                if (page > 1) {
                  page--;
                } else {
                  page = 1;
                }
              }
            }, throwable -> {
              DealError.deal(throwable);
              if (page > 1) {
                page--;
              } else {
                page = 1;
              }
              mRefreshLv.setRefreshing(false);
            }, () -> {
              mRefreshLv.setRefreshing(false);
            });
        break;
      case 2:
        // Types 2 and 3 call different endpoints but fill the same banners list and grid adapter.
        ApiFactory.getApi().banners2(page + "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(data -> {
              if (data.getState() == 1) {
                if (!isLoadMore) {
                  banners.clear();
                  banners.addAll(data.getData().getList());
                } else {
                  banners.addAll(data.getData().getList());
                }
                mImageAdapter.notifyDataSetChanged();

                totalPage = data.getData().getTotalPage();
              } else {
                ToastUtils.showShort(data.getMsg());
                if (page > 1) {
                  page--;
                } else {
                  page = 1;
                }
              }
            }, throwable -> {
              DealError.deal(throwable);
              if (page > 1) {
                page--;
              } else {
                page = 1;
              }
              mRefreshLv.setRefreshing(false);
            }, () -> {
              mRefreshLv.setRefreshing(false);
            });
        break;
      case 3:
        ApiFactory.getApi().markets(page + "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(data -> {
              if (data.getState() == 1) {
                if (!isLoadMore) {
                  banners.clear();
                  banners.addAll(data.getData().getList());
                } else {
                  banners.addAll(data.getData().getList());
                }
                mImageAdapter.notifyDataSetChanged();

                totalPage = data.getData().getTotalPage();
              } else {
                ToastUtils.showShort(data.getMsg());
                if (page > 1) {
                  page--;
                } else {
                  page = 1;
                }
              }
            }, throwable -> {
              DealError.deal(throwable);
              if (page > 1) {
                page--;
              } else {
                page = 1;
              }
              mRefreshLv.setRefreshing(false);
            }, () -> {
              mRefreshLv.setRefreshing(false);
            });
        break;
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Unregisters from the bus that onCreateView registered with.
    BusUtils.getInstance().unregister(this);
  }

  @Override public void onResume() {
    super.onResume();
  }

  @Override protected String getActivityName() {
    return "";
  }

  /**
   * Called through the view binding for the shenqing and renzheng views; they open
   * ProjectAddActivity and InvestorActivity.
   */
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.shenqing:
        startActivity(new Intent(getActivity(), ProjectAddActivity.class));
        break;
      case R.id.renzheng:

        startActivity(new Intent(getActivity(), InvestorActivity.class));
        break;
    }
  }

  /**
   * Handles bus events tagged "refresh_login"; the User payload isn't read.
   */
  @Subscribe(tags = {
      @Tag("refresh_login")
  })
  public void refresh(User user) {
    LogUtils.d("refresh_login");
    // Only the type 0 list starts a refresh on this event.
    if (type == 0) mRefreshLv.setRefresh();
  }
}
