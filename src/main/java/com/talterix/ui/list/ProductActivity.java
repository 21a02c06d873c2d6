/*
 * Activity that lists products in a pull-to-refresh list, filtered by a search keyword and by the
 * title-menu categories. All request options live in the params map: the search button, the pull
 * listeners and categoryClick write into it, and getData sends it whole to the products API. A
 * page-1 response also refills the categories map with the four filter trees the server returns.
 * menuClick marks the entries that match params as selected and shows the tapped menu's tree in
 * FilterView, and closeView hides that panel and resets the menu icons.
 */
package com.talterix.ui.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.talterix.R;
import com.talterix.adapter.ProductAdapter;
import com.talterix.base.BaseActivity;
import com.talterix.bean.Category;
import com.talterix.bean.Product;
import com.talterix.service.ApiFactory;
import com.talterix.ui.detail.ProductDetailActivity;
import com.talterix.utils.DealError;
import com.talterix.utils.LogUtils;
import com.talterix.utils.ToastUtils;
import com.talterix.view.FilterView;
import com.talterix.view.RefreshListView;
import com.talterix.view.TitleMenuView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProductActivity extends BaseActivity implements TitleMenuView.TitleClickListener, FilterView.FilterViewListener {

    TitleMenuView mTitleMenu;
    RefreshListView mRefreshLv;
    FilterView mFliterView;
    ImageView titleBack;
    ImageView titleSearch;
    EditText titleKey;

    private ProductAdapter mAdapter;
    private List<Product> products = new ArrayList<>();
    private int page = 1;
    private int totalPage = 1;
    private boolean isLoadMore = false;
    /**
     * Sent as-is on each request: page, keyword, and for a menu key k the chosen id under k and,
     * for a two-level choice, the child id under k + "2".
     */
    private HashMap<String, String> params = new HashMap<>();
    /**
     * Filter trees under cooperate, type, area and filter, rebuilt only from page-1 responses.
     */
    private HashMap<String, List<Category>> categories = new HashMap<>();

    /**
     * Assigned both by the search button, which stores the typed text, and by menuClick, which
     * stores the tapped menu key.
     */
    private String key = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_list);
        ButterKnife.bind(this);
        initView();
        // Starts the first load through the list's refresh once initView has set the pull
        // listener.
        mRefreshLv.setRefresh();
    }

    private void initView() {
        titleBack.setOnClickListener(view -> finish());
        titleSearch.setOnClickListener(view -> {
            // The keyword is kept in params, so it also applies to later page and filter requests.
            key = titleKey.getText().toString().trim();
            page = 1;
            isLoadMore = false;
            params.put("keyword", key + "");
            mRefreshLv.setRefresh();
        });
        mTitleMenu.setProductMenu();
        mTitleMenu.setTitleClickListner(this);
        mFliterView.setListener(this);
        // Replaces the map created with the field, so params starts holding only page 1.
        params = new HashMap<>();
        params.put("page", page + "");
        mAdapter = new ProductAdapter(this, products, (item, position) -> {
            Product product = (Product) item;
            Intent intent = new Intent(this, ProductDetailActivity.class);
            intent.putExtra("id", product.getId());
            intent.putExtra("title", product.getName());
            intent.putExtra("image", product.getLogo());
            startActivity(intent);
        });
        mRefreshLv.setAdapter(mAdapter);
        RefreshListView.OnPullRefreshListener listener = new RefreshListView.OnPullRefreshListener() {
            @Override
            public void onPullUp() {
                // With totalPage 2 and page 2 a pull-up only clears the spinner and shows a toast.
                if (page >= totalPage) {
                    mRefreshLv.setRefreshing(false);
                    ToastUtils.showShort("已全部加载");
                    return;
                }
                isLoadMore = true;
                page++;
                // params must change along with page because getData reads only params.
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


    /**
     * Sends params to the products API on the io scheduler and handles the result on the main
     * thread. On state 1 a request with isLoadMore false replaces products and rebuilds
     * categories, while a load-more request only appends products. A non-1 state or an error moves
     * page back by one but not below 1, and the refresh indicator is stopped by the error and
     * completion callbacks.
     */
    protected void getData() {
        ApiFactory.getApi().products(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data.getState() == 1) {
                        if (!isLoadMore) {
                            products.clear();
                            products.addAll(data.getData().getProducts().getList());
                            categories.clear();
                            categories.put("cooperate", data.getData().getCooperate());
                            categories.put("type", data.getData().getType());
                            categories.put("area", data.getData().getArea());
                            categories.put("filter", data.getData().getFilter());
                        } else {
                            products.addAll(data.getData().getProducts().getList());
                        }
                        mAdapter.notifyDataSetChanged();
                        totalPage = data.getData().getProducts().getTotalPage();
                    } else {
                        ToastUtils.showShort(data.getMsg());
                        if (page > 1) {
                            page -= 1;
                        } else {
                            page = 1;
                        }
                    }
                }, e -> {
                    DealError.deal(e);
                    if (page > 1) {
                        page -= 1;
                    } else {
                        page = 1;
                    }
                    mRefreshLv.setRefreshing(false);
                }, () -> {
                    mRefreshLv.setRefreshing(false);
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void menuClick(String key) {
        LogUtils.d("key = " + key);
        // Tapping the menu whose key is stored while the panel is open closes it; any other tap
        // marks the menu's tree from params and shows it.
        if (mFliterView.getVisibility() == View.VISIBLE && key.equals(this.key)) {
            closeView();
        } else {
            // Under the filter menu each top-level category id is itself a params key whose value
            // is the chosen child id: params {"c1":"x"} selects category c1 and its child x.
            if (key.equals("filter")) {
                if (categories.containsKey(key)) {
                    for (Category category : categories.get(key)) {
                        if (params.containsKey(category.getId())) {
                            category.setIsSelected(true);
                            for (Category child : category.getChildren()) {
                                if (child.getId().equals(params.get(category.getId()))) {
                                    child.setIsSelected(true);
                                }
                            }
                        }
                    }
                }
            } else {
                // Other menus keep the top-level id under the menu key and the child under key +
                // "2": area=a1 with area2=a5 selects a1 and its child a5.
                if (categories.containsKey(key)) {
                    if (params.containsKey(key)) {
                        for (Category category : categories.get(key)) {
                            if (category.getId().equals(params.get(key))) {
                                category.setIsSelected(true);
                                if (params.containsKey(key + "2")) {
                                    for (Category child : category.getChildren()) {
                                        if (child.getId().equals(params.get(key + "2"))) {
                                            child.setIsSelected(true);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // A menu with no tree from the server, for example before the first response, shows a
            // toast instead of the panel.
            if (categories.containsKey(key)) {
                mFliterView.setData(categories.get(key), key);
            } else {
                ToastUtils.showShort("暂无过滤属性");
            }
        }
        // Stored so the next tap on the same menu toggles the panel.
        this.key = key;
    }

    @Override
    public void categoryClick(String key, String childId, String parentId, String title) {
        LogUtils.d(key + childId + "," + parentId);
        mTitleMenu.setTitleText(mTitleMenu.getIndex(), title);
        if (parentId != null) {
            params.put(key, parentId);
            params.put(key + "2", childId);
        } else {
            params.remove(key + "2");
            params.put(key, childId);
        }
        // A new cooperate choice drops the type selection and resets the text of title slot 1, so
        // a type picked earlier is not sent with it.
        if (key.equals("cooperate")) {
            params.remove("type");
            params.remove("type2");
            mTitleMenu.setTitleText(1, "类型");
        }
        closeView();
        mRefreshLv.setRefresh();
    }

    @Override
    public void closeView() {
        mFliterView.setVisibility(View.GONE);
        mTitleMenu.resetImg();
    }

    @Override
    public String getActivityName() {
        return "产品页面";
    }
}
