/*
 * Shows the discovery screen: a grid of menu entries that each open another screen, plus three
 * lists of companies, people and articles filled from one network request. onCreateView inflates
 * the layout and lets ButterKnife fill the view fields. onViewCreated then wires the grid and
 * search box, and starts the first load with the spinner showing. getFind fetches on the io
 * scheduler, rebuilds all three RecyclerView adapters on the main thread and stops the spinner;
 * pull-to-refresh repeats it. The Subscription in ms is cancelled in onDestroyView, so a late
 * reply does not touch released views.
 */
package com.talterix.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talterix.R;
import com.talterix.adapter.BaseRecyclerHolder;
import com.talterix.adapter.CommonRecyclerAdapter;
import com.talterix.adapter.FindMenuAdapter;
import com.talterix.base.BaseFragment;
import com.talterix.bean.Article;
import com.talterix.bean.Company;
import com.talterix.bean.FindMenu;
import com.talterix.bean.People;
import com.talterix.service.ApiFactory;
import com.talterix.ui.detail.CompanyDetailActivity;
import com.talterix.ui.detail.InstituteDetailActivity;
import com.talterix.ui.financing.FinancingActivity;
import com.talterix.ui.list.AblumActivity;
import com.talterix.ui.list.BBSActivity;
import com.talterix.ui.list.CompanyActivity;
import com.talterix.ui.list.CooperateActivity;
import com.talterix.ui.list.CouponActivity;
import com.talterix.ui.list.InstituteActivity;
import com.talterix.ui.list.JobActivity;
import com.talterix.ui.list.NewFlashActivity;
import com.talterix.ui.list.ProductActivity;
import com.talterix.ui.list.QuestionActivity;
import com.talterix.ui.list.ReportActivity;
import com.talterix.ui.list.SearchActivity;
import com.talterix.ui.list.StoreActivity;
import com.talterix.ui.list.TopicActivity;
import com.talterix.ui.list.ZiBenActivity;
import com.talterix.utils.DealError;
import com.talterix.utils.MyPreferences;
import com.talterix.view.CommonTitleBar;
import com.talterix.view.NoScrollGridView;
import com.bumptech.glide.Glide;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 发现页视图
 */
public class AppIndexFind extends BaseFragment {


