/*
 * Fragment that shows a pull-to-refresh list of people for one category, fetched page by page from
 * the bbs API, or, when the category is empty, filled once from a PageData passed in its
 * arguments. onCreateView inflates and binds the view once, registers on the event bus and calls
 * lazyLoad, which on the first visible load either starts the list's refresh or copies the bundled
 * page. The pull listeners set page and isLoadMore and then call getData, which replaces or
 * extends the shared peoples list. The adapter holds that same list, so every change to it is
 * followed by notifyDataSetChanged, including the follow and unfollow events that arrive from the
 * bus.
 */
package com.talterix.ui.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.talterix.R;
import com.talterix.adapter.PeopleAdapter;
import com.talterix.base.BaseFragment;
import com.talterix.bean.PageData;
import com.talterix.bean.People;
import com.talterix.service.ApiFactory;
import com.talterix.ui.detail.CompanyDetailActivity;
import com.talterix.ui.main.UserInfoActivity;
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

public class PeopleListActivity extends BaseFragment {

    /**
     * Assigned by PeopleListActivity_ViewBinding when ButterKnife.bind runs in onCreateView; it is
     * null before that.
     */
    RefreshListView mRefreshLv;
    private PeopleAdapter mAdapter;
    private String category = "";
    /**
     * Handed to PeopleAdapter by reference, so it is cleared and refilled in place rather than
     * replaced, keeping the adapter and this list the same object.
     */
    private List<People> peoples = new ArrayList<>();
    /**
     * 1-based page of the latest request; totalPage comes from the latest successful response and
     * caps pull-up loading.
     */
    private int page = 1;
    private int totalPage = 1;
    /**
     * True while the pending request is a pull-up, telling getData to append instead of replacing
     * the list.
     */
    private boolean isLoadMore = false;


    /**
     * Passes the category and an initial page through the argument bundle; the empty-category path
     * of lazyLoad reads the page back under the "data" key.
     */
    public static PeopleListActivity newInstance(String category, PageData<People> data) {
        Bundle bundle = new Bundle();
        bundle.putString("category", category);
        bundle.putSerializable("data", data);
        PeopleListActivity fragment = new PeopleListActivity();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContentView is kept between calls, so inflation, binding, bus registration and the
        // first lazyLoad happen once per fragment instance.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.activity_common_refresh_list, container, false);
            ButterKnife.bind(this, mContentView);
            BusUtils.getInstance().register(this);
            category = getArguments().getString("category");
            initView();
            // isInit must be true before lazyLoad, whose guard also needs isVisible and
            // isFirstLoad.
            isInit = true;
            lazyLoad();
        }
        return mContentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the single register in onCreateView so the bus stops delivering focus events to
        // this fragment.
        BusUtils.getInstance().unregister(this);
    }

    @Override
    protected void lazyLoad() {
        if (isInit && isVisible && isFirstLoad) {
            // A non-empty category starts the list's refresh; an empty one shows only the PageData
            // from the arguments and sends no request here.
            if (!"".equals(category)) {
                mRefreshLv.setRefresh();
            } else {
                PageData<People> pageData = (PageData<People>) getArguments().getSerializable("data");
                if (pageData != null) {
                    peoples.clear();
                    peoples.addAll(pageData.getList());
                    mAdapter.notifyDataSetChanged();
                    totalPage = pageData.getTotalPage();
                }
            }
            // Cleared after either branch so later visibility changes do not load again.
            isFirstLoad = false;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initView() {
        // Enterprise-verified people open the company detail screen and everyone else the user
        // screen, which also gets the row position; the size check ignores a position past the end
        // of the current list.
        mAdapter = new PeopleAdapter(getActivity(), peoples, category, (item, position) -> {
            if (peoples != null && peoples.size() > position) {
                People people = (People) item;
                if (people.getVerified().equals("enterprise")) {
                    Intent intent = new Intent(getActivity(), CompanyDetailActivity.class);
                    intent.putExtra("id", people.getId());
                    intent.putExtra("title", people.getCompany_name());
                    intent.putExtra("image", people.getLogo());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                    intent.putExtra("uid", people.getId());
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            }
        });
        mRefreshLv.setAdapter(mAdapter);
        mRefreshLv.setPullRefreshListener(new RefreshListView.OnPullRefreshListener() {
            @Override
            public void onPullUp() {
                // Stops at the last page: with totalPage 3 and page 3 the spinner is cleared and a
                // toast shown instead of requesting page 4.
                if (page >= totalPage) {
                    mRefreshLv.setRefreshing(false);
                    ToastUtils.showShort("已全部加载");
                    return;
                }
                isLoadMore = true;
                // page is advanced before the request; getData steps it back if the request fails.
                page++;
                getData();
            }

            @Override
            public void onPullDown() {
                // Pull-down restarts from page 1 and replaces the list.
                isLoadMore = false;
                page = 1;
                getData();
            }
        });
    }

    /**
     * Requests the current page for the category on the io scheduler and handles the result on the
     * main thread. With state 1 the people page replaces or extends the list according to
     * isLoadMore and totalPage is updated; otherwise the server message is toasted. On a non-1
     * state or an error page steps back by one but not below 1, so after a failed request for page
     * 3 the next pull-up asks for page 3 again.
     */
    @Override
    protected void getData() {
        ApiFactory.getApi().bbs(page + "", category)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data.getState() == 1) {
                        if (!isLoadMore) {
                            peoples.clear();
                            peoples.addAll(data.getData().getPeoples().getList());
                        } else {
                            peoples.addAll(data.getData().getPeoples().getList());
                        }

                        mAdapter.notifyDataSetChanged();
                        totalPage = data.getData().getPeoples().getTotalPage();
                    } else {
                        ToastUtils.showShort(data.getMsg());
                        if (page > 1) {
                            page -= 1;
                        } else {
                            page = 1;
                        }
                    }
                }, e -> {
                    DealError.deal(e);
                    if (page > 1) {
                        page -= 1;
                    } else {
                        page = 1;
                    }
                    // The error callback and the completion callback both stop the refresh
                    // indicator; the success callback leaves that to completion.
                    mRefreshLv.setRefreshing(false);
                }, () -> {
                    mRefreshLv.setRefreshing(false);
                });
    }

    /**
     * Bus handler that marks the person at the given position as not followed; positions past the
     * end of the current list are ignored.
     */
    @Subscribe(tags = {@Tag("people_no_focus")})
    public void nofocus(Integer position) {
        LogUtils.d("people_no_focus");
        if (peoples != null && peoples.size() > position) {
            peoples.get(position).setFollow(0);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Bus handler that marks the person at the given position as followed, with the same bounds
     * check.
     */
    @Subscribe(tags = {@Tag("people_focus")})
    public void focus(Integer position) {
        LogUtils.d("people_focus");
        if (peoples != null && peoples.size() > position) {
            peoples.get(position).setFollow(1);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public String getActivityName() {
        return "社区列表页面";
    }
}
