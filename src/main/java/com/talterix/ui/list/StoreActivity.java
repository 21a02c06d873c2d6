/*
 * Shows a product ranking that is refetched whole each time from the store endpoint using the
 * filter strings held in fields. onCreate binds views, sets up the list and posts the first
 * refresh; pull-to-refresh and filter results call the same getData. A successful response
 * replaces the product list, keeps the raw data for the filter screen and updates the date, title
 * text and platform icon. The filter button opens StoreFilterActivity with the current values, and
 * a result code of 1 copies the chosen values back and reloads.
 */
package com.talterix.ui.list;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talterix.R;
import com.talterix.adapter.StoreAdapter;
import com.talterix.base.BaseActivity;
import com.talterix.bean.Product;
import com.talterix.bean.dto.StoreData;
import com.talterix.service.ApiFactory;
import com.talterix.ui.detail.ProductDetailActivity;
import com.talterix.utils.DealError;
import com.talterix.utils.GsonUtils;
import com.talterix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 排行榜
 */

public class StoreActivity extends BaseActivity {

    ImageView titleBack;
    TextView titleTitle;
    ImageView titleSearch;
    TextView date;
    TextView attr;
    SwipeRefreshLayout content;
    RecyclerView mRefreshLv;


    private StoreAdapter mAdapter;
    private List<Product> products = new ArrayList<>();
    /**
     * Stays null until the first successful load; the filter button does nothing while it is null.
     */
    private StoreData storeData;//排行榜数据
    private String identifier = "";
    /**
     * These fields are the request parameters and the values exchanged with the filter screen;
     * platform starts as appstore and country as US.
     */
    private String platform = "appstore";
    private String list = "";
    private String country = "US";
    private String countryName = "美国";
    private String category = "";
    private String categoryName = "";
    private String sort = "1";
    private String date2 = "";
    private String date3 = "";
    private String dateString = "";//当前时间
    private String ranking = "";
    private boolean isFirst = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
        //View绑定
        ButterKnife.bind(this);
        initView();
        // Posting defers the work until the layout is attached, so the spinner set here is shown
        // before the first fetch.
        content.post(() -> {
            content.setRefreshing(true);
            getData();
        });
    }

    private void initView() {
        content.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);

        content.setOnRefreshListener(() -> getData());
        // The adapter receives the current sort at creation and is updated via setSortData after
        // each load.
        mAdapter = new StoreAdapter(this, products, sort, (item, position) -> {
            //产品详情
            Product product = (Product) item;
            Intent intent = new Intent(StoreActivity.this, ProductDetailActivity.class);
            intent.putExtra("id", product.getId());
            intent.putExtra("title", product.getName());
            intent.putExtra("image", product.getLogo());
            startActivity(intent);
        });
        mRefreshLv.setAdapter(mAdapter);

        mRefreshLv.setLayoutManager(new LinearLayoutManager(this));
    }


    protected void getData() {
        ApiFactory.getApi().store(identifier, platform, list, country, category, sort, date2, date3, ranking)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(storeDataData -> {
                    if (storeDataData.getState() == 1) {
                        storeData = storeDataData.getData();//赋值排行榜数据
                        // Each load replaces the list rather than appending, as there is no paging
                        // here.
                        products.clear();
                        products.addAll(storeDataData.getData().getProducts().getList());
                        mAdapter.setSortData(sort);
                        // When no default value is returned, the date, title text and icon keep
                        // whatever they showed before.
                        if (storeDataData.getData().getDefaultValue() != null) {//默认值可能为空
                            //赋值当前时间
                            dateString = storeDataData.getData().getDefaultValue().getDate();
                            date.setText(storeDataData.getData().getDefaultValue().getDate());
                            attr.setText(storeDataData.getData().getDefaultValue().getTitle());
                            //根据榜单是安卓还是iPhone赋值不同的icon
                            if ("appstore".equals(storeDataData.getData().getDefaultValue().getPlatform())) {
                                Drawable drawable = getResources().getDrawable(R.drawable.icon_app_store);
                                // setCompoundDrawables draws nothing for a drawable without
                                // bounds, so its intrinsic minimum size is set first.
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                titleTitle.setCompoundDrawables(drawable, null, null, null);
                            } else {
                                //set icon android drawable
                                Drawable drawable = getResources().getDrawable(R.drawable.icon_android_store);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                titleTitle.setCompoundDrawables(drawable, null, null, null);
                            }
                        }
                    } else {
                        ToastUtils.showShort(storeDataData.getMsg());
                    }
                }, throwable -> {
                    DealError.deal(throwable);
                    content.setRefreshing(false);
                }, () -> content.setRefreshing(false));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back://回退
                finish();
                break;
            case R.id.title_search://打开榜单筛选
                // Until data has loaded there is nothing to pass to the filter screen, so the tap
                // is ignored.
                if (storeData == null) {
                    return;
                }
                Intent intent = new Intent(StoreActivity.this, StoreFilterActivity.class);
                // The whole ranking data is sent as JSON, and the current filter values go with it
                // so the filter screen can preselect them.
                intent.putExtra("storeData", GsonUtils.getInstance().toJson(storeData));
                intent.putExtra("sort", sort);
                intent.putExtra("platform", platform);
                intent.putExtra("list", list);
                intent.putExtra("country", country);
                intent.putExtra("countryName", countryName);
                intent.putExtra("category", category);
                intent.putExtra("categoryName", categoryName);
                intent.putExtra("date2", date2);
                intent.putExtra("date3", date3);
                intent.putExtra("dateString", dateString);
                startActivityForResult(intent, 101);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 is acted on, whatever the request code; any other result keeps the
        // current filters and does not reload.
        if (resultCode == 1) {//筛选条件发生变化
            sort = data.getStringExtra("sort");
            platform = data.getStringExtra("platform");
            list = data.getStringExtra("list");
            country = data.getStringExtra("country");
            countryName = data.getStringExtra("countryName");
            category = data.getStringExtra("category");
            categoryName = data.getStringExtra("categoryName");
            date2 = data.getStringExtra("date2");
            date3 = data.getStringExtra("date3");
            //下拉刷新
            content.post(() -> {
                content.setRefreshing(true);
                getData();
            });
        }
    }

    @Override
    public String getActivityName() {
        return "排行榜页面";
    }
}