    /**
     * The view fields are package-private because AppIndexFind_ViewBinding assigns them directly,
     * and they stay unset until ButterKnife.bind runs in onCreateView. The three "more" TextViews
     * are bound mainly so their clicks reach onClick.
     */
    TextView search;
    NoScrollGridView findMenu;
    SwipeRefreshLayout content;
    CommonTitleBar titleBar;
    TextView companyMore;
    RecyclerView companyLv;
    TextView articleMore;
    RecyclerView articleLv;
    TextView userMore;
    RecyclerView userLv;
    /**
     * Subscription of the latest getFind call. Each call overwrites it, so onDestroyView can
     * cancel only that latest request.
     */
    private Subscription ms;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_app_index_find, container, false);
        // Binding must happen here, before onViewCreated runs initView, which dereferences
        // content, findMenu and search.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public String getActivityName() {
        return "发现页面";
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Left empty: data for this screen is loaded by getFind, which is started from onViewCreated
     * and from the refresh listener.
     */
    @Override
    protected void getData() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // Posting to the layout's message queue runs the spinner and the first request after
        // onViewCreated returns, not during view setup.
        content.post(() -> {
            content.setRefreshing(true);
            getFind();
        });
    }

    private void initView() {
        content.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light);
        // Each pull calls getFind again, which replaces ms and all three list adapters.
        content.setOnRefreshListener(this::getFind);


        // The stored POSITION_SHOW value is passed to FindMenu.getFindMenus, which decides the
        // menu entries; the grid shows that list as returned.
        int positionShow = MyPreferences.getInstance().getInt("POSITION_SHOW");
        findMenu.setAdapter(new FindMenuAdapter(FindMenu.getFindMenus(positionShow), getActivity()));
        findMenu.setOnItemClickListener((parent, view, position, id) -> {
            // The entry is read from the clicked cell's tag, which FindMenuAdapter must set; a
            // null tag ignores the tap. Titles are compared with the literal first, so a null
            // title or a title not listed here does nothing.
            FindMenu findMenu = (FindMenu) view.getTag();
            if (findMenu != null) {
                if ("公司".equals(findMenu.getMenuTitle())) {
                    startActivity(new Intent(getActivity(), CompanyActivity.class));
                } else if ("资本".equals(findMenu.getMenuTitle())) {
                    startActivity(new Intent(getActivity(), ZiBenActivity.class));
                } else if ("专辑".equals(findMenu.getMenuTitle())) {
                    startActivity(new Intent(getActivity(), AblumActivity.class));
                } else if ("问答".equals(findMenu.getMenuTitle())) {
                    startActivity(new Intent(getActivity(), QuestionActivity.class));
                } else if ("合作".equals(findMenu.getMenuTitle())) {
                    startActivity(new Intent(getActivity(), CooperateActivity.class));
                } else if ("产品".equals(findMenu.getMenuTitle())) {
                    startActivity(new Intent(getActivity(), ProductActivity.class));
                } else if ("招聘".equals(findMenu.getMenuTitle())) {
                    startActivity(new Intent(getActivity(), JobActivity.class));
                } else if ("话题".equals(findMenu.getMenuTitle())) {
                    startActivity(new Intent(getActivity(), TopicActivity.class));
                } else if ("优惠券".equals(findMenu.getMenuTitle())) {
                    startActivity(new Intent(getActivity(), CouponActivity.class));
                } else if ("投融资".equals(findMenu.getMenuTitle())) {
                    startActivity(new Intent(getActivity(), FinancingActivity.class));
                } else if ("社区".equals(findMenu.getMenuTitle())) {
                    startActivity(new Intent(getActivity(), BBSActivity.class));
                } else if ("榜单".equals(findMenu.getMenuTitle())) {
                    startActivity(new Intent(getActivity(), StoreActivity.class));
                } else if ("7*24h".equals(findMenu.getMenuTitle())) {
                    startActivity(new Intent(getActivity(), NewFlashActivity.class));
                } else if ("数据报告".equals(findMenu.getMenuTitle())) {
                    startActivity(new Intent(getActivity(), ReportActivity.class));
                } else if ("白鲸社群".equals(findMenu.getMenuTitle())) {
                    // The one entry that opens a page screen instead of a list; the target
                    // receives its address and title as extras.
                    Intent intent = new Intent(getActivity(), AdShowActivity.class);
                    intent.putExtra("url", "https://www.findapp.example/api/wechat_quanzi/");
                    intent.putExtra("title", "白鲸社群");
                    startActivity(intent);
                }
            }
        });


        search.setOnClickListener(view -> startActivity(new Intent(getActivity(), SearchActivity.class)));
    }

    private void getFind() {
        // Network work runs on the io scheduler and callbacks on the main thread, since they touch
        // views. With state 1 the three adapters are rebuilt from scratch; any other state leaves
        // the lists as they were, and onCompleted stops the spinner. On error DealError handles
        // the throwable and the spinner is stopped there, because onCompleted does not follow
        // onError.
        ms = ApiFactory.getApi().findData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data.getState() == 1 && data != null) {
                        // Each click listener receives the item as Object and casts it to its own
                        // list's element type, so a listener must stay paired with its adapter.
                        // Company rows pass uid, name and logo to the detail screen.
                        companyLv.setAdapter(new CompanyAdapter(getActivity(), data.getData().getCompany_member(), (item, position) -> {
                            Intent intent = new Intent(getActivity(), CompanyDetailActivity.class);
                            Company company = (Company) item;
                            intent.putExtra("id", company.getUid());
                            intent.putExtra("title", company.getCompany_name());
                            intent.putExtra("image", company.getLogo());
                            startActivity(intent);
                        }));
                        // A new LinearLayoutManager is set on every load, together with the new
                        // adapter.
                        companyLv.setLayoutManager(new LinearLayoutManager(getActivity()));

                        userLv.setAdapter(new PeopleAdapter(getActivity(), data.getData().getVerified_account(), (item, position) -> {
                            Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                            People people = (People) item;
                            // People rows pass only the uid.
                            intent.putExtra("uid", people.getUid());
                            startActivity(intent);
                        }));
                        userLv.setLayoutManager(new LinearLayoutManager(getActivity()));

                        // Article rows pass id, title and picture address under the same extra
                        // keys that the company rows use.
                        articleLv.setAdapter(new ArticleAdapter(getActivity(), data.getData().getSidebar_school_articles(), (item, position) -> {
                            Intent intent = new Intent(getActivity(), InstituteDetailActivity.class);
                            Article article = (Article) item;
                            intent.putExtra("id", article.getId());
                            intent.putExtra("title", article.getTitle());
                            intent.putExtra("image", article.getArticle_pic());
                            startActivity(intent);
                        }));
                        articleLv.setLayoutManager(new LinearLayoutManager(getActivity()));

                    }
                }, throwable -> {
                    DealError.deal(throwable);
                    content.setRefreshing(false);
                }, () -> {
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
        // Cancels the pending request so its callbacks do not run against views that are being
        // destroyed.
        if (ms != null) ms.unsubscribe();
    }

    /**
     * Click target for the three "more" views, wired by AppIndexFind_ViewBinding through
     * debouncing listeners. The company and user links both open BBSActivity and differ only in
     * the category extra, "103" or "102". The article link opens InstituteActivity with no extras.
     * Any other id falls through with no effect.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.company_more:
                Intent intent = new Intent(getActivity(), BBSActivity.class);
                intent.putExtra("category", "103");
                startActivity(intent);
                break;
            case R.id.article_more:
                startActivity(new Intent(getActivity(), InstituteActivity.class));
                break;
            case R.id.user_more:
                Intent intent2 = new Intent(getActivity(), BBSActivity.class);
                intent2.putExtra("category", "102");
                startActivity(intent2);
                break;
        }
    }


    //*************************************************************  自定义适配器

    public class PeopleAdapter extends CommonRecyclerAdapter<People> {

        /**
         * Rows for the people list. The adapter is an inner class so setContent can use the
         * fragment's getActivity() for Glide. Item storage and click delivery come from
         * CommonRecyclerAdapter.
         */
        public PeopleAdapter(Context context, List<People> datas, BaseRecyclerHolder.OnViewClickListener onViewClickListener) {
            super(context, datas, onViewClickListener);
        }

        @Override
        protected void setContent(final BaseRecyclerHolder holder, final int position, final People people) {
            holder.setText(R.id.name, people.getUser_name());
            // Appending "" turns a null reason into the text "null", so setText never receives
            // null.
            holder.setText(R.id.info, people.getReason() + "");
            // Glide is called only for a non-empty logo address. Otherwise the ImageView is
            // cleared, so a recycled row does not keep the earlier item's image.
            if (!TextUtils.isEmpty(people.getLogo())) {
                Glide.with(getActivity())
                        .load(people.getLogo())
                        .placeholder(R.drawable.icon_default_img).dontAnimate()
                        .into((ImageView) holder.getView(R.id.img));
            } else {
                Glide.clear((ImageView) holder.getView(R.id.img));
                ((ImageView) holder.getView(R.id.img)).setImageDrawable(null);
            }
        }

        @Override
        protected int getLayoutId(int position) {
            // People rows use their own layout, which must contain the name, info and img ids read
            // in setContent.
            return R.layout.item_find_user;
        }
    }

    public class CompanyAdapter extends CommonRecyclerAdapter<Company> {

        /**
         * Rows for the company list, built the same way as PeopleAdapter.
         */
        public CompanyAdapter(Context context, List<Company> datas, BaseRecyclerHolder.OnViewClickListener onViewClickListener) {
            super(context, datas, onViewClickListener);
        }

        @Override
        protected void setContent(final BaseRecyclerHolder holder, final int position, final Company company) {
            holder.setText(R.id.name, company.getCompany_name());
            // The same "" append as the people rows: a null business value shows as "null".
            holder.setText(R.id.info, company.getCompany_business() + "");
            if (!TextUtils.isEmpty(company.getLogo())) {
                Glide.with(getActivity())
                        .load(company.getLogo())
                        .placeholder(R.drawable.icon_default_img).dontAnimate()
                        .into((ImageView) holder.getView(R.id.img));
            } else {
                Glide.clear((ImageView) holder.getView(R.id.img));
                ((ImageView) holder.getView(R.id.img)).setImageDrawable(null);
            }
        }

        @Override
        protected int getLayoutId(int position) {
            // Company and article rows share this layout, so both adapters fill the same name,
            // info and img ids.
            return R.layout.item_find;
        }
    }

    public class ArticleAdapter extends CommonRecyclerAdapter<Article> {

        /**
         * Rows for the article list, built the same way as the other two adapters.
         */
        public ArticleAdapter(Context context, List<Article> datas, BaseRecyclerHolder.OnViewClickListener onViewClickListener) {
            super(context, datas, onViewClickListener);
        }

        @Override
        protected void setContent(final BaseRecyclerHolder holder, final int position, final Article article) {
            holder.setText(R.id.name, article.getTitle());
            // Type and add time are joined with five spaces. For example, type "A" and time "B"
            // give "A     B", and a null part prints as "null".
            holder.setText(R.id.info, article.getType() + "     " + article.getAdd_time());
            if (!TextUtils.isEmpty(article.getArticle_pic())) {
                Glide.with(getActivity())
                        .load(article.getArticle_pic())
                        .placeholder(R.drawable.icon_default_img).dontAnimate()
                        .into((ImageView) holder.getView(R.id.img));
            } else {
                Glide.clear((ImageView) holder.getView(R.id.img));
                ((ImageView) holder.getView(R.id.img)).setImageDrawable(null);
            }
        }

        @Override
        protected int getLayoutId(int position) {
            return R.layout.item_find;
        }
    }
}
