/*
 * Activity that lists reports with keyword search and paging through a swipe refresh list.
 * onCreate binds the views, wires the listeners and starts a refresh. The refresh and load
 * callbacks set page and isLoadMore and then call getData, which requests that page for the
 * current key. The search button reads the key and resets paging before refreshing, so a new
 * search replaces the old results.
 */
package com.talterix.ui.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talterix.R;
import com.talterix.adapter.ReportAdapter;
import com.talterix.base.BaseActivity;
import com.talterix.bean.Report;
import com.talterix.service.ApiFactory;
import com.talterix.ui.detail.ReportDetailActivity;
import com.talterix.utils.DealError;
import com.talterix.utils.ToastUtils;
import com.talterix.view.SwipeRefreshListView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReportActivity extends BaseActivity {


    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_search)
    ImageView titleSearch;
    @BindView(R.id.key)
    EditText titleKey;
    @BindView(R.id.lv)
    ListView listView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshListView swipeRefresh;


    /**
     * Backing list shared with the adapter; it is changed in place, so the field must keep the
     * same instance.
     */
    private List<Report> reports = new ArrayList<>();
    private ReportAdapter mAdapter;
    private int page = 1;
    private int totalPage = 1;
    private boolean isLoadMore = false;
    /**
     * Search keyword, empty until search is pressed; it is sent with every page, so load-more
     * continues the same search.
     */
    private String key = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_list);
        ButterKnife.bind(this);
        initView();
        // The first load starts only after the listeners are wired.
        swipeRefresh.setRefresh();
    }


    private void initView() {


        titleBack.setOnClickListener(v -> finish());
        titleSearch.setOnClickListener(v -> {
            // Trimmed input; whitespace alone gives an empty key, which is sent as is.
            key = titleKey.getText().toString().trim();
            page = 1;
            isLoadMore = false;
            swipeRefresh.setRefresh();
        });


        mAdapter = new ReportAdapter(reports, this);
        listView.setAdapter(mAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // The Report is read from the row view's tag. A null tag opens nothing, and a
                    // tag of another type throws ClassCastException, which the catch prints.
                    Report item = (Report) view.getTag();
                    if (item != null) {
                        Intent intent = new Intent(ReportActivity.this, ReportDetailActivity.class);
                        intent.putExtra("id", item.getId());
                        intent.putExtra("title", item.getTitle());
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        SwipeRefreshListView.OnLoadListener onLoadListener = new SwipeRefreshListView.OnLoadListener() {
            @Override
            public void onLoad() {
                // With totalPage 2, page 2 only stops the loading state, while page 1 becomes 2
                // and is loaded.
                if (page >= totalPage) {
                    swipeRefresh.setRefreshing(false);
                } else {
                    isLoadMore = true;
                    page++;
                    getData();
                }
            }

            @Override
            public void onRefresh() {
                isLoadMore = false;
                page = 1;
                getData();
            }
        };
        swipeRefresh.setOnLoadListener(onLoadListener);
    }

    /**
     * Same paging rules as the question list. Refresh replaces the list and load-more appends to
     * it. A non-success state or a failed request steps page back, but not below 1. Error and
     * completion both end loading.
     */
    protected void getData() {
        // page is sent as a string together with the current key. The request runs on the io
        // scheduler and the callbacks run on the main thread.
        ApiFactory.getApi().getReports(page + "", key).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data.getState() == 1) {
                        if (!isLoadMore) {
                            reports.clear();
                            reports.addAll(data.getData().getList());
                        } else {
                            reports.addAll(data.getData().getList());
                        }
                        mAdapter.notifyDataSetChanged();
                        totalPage = data.getData().getTotalPage();
                    } else {
                        ToastUtils.showShort(data.getMsg());
                        if (page > 1) page--;
                        else page = 1;
                    }
                }, error -> {
                    DealError.deal(error);
                    if (page > 1) page--;
                    else page = 1;
                    // RxJava calls no completion after an error, so loading must be ended here as
                    // well.
                    swipeRefresh.setLoading(false);
                }, () -> {
                    // On the success path loading ends here.
                    swipeRefresh.setLoading(false);
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String getActivityName() {
        // Returns a fixed label for this screen.
        return "报告页面";
    }

}
