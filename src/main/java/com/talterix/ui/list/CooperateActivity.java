/*
 * Shows a paged, filterable list of Cooperate items below an auto-playing banner header. A
 * pull-down refresh or a search resets page to 1, and a pull-up load advances it. Both send the
 * shared params map to the cooperates API, and getData either replaces or extends the cooperates
 * list depending on isLoadMore. The first successful replacing response also fills categories,
 * which menuClick reads to feed the FilterView. categoryClick writes the chosen filter into params
 * and starts a new refresh.
 */
package com.talterix.ui.list;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.talterix.R;
import com.talterix.adapter.CooperateAdapter;
import com.talterix.base.BaseActivity;
import com.talterix.bean.Banner;
import com.talterix.bean.Category;
import com.talterix.bean.Cooperate;
import com.talterix.service.ApiFactory;
import com.talterix.ui.detail.ActivityDetailActivity;
import com.talterix.ui.detail.CooperateDetailActivity;
import com.talterix.ui.detail.InstituteDetailActivity;
import com.talterix.utils.DealError;
import com.talterix.utils.LogUtils;
import com.talterix.utils.SystemUnit;
import com.talterix.utils.ToastUtils;
import com.talterix.view.AutoPlayingViewPager;
import com.talterix.view.FilterView;
import com.talterix.view.SwipeRefreshListView;
import com.talterix.view.TitleMenuView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CooperateActivity extends BaseActivity implements TitleMenuView.TitleClickListener, FilterView.FilterViewListener {
    ImageView titleBack;
    ImageView titleSearch;
    EditText titleKey;
    ListView listView;
    SwipeRefreshListView swipeRefresh;
    TitleMenuView mTitleMenu;
    FilterView mFliterView;

    private CooperateAdapter mAdapter;
    /**
     * Backing list handed to the adapter. getData changes it in place, so the adapter must be
     * notified after every change instead of getting a new list.
     */
    private List<Cooperate> cooperates = new ArrayList<>();

    /**
     * 1-based page of the latest request. onLoad compares it with totalPage, which each successful
     * response overwrites.
     */
    private int page = 1;
    private int totalPage = 1;
    /**
     * True while the pending request is a pull-up load, which tells getData to append rather than
     * replace.
     */
    private boolean isLoadMore = false;
    /**
     * Query sent with every request: page, plus the keyword and the filter keys that categoryClick
     * writes. Entries stay until overwritten, so a chosen filter persists across later refreshes
     * and searches.
     */
    private HashMap<String, String> params = new HashMap<>();
    /**
     * Filter options under the keys "type" and "date", filled from the first successful replacing
     * response. menuClick looks the clicked menu value up here.
     */
    private HashMap<String, List<Category>> categories = new HashMap<>();
    private List<Banner> bannerList;
    AutoPlayingViewPager bannerView;

    /**
     * Menu value from the previous menuClick, used to tell a second click on the same menu from a
     * switch to another one.
     */
    private String key = "";

    @Override
    public String getActivityName() {
        return "合作页面";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cooperate_list);
        ButterKnife.bind(this);
        initView();
        // Requests the first load only after initView has set every listener, including the load
        // listener that calls getData.
        swipeRefresh.setRefresh();
    }

    private void initView() {
        titleBack.setOnClickListener(v -> {
            finish();
        });
        // Search resets paging and stores the trimmed keyword. An empty box stores an empty
        // keyword instead of removing the key. page = 1 changes only the field; params gets the
        // new page when onRefresh writes it.
        titleSearch.setOnClickListener(v -> {
            String keyword = titleKey.getText().toString().trim();
            page = 1;
            isLoadMore = false;
            params.put("keyword", keyword + "");
            swipeRefresh.setRefresh();
        });

        mTitleMenu.setCooperateMenu();
        mTitleMenu.setTitleClickListner(this);
        mFliterView.setListener(this);
        // Replaces the map built at the field. The search listener above reads the field when
        // clicked, so it uses this map.
        params = new HashMap<>();
        params.put("page", page + "");

        bannerList = new ArrayList<>();
        bannerView = new AutoPlayingViewPager(this);
        // Routes a banner tap by its type. "1" opens the activity detail and "3" opens the
        // institute detail, each with id and image. "2" treats the id as a URI and opens it with
        // ACTION_VIEW. Any other type does nothing.
        bannerView.setOnPageItemClickListener((position, banner) -> {
            if ("1".equals(banner.getType())) {
                Intent intent = new Intent(this, ActivityDetailActivity.class);
                intent.putExtra("id", banner.getId());
                intent.putExtra("image", banner.getImage());
                startActivity(intent);
            } else if ("2".equals(banner.getType())) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(banner.getId()));
                startActivity(intent);
            } else if ("3".equals(banner.getType())) {
                Intent intent = new Intent(this, InstituteDetailActivity.class);
                intent.putExtra("id", banner.getId());
                intent.putExtra("image", banner.getImage());
                startActivity(intent);
            }
        });
        // The header is 20% of the screen height. For example, a 1920-pixel-high screen gives a
        // 384-pixel header.
        bannerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) (0.2 * SystemUnit.getScreenHeight(this))));
        // The header is added before setAdapter. getData removes it when a response has no banners
        // and adds it back when banners return.
        listView.addHeaderView(bannerView);
        mAdapter = new CooperateAdapter(cooperates, this);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The row view's tag is expected to hold its Cooperate. A null tag is ignored,
                    // and a tag of another type fails the cast and is caught below.
                    Cooperate cooperate = (Cooperate) view.getTag();
                    if (cooperate != null) {
                        Intent intent = new Intent(CooperateActivity.this, CooperateDetailActivity.class);
                        intent.putExtra("id", cooperate.getId());
                        intent.putExtra("title", cooperate.getTitle());
                        intent.putExtra("image", cooperate.getLogo());
                        startActivity(intent);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });
        swipeRefresh.setOnLoadListener(new SwipeRefreshListView.OnLoadListener() {
            @Override
            public void onLoad() {
                // Stops once the last known page is loaded. For example, page 3 with totalPage 3
                // shows the toast and sends no request.
                if (page >= totalPage) {
                    swipeRefresh.setRefreshing(false);
                    ToastUtils.showShort("已全部加载");
                    return;
                }
                isLoadMore = true;
                // page is advanced before the request. A failed request or a response with state
                // other than 1 steps it back, e.g. 3 back to 2.
                page++;
                params.put("page", page + "");
                getData();
            }

            @Override
            public void onRefresh() {
                isLoadMore = false;
                page = 1;
                params.put("page", page + "");
                getData();
            }
        });
    }

    /**
     * Sends params on an IO thread and handles the result on the main thread. State 1 updates the
     * list and totalPage. Any other state, or an error, shows a message and undoes the page step
     * from onLoad. The completion callback and the error callback both end the loading indicator.
     */
    protected void getData() {
        ApiFactory.getApi().cooperates(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data.getState() == 1) {
                        if (!isLoadMore) {
                            cooperates.clear();
                            cooperates.addAll(data.getData().getExchanges().getList());
                            // Filters are taken only while the map is empty, so later refreshes
                            // keep the first set even if the server sends different ones.
                            if (categories.size() < 1) {
                                categories.clear();
                                categories.put("type", data.getData().getTypes());
                                categories.put("date", data.getData().getDates());
                            }
                            bannerList.clear();
                            bannerList.addAll(data.getData().getBanner());
                            // Rebuilds the banner pager with auto-play stopped, then restarts it.
                            // The count check keeps the header from being added twice, because
                            // this class adds only bannerView as a header.
                            if (bannerList.size() > 0) {
                                if (listView.getHeaderViewsCount() < 1)
                                    listView.addHeaderView(bannerView);
                                bannerView.stopPlaying();
                                bannerView.initialize(bannerList).build();
                                bannerView.startPlaying();
                            } else if (listView.getHeaderViewsCount() > 0) {
                                listView.removeHeaderView(bannerView);
                            }
                        } else {
                            cooperates.addAll(data.getData().getExchanges().getList());
                        }
                        mAdapter.notifyDataSetChanged();
                        totalPage = data.getData().getExchanges().getTotalPage();
                    } else {
                        // Steps the page back so that the next pull-up asks for the same page
                        // again, for example 3 back to 2. page never drops below 1.
                        ToastUtils.showShort(data.getMsg());
                        if (page > 1) {
                            page--;
                        } else page = 1;
                    }
                }, e -> {
                    // The same step-back as for a bad state, plus ending the loading indicator,
                    // because the completion callback does not run after an error.
                    DealError.deal(e);
                    if (page > 1) {
                        page--;
                    } else page = 1;
                    swipeRefresh.setLoading(false);
                }, () -> swipeRefresh.setLoading(false));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the banner auto-play when the screen closes. The null check covers a destroy
        // before initView has built the banner.
        if (bannerView != null) {
            bannerView.stopPlaying();
        }
    }

    @Override
    public void menuClick(String value) {
        LogUtils.d(value);
        // A second click on the same menu while the filter is showing closes it. Otherwise the
        // filter is shown with the options for that value, if any were loaded. The key is recorded
        // in every case.
        if (mFliterView.getVisibility() == View.VISIBLE && value.equals(key)) {
            closeView();
        } else if (categories.containsKey(value)) {
            mFliterView.setData(categories.get(value), value);
        }
        key = value;
    }

    //第一第二分类,type,type2,第一分类的value,第二分类的value,text 标题栏的text
    @Override
    public void categoryClick(String type, String value, String value2, String text) {
        LogUtils.d(type + value + "," + value2);
        mTitleMenu.setTitleText(mTitleMenu.getIndex(), text);
        // With two levels, the second-level value goes under type and the first-level value under
        // type + "2". For example, type "type", value "A" and value2 "B" give type=B and type2=A.
        // With one level, type2 is removed so an old second level doesn't linger.
        if (value2 != null) {
            params.put(type, value2);
            params.put(type + "2", value);
        } else {
            params.remove(type + "2");
            params.put(type, value);
        }
        closeView();
        swipeRefresh.setRefresh();
    }

    @Override
    public void closeView() {
        // Hides the filter and resets the title menu's indicator image. menuClick and
        // categoryClick both end here.
        mFliterView.setVisibility(View.GONE);
        mTitleMenu.resetImg();
    }
}
