/*
 * Lists what the user named by the uid extra has taken part in, page by page, in a pull-to-refresh
 * list, and opens the article or question detail for a tapped item. Pulling down resets to page 1
 * and replaces the list; pulling up requests the next page and appends it until totalPage is
 * reached. The pull listener sets page and isLoadMore, and getData's callbacks read them to choose
 * between replacing and appending and to step page back on failure. The latest request is kept in
 * ms and cancelled in onDestroy.
 */
package com.talterix.ui.user;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talterix.R;
import com.talterix.adapter.UserJoinAdapter;
import com.talterix.base.BaseActivity;
import com.talterix.bean.UserJoin;
import com.talterix.service.ApiFactory;
import com.talterix.ui.detail.ArticleDetailActivity;
import com.talterix.ui.detail.QuestionDetailActivity;
import com.talterix.utils.DealError;
import com.talterix.utils.ToastUtils;
import com.talterix.view.CommonTitleBar;
import com.talterix.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserJoinActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;

    @BindView(R.id.refresh_lv)
    RefreshListView mRefreshLv;

    /**
     * Passed to the adapter and changed in place, followed by notifyDataSetChanged.
     */
    private List<UserJoin> joins = new ArrayList<>();
    private UserJoinAdapter mAdapter;

    private int page = 1;
    /**
     * Page count from the last successful response; starting at 1 makes a pull-up before any load
     * end at once with the all-loaded toast.
     */
    private int totalPage = 1;
    private boolean isLoadMore = false;

    private String uid = "";
    private Subscription ms;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);
        ButterKnife.bind(this);
        uid = getIntent().getStringExtra("uid");
        initView();
        mRefreshLv.setRefresh();
    }

    private void initView() {
        titleBar.setReturn(this);
        titleBar.setTitle("参与");

        // Items flagged "article" open ArticleDetailActivity with id and title, and "question"
        // items open QuestionDetailActivity with question_id and the question content as title;
        // other flags do nothing.
        mAdapter = new UserJoinAdapter(this, joins, (t, position) -> {
            UserJoin bean = (UserJoin) t;
            if (bean.getFlag().equals("article")) {
                Intent intent = new Intent(this, ArticleDetailActivity.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("title", bean.getTitle());
                intent.putExtra("image", bean.getArticle_pic());
                startActivity(intent);
            } else if (bean.getFlag().equals("question")) {
                Intent intent = new Intent(this, QuestionDetailActivity.class);
                intent.putExtra("id", bean.getQuestion_id());
                intent.putExtra("title", bean.getQuestion_content());
                intent.putExtra("image", bean.getArticle_pic());
                startActivity(intent);
            }
        });
        mRefreshLv.setAdapter(mAdapter);
        RefreshListView.OnPullRefreshListener pullListener = new RefreshListView.OnPullRefreshListener() {
            @Override
            public void onPullUp() {
                // With page 3 of 3 loaded, the pull-up stops the indicator and requests nothing.
                if (page >= totalPage) {
                    mRefreshLv.setRefreshing(false);
                    ToastUtils.showShort("已全部加载");
                    return;
                }
                // The page is advanced before the request and stepped back if the request fails or
                // the server reports failure.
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
        };
        mRefreshLv.setPullRefreshListener(pullListener);
    }

    protected void getData() {
        ms = ApiFactory.getApi()
                .partake(page + "", uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data.getState() == 1) {
                        // A refresh swaps the contents, while a load-more appends to them.
                        if (!isLoadMore) {
                            joins.clear();
                            joins.addAll(data.getData().getList());
                        } else {
                            joins.addAll(data.getData().getList());
                        }
                        mAdapter.notifyDataSetChanged();
                        totalPage = data.getData().getTotalPage();
                    } else {
                        ToastUtils.showShort(data.getMsg());
                        // Rolls back the page advanced by onPullUp, e.g. a failed page 4 leaves
                        // page at 3; page 1 stays 1.
                        if (page > 1)
                            this.page -= 1;
                        else
                            page = 1;
                    }
                }, e -> {
                    DealError.deal(e);
                    if (page > 1)
                        this.page -= 1;
                    else
                        page = 1;
                    // The indicator is stopped here too, because after onError the completion
                    // callback does not run.
                    mRefreshLv.setRefreshing(false);
                }, () -> {
                    mRefreshLv.setRefreshing(false);
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ms != null) ms.unsubscribe();
    }

    @Override
    public String getActivityName() {
        return "我的参与页面";
    }
}
