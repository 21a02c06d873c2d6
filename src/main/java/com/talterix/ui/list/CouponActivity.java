/*
 * Shows a paged list of coupons under a titled bar. Pull-down reloads page 1 and replaces the
 * list; pull-up asks for the next page and appends it. A tap opens the coupon's detail screen.
 * page, totalPage and isLoadMore are shared between the pull listener and the response handlers in
 * getData. The page is sent as a string argument, not through a params map.
 */
package com.talterix.ui.list;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.talterix.R;
import com.talterix.adapter.CouponAdapter;
import com.talterix.base.BaseActivity;
import com.talterix.bean.Coupon;
import com.talterix.service.ApiFactory;
import com.talterix.ui.detail.CouponDetailActivity;
import com.talterix.utils.DealError;
import com.talterix.utils.ToastUtils;
import com.talterix.view.CommonTitleBar;
import com.talterix.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CouponActivity extends BaseActivity {

    CommonTitleBar titleBar;
    RefreshListView mRefreshLv;

    private CouponAdapter mAdapter;
    /**
     * Backing list given to the adapter. getData clears or extends it in place and then notifies
     * the adapter.
     */
    private List<Coupon> coupons = new ArrayList<>();

    /**
     * page is the 1-based page last requested. totalPage is updated by each successful response
     * and caps pull-up loads.
     */
    private int page = 1;
    private int totalPage = 1;
    private boolean isLoadMore = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);
        ButterKnife.bind(this);
        initView();
        // Requests the first load after initView has set the pull listener.
        mRefreshLv.setRefresh();
    }

    @Override
    public String getActivityName() {
        return "优惠卷页面";
    }

    private void initView(){
        titleBar.setReturn(this);
        titleBar.setTitle("出海优惠券");
        // The adapter reports the tapped item itself. A failed cast to Coupon is caught, so the
        // tap does nothing.
        mAdapter = new CouponAdapter(this, coupons, (item, position) -> {
            try {
                Coupon coupon = (Coupon) item;
                Intent intent = new Intent(this, CouponDetailActivity.class);
                intent.putExtra("id", coupon.getId());
                intent.putExtra("title", coupon.getTitle());
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        mRefreshLv.setAdapter(mAdapter);
        RefreshListView.OnPullRefreshListener listener = new RefreshListView.OnPullRefreshListener() {
            @Override
            public void onPullUp() {
                // Stops at the last known page. For example, page 2 with totalPage 2 shows the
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
        };
        mRefreshLv.setPullRefreshListener(listener);
    }

    /**
     * Fetches the current page on an IO thread and handles it on the main thread. State 1 replaces
     * or appends depending on isLoadMore and updates totalPage. Any other state, or an error,
     * undoes the pull-up step, for example 3 back to 2, never going below 1. The refresh indicator
     * ends on completion or on error.
     */
    protected void getData() {
        ApiFactory.getApi().coupons(page+"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data.getState() == 1) {
                        if(!isLoadMore){
                            coupons.clear();
                            coupons.addAll(data.getData().getList());
                        }else{
                            coupons.addAll(data.getData().getList());
                        }
                        mAdapter.notifyDataSetChanged();
                        totalPage = data.getData().getTotalPage();
                    } else {
                        ToastUtils.showShort(data.getMsg());
                        if(page > 1){
                            page--;
                        }else page = 1;
                    }
                }, e -> {
                    DealError.deal(e);
                    if(page > 1){
                        page--;
                    }else page = 1;
                    mRefreshLv.setRefreshing(false);
                }, ()->mRefreshLv.setRefreshing(false));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
