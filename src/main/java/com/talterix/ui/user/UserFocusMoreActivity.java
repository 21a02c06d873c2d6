/*
 * Shows one full, paged list of what a user follows, chosen by the "type" extra: 0 products, 1
 * companies, 2 topics, 3 followed users, 4 fans, for the user in the "uid" extra. initView builds
 * only the list and adapter for that type and registers the pull handlers. Pulling down reloads
 * page 1 and replaces the list; pulling up asks for the next page and appends it. getData picks
 * the endpoint by the same type and shares page, totalPage and isLoadMore with the handlers, which
 * set them before a request that reads them when its result arrives. Types 3 and 4 share one
 * people list and adapter.
 */
package com.talterix.ui.user;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.talterix.R;
import com.talterix.adapter.PeopleAdapter;
import com.talterix.adapter.SimpleCompanyAdapter;
import com.talterix.adapter.SimpleProductAdapter;
import com.talterix.adapter.TopicAdapter;
import com.talterix.base.BaseActivity;
import com.talterix.bean.Company;
import com.talterix.bean.People;
import com.talterix.bean.Product;
import com.talterix.bean.Topic;
import com.talterix.service.ApiFactory;
import com.talterix.ui.detail.CompanyDetailActivity;
import com.talterix.ui.detail.ProductDetailActivity;
import com.talterix.ui.list.TopicDetailActivity;
import com.talterix.ui.main.UserInfoActivity;
import com.talterix.utils.DealError;
import com.talterix.utils.ToastUtils;
import com.talterix.view.CommonTitleBar;
import com.talterix.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我关注的 产品、公司、话题、用户，以及粉丝
 */
public class UserFocusMoreActivity extends BaseActivity{

    CommonTitleBar titleBar;
    RefreshListView mRefreshLv;

    /**
     * Only 0 to 4 have branches; any other value leaves the title, adapter and requests unset, so
     * the list stays empty.
     */
    private int type = 0; //0:产品，1：公司，2：话题，3：用户，4：粉丝
    /**
     * The 1-based page last requested; it is advanced before a load-more request and stepped back
     * when that request fails.
     */
    private int page = 1;
    /**
     * Starts at 1 and is replaced only by a successful response, so a pull-up before the first
     * result reports that everything is loaded.
     */
    private int totalPage = 1;
    /**
     * Read when a response arrives: false clears the list before adding, true appends. It stays
     * true after a pull-up until the next pull-down.
     */
    private boolean isLoadMore = false; //是否加载更多

    /**
     * Only the list and adapter pair for the current type is created. The others stay null and are
     * never read, since getData branches on the same type.
     */
    private List<Product> products;
    private SimpleProductAdapter productAdapter;
    private List<Company> companies;
    private SimpleCompanyAdapter companyAdapter;
    private List<Topic> topics;
    private TopicAdapter topicAdapter;
    /**
     * Shared by types 3 and 4; a screen shows only one of the two.
     */
    private List<People> peoples;
    private PeopleAdapter peopleAdapter;

