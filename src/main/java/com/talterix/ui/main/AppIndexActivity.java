/*
 * Fragment that lists activities in pages under a banner header, with pull-to-refresh and
 * load-more. A refresh resets page to 1 and replaces both the list and the banners. A load-more
 * advances page and appends. getActivities requests the current page on an io thread and handles
 * the reply on the main thread, where isLoadMore picks append or replace and totalPage bounds
 * later load-mores. The subscription is dropped in onDestroyView and banner autoplay is stopped in
 * onDestroy.
 */
package com.talterix.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.talterix.R;
import com.talterix.adapter.ActivityAdapter;
import com.talterix.base.BaseFragment;
import com.talterix.bean.Activity;
import com.talterix.bean.Banner;
import com.talterix.service.ApiFactory;
import com.talterix.ui.detail.ActivityDetailActivity;
import com.talterix.utils.DealError;
import com.talterix.utils.SystemUnit;
import com.talterix.utils.ToastUtils;
import com.talterix.utils.UI;
import com.talterix.view.AutoPlayingViewPager;
import com.talterix.view.CommonTitleBar;
import com.talterix.view.SwipeRefreshListView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 活动tabFragment
 *
 */

public class AppIndexActivity extends BaseFragment {



    CommonTitleBar titleBar;

    ListView listView;

    SwipeRefreshListView swipeRefresh;
    private ActivityAdapter mAdapter;
    /**
     * Shared with mAdapter: it is changed in place and followed by notifyDataSetChanged, so it
     * must not be reassigned.
     */
    private List<Activity> activities=new ArrayList<>();
    private int page=1;
    /**
     * Starts at 1, so a load-more before any reply arrives only shows the "all loaded" toast.
     */
    private int totalPage=1;
    private boolean isLoadMore=false;
    private List<Banner> bannerList;
    AutoPlayingViewPager bannerView;
    /**
     * Holds only the latest request; an earlier one is not unsubscribed when a new one starts.
     */
    private Subscription ms;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_app_index_activity, container, false);
        // Binds into the inflated view, so the fields exist by onViewCreated.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }



    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // Runs after initView, which sets the adapter and load listener the refresh relies on.
        swipeRefresh.setRefresh();

    }

    /**
     * 初始化布局
     */
    private void initView() {
        //设置活动列表
        bannerList=new ArrayList<>();
        bannerView=new AutoPlayingViewPager(getActivity());
        bannerView.setOnPageItemClickListener((position, banner) -> UI.toBannerView(getActivity(),banner));
        // Height is about a 17:10 ratio of the width minus 200 px; for a 1080 px screen: 880 / 17
        // = 51 (integer division), × 10 = 510 px.
        int height= (SystemUnit.getScreenWidth(getActivity())-200)/17*10;
        // AbsListView.LayoutParams is used because the view becomes a ListView header.
        bannerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,height));
        // The header is added before setAdapter, which older ListView versions require.
        listView.addHeaderView(bannerView);
        mAdapter = new ActivityAdapter(activities,getActivity());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The Activity comes from the row's tag, not from position, so the header
                    // offset does not matter; a row without one is ignored, and a wrong tag type
                    // is caught below.
                    Activity activity = (Activity) view.getTag();
                    if (activity != null) {
                        Intent intent = new Intent(getActivity(), ActivityDetailActivity.class);
                        intent.putExtra("id",activity.getId());
                        intent.putExtra("title",activity.getTitle());
                        intent.putExtra("image",activity.getImage());
                        startActivity(intent);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        swipeRefresh.setOnLoadListener(new SwipeRefreshListView.OnLoadListener() {
            @Override
            public void onLoad() {
                // Example: with page 3 and totalPage 3 nothing is requested; the loading state is
                // simply cleared.
                if(page>=totalPage){
                    ToastUtils.showShort("已全部加载完毕");
                    swipeRefresh.setLoading(false);
                }else{
                    // page is advanced before the request; a non-success reply or a failed request
                    // steps it back.
                    page++;
                    isLoadMore=true;
                    getActivities();
                }
            }

            @Override
            public void onRefresh() {
                // Refresh clears the append flag so the reply replaces the list and banners.
                isLoadMore=false;
                page=1;
                getActivities();
            }
        });

    }


    /**
     * 获取活动列表
     */
    private void getActivities() {
        // The page number is sent as a string.
        ms = ApiFactory.getApi().activities(page+"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getState() == 1) {
                        if(result!=null){
                            if(isLoadMore){
                                activities.addAll(result.getData().getActivitys().getList());
                            }else{
                                // Replace path: list and banners are both rebuilt from the first
                                // page.
                                activities.clear();
                                activities.addAll(result.getData().getActivitys().getList());
                                bannerList.clear();
                                bannerList.addAll(result.getData().getBanners());
                                if(bannerList.size()>0){
                                    // Puts the header back if an earlier reply with no banners
                                    // removed it.
                                    if(listView.getHeaderViewsCount()<1){
                                        listView.addHeaderView(bannerView);
                                    }
                                    // Autoplay is stopped before the pager is rebuilt with new
                                    // banners, then restarted.
                                    bannerView.stopPlaying();
                                    bannerView.initialize(bannerList).build();
                                    bannerView.startPlaying();
                                }else{
                                    if(listView.getHeaderViewsCount()>0){
                                        listView.removeHeaderView(bannerView);
                                    }
                                }
                            }

                            // totalPage comes from each successful reply and limits the next
                            // load-more.
                            totalPage=result.getData().getActivitys().getTotalPage();
                            mAdapter.notifyDataSetChanged();
                            isLoadMore=false;
                        }
                    }else{
                        ToastUtils.showShort(result.getMsg());
                        // Non-success reply undoes the page step; e.g. a load-more that moved page
                        // from 2 to 3 returns it to 2, while a refresh stays at 1.
                        if(page>1){
                            page-=1;
                        }else{
                            page=1;
                        }
                    }
                }, throwable -> {
                    DealError.deal(throwable);
                    if(page>1){
                        page-=1;
                    }else{
                        page=1;
                    }
                    // The error path clears loading itself, because onCompleted is not called
                    // after an error.
                    swipeRefresh.setLoading(false);
                },()-> swipeRefresh.setLoading(false));

    }




    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a pending reply from touching views that have been torn down.
        if (ms != null) ms.unsubscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops banner autoplay; bannerView is only set once initView has run, hence the null
        // check.
        if(bannerView!=null){
            bannerView.stopPlaying();
        }
    }

    @Override
    public String getActivityName() {
        return "活动页面";
    }

    @Override
    protected void getData() {

    }


}
