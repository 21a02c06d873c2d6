/*
 * A fragment that shows a paged list of topics from the topics endpoint in a pull-to-refresh list
 * and keeps each topic's follow flag in step with bus events. onCreateView builds and binds the
 * view once, registers with the bus, reads the type argument and wires the adapter and pull
 * listener, then tries lazyLoad, which starts the first refresh only when the view is ready and
 * visible. Pulls set page and isLoadMore, which getData reads to replace or append the shared
 * topics list. The "topic_focus" and "topic_no_focus" events set follow on the topic at a given
 * position.
 */
package com.talterix.ui.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.talterix.R;
import com.talterix.adapter.TopicAdapter;
import com.talterix.base.BaseFragment;
import com.talterix.bean.Topic;
import com.talterix.service.ApiFactory;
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

public class TopicListActivity extends BaseFragment {


    RefreshListView mRefreshLv;

    private String type = "";
    private TopicAdapter mAdapter;
    /**
     * The adapter is built over this list object, which is only cleared and appended to.
     */
    private List<Topic> topics = new ArrayList<>();
    private int page = 1;
    /**
     * 1 until the first successful response, so an early pull-up stops at once.
     */
    private int totalPage = 1;
    private boolean isLoadMore = false;


    public static TopicListActivity newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        TopicListActivity fragment = new TopicListActivity();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public String getActivityName() {
        return "话题列表页面";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.activity_common_refresh_list, container, false);
            ButterKnife.bind(this, mContentView);
            // Registration happens only when the view is first built and is undone in onDestroy.
            BusUtils.getInstance().register(this);
            type = getArguments().getString("type");
            initView();
            isInit = true;
            lazyLoad();
        }
        return mContentView;
    }

    @Override
    protected void lazyLoad() {
        if (isInit && isVisible && isFirstLoad) {
            // Only the first call made while initialised and visible starts a refresh; clearing
            // isFirstLoad blocks repeats.
            mRefreshLv.setRefresh();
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
        mAdapter = new TopicAdapter(getActivity(), topics, (item, position) -> {
            // Passes the topic id and its list position to TopicDetailActivity; the size check
            // skips positions past the current list.
            if (topics != null && topics.size() > position) {
                Intent intent = new Intent(getActivity(), TopicDetailActivity.class);
                intent.putExtra("topicId", topics.get(position).getId());
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
        mRefreshLv.setAdapter(mAdapter);
        mRefreshLv.setPullRefreshListener(new RefreshListView.OnPullRefreshListener() {
            @Override
            public void onPullUp() {
                // With page equal to totalPage, pull-up only stops the indicator and shows a
                // toast.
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
                // Pull-down returns to page 1 in replace mode.
                isLoadMore = false;
                page = 1;
                getData();
            }
        });
    }

    @Subscribe(tags = {@Tag("topic_no_focus")})
    public void nofocus(Integer position) {
        LogUtils.d("nofocus");
        if (topics != null && topics.size() > position) {
            topics.get(position).setFollow(0);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(tags = {@Tag("topic_focus")})
    public void focus(Integer position) {
        LogUtils.d("topic_focus");
        if (topics != null && topics.size() > position) {
            topics.get(position).setFollow(1);
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void getData() {
        // The page number goes as a string; topics and the adapter are changed on the main thread.
        ApiFactory.getApi().topics(page + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data.getState() == 1) {
                        // Page 1 replaces the list, and later pages append to it.
                        if (!isLoadMore) {
                            topics.clear();
                            topics.addAll(data.getData().getList());
                        } else {
                            topics.addAll(data.getData().getList());
                        }
                        mAdapter.notifyDataSetChanged();
                        // Kept for the end-of-list check in onPullUp.
                        totalPage = data.getData().getTotalPage();
                    } else {
                        ToastUtils.showShort(data.getMsg());
                        // Undoes the onPullUp advance without going below 1; a failed page 2
                        // leaves page at 1.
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
                    // The error path stops the refresh itself, since RxJava skips the completion
                    // callback after an error.
                    mRefreshLv.setRefreshing(false);
                }, () -> {
                    mRefreshLv.setRefreshing(false);
                });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreateView so the bus stops delivering to this fragment.
        BusUtils.getInstance().unregister(this);
    }
}
