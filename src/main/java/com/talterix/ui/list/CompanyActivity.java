/*
 * Shows a paged, filterable company list, where every request sends the params map holding the
 * page, any search keyword and the chosen filter ids. Pull-down, pull-up, the search button and
 * filter choices all change params or page and then load through getData. The first successful
 * reload also stores the area, type, round and filter option lists in categories. TitleMenuView
 * reports menu taps to menuClick, which opens FilterView with the matching options, and FilterView
 * reports a choice to categoryClick, which writes it into params and refreshes the list.
 */
package com.talterix.ui.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talterix.R;
import com.talterix.adapter.CompanyAdapter;
import com.talterix.base.BaseActivity;
import com.talterix.bean.Category;
import com.talterix.bean.Company;
import com.talterix.service.ApiFactory;
import com.talterix.ui.detail.CompanyDetailActivity;
import com.talterix.utils.DealError;
import com.talterix.utils.LogUtils;
import com.talterix.utils.ToastUtils;
import com.talterix.view.FilterView;
import com.talterix.view.RefreshListView;
import com.talterix.view.TitleMenuView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CompanyActivity extends BaseActivity implements TitleMenuView.TitleClickListener, FilterView.FilterViewListener {

    @BindView(R.id.title_back)
    ImageView titleBack;

    @BindView(R.id.title_search)
    ImageView titleSearch;

    @BindView(R.id.key)
    EditText titleKey;

    @BindView(R.id.refresh_lv)
    RefreshListView mRefreshLv;

    @BindView(R.id.title_menu)
    TitleMenuView mTitleMenu;

    @BindView(R.id.filter_view)
    FilterView mFliterView;

    private List<Company> companys = new ArrayList<>();
    private CompanyAdapter mAdapter;
    private int page = 1;
    private int totalPage = 1;
    private boolean isLoadMore = false;
    private Subscription ms;
    /**
     * Query sent with each companys request; keys include page, keyword, and a filter type with an
     * optional second key formed by adding "2".
     */
    private HashMap<String, String> params = new HashMap<>();
    /**
     * Filter options per menu category, filled once from the first successful reload and reused
     * afterwards.
     */
    private HashMap<String, List<Category>> categories = new HashMap<>();
    /**
     * Holds the last search text or, after a menu tap, the last category tapped; menuClick
     * compares against it to toggle the open filter.
     */
    private String key = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_list);
        ButterKnife.bind(this);
        initView();
        mRefreshLv.setRefresh();
    }

    private void initView() {
        titleBack.setOnClickListener(v -> finish());
        titleSearch.setOnClickListener(v -> {
            // A search resets paging and stores the trimmed text as keyword, so later pages keep
            // the same search.
            key = titleKey.getText().toString().trim();
            page = 1;
            isLoadMore = false;
            params.put("keyword", "" + key);
            mRefreshLv.setRefresh();
        });

        mTitleMenu.setCompanyMenu();
        mTitleMenu.setTitleClickListner(this);
        mFliterView.setListener(this);

        // The map is rebuilt here with page 1, so only page is set until the user searches or
        // filters.
        params = new HashMap<>();
        params.put("page", page + "");

        mAdapter = new CompanyAdapter(this, companys, (item, position) -> {
            try {
                Company bean = (Company) item;
                Intent intent = new Intent(this, CompanyDetailActivity.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("title", bean.getCompany_name());
                intent.putExtra("image", bean.getCompany_logo());
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        mRefreshLv.setAdapter(mAdapter);
        RefreshListView.OnPullRefreshListener listener = new RefreshListView.OnPullRefreshListener() {
            @Override
            public void onPullUp() {
                // For example, page 3 with totalPage 3 stops here and only clears the spinner.
                if (page >= totalPage) {
                    mRefreshLv.setRefreshing(false);
                    ToastUtils.showShort("已全部加载");
                    return;
                }
                isLoadMore = true;
                page++;
                // page is copied into params on every change, because getData sends only the map
                // and never reads page directly.
                params.put("page", page + "");
                getData();
            }

            @Override
            public void onPullDown() {
                isLoadMore = false;
                page = 1;
                params.put("page", page + "");
                getData();
            }
        };
        mRefreshLv.setPullRefreshListener(listener);
    }


    protected void getData() {
        // The request runs on the IO scheduler and its result is handled on the main thread, where
        // companys and the adapter are updated.
        ms = ApiFactory.getApi().companys(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
            if (data.getState() == 1) {
                if (!isLoadMore) {
                    companys.clear();
                    companys.addAll(data.getData().getCompany().getList());
                    // Filled only while the map is empty, so later reloads with filters applied do
                    // not replace the option lists.
                    if (categories.size() < 1) {
                        categories.clear();
                        categories.put("area", data.getData().getArea());
                        categories.put("type", data.getData().getType());
                        categories.put("round", data.getData().getRound());
                        categories.put("filter", data.getData().getFilter());
                    }
                } else {
                    companys.addAll(data.getData().getCompany().getList());
                }
                mAdapter.notifyDataSetChanged();
                // The page count comes from the nested company part of the response, not from its
                // top level.
                totalPage = data.getData().getCompany().getTotalPage();
            } else {
                ToastUtils.showShort(data.getMsg());
                // A refused response rolls page back by one, to a minimum of 1; params still holds
                // the step forward until the next pull writes page into it again.
                page = page > 1 ? page - 1 : 1;
            }
        }, e -> {
            DealError.deal(e);
            page = page > 1 ? page - 1 : 1;
            // RxJava sends onError or onCompleted but not both, so the spinner is cleared on this
            // path too.
            mRefreshLv.setRefreshing(false);
        }, () -> mRefreshLv.setRefreshing(false));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the latest request so its result does not reach the views after the screen is
        // destroyed.
        if (ms != null) ms.unsubscribe();
    }


    @Override
    public void menuClick(String category) {
        LogUtils.d(category);
        // Tapping the category that is already open closes the filter; a category with no stored
        // options changes nothing on screen, but key is still updated.
        if (mFliterView.getVisibility() == View.VISIBLE && category.equals(key)) {
            closeView();
        } else if (categories.containsKey(category)) {
            mFliterView.setData(categories.get(category), category);
        }
        key = category;
    }

    @Override
    public void closeView() {
        mFliterView.setVisibility(View.GONE);
        mTitleMenu.resetImg();
    }

    @Override
    public void categoryClick(String type, String id, String pId, String name) {
        LogUtils.d(type + id + "," + pId);
        mTitleMenu.setTitleText(mTitleMenu.getIndex(), name);
        // With a parent id, both levels are sent: type "area", pId "10", id "12" gives area=10 and
        // area2=12. Without one, any old area2 is removed so a stale sub-filter is not sent.
        if (pId != null) {
            params.put(type, pId);
            params.put(type + "2", id);
        } else {
            params.remove(type + "2");
            params.put(type, id);
        }
        closeView();
        // Closes the filter before refreshing, so the list reloads with the new params.
        mRefreshLv.setRefresh();
    }

    @Override
    public String getActivityName() {
        return "公司页面";
    }
}
