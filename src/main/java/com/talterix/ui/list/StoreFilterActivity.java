/*
 * Shows a ranking filter screen built from a StoreData JSON passed in the intent, pre-selects
 * earlier choices from intent extras, and hands the new choices back to the caller. Sort, platform
 * and rank list are single-choice lists whose selection lives inside their StoreFilterAdapter.
 * Country, category and date are picked on a second list, valuesLv, that temporarily replaces the
 * main ScrollView and writes the pick into fields and a label. The sort choice decides which date
 * list and date field apply and whether the rank list and country row show. The platform choice
 * selects between the App Store and Google Play country and category lists.
 */
package com.talterix.ui.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talterix.R;
import com.talterix.adapter.StoreFilterAdapter;
import com.talterix.base.BaseActivity;
import com.talterix.bean.Category;
import com.talterix.bean.dto.StoreData;
import com.talterix.utils.GsonUtils;
import com.talterix.utils.ToastUtils;
import com.google.gson.reflect.TypeToken;

/**
 * The view fields are filled by StoreFilterActivity_ViewBinding during ButterKnife.bind, so they
 * are null until onCreate has bound the layout.
 */
public class StoreFilterActivity extends BaseActivity {
    ScrollView content;//内容
    /**
     * Shared picker list: its adapter is swapped for whichever country, category or date list is
     * open, and it is visible only while content is hidden.
     */
    RecyclerView valuesLv;//其他内容
    ImageView titleBack;
    TextView titleTitle;
    ImageView titleSearch;
    RecyclerView sortLv;
    RecyclerView storeLv;
    RecyclerView orderLv;

    TextView contryName;

    RelativeLayout countryBox;//国家区域

    TextView categoryName;

    RelativeLayout categoryBox;//类别区域

    TextView time;

    RelativeLayout timeBox;//日期区域

