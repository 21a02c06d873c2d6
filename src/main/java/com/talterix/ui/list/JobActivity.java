/*
 * Shows a paged list of job postings with a filter menu. Pulling down reloads page 1 and pulling
 * up appends the next page. Both go through getData, which sends the shared params map and merges
 * the reply into jobs before notifying the adapter. The first successful reload also stores the
 * area, position and tag option lists, which menuClick hands to the filter view. A choice in the
 * filter is written into params and starts a new refresh.
 */
package com.talterix.ui.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.talterix.R;
import com.talterix.adapter.JobAdapter;
import com.talterix.base.BaseActivity;
import com.talterix.bean.Category;
import com.talterix.bean.Job;
import com.talterix.service.ApiFactory;
import com.talterix.ui.detail.PositionDetailActivity;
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

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JobActivity extends BaseActivity implements TitleMenuView.TitleClickListener, FilterView.FilterViewListener {
    CommonTitleBar titleBar;
    RefreshListView mRefreshLv;
    TitleMenuView mTitleMenu;
    FilterView mFliterView;
    private JobAdapter mAdapter;
    private List<Job> jobs = new ArrayList<>();
    /**
     * 1-based page currently requested or last loaded; totalPage comes from the latest successful
     * reply and caps pull-up.
     */
    private int page = 1;
    private int totalPage = 1;
    /**
     * True while the pending request should append rather than replace jobs; the pull listener
     * sets it just before calling getData.
     */
    private boolean isLoadMore = false;
    /**
     * Holds only the most recent request subscription, so onDestroy can cancel it.
     */
    private Subscription ms;
    /**
     * Query sent with each request: "page" plus any filter entries added by categoryClick, which
     * stay in the map for later requests.
     */
    private HashMap<String, String> params = new HashMap<>();
    /**
     * Filter options keyed by "area", "position" and "tag"; empty until the first successful
     * reload fills it.
     */
    private HashMap<String, List<Category>> categories = new HashMap<>();
    /**
     * Menu key last passed to menuClick, used to detect a second tap on the same menu.
     */
    private String key = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ziben_list);
        // Binding must come before initView, which dereferences the bound views.
        ButterKnife.bind(this);
        initView();
        // getData is called only from the pull listener set up in initView, so the first load
        // starts from this refresh request.
        mRefreshLv.setRefresh();
    }

    private void initView() {
        titleBar.setReturn(this);
        titleBar.setTitle("示例应用-招聘");
        mTitleMenu.setPositionMenu();
        mTitleMenu.setTitleClickListner(this);
        mFliterView.setListener(this);
        params = new HashMap<>();
        params.put("page", "" + page);
        // Row taps open the detail screen with the job's id, name and logo; a failed cast or
        // launch is printed and the tap is dropped.
        mAdapter = new JobAdapter(this, jobs, (item, position) -> {
            try {
                Job job = (Job) item;
                Intent intent = new Intent(JobActivity.this, PositionDetailActivity.class);
                intent.putExtra("id", job.getId());
                intent.putExtra("title", job.getJob_name());
                intent.putExtra("image", job.getCompany_logo());
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        mRefreshLv.setAdapter(mAdapter);
        RefreshListView.OnPullRefreshListener listener = new RefreshListView.OnPullRefreshListener() {
            @Override
            public void onPullUp() {
                // No request once the last page is loaded: with totalPage 3, a pull-up at page 3
                // only stops the spinner and shows a toast, while a pull-up at page 2 asks for
                // page 3.
                if (page >= totalPage) {
                    mRefreshLv.setRefreshing(false);
                    ToastUtils.showShort("已全部加载");
                    return;
                }
                isLoadMore = true;
                page++;
                params.put("page", "" + page);
                getData();
            }

            @Override
            public void onPullDown() {
                // A reload always restarts at page 1 and replaces the list, keeping any filter
                // entries already in params.
                isLoadMore = false;
                page = 1;
                params.put("page", "" + page);
                getData();
            }
        };
        mRefreshLv.setPullRefreshListener(listener);
    }

    protected void getData() {
        ms = ApiFactory.getApi().jobs(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // State 1 marks success; any other state shows the server message and rolls
                    // page back.
                    if (data.getState() == 1) {
                        if (!isLoadMore) {
                            jobs.clear();
                            jobs.addAll(data.getData().getInformation().getList());
                            // Filter options are captured once, so later reloads with filters
                            // applied do not replace them.
                            if (categories.size() < 1) {
                                categories.clear();
                                categories.put("area", data.getData().getArea());
                                categories.put("position", data.getData().getPosition());
                                categories.put("tag", data.getData().getTag());
                            }
                        } else {
                            jobs.addAll(data.getData().getInformation().getList());
                        }
                        mAdapter.notifyDataSetChanged();
                        // totalPage is refreshed from every successful reply, so the latest reply
                        // governs the next pull-up.
                        totalPage = data.getData().getInformation().getTotalPage();
                    } else {
                        ToastUtils.showShort(data.getMsg());
                        // Undo the page++ of a failed load-more so the next pull-up asks for the
                        // same page again; page never drops below 1.
                        if (page > 1) {
                            page--;
                        } else {
                            page = 1;
                        }
                    }
                }, e -> {
                    DealError.deal(e);
                    if (page > 1) {
                        page--;
                    } else {
                        page = 1;
                    }
                    // The error path stops the spinner itself; otherwise the completion callback
                    // does it.
                    mRefreshLv.setRefreshing(false);
                }, () -> mRefreshLv.setRefreshing(false));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancel the pending request so its callbacks do not touch views of a destroyed activity.
        if (ms != null) ms.unsubscribe();
    }

    @Override
    public String getActivityName() {
        return "招聘页面";
    }

    @Override
    public void menuClick(String key) {
        LogUtils.d(key);
        // Tapping the menu whose filter is already open closes it. For example, "area" then "area"
        // again while the filter is visible closes it, while "area" then "tag" switches the
        // options shown. Before categories are loaded, a tap only records the key.
        if (mFliterView.getVisibility() == View.VISIBLE && key.equals(this.key)) {
            closeView();
        } else {
            if (categories.containsKey(key)) {
                mFliterView.setData(categories.get(key), key);
            }
        }
        this.key = key;
    }

    @Override
    public void categoryClick(String name, String value, String parentCategoryId, String title) {
        LogUtils.d(name + value + "," + parentCategoryId);
        // The chosen title replaces the label of the currently selected menu entry. The choice is
        // stored in params under its name, overwriting an earlier choice for the same name, and
        // then a refresh is requested.
        mTitleMenu.setTitleText(mTitleMenu.getIndex(), title);
        params.put(name, value);
        closeView();
        mRefreshLv.setRefresh();
    }

    @Override
    public void closeView() {
        mFliterView.setVisibility(View.GONE);
        mTitleMenu.resetImg();
    }
}
