/*
 * An activity that lists companies from the financings endpoint in a pull-to-refresh list,
 * filtered by query parameters picked through a tab menu and a filter view. All request state
 * lives in the params map: pulls set "page", and categoryClick sets filter keys before a refresh,
 * so each request sends the current page with every chosen filter. The first successful
 * replace-mode response also supplies the "round", "area" and "date" option lists that menuClick
 * hands to the filter view. The activity is its own menu and filter listener, and tapping a row
 * opens the company detail screen.
 */
package com.talterix.ui.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.talterix.R;
import com.talterix.adapter.ZibenAdapter;
import com.talterix.base.BaseActivity;
import com.talterix.bean.Category;
import com.talterix.bean.Company;
import com.talterix.service.ApiFactory;
import com.talterix.ui.detail.CompanyDetailActivity;
import com.talterix.utils.DealError;
import com.talterix.utils.LogUtils;
import com.talterix.utils.ToastUtils;
import com.talterix.view.CommonTitleBar;
import com.talterix.view.FilterView;
import com.talterix.view.RefreshListView;
import com.talterix.view.TitleMenuView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ZiBenActivity extends BaseActivity implements TitleMenuView.TitleClickListener, FilterView.FilterViewListener {

    CommonTitleBar titleBar;
    RefreshListView mRefreshLv;
    TitleMenuView mTitleMenu;
    FilterView mFliterView;

    private ZibenAdapter mAdapter;
    /**
     * The adapter is built over this list object, which is only cleared and appended to.
     */
    private List<Company> companys = new ArrayList<>();
    private int page = 1;
    private int totalPage = 1;
    private boolean isLoadMore = false;
    /**
     * Sent as it stands with each request; getData reads only this map, so "page" here must be
     * written whenever page changes.
     */
    private HashMap<String, String> params = new HashMap<>();
    /**
     * Filter options keyed by menu key, empty until the first replace-mode success.
     */
    private HashMap<String, List<Category>> categories = new HashMap<>();
    /**
     * The menu key of the last tab click, used to spot a repeated click on the same tab.
     */
    private String key = "";


    @Override
    public String getActivityName() {
        return "资本页面";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ziben_list);
        ButterKnife.bind(this);
        initView();
        // The first load starts right after the views are wired, with page 1 already in params.
        mRefreshLv.setRefresh();
    }

    private void initView() {
        titleBar.setReturn(this);
        titleBar.setTitle("资本");
        mTitleMenu.setZibenMenu();
        mTitleMenu.setTitleClickListner(this);
        mFliterView.setListener(this);
        // Replaces the map created with the field, then seeds it with page 1.
        params = new HashMap<>();
        params.put("page", "" + page);
        mAdapter = new ZibenAdapter(this, companys, (item, position) -> {
            // The clicked item is cast to Company, so any other item type throws
            // ClassCastException.
            Company company = (Company) item;
            Intent intent = new Intent(this, CompanyDetailActivity.class);
            intent.putExtra("id", company.getCompany_id());
            intent.putExtra("title", company.getCompany_name());
            intent.putExtra("image", company.getCompany_logo());
            startActivity(intent);
        });
        mRefreshLv.setAdapter(mAdapter);
        mRefreshLv.setPullRefreshListener(new RefreshListView.OnPullRefreshListener() {
            @Override
            public void onPullUp() {
                if (page >= totalPage) {
                    mRefreshLv.setRefreshing(false);
                    ToastUtils.showShort("已全部加载");
                } else {
                    isLoadMore = true;
                    // The new page is copied into params because getData sends only the map.
                    page++;
                    params.put("page", "" + page);
                    getData();
                }
            }

            @Override
            public void onPullDown() {
                isLoadMore = false;
                page = 1;
                params.put("page", "" + page);
                getData();
            }
        });
    }


    protected void getData() {
        ApiFactory.getApi().financings(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data.getState() == 1) {
                        // Page 1 replaces the list; later pages append.
                        if (!isLoadMore) {
                            companys.clear();
                            companys.addAll(data.getData().getFinancing().getList());
                            // Filter categories are taken from the first successful response only
                            if (categories.size() < 1) {
                                categories.clear();
                                categories.put("round", data.getData().getRound());
                                categories.put("area", data.getData().getArea());
                                categories.put("date", data.getData().getDate());
                            }
                        } else {
                            companys.addAll(data.getData().getFinancing().getList());
                        }
                        mAdapter.notifyDataSetChanged();
                        // Kept for the end-of-list check in onPullUp.
                        totalPage = data.getData().getFinancing().getTotalPage();
                    } else {
                        ToastUtils.showShort(data.getMsg());
                        // Undoes the onPullUp advance without going below 1.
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
                    // The error path stops the refresh itself, as RxJava skips the completion
                    // callback after an error.
                    mRefreshLv.setRefreshing(false);
                }, () -> {
                    mRefreshLv.setRefreshing(false);
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void menuClick(String key) {
        LogUtils.d(key);
        // A click on the same key while the filter view is visible closes it; any other click
        // loads that key's options into the filter view once they have arrived.
        if (mFliterView.getVisibility() == View.VISIBLE && key.equals(this.key)) {
            closeView();
        } else {
            if (categories.containsKey(key)) {
                mFliterView.setData(categories.get(key), key);
            }
        }
        // Stored even when the view was just closed, so a later click on the same key while hidden
        // loads its options again.
        this.key = key;
    }

    @Override
    public void categoryClick(String name, String categoryId, String parentCategoryId, String title) {
        LogUtils.d(name + categoryId + "," + parentCategoryId);
        // "date" keeps a single value categoryId, shows it as the tab title, and drops any "date2".
        if (name.equals("date")) {
            // The date value itself becomes the tab title.
            mTitleMenu.setTitleText(mTitleMenu.getIndex(), categoryId);
            params.remove(name + "2");
            params.put(name, categoryId);
            closeView();
            mRefreshLv.setRefresh();
        } else {
            // Other filters show the chosen title on the current tab.
            mTitleMenu.setTitleText(mTitleMenu.getIndex(), title);
            // With parentCategoryId set, it goes under name and categoryId under name + "2". For
            // example, name "round" with categoryId "x" and parentCategoryId "y" gives round=y and
            // round2=x.
            if (parentCategoryId != null) {
                params.put(name, parentCategoryId);
                params.put(name + "2", categoryId);
            } else {
                // Choosing a top-level entry removes a second-level value left from an earlier
                // choice under the same name.
                params.remove(name + "2");
                params.put(name, categoryId);
            }
            // The panel is closed first, then the refresh reloads the list with the updated
            // params.
            closeView();
            mRefreshLv.setRefresh();
        }
    }

    @Override
    public void closeView() {
        // Used by menuClick and categoryClick, and as the FilterViewListener callback.
        mFliterView.setVisibility(View.GONE);
        mTitleMenu.resetImg();
    }
}
