/*
 * A fragment that lists institutes for one category, with pull-down refresh and pull-up paging.
 * newInstance passes a category id and an optional preloaded page through the arguments. On its
 * first visible showing, lazyLoad either requests data from the server for a non-empty category or
 * shows the preloaded page. Later pulls call getData, which replaces or appends the institutes
 * list according to isLoadMore. A tap opens the detail screen of the institute at that position.
 */
package com.talterix.ui.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.talterix.R;
import com.talterix.adapter.InstituteAdapter;
import com.talterix.base.BaseFragment;
import com.talterix.bean.Institute;
import com.talterix.bean.PageData;
import com.talterix.service.ApiFactory;
import com.talterix.ui.detail.InstituteDetailActivity;
import com.talterix.utils.DealError;
import com.talterix.utils.ToastUtils;
import com.talterix.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InstituteListActivity extends BaseFragment {
    RefreshListView mRefreshLv;

    private InstituteAdapter mAdapter;
    /**
     * Category id sent with each request. An empty value makes lazyLoad use the preloaded page
     * instead of a first request.
     */
    private String category = "";
    private List<Institute> institutes = new ArrayList<>();

    private int page = 1;
    private int totalPage = 1;
    private boolean isLoadMore = false;

    /**
     * The preloaded page travels in the arguments as a Serializable and is read back only when
     * category is empty.
     */
    public static InstituteListActivity newInstance(String categoryId, PageData<Institute> data) {
        Bundle bundle = new Bundle();
        bundle.putString("category", categoryId);
        bundle.putSerializable("data", data);
        InstituteListActivity fragment = new InstituteListActivity();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated and bound once and kept in mContentView. Returning the same view
        // keeps the list and paging state when the view is created again.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.activity_common_refresh_list, container, false);
            ButterKnife.bind(this, mContentView);
            category = getArguments().getString("category");
            initView();
            isInit = true;
            lazyLoad();
        }

        return mContentView;
    }

    @Override
    protected void lazyLoad() {
        // Runs once, and only when the view is ready, the fragment is visible and nothing has
        // loaded yet. isFirstLoad is cleared at the end of both branches, so even a null preloaded
        // page counts as loaded.
        if (!isInit || !isVisible || !isFirstLoad) {
            return;
        }
        if (!"".equals(category)) {
            mRefreshLv.setRefresh();
        } else {
            PageData<Institute> data = (PageData<Institute>) getArguments().getSerializable("data");
            if (data != null) {
                institutes.clear();
                institutes.addAll(data.getList());
                mAdapter.notifyDataSetChanged();
                // totalPage comes from the preloaded page while page stays 1, so a later pull-up
                // asks for page 2 with the empty category.
                totalPage = data.getTotalPage();
            }
        }

        isFirstLoad = false;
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
        mAdapter = new InstituteAdapter(getActivity(), institutes, (item, position) -> {
            try {
                // Reads the institute by position and skips the tap when the position is beyond
                // the list.
                if (institutes != null && institutes.size() > position) {
                    Intent intent = new Intent(getActivity(), InstituteDetailActivity.class);
                    intent.putExtra("id", institutes.get(position).getId());
                    intent.putExtra("title", institutes.get(position).getTitle());
                    intent.putExtra("image", institutes.get(position).getLogo());
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        mRefreshLv.setAdapter(mAdapter);
        mRefreshLv.setPullRefreshListener(new RefreshListView.OnPullRefreshListener() {
            @Override
            public void onPullUp() {
                // Stops at the last known page. For example, page 4 with totalPage 4 shows the
                // toast and sends no request.
                if (page >= totalPage) {
                    mRefreshLv.setRefreshing(false);
                    ToastUtils.showShort("已全部加载");
                    return;
                }
                isLoadMore = true;
                // page is advanced before the request. A failed request or a response with state
                // other than 1 steps it back.
                page++;
                getData();
            }

            @Override
            public void onPullDown() {
                isLoadMore = false;
                page = 1;
                getData();
            }
        });
    }

    /**
     * Requests the current page for the category on an IO thread and handles the result on the
     * main thread. The list sits under getInformation in the response. A state other than 1, or an
     * error, moves page back by one, never below 1, so that the next pull-up retries. The refresh
     * indicator ends on completion or on error.
     */
    @Override
    protected void getData() {
        ApiFactory.getApi().instituteList(page + "", category)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data.getState() == 1) {
                        if (!isLoadMore) {
                            institutes.clear();
                            institutes.addAll(data.getData().getInformation().getList());
                        } else {
                            institutes.addAll(data.getData().getInformation().getList());
                        }
                        mAdapter.notifyDataSetChanged();
                        totalPage = data.getData().getInformation().getTotalPage();
                    } else {
                        ToastUtils.showShort(data.getMsg());
                        if (page > 1) {
                            page--;
                        } else page = 1;
                    }
                }, e -> {
                    DealError.deal(e);
                    if (page > 1) {
                        page--;
                    } else page = 1;
                    mRefreshLv.setRefreshing(false);
                }, () -> mRefreshLv.setRefreshing(false));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected String getActivityName() {
        return "企业专栏列表";
    }
}