    /**
     * Holds the sort selection that both the visibility rule and the date row read back through
     * getSelected.
     */
    private StoreFilterAdapter sortAdapter;//排序
    private StoreFilterAdapter storeAdapter;//应用平台
    private StoreFilterAdapter countryAdapter;//国家区域
    private StoreFilterAdapter orderAdapter;
    /**
     * Every option list comes from here; it is non-null once onCreate passes its check, and
     * initView and all pickers read it.
     */
    private StoreData storeData;//数据
    private String identifier = "";
    private String platform = "";//应用平台
    private String list = "";
    private String country = "";
    private String countryName = "";
    private String category = "";
    private String categoryNames = "";
    private String sort = "";
    /**
     * Date picked from the date_sore45 list, used for sorts other than 1, 2 and 3; date3 is the
     * counterpart picked from date_sore123 for those three sorts.
     */
    private String date2 = "";
    private String date3 = "";
    private String dateString = "";//时间名称
    private String ranking = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_filter);
        // Binding must come after setContentView because the binder looks views up in the inflated
        // layout; the labels set below would otherwise still be null.
        ButterKnife.bind(this);

        // Parses the "storeData" extra through GsonUtils into a StoreData; a null result ends the
        // screen just below.
        storeData = GsonUtils.getInstance().fromJson(getIntent().getStringExtra("storeData"), new TypeToken<StoreData>() {
        }.getType());//解析store数据
        if (storeData == null) {//数据为空
            ToastUtils.showShort("参数错误");
            // The return keeps initView from running with no option lists, since every list it
            // builds reads storeData.
            StoreFilterActivity.this.finish();
            return;
        }
        // Any absent extra makes getStringExtra return null, which replaces the field's empty
        // default; the TextUtils.isEmpty checks treat null and empty alike.
        sort = getIntent().getStringExtra("sort");//排序
        platform = getIntent().getStringExtra("platform");//应用平台(store）
        list = getIntent().getStringExtra("list");//排行榜
        country = getIntent().getStringExtra("country");//国家
        countryName = getIntent().getStringExtra("countryName");//国家Name
        category = getIntent().getStringExtra("category");//类别
        categoryNames = getIntent().getStringExtra("categoryName");//类别名称
        date2 = getIntent().getStringExtra("date2");
        date3 = getIntent().getStringExtra("date3");
        dateString = getIntent().getStringExtra("dateString");//时间名称
        // Each label falls back to 全部 when no name was passed; for example a missing countryName
        // shows 全部 while the country field itself stays null.
        if (TextUtils.isEmpty(countryName))
            contryName.setText("全部");
        else
            contryName.setText(countryName);
        if (TextUtils.isEmpty(categoryNames))
            categoryName.setText("全部");
        else categoryName.setText(categoryNames);
        if (TextUtils.isEmpty(dateString))
            time.setText("全部");
        else time.setText(dateString);
        // Runs after the fields are filled because it pre-selects sort, platform and list from
        // them.
        initView();
    }

    private void initView() {
        // Picking a sort clears both dates and resets the time label, because each sort group
        // reads its dates from a different list. Ids 1, 2 and 3 show the rank list and country
        // row; any other id, for example 4, hides both.
        sortAdapter = new StoreFilterAdapter(this, storeData.getSort(), 0, "", (data, position) -> {
            Category category = (Category) data;
            sortAdapter.setSelected(category.getId());
            time.setText("全部");
            date2 = "";
            date3 = "";
            if("1".equals(category.getId()) || "2".equals(category.getId()) || "3".equals(category.getId())) {
                orderLv.setVisibility(View.VISIBLE);
                countryBox.setVisibility(View.VISIBLE);
            }
            else {
                orderLv.setVisibility(View.GONE);
                countryBox.setVisibility(View.GONE);
            }
        });
        sortLv.setAdapter(sortAdapter);
        sortLv.setLayoutManager(new LinearLayoutManager(this));
        // Applies the passed sort without the click side effects, so passed dates survive; with no
        // sort passed, both views keep their layout visibility.
        if (!TextUtils.isEmpty(sort)) {
            sortAdapter.setSelected(sort);
            if("1".equals(sort) || "2".equals(sort) || "3".equals(sort)) {
                orderLv.setVisibility(View.VISIBLE);
                countryBox.setVisibility(View.VISIBLE);
            }
            else {
                orderLv.setVisibility(View.GONE);
                countryBox.setVisibility(View.GONE);
            }
        }
        // Picking a different platform resets country to US with its display name and clears
        // category and its name, because country and category options come from per-platform
        // lists; reselecting the current platform leaves them as they are.
        storeAdapter = new StoreFilterAdapter(this, storeData.getPlatform(), 1, "", (data, position) -> {
            Category category = (Category) data;
            storeAdapter.setSelected(category.getId());
            if (!category.getId().equals(platform)) {
                contryName.setText("美国");
                categoryName.setText("全部");
                country = "US";
                countryName = "美国";
                this.category = "";
                categoryNames = "";
            }
            // Updated only after the comparison above, so that check sees the previously selected
            // platform.
            platform = category.getId();
        });
        storeLv.setAdapter(storeAdapter);
        storeLv.setLayoutManager(new LinearLayoutManager(this));
        if (!TextUtils.isEmpty(platform))
            storeAdapter.setSelected(platform);
        // Only the adapter records the rank choice; onClick reads it back with getSelected when
        // search is pressed.
        orderAdapter = new StoreFilterAdapter(this, storeData.getRank_list(), 1, "", (data, position) -> {
            Category category = (Category) data;
            orderAdapter.setSelected(category.getId());
        });
        orderLv.setAdapter(orderAdapter);
        orderLv.setLayoutManager(new LinearLayoutManager(this));
        if (!TextUtils.isEmpty(list)) {
            orderAdapter.setSelected(list);
        }

        // Hides content and shows valuesLv with the country list for the selected platform. Only
        // the exact id "appstore" picks the App Store list; any other value, including empty,
        // picks Google Play. The adapter is rebuilt on each click so it follows the current
        // platform.
        countryBox.setOnClickListener(view -> {//国家点击
            content.setVisibility(View.GONE);
            valuesLv.setVisibility(View.VISIBLE);
            if ("appstore".equals(storeAdapter.getSelected())) {
                countryAdapter = new StoreFilterAdapter(this, storeData.getCountrys_appstore(), 0, country, (data, position) -> {
                    Category category = (Category) data;
                    // An entry with children drills down one level by swapping valuesLv's adapter
                    // to those children; only a leaf or a child closes the picker and stores its
                    // id and name.
                    if (category.getChildren() != null && category.getChildren().size() > 0) {
                        valuesLv.setAdapter(new StoreFilterAdapter(this, category.getChildren(), 0, "", (childItem, childPosition) -> {
                            Category child = (Category) childItem;
                            content.setVisibility(View.VISIBLE);
                            valuesLv.setVisibility(View.GONE);
                            country = child.getId();
                            countryName = child.getName();
                            contryName.setText(child.getName());
                        }));
                    } else {
                        content.setVisibility(View.VISIBLE);
                        valuesLv.setVisibility(View.GONE);
                        country = category.getId();
                        countryName = category.getName();
                        contryName.setText(category.getName());
                    }
                });
            } else {
                // Same two-level handling as the App Store branch, over the Google Play country
                // list.
                countryAdapter = new StoreFilterAdapter(this, storeData.getCountrys_googleplay(), 0, country, (data, position) -> {
                    Category category = (Category) data;
                    if (category.getChildren() != null && category.getChildren().size() > 0) {
                        valuesLv.setAdapter(new StoreFilterAdapter(this, category.getChildren(), 0, "", (childItem, childPosition) -> {
                            Category child = (Category) childItem;
                            content.setVisibility(View.VISIBLE);
                            valuesLv.setVisibility(View.GONE);
                            country = child.getId();
                            countryName = child.getName();
                            contryName.setText(child.getName());
                        }));
                    } else {
                        content.setVisibility(View.VISIBLE);
                        valuesLv.setVisibility(View.GONE);
                        country = category.getId();
                        countryName = category.getName();
                        contryName.setText(category.getName());
                    }
                });
            }
            valuesLv.setAdapter(countryAdapter);
            valuesLv.setLayoutManager(new LinearLayoutManager(this));
            // Marks the current country as selected in the freshly built list.
            countryAdapter.setSelected(country);
        });
        // Same two-level picker as the country row. The lambda parameter named category hides the
        // field, so the field is written through this.category; the category argument passed at
        // construction is the field, read at click time.
        categoryBox.setOnClickListener(view -> {//类别事件
            content.setVisibility(View.GONE);
            valuesLv.setVisibility(View.VISIBLE);
            if ("appstore".equals(storeAdapter.getSelected())) {
                valuesLv.setAdapter(new StoreFilterAdapter(this, storeData.getCategorys_appstore(), 0, category, (data, position) -> {
                    Category category = (Category) data;
                    if (category.getChildren() != null && category.getChildren().size() > 0) {
                        valuesLv.setAdapter(new StoreFilterAdapter(this, category.getChildren(), 0, this.category, (childItem, childPosition) -> {
                            Category child = (Category) childItem;
                            content.setVisibility(View.VISIBLE);
                            valuesLv.setVisibility(View.GONE);
                            this.category = child.getId();
                            categoryName.setText(child.getName());
                        }));
                    } else {
                        content.setVisibility(View.VISIBLE);
                        valuesLv.setVisibility(View.GONE);
                        this.category = category.getId();
                        categoryName.setText(category.getName());
                    }
                }));
            } else {

                // Google Play counterpart of the App Store branch above.
                valuesLv.setAdapter(new StoreFilterAdapter(this, storeData.getCategorys_googleplay(), 0, category, (data, position) -> {
                    Category category = (Category) data;
                    if (category.getChildren() != null && category.getChildren().size() > 0) {
                        valuesLv.setAdapter(new StoreFilterAdapter(this, category.getChildren(), 0, this.category, (childItem, childPosition) -> {
                            Category child = (Category) childItem;
                            content.setVisibility(View.VISIBLE);
                            valuesLv.setVisibility(View.GONE);
                            this.category = child.getId();
                            categoryName.setText(child.getName());
                        }));
                    } else {
                        content.setVisibility(View.VISIBLE);
                        valuesLv.setVisibility(View.GONE);
                        this.category = category.getId();
                        categoryName.setText(category.getName());
                    }
                }));
            }
            valuesLv.setLayoutManager(new LinearLayoutManager(this));
        });
        // Does nothing while no sort is selected, since the sort decides which date list applies.
        // Sorts 1, 2 or 3 open date_sore123 and write date3; any other sort, for example 5, opens
        // date_sore45 and writes date2, leaving the other date untouched.
        timeBox.setOnClickListener(view -> {//时间点击事件
            String selected = sortAdapter.getSelected();//选择的类型
            if (selected.equals(""))
                return;
            content.setVisibility(View.GONE);
            valuesLv.setVisibility(View.VISIBLE);
            if ("1".equals(selected) || "2".equals(selected) || "3".equals(selected)) {
                valuesLv.setAdapter(new StoreFilterAdapter(this, storeData.getDate_sore123(), 0, date3, (data, position) -> {
                    Category category = (Category) data;
                    if (category.getChildren() != null && category.getChildren().size() > 0) {
                        valuesLv.setAdapter(new StoreFilterAdapter(this, category.getChildren(), 0, date3, (childItem, childPosition) -> {
                            Category child = (Category) childItem;
                            content.setVisibility(View.VISIBLE);
                            valuesLv.setVisibility(View.GONE);
                            date3 = child.getId();
                            time.setText(child.getName());
                        }));
                    } else {
                        content.setVisibility(View.VISIBLE);
                        valuesLv.setVisibility(View.GONE);
                        date3 = category.getId();
                        time.setText(category.getName());
                    }
                }));
            } else {
                valuesLv.setAdapter(new StoreFilterAdapter(this, storeData.getDate_sore45(), 0, date2, (data, position) -> {
                    Category category = (Category) data;
                    if (category.getChildren() != null && category.getChildren().size() > 0) {
                        valuesLv.setAdapter(new StoreFilterAdapter(this, category.getChildren(), 0, date2, (childItem, childPosition) -> {
                            Category child = (Category) childItem;
                            content.setVisibility(View.VISIBLE);
                            valuesLv.setVisibility(View.GONE);
                            date2 = child.getId();
                            time.setText(child.getName());
                        }));
                    } else {
                        content.setVisibility(View.VISIBLE);
                        valuesLv.setVisibility(View.GONE);
                        date2 = category.getId();
                        time.setText(category.getName());
                    }
                }));
            }
            valuesLv.setLayoutManager(new LinearLayoutManager(this));
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Handles the back and search icons wired by the view binding; clicks on the three rows reach
     * the listeners set in initView, which replace the binding's listeners on those views.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                // Back first closes an open picker, returning to content even from a child list,
                // and finishes only when no picker is open.
                if (valuesLv.getVisibility() == View.VISIBLE) {
                    valuesLv.setVisibility(View.GONE);
                    content.setVisibility(View.VISIBLE);
                } else
                    this.finish();
                break;
            case R.id.title_search:
                // Sort, platform and list are read from the adapters, so choices made on this
                // screen are returned; country, category and dates come from fields the pickers
                // set.
                sort = sortAdapter.getSelected();
                platform = storeAdapter.getSelected();
                list = orderAdapter.getSelected();
                Intent intent = new Intent();
                intent.putExtra("sort", sort);
                intent.putExtra("platform", platform);
                intent.putExtra("list", list);
                intent.putExtra("country", country);
                intent.putExtra("countryName", countryName);
                // The category name is taken from the label text, so it is 全部 when nothing was
                // chosen, while countryName comes from the field.
                intent.putExtra("categoryName", categoryName.getText());
                intent.putExtra("category", category);
                intent.putExtra("date2", date2);
                intent.putExtra("date3", date3);

                // The caller receives result code 1 with these extras; finish then closes the
                // screen so the result is delivered.
                setResult(1, intent);
                finish();
                break;
        }
    }

    @Override
    public String getActivityName() {
        return "排行榜过滤页面";
    }
}
