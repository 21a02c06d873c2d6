/*
 * A fragment that lists the items of one topic under one category, loading pages from topicDetail
 * into a pull-to-refresh list, or showing page data passed in its arguments when the category is
 * empty. newInstance packs category, topic id and optional page data into the arguments.
 * onCreateView builds and binds the view once, reads the arguments, wires the adapter and pull
 * listener in initView, then tries lazyLoad. After the first load, pulls drive getData, which
 * shares page, totalPage, isLoadMore and the questions list with the listener. A tap opens a
 * question or article detail screen, chosen by the item's type.
 */
package com.talterix.ui.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talterix.R;
import com.talterix.adapter.TopicArticleAdapter;
import com.talterix.base.BaseFragment;
import com.talterix.bean.PageData;
import com.talterix.bean.Question;
import com.talterix.service.ApiFactory;
import com.talterix.ui.detail.ArticleDetailActivity;
import com.talterix.ui.detail.QuestionDetailActivity;
import com.talterix.utils.DealError;
import com.talterix.utils.ToastUtils;
import com.talterix.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TopicDetailListActivity extends BaseFragment {

    /**
     * Assigned by the view binding of R.id.refresh_lv during onCreateView and set back to null
     * when the binding is unbound.
     */
    RefreshListView mRefreshLv;
    /**
     * Shown in place of the list when the category is "topic".
     */
    TextView info;

    /**
     * Read from the arguments in onCreateView. An empty value makes lazyLoad use the passed page
     * data instead of a request, and "topic" makes getData show a description.
     */
    private String category = "";
    private String topicId = "";
    private TopicArticleAdapter mAdapter;
    /**
     * The adapter is built over this list object, which is only cleared and appended to, never
     * replaced.
     */
    private List<Question> questions = new ArrayList<>();
    private int page = 1;
    /**
     * Page count from the last successful response or the passed data. It starts at 1, so pull-up
     * stops at once until some data reports more pages.
     */
    private int totalPage = 1;
    /**
     * Tells getData whether the response should append to the list (true) or replace it (false).
     */
    private boolean isLoadMore = false;

    /**
     * items is stored as a Serializable under "data" and is read back only when category is empty.
     */
    public static TopicDetailListActivity newInstance(String category, String topicId, PageData<Question> items) {
        Bundle args = new Bundle();
        args.putString("category", category);
        args.putString("topicId", topicId);
        args.putSerializable("data", items);
        TopicDetailListActivity fragment = new TopicDetailListActivity();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getActivityName() {
        return "文档列表页面";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContentView survives view recreation, so inflating, binding and reading the arguments
        // happen once per fragment instance; later calls return the same view.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.activity_topic_refresh_list, container, false);
            ButterKnife.bind(this, mContentView);
            category = getArguments().getString("category");
            topicId = getArguments().getString("topicId");
            initView();
            // isInit must be set before lazyLoad, which does nothing until the view exists.
            isInit = true;
            lazyLoad();
        }
        return mContentView;
    }

    @Override
    protected void lazyLoad() {
        if (isInit && isVisible && isFirstLoad) {
            // A non-empty category asks the list to refresh rather than filling it here.
            if (!"".equals(category)) {
                mRefreshLv.setRefresh();
            } else {
                // Without a category, show the page data handed over in the arguments
                PageData<Question> items = (PageData<Question>) getArguments().getSerializable("data");
                if (items != null) {
                    questions.clear();
                    questions.addAll(items.getList());
                    mAdapter.notifyDataSetChanged();
                    // Taking totalPage from the passed data lets pull-up continue with getData
                    // from page 2.
                    totalPage = items.getTotalPage();
                }
            }
            // Cleared whether or not any data was found, so later visibility changes do not load
            // again.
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
        mAdapter = new TopicArticleAdapter(getActivity(), questions, (item, position) -> {
            // The size check skips click positions past the current list.
            if (questions != null && questions.size() > position) {
                // Items typed "question" open QuestionDetailActivity; any other type opens
                // ArticleDetailActivity, both with id and title extras.
                if (questions.get(position).getType().equals("question")) {
                    Intent intent = new Intent(getActivity(), QuestionDetailActivity.class);
                    intent.putExtra("id", questions.get(position).getId());
                    intent.putExtra("title", questions.get(position).getTitle());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
                    intent.putExtra("id", questions.get(position).getId());
                    intent.putExtra("title", questions.get(position).getTitle());
                    startActivity(intent);
                }
            }
        });
        mRefreshLv.setAdapter(mAdapter);
        mRefreshLv.setPullRefreshListener(new RefreshListView.OnPullRefreshListener() {
            @Override
            public void onPullUp() {
                // With page 3 of 3 already loaded, pull-up only stops the refresh indicator and
                // shows a toast.
                if (page >= totalPage) {
                    mRefreshLv.setRefreshing(false);
                    ToastUtils.showShort("已全部加载");
                } else {
                    isLoadMore = true;
                    // page is advanced before the request. A failed request or a response with
                    // state other than 1 steps it back.
                    page++;
                    getData();
                }
            }

            @Override
            public void onPullDown() {
                // Pull-down goes back to page 1 in replace mode, so the response clears the list
                // before adding.
                isLoadMore = false;
                page = 1;
                getData();
            }
        });
    }


    @Override
    protected void getData() {
        // page is sent as a string. Results are observed on the main thread, where the list and
        // adapter are changed.
        ApiFactory.getApi().topicDetail(topicId, category,page + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data.getState() == 1) {
                        // The "topic" category shows only the description text instead of a list
                        if ("topic".equals(category)) {
                            mRefreshLv.setVisibility(View.GONE);
                            info.setVisibility(View.VISIBLE);
                            info.setText(data.getData().getInformation().getDescription());
                        } else {
                            // Page 1 replaces the list; later pages add their items after the ones
                            // already shown.
                            if (!isLoadMore) {
                                questions.clear();
                                questions.addAll(data.getData().getInformation().getList());
                            } else {
                                questions.addAll(data.getData().getInformation().getList());
                            }
                            mAdapter.notifyDataSetChanged();
                            // A missing total page count falls back to 1, which makes the next
                            // pull-up stop.
                            if (data.getData().getInformation().getTotalPage() != null) {
                                totalPage = data.getData().getInformation().getTotalPage();
                            } else {
                                totalPage = 1;
                            }
                        }
                    } else {
                        ToastUtils.showShort(data.getMsg());
                        // Steps back the advance made by onPullUp without going below 1; for
                        // example, a failed page 3 leaves page at 2.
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
                    // The error path stops the refresh itself because RxJava does not call the
                    // completion callback after an error.
                    mRefreshLv.setRefreshing(false);
                }, () -> {
                    // Runs after a successful emission whatever its state, stopping the refresh
                    // indicator.
                    mRefreshLv.setRefreshing(false);
                });
    }


    @Override
    public void onResume() {
        super.onResume();
    }


}
