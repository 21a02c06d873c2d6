/*
 * Shows one paged list of search results for the category and key passed in the fragment
 * arguments, despite being a fragment rather than an activity. onCreateView inflates and binds the
 * view once, reads the arguments, wires the adapter and pull listeners, then calls lazyLoad, which
 * starts the first refresh only once the BaseFragment flags allow it. Pull-down resets to page 1
 * and replaces the list; pull-up advances the page and appends. getData is the single fetch path:
 * it fills the shared searches list, updates totalPage, and steps the page back when a request
 * fails so the same page can be retried.
 */
package com.talterix.ui.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.talterix.R;
import com.talterix.adapter.SearchAdapter;
import com.talterix.base.BaseFragment;
import com.talterix.bean.Search;
import com.talterix.service.ApiFactory;
import com.talterix.ui.detail.ArticleDetailActivity;
import com.talterix.ui.detail.CompanyDetailActivity;
import com.talterix.ui.detail.ProductDetailActivity;
import com.talterix.ui.detail.QuestionDetailActivity;
import com.talterix.ui.main.UserInfoActivity;
import com.talterix.utils.DealError;
import com.talterix.utils.LogUtils;
import com.talterix.utils.ToastUtils;
import com.talterix.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchListActivity extends BaseFragment {

    RefreshListView mRefreshLv;
    private SearchAdapter mAdapter;

    /**
     * category, key and index are overwritten from the arguments in onCreateView; the empty and
     * zero defaults only hold before that.
     */
    private String category = "";
    private String key = "";
    private Integer index = 0;
    /**
     * The same list instance is handed to the adapter, so getData must mutate it in place rather
     * than reassign it, or notifyDataSetChanged would refresh a stale list.
     */
    private List<Search> searches = new ArrayList<>();
    /**
     * page is 1-based and sent with each request; totalPage starts at 1, so a pull-up before any
     * successful load reports everything as loaded.
     */
    private int page = 1;
    private int totalPage = 1;//总页数
    /**
     * Set by the pull listeners before each fetch; getData reads it to choose between replacing
     * and appending results.
     */
    private boolean isLoadMore = false;

    /**
     * Factory that stores category, key and index in the argument bundle; onCreateView reads them
     * back under the same keys, so arguments must be set this way before the view is created.
     */
    public static SearchListActivity newInstance(String category, int index, String key) {
        Bundle bundle = new Bundle();
        bundle.putString("category", category);
        bundle.putString("key", key);
        bundle.putInt("index", index);
        SearchListActivity fragment = new SearchListActivity();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in mContentView, so binding, argument reading and listener
        // setup run only once per fragment instance even if the view is requested again.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.activity_common_refresh_list, container, false);
            //View绑定
            ButterKnife.bind(this, mContentView);
            category = getArguments().getString("category");
            key = getArguments().getString("key");
            index = getArguments().getInt("index");
            initView();
            // isInit is set before lazyLoad so its guard can pass on this first call.
            isInit = true;
            lazyLoad();
        }
        return mContentView;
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
        // Each tapped result is routed by its type string to a detail screen; users pass uid
        // instead of id and companies use the short company name as title, and an unknown type
        // leaves intent null so nothing starts.
        mAdapter = new SearchAdapter(getActivity(), searches, (item, position) -> {
            Search search = (Search) item;
            Intent intent = null;
            if ("questions".equals(search.getType())) {//问题
                intent = new Intent(getActivity(), QuestionDetailActivity.class);
                intent.putExtra("id", search.getId());
                intent.putExtra("title", search.getName());
            }
            if ("articles".equals(search.getType())) {//新闻
                intent = new Intent(getActivity(), ArticleDetailActivity.class);
                intent.putExtra("id", search.getId());
                intent.putExtra("title", search.getName());
                intent.putExtra("image", search.getLogo());
            }
            if ("topics".equals(search.getType())) {//话题
                intent = new Intent(getActivity(), TopicDetailActivity.class);
                intent.putExtra("topicId", search.getId());
                intent.putExtra("title", search.getName());
            }
            if ("users".equals(search.getType())) {//用户
                intent = new Intent(getActivity(), UserInfoActivity.class);
                intent.putExtra("uid", search.getUid());
            }
            if ("companys".equals(search.getType())) {//公司
                intent = new Intent(getActivity(), CompanyDetailActivity.class);
                intent.putExtra("id", search.getId());
                intent.putExtra("title", search.getCompany_short_name());
                intent.putExtra("image", search.getLogo());
            }
            if ("products".equals(search.getType())) {//产品
                intent = new Intent(getActivity(), ProductDetailActivity.class);
                intent.putExtra("id", search.getId());
                intent.putExtra("title", search.getName());
                intent.putExtra("image", search.getLogo());
            }
            if (intent != null)
                getActivity().startActivity(intent);
        });
        mRefreshLv.setAdapter(mAdapter);

        mRefreshLv.setPullRefreshListener(new RefreshListView.OnPullRefreshListener() {
            @Override
            public void onPullUp() {
                // Example: with page 3 and totalPage 3 the spinner stops and a toast says all are
                // loaded; no request is made.
                if (page >= totalPage) {
                    mRefreshLv.setRefreshing(false);
                    ToastUtils.showShort("已全部加载");
                } else {
                    // Example: page 1 becomes 2 and the second page is appended to what is already
                    // shown.
                    isLoadMore = true;
                    page++;
                    getData();
                }
            }

            @Override
            public void onPullDown() {
                // Pull-down always returns to page 1 and clears append mode so the next result
                // replaces the list.
                isLoadMore = false;
                page = 1;
                getData();
            }
        });

    }

    @Override
    protected void getData() {
        //获取搜索结果数据
        ApiFactory.getApi().search(category, key, page + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(searchData -> {
                    // State 1 marks success; any other state shows the server message instead.
                    if (searchData.getState() == 1) {
                        if (!isLoadMore) {//不是加载更多
                            searches.clear();
                            searches.addAll(searchData.getData().getInformation().getList());
                        } else {
                            searches.addAll(searchData.getData().getInformation().getList());
                        }
                        mAdapter.notifyDataSetChanged();
                        // totalPage is refreshed from every successful response, so the pull-up
                        // limit follows the latest server value.
                        totalPage = searchData.getData().getInformation().getTotalPage();
                    } else {
                        ToastUtils.showShort(searchData.getMsg());
                        // Example: a failed request for page 3 leaves page at 2, so the next
                        // pull-up asks for page 3 again; a failed page 1 stays at 1.
                        if (page > 1) {//为了获取数据失败时能重复那一页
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
                    // The error path stops the spinner itself; otherwise the completion callback
                    // below does it.
                    mRefreshLv.setRefreshing(false);
                }, () -> mRefreshLv.setRefreshing(false));
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    protected void lazyLoad() {
        // Loads only when the view is initialised, the fragment is visible and no first load has
        // happened yet.
        if (!isInit || !isVisible || !isFirstLoad) {
            return;
        }
        LogUtils.d("index == " + index);
        mRefreshLv.setRefresh();
        // Clearing isFirstLoad makes later visibility changes skip the automatic refresh.
        isFirstLoad = false;
    }


    @Override
    protected String getActivityName() {
        return "新闻列表";
    }

}
