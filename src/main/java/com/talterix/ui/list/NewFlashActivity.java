/*
 * Shows a paged feed of articles with pull-down reload and pull-up paging, and shares an article
 * when a bus event asks for it. The pull listener sets page and isLoadMore, and then getData
 * requests that page together with last_id. The reply either replaces or appends to articles. The
 * activity registers with the event bus in onCreate and unregisters in onDestroy, so
 * share_new_flash is reached only between those calls.
 */
package com.talterix.ui.list;

import android.Manifest;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.talterix.R;
import com.talterix.adapter.NewFlashAdapter;
import com.talterix.base.BaseActivity;
import com.talterix.bean.Article;
import com.talterix.service.ApiFactory;
import com.talterix.utils.BusUtils;
import com.talterix.utils.DealError;
import com.talterix.utils.ShareUtils;
import com.talterix.utils.ToastUtils;
import com.talterix.view.CommonTitleBar;
import com.talterix.view.RefreshListView;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NewFlashActivity extends BaseActivity {
    CommonTitleBar titleBar;
    RefreshListView mRefreshLv;
    private NewFlashAdapter mAdapter;
    private List<Article> articles = new ArrayList<>();
    private int page = 1;
    /**
     * Cursor taken from each successful reply and sent with the next request; pull-down resets
     * page but leaves this value as the last reply set it.
     */
    private String last_id = "";
    /**
     * Page count from the latest successful reply; pull-up stops once page reaches it.
     */
    private int totalPage = 1;
    private boolean isLoadMore = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);
        BusUtils.getInstance().register(this);
        ButterKnife.bind(this);
        initView();
        // getData runs only from the pull listener, so the first load starts from this refresh
        // request.
        mRefreshLv.setRefresh();
    }

    private void initView() {
        titleBar.setReturn(this);
        titleBar.setTitle("7×24h");
        mAdapter = new NewFlashAdapter(this, articles);
        mRefreshLv.setAdapter(mAdapter);
        RefreshListView.OnPullRefreshListener listener = new RefreshListView.OnPullRefreshListener() {
            @Override
            public void onPullUp() {
                // Example: with totalPage 2, a pull-up at page 2 only stops the spinner and shows
                // a toast.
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

        // page is sent as a string; last_id comes from the previous successful reply.
        ApiFactory.getApi().getNewFlash("" + page, last_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // State 1 marks success: replace on reload, append on load-more, then update
                    // the page count and the cursor.
                    if (data.getState() == 1) {
                        if (!isLoadMore) {
                            articles.clear();
                            articles.addAll(data.getData().getList());
                        } else {
                            articles.addAll(data.getData().getList());
                        }
                        mAdapter.notifyDataSetChanged();
                        totalPage = data.getData().getTotalPage();
                        last_id = data.getData().getLast_id();
                    } else {
                        ToastUtils.showShort(data.getMsg());
                        // Roll back the page++ of a failed load-more so the same page is asked for
                        // next time; page stays at least 1.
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

    /**
     * Runs when an event tagged share_new_flash is posted with an Article.
     */
    @Subscribe(tags = {@Tag("share_new_flash")})
    public void share_new_flash(Article article){
        // The request emits true only if both storage permissions are granted; otherwise a toast
        // asks the user to grant them and nothing is shared.
        RxPermissions.getInstance(this).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if(aBoolean){
                    // Shares the article's title and link together with a fixed image address.
                    ShareUtils.setShareContent(NewFlashActivity.this,article.getTitle(),article.getLink(),"http://www.newsapp.example/static/img/app-down-logo.jpg");
                }else{
                    ToastUtils.showShort("分享失败，请在设置里面开启读写权限");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregister so the bus no longer delivers events to a destroyed activity.
        BusUtils.getInstance().unregister(this);
    }

    @Override
    public String getActivityName() {
        return "7*24h";
    }
}
