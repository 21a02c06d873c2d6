/*
 * A fragment showing a paged article list for one category, with pull-down reload, pull-up paging,
 * and taps that open a detail screen or a link. newInstance stores the category and an optional
 * preloaded page in the arguments. onCreateView inflates the view once and triggers lazyLoad,
 * which either starts a network refresh or shows the preloaded page. Paging state lives in page,
 * totalPage and isLoadMore, and getData updates it when replies arrive.
 */
package com.talterix.ui.list;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.talterix.R;
import com.talterix.adapter.ArticleRecyclerAdapter;
import com.talterix.base.BaseFragment;
import com.talterix.bean.Article;
import com.talterix.bean.PageData;
import com.talterix.service.ApiFactory;
import com.talterix.ui.detail.ActivityDetailActivity;
import com.talterix.ui.detail.ArticleDetailActivity;
import com.talterix.ui.detail.InstituteDetailActivity;
import com.talterix.utils.DealError;
import com.talterix.utils.ToastUtils;
import com.talterix.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsListActivity extends BaseFragment {
    RefreshListView mRefreshLv;
    /**
     * When this is empty the list shows the preloaded page from the arguments instead of fetching.
     */
    private String category = "";
    private List<Article> articles = new ArrayList<>();
    private ArticleRecyclerAdapter mAdapter;

    private int page = 1;
    private int totalPage = 1;
    private boolean isLoadMore = false;

    /**
     * The data argument is read only when category is empty; with a non-empty category it is
     * ignored.
     */
    public static NewsListActivity newInstance(String category, PageData<Article> data) {
        Bundle args = new Bundle();
        args.putString("category", category);
        args.putSerializable("data", data);
        NewsListActivity fragment = new NewsListActivity();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated and set up only once; later calls return the cached view, keeping
        // the list and adapter.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.activity_common_refresh_list, container, false);
            ButterKnife.bind(this, mContentView);
            // A missing category argument gives null, which takes the network path in lazyLoad.
            category = getArguments().getString("category");
            initView();
            isInit = true;//视图初始化完成
            // lazyLoad also checks visibility, so nothing loads here if the fragment is not yet
            // visible.
            lazyLoad();
        }
        return mContentView;
    }

    @Override
    protected void lazyLoad() {
        // Loads at most once: isFirstLoad is cleared after the first pass that meets all three
        // conditions.
        if (isInit && isVisible && isFirstLoad) {
            if (!"".equals(category)) {
                mRefreshLv.setRefresh();
            } else {
                // The preloaded page fills the list without a request and sets totalPage, so
                // pull-up can fetch page 2 onward; a null page leaves the list empty.
                PageData<Article> data = (PageData<Article>) getArguments().getSerializable("data");
                if (data != null) {
                    articles.clear();
                    articles.addAll(data.getList());
                    mAdapter.notifyDataSetChanged();
                    totalPage = data.getTotalPage();
                }
            }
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
        // Taps index articles by position, ignoring the item argument; an out-of-range position is
        // ignored.
        mAdapter = new ArticleRecyclerAdapter(getActivity(), articles, (item, position) -> {
            if (articles == null || articles.size() <= position ) {
                return;
            }
            Article article = articles.get(position);
            // Show type 3 dispatches on type. "1" opens the activity detail, "2" treats the id as
            // a URI and opens it with ACTION_VIEW, "3" opens the institute detail, and any other
            // type does nothing. Every other show type opens the article detail.
            if (article.getShow_type() == 3) {
                if ("1".equals(article.getType())) {
                    Intent intent = new Intent(getActivity(), ActivityDetailActivity.class);
                    intent.putExtra("id", article.getId());
                    intent.putExtra("image", article.getImage());
                    getActivity().startActivity(intent);
                } else if ("2".equals(article.getType())) {
                    Intent action = new Intent();
                    action.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(article.getId());
                    action.setData(content_url);
                    getActivity().startActivity(action);
                } else if ("3".equals(article.getType())) {
                    Intent intent = new Intent(getActivity(), InstituteDetailActivity.class);
                    intent.putExtra("id", article.getId());
                    intent.putExtra("image", article.getImage());
                    getActivity().startActivity(intent);
                }
            } else {
                Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
                intent.putExtra("id", article.getId());
                intent.putExtra("title", article.getTitle());
                intent.putExtra("image", article.getImage());
                startActivity(intent);
            }
        });
        mRefreshLv.setAdapter(mAdapter);
        mRefreshLv.setPullRefreshListener(new RefreshListView.OnPullRefreshListener() {
            @Override
            public void onPullUp() {
                // Example: with totalPage 4 and page 4 there is no request, only a stopped spinner
                // and a toast.
                if (page >= totalPage) {
                    mRefreshLv.setRefreshing(false);
                    ToastUtils.showShort("已全部加载");
                    return;
                }
                isLoadMore = true;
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

    @Override
    protected void getData() {

        // page is sent as a string along with the category; these two values are the whole
        // request.
        ApiFactory.getApi().newsList("" + page, category)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // State 1 marks success: replace on reload, append on load-more, then take
                    // totalPage from the reply.
                    if (data.getState() == 1) {
                        if (!isLoadMore) {
                            articles.clear();
                            articles.addAll(data.getData().getInformation().getList());
                        } else {
                            articles.addAll(data.getData().getInformation().getList());
                        }
                        mAdapter.notifyDataSetChanged();
                        totalPage = data.getData().getInformation().getTotalPage();
                    } else {
                        ToastUtils.showShort(data.getMsg());
                        // Roll back a failed load-more so the next pull-up asks for the same page;
                        // page never goes below 1.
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
                    // Errors stop the spinner here; otherwise the completion callback stops it.
                    mRefreshLv.setRefreshing(false);
                }, () -> mRefreshLv.setRefreshing(false));

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected String getActivityName() {
        return "新闻列表";
    }

}
