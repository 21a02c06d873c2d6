/*
 * Lists articles from the baoliaos API call in pages, using pull-down to reload from page 1 and
 * pull-up to append the next page. The pull listener set up in initView changes page and
 * isLoadMore before each getData call, and getData reads both to choose between replacing and
 * appending rows in baoliaos, the list the adapter shows. totalPage, taken from the latest
 * successful response, stops pull-up at the last page. A refused or failed request rolls page back
 * by one, and onDestroy cancels the pending subscription.
 */
package com.talterix.ui.list;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talterix.R;
import com.talterix.adapter.BaoLiaoAdapter;
import com.talterix.base.BaseActivity;
import com.talterix.bean.Article;
import com.talterix.service.ApiFactory;
import com.talterix.ui.detail.BaoLiaoDetailActivity;
import com.talterix.utils.DealError;
import com.talterix.utils.ToastUtils;
import com.talterix.view.CommonTitleBar;
import com.talterix.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BaoLiaoActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;

    @BindView(R.id.refresh_lv)
    RefreshListView mRefreshLv;

    /**
     * Shared with the adapter and only changed in place, so notifyDataSetChanged is enough to
     * redraw it.
     */
    private List<Article> baoliaos = new ArrayList<>();
    private BaoLiaoAdapter mAdapter;
    /**
     * page starts at 1 and totalPage at 1, so before any response arrives a pull-up only shows the
     * end-of-list toast.
     */
    private int page = 1;
    private int totalPage = 1;
    private boolean isLoadMore = false;
    private Subscription ms;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);
        ButterKnife.bind(this);
        initView();
        // Comes after initView so the listener that loads data is already set when the refresh
        // starts.
        mRefreshLv.setRefresh();
    }

    private void initView() {
        titleBar.setReturn(this);
        titleBar.setTitle("爆料");

        mAdapter = new BaoLiaoAdapter(this, baoliaos, (item, position) -> {
            // Any exception from the cast or from starting the detail screen is printed and
            // ignored.
            try {
                Article bean = (Article) item;
                Intent intent = new Intent(this, BaoLiaoDetailActivity.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("title", bean.getTitle());
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        mRefreshLv.setAdapter(mAdapter);
        RefreshListView.OnPullRefreshListener listener = new RefreshListView.OnPullRefreshListener() {
            @Override
            public void onPullUp() {
                // For example, page 5 with totalPage 5 returns here without a request and clears
                // the spinner.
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
        };
        mRefreshLv.setPullRefreshListener(listener);
    }


    protected void getData() {
        // The IO scheduler keeps the network call off the main thread; observeOn brings the result
        // back to it before the list is touched.
        ms = ApiFactory.getApi().baoliaos("" +page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
            if (data.getState() == 1) {
                // On a reload the old rows are cleared first; on a load-more the new page is
                // appended.
                if (!isLoadMore) {
                    baoliaos.clear();
                    baoliaos.addAll(data.getData().getList());
                } else {
                    baoliaos.addAll(data.getData().getList());
                }
                mAdapter.notifyDataSetChanged();
                totalPage = data.getData().getTotalPage();
            } else {
                ToastUtils.showShort(data.getMsg());
                // A refused page is given back: page 4 becomes 3, while page 1 stays 1.
                page = page > 1 ? page - 1 : 1;
            }
        }, e -> {
            DealError.deal(e);
            page = page > 1 ? page - 1 : 1;
            // onError and onCompleted are exclusive in RxJava, so the spinner must be stopped here
            // as well as in the completion callback.
            mRefreshLv.setRefreshing(false);
        }, () -> mRefreshLv.setRefreshing(false));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the most recent request is held in ms, and cancelling it keeps late results from
        // updating views after destruction.
        if (ms != null) ms.unsubscribe();
    }


    @Override
    public String getActivityName() {
        return "爆料页面";
    }
}
