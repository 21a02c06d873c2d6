/*
 * Shows a paged list of albums fetched through the subjects API call, where pull-down reloads from
 * page 1 and pull-up appends the next page. initView attaches the adapter, the item-click
 * navigation and the pull listener. Each pull sets page and isLoadMore, then calls getData, which
 * runs the request off the main thread and updates the shared ablums list on the main thread.
 * totalPage from the last successful response limits pull-up, and a failed request steps page back
 * so the next pull asks for the same page again.
 */
package com.talterix.ui.list;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talterix.R;
import com.talterix.adapter.AblumAdapter;
import com.talterix.base.BaseActivity;
import com.talterix.bean.Ablum;
import com.talterix.service.ApiFactory;
import com.talterix.ui.detail.AblumDetailActivity;
import com.talterix.utils.DealError;
import com.talterix.utils.ToastUtils;
import com.talterix.view.CommonTitleBar;
import com.talterix.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AblumActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.refresh_lv)
    RefreshListView mRefreshLv;

    /**
     * Backing list shared with the adapter; it is changed in place, so the adapter sees each
     * update once notifyDataSetChanged runs.
     */
    private List<Ablum> ablums = new ArrayList<>();
    private AblumAdapter mAdapter;
    /**
     * page is the last requested page, starting at 1; totalPage also starts at 1, so pull-up stops
     * until a response has reported more pages.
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
        // Runs after initView, so the adapter and pull listener are attached before the list
        // starts refreshing.
        mRefreshLv.setRefresh();
    }

    private void initView() {
        titleBar.setReturn(this);
        titleBar.setTitle("专辑");

        mAdapter = new AblumAdapter(this, ablums, (item, position) -> {
            // A failed cast or failed start is printed and swallowed, so a bad item click does not
            // end the screen.
            try {
                Ablum bean = (Ablum)item;
                Intent intent = new Intent(this, AblumDetailActivity.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("title", bean.getTitle());
                intent.putExtra("image", bean.getImage());
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        mRefreshLv.setAdapter(mAdapter);
        RefreshListView.OnPullRefreshListener listener = new RefreshListView.OnPullRefreshListener() {
            @Override
            public void onPullUp() {
                // With page 2 of 2 loaded, 2 >= 2 stops here and only clears the spinner, so no
                // request for page 3 is sent.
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
        // page is sent as a string; the request runs on the IO scheduler and results come back on
        // the main thread, where the list and adapter may be changed.
        ms = ApiFactory.getApi().subjects("" +page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
            if (data.getState() == 1) {
                // A reload replaces the list, while a load-more appends the new page after the
                // rows already shown.
                if (!isLoadMore) {
                    ablums.clear();
                    ablums.addAll(data.getData().getList());
                } else {
                    ablums.addAll(data.getData().getList());
                }
                mAdapter.notifyDataSetChanged();
                totalPage = data.getData().getTotalPage();
            } else {
                ToastUtils.showShort(data.getMsg());
                // Undoes the page step on a refused response: page 3 falls back to 2, and page 1
                // stays 1.
                page = page > 1 ? page - 1 : 1;
            }
        }, e -> {
            DealError.deal(e);
            page = page > 1 ? page - 1 : 1;
            // RxJava calls either onError or onCompleted, never both, so each path clears the
            // refreshing state itself.
            mRefreshLv.setRefreshing(false);
        }, () -> mRefreshLv.setRefreshing(false));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ms holds only the latest request; unsubscribing stops its callbacks from touching views
        // after the screen is destroyed.
        if (ms != null) ms.unsubscribe();
    }


    @Override
    public String getActivityName() {
        return "专辑页面";
    }
}
