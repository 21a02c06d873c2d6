/*
 * Fragment that shows search results in a RecyclerView with swipe to refresh. newInstance stores a
 * key and a first result in the arguments. onCreateView inflates the view once, reads both back
 * and builds the adapter from the stored result. A swipe calls getFind, which searches again for
 * the same key and, when the state is 1, sets a new adapter built from the response. getData is
 * empty, so the list is loaded only through getFind.
 */
package com.talterix.ui.list;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talterix.R;
import com.talterix.adapter.SearchAllAdapter;
import com.talterix.base.BaseFragment;
import com.talterix.bean.dto.SearchAllData;
import com.talterix.service.ApiFactory;
import com.talterix.utils.DealError;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchAllActivity extends BaseFragment {

    /**
     * Result from the arguments; initView calls getInformation on it, so newInstance needs
     * non-null data.
     */
    private SearchAllData data;
    /**
     * Key from the arguments, reused for every refresh.
     */
    private String key;

    @BindView(R.id.content)
    SwipeRefreshLayout content;
    @BindView(R.id.company_lv)
    RecyclerView companyLv;


    public static SearchAllActivity newInstance(SearchAllData data, String key) {
        Bundle args = new Bundle();
        args.putString("key", key);
        args.putSerializable("data", data);
        SearchAllActivity fragment = new SearchAllActivity();
        fragment.setArguments(args);
        return fragment;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation, binding and reading the arguments happen only while mContentView is unset;
        // later calls return the same view.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.activity_search_aa, container, false);
            ButterKnife.bind(this, mContentView);
            data = (SearchAllData) getArguments().getSerializable("data");
            key = getArguments().getString("key");
            initView();
            isInit = true;
            /**初始化的时候去加载数据**/
            lazyLoad();
        }
        return mContentView;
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

        initView();
    }


    @Override
    protected void getData() {

    }

    private void initView() {
        // Sets the colours the refresh spinner cycles through.
        content.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light);
        content.setOnRefreshListener(() -> getFind());
        // The first adapter is built from the stored result, and a LinearLayoutManager then lays
        // the rows out in one list.
        companyLv.setAdapter(new SearchAllAdapter(getActivity(), data.getInformation()));
        companyLv.setLayoutManager(new LinearLayoutManager(getActivity()));
    }


    private void getFind() {
        // The request runs on the io scheduler and the callbacks run on the main thread.
        ApiFactory.getApi().searchAll(key).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data.getState() == 1) {
                        if (data != null) {
                            // Each successful refresh sets a new adapter instead of updating the
                            // old one.
                            companyLv.setAdapter(new SearchAllAdapter(getActivity(), data.getData().getInformation()));
                        }
                    }
                }, error -> {
                    DealError.deal(error);
                    // RxJava calls no completion after an error, so the spinner must be stopped
                    // here as well.
                    content.setRefreshing(false);
                }, () -> {
                    // On the success path the spinner stops here, whatever the state was.
                    content.setRefreshing(false);
                });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public String getActivityName() {
        // Returns a fixed label for this screen.
        return "搜索全部页面";
    }

}
