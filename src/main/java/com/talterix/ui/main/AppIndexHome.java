/*
 * Shows the home feed: an auto-playing banner as the list header, above a paged article list.
 * initView first restores the last saved index data from preferences, so content can appear before
 * any request, and onViewCreated then starts a refresh. A refresh (getIndex) loads page 1,
 * replaces banners and articles, and saves the reply for the next start. A load-more
 * (getMoreArticle) appends the next page. page and totalPage track paging and are stepped back
 * when a load-more fails; ms holds the latest request and is cancelled with the view.
 */
package com.talterix.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.talterix.R;
import com.talterix.adapter.ArticleAdapter;
import com.talterix.base.BaseFragment;
import com.talterix.bean.Article;
import com.talterix.bean.Banner;
import com.talterix.bean.dto.IndexData;
import com.talterix.service.ApiFactory;
import com.talterix.utils.DealError;
import com.talterix.utils.GsonUtils;
import com.talterix.utils.MyPreferences;
import com.talterix.utils.SystemUnit;
import com.talterix.utils.ToastUtils;
import com.talterix.utils.UI;
import com.talterix.view.AutoPlayingViewPager;
import com.talterix.view.SwipeRefreshListView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 主页视图
 */
public class AppIndexHome extends BaseFragment {


    ImageView titleMenu;
    ListView listView;
    SwipeRefreshListView swipeRefresh;

    /**
     * Backing list shared with mAdapter. It is cleared and refilled in place, so the adapter keeps
     * the same reference and only needs notifyDataSetChanged.
     */
    private List<Article> articles = new ArrayList<>();
    private ArticleAdapter mAdapter;
    private List<Banner> bannerList;
    AutoPlayingViewPager bannerView;


    /**
     * 1-based number of the last loaded article page. totalPage comes from each reply and starts
     * at 1, so load-more does nothing until data arrives.
     */
    private int page = 1;
    private int totalPage = 1;
    private Subscription ms;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_app_index_home, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public String getActivityName() {
        return "主页页面";
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void getData() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // Called after initView, so the load listener is already registered when the first refresh
        // starts.
        swipeRefresh.setRefresh();
    }

    private void initView() {
        titleMenu.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), MenuActivity.class);
            getActivity().startActivity(intent);
        });
        bannerList = new ArrayList<>();
        // The banner is created in code and added as a list header, sized to 30% of the screen
        // height: a 2000-pixel screen gives a 600-pixel banner. It is added before setAdapter, as
        // ListView on older Android requires.
        bannerView = new AutoPlayingViewPager(getActivity());
        bannerView.setOnPageItemClickListener((position, banner) -> {
            UI.toBannerView(getActivity(), banner);
        });
        bannerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                (int) (SystemUnit.getScreenHeight(getActivity()) * 0.3)));
        listView.addHeaderView(bannerView);
        mAdapter = new ArticleAdapter(articles, getActivity());
        listView.setAdapter(mAdapter);

        swipeRefresh.setOnLoadListener(new SwipeRefreshListView.OnLoadListener() {
            @Override
            public void onLoad() {
                // With page 3 of 3, a toast reports that everything is loaded and loading stops.
                // With page 2 of 3, page becomes 3 before getMoreArticle runs, so the request asks
                // for the new page.
                if (page >= totalPage) {
                    ToastUtils.showShort("已全部加载完毕");
                    swipeRefresh.setLoading(false);
                } else {
                    page = page + 1;
                    getMoreArticle();
                }
            }

            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1, and getIndex sets it again on success.
                page = 1;
                getIndex();
            }
        });

        // Restores the cached index JSON. Any exception while parsing or reading its fields is
        // caught and only logged, leaving the lists to the refresh that follows.
        try {
            IndexData indexData = GsonUtils.getInstance().fromJson(MyPreferences.getInstance().getIndexData(), new TypeToken<IndexData>() {
            }.getType());
            if (indexData != null) {

                bannerList.clear();
                bannerList.addAll(indexData.getBanner());
                // The pager is stopped before it is re-initialised with the new list and started
                // again afterwards; getIndex repeats the same sequence.
                bannerView.stopPlaying();
                bannerView.initialize(bannerList).build();
                bannerView.startPlaying();
                articles.clear();
                articles.addAll(indexData.getArticle().getList());
                totalPage = indexData.getArticle().getTotalPage();
                page = 1;
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void getMoreArticle() {
        // The page number is sent as a string. On a state other than 1 the server message is shown
        // and page steps back, never below 1, so the failed page is requested again next time: a
        // failed page 3 leaves page at 2. Loading is stopped on error or on completion.
        ms = ApiFactory.getApi().articles(page + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data.getState() == 1) {
                        if (data != null) {
                            // New articles are appended, and totalPage is taken from each reply.
                            articles.addAll(data.getData().getList());
                            totalPage = data.getData().getTotalPage();
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.showShort(data.getMsg());
                        if (page > 1) {
                            page = page - 1;
                        } else {
                            page = 1;
                        }
                    }
                }, throwable -> {
                    DealError.deal(throwable);
                    if (page > 1) {
                        page = page - 1;
                    } else {
                        page = 1;
                    }
                    swipeRefresh.setLoading(false);
                }, () -> swipeRefresh.setLoading(false));
    }


    public void getIndex() {
        // On success the banners and articles are replaced, paging resets to page 1, and the
        // reply's data is serialised to JSON and stored for initView to restore on the next start.
        // Any other state only shows the server message, and the existing content and cache stay
        // as they were.
        ms = ApiFactory.getApi().index()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data.getState() == 1) {
                        if (data != null) {
                            bannerList.clear();
                            bannerList.addAll(data.getData().getBanner());
                            bannerView.stopPlaying();
                            bannerView.initialize(bannerList).build();
                            bannerView.startPlaying();
                            articles.clear();
                            articles.addAll(data.getData().getArticle().getList());
                            totalPage = data.getData().getArticle().getTotalPage();
                            page = 1;
                            mAdapter.notifyDataSetChanged();

                            MyPreferences.getInstance().putIndexData(GsonUtils.getInstance().toJson(data.getData()));
                        }
                    } else {
                        ToastUtils.showShort(data.getMsg());
                    }
                }, throwable -> {
                    DealError.deal(throwable);
                    swipeRefresh.setRefreshing(false);
                }, () -> {
                    swipeRefresh.setRefreshing(false);
                });
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels only the latest request held in ms, so its callbacks do not touch the destroyed
        // views.
        if (ms != null) ms.unsubscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The banner keeps playing until onDestroy stops it. The null check covers a fragment
        // destroyed before initView ran.
        if (bannerView != null) {
            bannerView.stopPlaying();
        }
    }


}