    private String uid;
    private Subscription ms;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);
        ButterKnife.bind(this);
        uid = getIntent().getStringExtra("uid");
        // Defaults to 0, the product list, when the extra is missing.
        type = getIntent().getIntExtra("type",0);
        initView();

        // Runs after initView so the adapter and pull listener exist before the list starts
        // refreshing.
        mRefreshLv.setRefresh();
    }


    /**
     * Must run before any getData call, because getData dereferences the list and adapter created
     * here.
     */
    private void initView() {
        titleBar.setReturn(this);
        if(type==0){
            titleBar.setTitle("产品");
            products = new ArrayList<>();
            // The click casts the passed object to Product and opens ProductDetailActivity with
            // its id, name and logo.
            productAdapter = new SimpleProductAdapter(this,products,((o, position) -> {
                Product product = (Product) o;
                Intent intent = new Intent(this, ProductDetailActivity.class);
                intent.putExtra("id",product.getId());
                intent.putExtra("title",product.getName());
                intent.putExtra("image",product.getLogo());
                startActivity(intent);
            }));
            mRefreshLv.setAdapter(productAdapter);
        }else if(type==1){
            titleBar.setTitle("公司");
            companies = new ArrayList<>();
            companyAdapter = new SimpleCompanyAdapter(this,companies,((o, position) -> {
                Company company = (Company) o;
                Intent intent = new Intent(this, CompanyDetailActivity.class);
                intent.putExtra("id",company.getId());
                intent.putExtra("title",company.getCompany_name());
                intent.putExtra("image",company.getCompany_logo());
                startActivity(intent);
            }));
            mRefreshLv.setAdapter(companyAdapter);
        } else if(type==2){
            titleBar.setTitle("话题");
            topics = new ArrayList<>();
            topicAdapter = new TopicAdapter(this,topics,((o, position) -> {
                Intent intent = new Intent(this, TopicDetailActivity.class);
                // Looks the topic up by position in the backing list instead of casting the passed
                // object as the other branches do.
                intent.putExtra("topicId",topics.get(position).getUrl_token());
                startActivity(intent);
            }));
            mRefreshLv.setAdapter(topicAdapter);
        }else if(type==3){
            titleBar.setTitle("用户");
            peoples = new ArrayList<>();
            // Followed users and fans open the same profile screen, by uid.
            peopleAdapter = new PeopleAdapter(this,peoples,(o, position) -> {
                People people = (People) o;
                Intent intent = new Intent(this,UserInfoActivity.class);
                intent.putExtra("uid",people.getUid());
                startActivity(intent);
            });
            mRefreshLv.setAdapter(peopleAdapter);
        } else if(type==4){
            titleBar.setTitle("粉丝");
            peoples = new ArrayList<>();
            peopleAdapter = new PeopleAdapter(this,peoples,(o, position) -> {
                People people = (People) o;
                Intent intent = new Intent(this,UserInfoActivity.class);
                intent.putExtra("uid",people.getUid());
                startActivity(intent);
            });
            mRefreshLv.setAdapter(peopleAdapter);
        }
        RefreshListView.OnPullRefreshListener onPullRefreshListener = new RefreshListView.OnPullRefreshListener() {
            @Override
            public void onPullUp() {
                // Example with totalPage 3: from page 2 a pull-up requests page 3; from page 3 it
                // only stops the spinner and shows the all-loaded toast, without a request.
                if (page >= totalPage) {
                    mRefreshLv.setRefreshing(false);
                    ToastUtils.showShort("已全部加载");
                } else {
                    // Set before the request so its result is appended. The page is advanced
                    // before the request and stepped back if the request fails or the state is
                    // not 1.
                    isLoadMore = true;
                    page++;
                    getData();
                }
            }

            @Override
            public void onPullDown() {
                //初始化页
                isLoadMore = false;
                // Resetting both makes the response replace the list, so a pull-down after several
                // pull-ups starts over at page 1.
                page = 1;
                getData();
            }
        };
        mRefreshLv.setPullRefreshListener(onPullRefreshListener);
    }

    /**
     * Requests the current page from the endpoint chosen by type, sending the page number as a
     * string. Every branch follows the same rules: state 1 replaces or appends, notifies the
     * adapter and takes totalPage from the response; any other state shows a toast and steps the
     * page back, as does a failed request.
     */
    protected void getData() {
        if(type==0){
            ms = ApiFactory.getApi().productMore(page+"",uid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                        if(data.getState()==1){
                            // For a pull-down result the old rows are dropped first, so page 1
                            // never shows twice.
                            if (!isLoadMore) {
                                products.clear();
                                products.addAll(data.getData().getList());
                            } else {
                                products.addAll(data.getData().getList());
                            }
                            // Called after the list changes so the view redraws; totalPage then
                            // bounds the next pull-up.
                            productAdapter.notifyDataSetChanged();
                            totalPage = data.getData().getTotalPage();
                        }else{
                            ToastUtils.showShort(data.getMsg());
                            // Undoes the advance made by onPullUp. A failed request for page 3
                            // leaves page at 2, so the next pull-up asks for 3 again; on page 1 it
                            // stays 1.
                            if(page>1){
                                page--;
                            }else{
                                page=1;
                            }
                        }
                    }, throwable -> {
                        DealError.deal(throwable);
                        if(page>1){
                            page--;
                        }else{
                            page=1;
                        }
                        // onCompleted is not called after an error, so the spinner must be stopped
                        // here as well.
                        mRefreshLv.setRefreshing(false);
                    }, () -> {
                        mRefreshLv.setRefreshing(false);
                    });
        }else if(type==1){
            ms = ApiFactory.getApi().companyMore(page+"",uid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                        if(data.getState()==1){
                            if (!isLoadMore) {
                                companies.clear();
                                companies.addAll(data.getData().getList());
                            } else {
                                companies.addAll(data.getData().getList());
                            }
                            companyAdapter.notifyDataSetChanged();
                            totalPage = data.getData().getTotalPage();
                        }else{
                            ToastUtils.showShort(data.getMsg());
                            if(page>1){
                                page--;
                            }else{
                                page=1;
                            }
                        }
                    }, throwable -> {
                        DealError.deal(throwable);
                        if(page>1){
                            page--;
                        }else{
                            page=1;
                        }
                        mRefreshLv.setRefreshing(false);
                    }, () -> {
                        mRefreshLv.setRefreshing(false);
                    });
        }else if(type==2){
            ms = ApiFactory.getApi().topicMore(page+"",uid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                        if(data.getState()==1){
                            if (!isLoadMore) {
                                topics.clear();
                                topics.addAll(data.getData().getList());
                            } else {
                                topics.addAll(data.getData().getList());
                            }
                            topicAdapter.notifyDataSetChanged();
                            totalPage = data.getData().getTotalPage();
                        }else{
                            ToastUtils.showShort(data.getMsg());
                            if(page>1){
                                page--;
                            }else{
                                page=1;
                            }
                        }
                    }, throwable -> {
                        DealError.deal(throwable);
                        if(page>1){
                            page--;
                        }else{
                            page=1;
                        }
                        mRefreshLv.setRefreshing(false);
                    }, () -> {
                        mRefreshLv.setRefreshing(false);
                    });
        }else if(type==3){
            ms = ApiFactory.getApi().userMore(page+"",uid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                        if(data.getState()==1){
                            if (!isLoadMore) {
                                peoples.clear();
                                peoples.addAll(data.getData().getList());
                            } else {
                                peoples.addAll(data.getData().getList());
                            }
                            peopleAdapter.notifyDataSetChanged();
                            totalPage = data.getData().getTotalPage();
                        }else{
                            ToastUtils.showShort(data.getMsg());
                            if(page>1){
                                page--;
                            }else{
                                page=1;
                            }
                        }
                    }, throwable -> {
                        DealError.deal(throwable);
                        if(page>1){
                            page--;
                        }else{
                            page=1;
                        }
                        mRefreshLv.setRefreshing(false);
                    }, () -> {
                        mRefreshLv.setRefreshing(false);
                    });
        }else if(type==4){
            // Uses the fans endpoint but the same people list and adapter as type 3.
            ms = ApiFactory.getApi().fansMore(page+"",uid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                        if(data.getState()==1){
                            if (!isLoadMore) {
                                peoples.clear();
                                peoples.addAll(data.getData().getList());
                            } else {
                                peoples.addAll(data.getData().getList());
                            }
                            peopleAdapter.notifyDataSetChanged();
                            totalPage = data.getData().getTotalPage();
                        }else{
                            ToastUtils.showShort(data.getMsg());
                            if(page>1){
                                page--;
                            }else{
                                page=1;
                            }
                        }
                    }, throwable -> {
                        DealError.deal(throwable);
                        if(page>1){
                            page--;
                        }else{
                            page=1;
                        }
                        mRefreshLv.setRefreshing(false);
                    }, () -> {
                        mRefreshLv.setRefreshing(false);
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases only the subscription from the latest getData call; without it, a late response
        // would touch this destroyed activity's views.
        if (ms != null) ms.unsubscribe();
    }

    @Override
    public String getActivityName() {
        // Fixed label for this screen, the value the BaseActivity override must supply.
        return "关注更多页面";
    }
}
