/*
 * Shows, for the user whose id arrives in the "uid" extra, five summary sections: followed
 * products, companies and topics, followed users, and fans. onCreate binds the views, wires
 * listeners in initView, then queues a first load. getData fetches one combined response, and
 * initDataView fills each section's count label and list with fresh adapters whose row clicks open
 * the matching detail screen. Each "more" label opens UserFocusMoreActivity with a type code from
 * 0 to 4 and the same uid. Pull-to-refresh reruns getData, and onDestroy releases the last
 * subscription.
 */
package com.talterix.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talterix.R;
import com.talterix.adapter.BaseRecyclerHolder;
import com.talterix.adapter.CommonRecyclerAdapter;
import com.talterix.adapter.SimpleCompanyAdapter;
import com.talterix.adapter.SimpleProductAdapter;
import com.talterix.base.BaseActivity;
import com.talterix.bean.Company;
import com.talterix.bean.Product;
import com.talterix.bean.Topic;
import com.talterix.bean.User;
import com.talterix.bean.dto.ConcrenData;
import com.talterix.service.ApiFactory;
import com.talterix.ui.detail.CompanyDetailActivity;
import com.talterix.ui.detail.ProductDetailActivity;
import com.talterix.ui.list.TopicDetailActivity;
import com.talterix.ui.main.UserInfoActivity;
import com.talterix.utils.DealError;
import com.talterix.utils.ToastUtils;
import com.talterix.view.CommonTitleBar;
import com.bumptech.glide.Glide;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserFocusActivity extends BaseActivity {

    CommonTitleBar titleBar;
    SwipeRefreshLayout content;
    TextView productCount;
    TextView productMore;
    RecyclerView products;
    TextView companyCount;
    TextView companyMore;
    RecyclerView companys;
    TextView topicCount;
    TextView topicMore;
    RecyclerView topics;
    TextView userCount;
    TextView userMore;
    RecyclerView users;
    TextView fansCount;
    TextView fansMore;
    RecyclerView fans;
    LinearLayout webContent;

    /**
     * Starts empty, but onCreate overwrites it with the intent extra, which is null when the extra
     * is absent. The same value is forwarded to the request and to every UserFocusMoreActivity
     * launch.
     */
    private String uid="";
    /**
     * Holds only the most recent request, since each getData call replaces it; onDestroy
     * unsubscribes whatever it holds at that point.
     */
    private Subscription ms;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_focus);
        // Fills the view fields through UserFocusActivity_ViewBinding. It must follow
        // setContentView so the views exist, and it must precede initView, which dereferences
        // titleBar and content.
        ButterKnife.bind(this);
        uid = getIntent().getStringExtra("uid");
        initView();
        // The title is set only for a non-empty uid; otherwise the title bar keeps whatever the
        // layout gives it.
        if(!TextUtils.isEmpty(uid)){
            titleBar.setTitle("关注信息");
        }
        // Posting defers the spinner and the first request until the view's message queue runs,
        // after onCreate returns, so the refresh layout is attached when setRefreshing(true) is
        // called.
        content.post(() -> {
            content.setRefreshing(true);
            getData();
        });

    }

    /**
     * The request runs on the io scheduler and results arrive on the main thread, where the views
     * are touched. State 1 rebuilds every section; any other state only shows the message and
     * leaves the current lists alone. The spinner is stopped in both the error and the completion
     * handler, because RxJava ends a stream with one of the two, not both.
     */
    public void getData(){
        ms = ApiFactory.getApi().concren(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if(data.getState()==1){
                        initDataView(data.getData());
                    }else{
                        ToastUtils.showShort(data.getMsg());
                    }
                }, throwable -> {
                    DealError.deal(throwable);
                    content.setRefreshing(false);
                }, () -> {
                    content.setRefreshing(false);
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops delivery to the views of a destroyed activity; ms is null when no request was ever
        // started.
        if (ms != null) ms.unsubscribe();
    }

    private void initView(){
        titleBar.setReturn(this);
        content.setColorSchemeResources(android.R.color.holo_blue_light,android.R.color.holo_red_light,android.R.color.holo_orange_light);
        // A pull reruns the whole combined request, and initDataView then replaces every adapter.
        content.setOnRefreshListener(this::getData);


        // Type codes are 0 product, 1 company, 2 topic, 3 followed user and 4 fan, matching the
        // branches of UserFocusMoreActivity.initView and getData.
        productMore.setOnClickListener(view -> {
            Intent intent = new Intent(this,UserFocusMoreActivity.class);
            intent.putExtra("type",0);
            intent.putExtra("uid",uid);
            startActivity(intent);
        });
        companyMore.setOnClickListener(view -> {
            Intent intent = new Intent(this,UserFocusMoreActivity.class);
            intent.putExtra("type",1);
            intent.putExtra("uid",uid);
            startActivity(intent);
        });
        topicMore.setOnClickListener(view -> {
            Intent intent = new Intent(this,UserFocusMoreActivity.class);
            intent.putExtra("type",2);
            intent.putExtra("uid",uid);
            startActivity(intent);
        });
        userMore.setOnClickListener(view -> {
            Intent intent = new Intent(this,UserFocusMoreActivity.class);
            intent.putExtra("type",3);
            intent.putExtra("uid",uid);
            startActivity(intent);
        });
        fansMore.setOnClickListener(view -> {
            Intent intent = new Intent(this,UserFocusMoreActivity.class);
            intent.putExtra("type",4);
            intent.putExtra("uid",uid);
            startActivity(intent);
        });
    }

    /**
     * Runs on the main thread for a state-1 response. Each label shows the server's total, which
     * can differ from the number of rows in the returned list. Every call sets a new layout
     * manager and adapter, so a refresh discards the previous ones. Products and companies scroll
     * vertically; topics, users and fans scroll horizontally.
     */
    public void initDataView(ConcrenData data){
        productCount.setText("产品("+data.getProduct().getTotalCount()+")");
        products.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        SimpleProductAdapter simpleProductAdapter = new SimpleProductAdapter(this,data.getProduct().getList(),(o,position)->{
            // The cast assumes the adapter hands back an element of the product list; the
            // product's id, name and logo go out as the id, title and image extras.
            Product product = (Product) o;
            Intent intent = new Intent(this,ProductDetailActivity.class);
            intent.putExtra("id",product.getId());
            intent.putExtra("title",product.getName());
            intent.putExtra("image",product.getLogo());
            startActivity(intent);
        });
        products.setAdapter(simpleProductAdapter);

        companyCount.setText("公司("+data.getCompany().getTotalCount()+")");
        companys.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        SimpleCompanyAdapter simpleCompanyAdapter = new SimpleCompanyAdapter(this,data.getCompany().getList(),(o,position)->{
            Company company = (Company) o;
            Intent intent = new Intent(this,CompanyDetailActivity.class);
            intent.putExtra("id",company.getId());
            intent.putExtra("title",company.getCompany_name());
            intent.putExtra("image",company.getCompany_logo());
            startActivity(intent);
        });
        companys.setAdapter(simpleCompanyAdapter);

        topicCount.setText("话题("+data.getTopics().getTotalCount()+")");
        topics.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        SimpleTopicTextAdapter simpleTopicAdapter = new SimpleTopicTextAdapter(this,data.getTopics().getList(),(o,position)->{
            Topic topic = (Topic) o;
            Intent intent = new Intent(this, TopicDetailActivity.class);
            // Topics are opened by their url token, not by a numeric id.
            intent.putExtra("topicId",topic.getUrl_token());
            startActivity(intent);
        });
        topics.setAdapter(simpleTopicAdapter);

        // Unlike the other labels, the count sits inside the parentheses, before a trailing 人: 12
        // followed users give 关注(12)人.
        userCount.setText("关注("+data.getConsumer().getTotalCount()+")人");
        users.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        SimpleUserImageAdapter simpleUserAdapter = new SimpleUserImageAdapter(this,data.getConsumer().getList(),(o,position)->{
            User user = (User) o;
            Intent intent = new Intent(this,UserInfoActivity.class);
            intent.putExtra("uid",user.getUid());
            startActivity(intent);
        });
        users.setAdapter(simpleUserAdapter);

        fansCount.setText("粉丝("+data.getFans_list().getTotalCount()+")");
        fans.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        // Fans reuse the avatar adapter, and a click opens the same profile screen as a followed
        // user does.
        SimpleUserImageAdapter simpleFansAdapter = new SimpleUserImageAdapter(this,data.getFans_list().getList(),(o,position)->{
            User user = (User) o;
            Intent intent = new Intent(this,UserInfoActivity.class);
            intent.putExtra("uid",user.getUid());
            startActivity(intent);
        });
        fans.setAdapter(simpleFansAdapter);
    }

    /**
     * Each row binds only the topic title into R.id.txt of item_simple_topic_text.
     */
    public class SimpleTopicTextAdapter extends CommonRecyclerAdapter<Topic> {

        public SimpleTopicTextAdapter(Context mContext, List<Topic> lists, BaseRecyclerHolder.OnViewClickListener onViewClickListener) {
            super(mContext, lists, onViewClickListener);
        }

        @Override
        protected void setContent(BaseRecyclerHolder holder, int position, Topic topic) {
            holder.setText(R.id.txt,topic.getTitle());
        }

        @Override
        protected int getLayoutId(int viewType) {
            return R.layout.item_simple_topic_text;
        }
    }

    /**
     * Non-static inner class, so getActivity() reaches the enclosing activity for Glide; each row
     * shows only the avatar image.
     */
    public class SimpleUserImageAdapter extends CommonRecyclerAdapter<User> {

        public SimpleUserImageAdapter(Context mContext, List<User> lists, BaseRecyclerHolder.OnViewClickListener onViewClickListener) {
            super(mContext, lists, onViewClickListener);
        }

        @Override
        protected void setContent(BaseRecyclerHolder holder, int position, User user) {
            // No Glide load is started when the avatar path is empty; the image is cleared instead,
            // so a recycled row shows no earlier user's avatar.
            if(!TextUtils.isEmpty(user.getAvatar_file())){
                // icon_default_img shows while the avatar loads, and dontAnimate skips the
                // crossfade so a recycled row swaps images at once.
                Glide.with(getActivity()).load(user.getAvatar_file()).placeholder(R.drawable.icon_default_img).dontAnimate().into((ImageView) holder.getView(R.id.img));
            }else{
                Glide.clear((ImageView) holder.getView(R.id.img));
                ((ImageView) holder.getView(R.id.img)).setImageDrawable(null);
            }
        }

        @Override
        protected int getLayoutId(int viewType) {
            return R.layout.item_simple_user_image;
        }
    }

    @Override
    public String getActivityName() {
        // Fixed label for this screen, the value the BaseActivity override must supply.
        return "我的关注页面";
    }
}
