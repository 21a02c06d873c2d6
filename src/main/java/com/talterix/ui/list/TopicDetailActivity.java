/*
 * onCreate reads the extras, draws the follow button in its not-followed look and starts getData.
 * A reply with state 1 fills the header and builds the tabs from the same TopicDetail, and any
 * other state shows the server message. The follow field ties initHeader, onClick and setFocus
 * together. The header sets follow from the server, onClick flips it after a successful request,
 * and setFocus redraws the button from it each time.
 */
package com.talterix.ui.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talterix.R;
import com.talterix.adapter.CommonFMAdapter;
import com.talterix.base.BaseAppCompatActivity;
import com.talterix.bean.Category;
import com.talterix.bean.dto.TopicDetail;
import com.talterix.service.ApiFactory;
import com.talterix.ui.main.LoginActivity;
import com.talterix.utils.BusUtils;
import com.talterix.utils.DealError;
import com.talterix.utils.MyPreferences;
import com.talterix.utils.ToastUtils;
import com.talterix.view.CommonTitleBar;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One topic: header (picture, title, counts, follow button) and one TopicDetailListActivity tab per
 * content type. Extras: "topicId", optional "title", and "position" (row in TopicListActivity,
 * -1 when absent), which the follow events carry back.
 */
public class TopicDetailActivity extends BaseAppCompatActivity {
    CommonTitleBar titleBar;
    ImageView topicImg;
    TextView topicName;
    TextView topicCount;
    TextView focus;
    TabLayout commentTab;
    ViewPager commentVp;

    private String topicId;
    private int position;
    /**
     * 1 means the topic is followed, and any other value is drawn as not followed.
     */
    private int follow = 0;
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_detail);
        ButterKnife.bind(this);
        topicId = getIntent().getStringExtra("topicId");
        // -1 marks a launch without a list row, and then no follow event is posted.
        position = getIntent().getIntExtra("position", -1);
        String title = getIntent().getStringExtra("title");
        titleBar.setReturn(this);
        titleBar.setTitle(TextUtils.isEmpty(title) ? "话题" : title);
        // Drawn now with follow still 0, so the button reads 关注 until the reply arrives.
        setFocus();
        getData();
    }

    private void getData() {
        ApiFactory.getApi().topicDetail(topicId, "", "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data.getState() == 1) {
                        initHeader(data.getData());
                        initTabs(data.getData());
                    } else {
                        ToastUtils.showShort(data.getMsg());
                    }
                }, DealError::deal);
    }

    private void initHeader(TopicDetail detail) {
        topicName.setText(detail.getTopic_title());
        // With 5 discussions and 3 followers this reads 讨论：5个    关注：3.
        topicCount.setText("讨论：" + detail.getDiscuss_count() + "个    关注：" + detail.getFocus_count());
        // An empty or null logo leaves the image view as it is. Otherwise Glide shows the
        // placeholder while loading and skips the fade-in.
        if (!TextUtils.isEmpty(detail.getTopic_logo())) {
            Glide.with(this)
                    .load(detail.getTopic_logo())
                    .placeholder(R.drawable.icon_default_img)
                    .dontAnimate()
                    .into(topicImg);
        }
        // A missing follow value counts as not followed.
        follow = detail.getFollow() == null ? 0 : detail.getFollow();
        setFocus();
    }

    /**
     * Tab i shows detail.getType().get(i). Only the type with id "" gets detail.getInformation()
     * as its first page, and the others get null.
     */
    private void initTabs(TopicDetail detail) {
        List<String> titles = new ArrayList<>();
        for (Category type : detail.getType()) {
            titles.add(type.getName());
            mFragments.add(TopicDetailListActivity.newInstance(type.getId(), topicId,
                    "".equals(type.getId()) ? detail.getInformation() : null));
        }
        commentVp.setAdapter(new CommonFMAdapter(getSupportFragmentManager(), titles, mFragments));
        commentTab.setupWithViewPager(commentVp);
    }

    private void setFocus() {
        if (follow == 1) {
            focus.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.gray_bg));
            focus.setText("取消关注");
        } else {
            focus.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.blue_bg));
            focus.setText("关注");
        }
    }

    /**
     * Follow or unfollow the topic. Needs a login; the list row at position follows the change.
     */
    public void onClick() {
        // Without a login no request is sent. The user goes to LoginActivity, and the follow state
        // stays as it was.
        if (!MyPreferences.getInstance().isLogin()) {
            ToastUtils.showShort("请登录");
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // The same call is made whether the user is following or unfollowing, and only the reply's
        // state and message are read.
        ApiFactory.getApi().focusTopic(topicId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    ToastUtils.showShort(data.getMsg());
                    if (data.getState() == 1) {
                        // The flag flips only on state 1, so a refused request leaves the button
                        // unchanged. The message is shown either way.
                        follow = follow == 1 ? 0 : 1;
                        setFocus();
                        if (position > -1) {
                            // The event name follows the new state and carries the row. For
                            // example, following from row 4 posts topic_focus with 4.
                            BusUtils.getInstance().post(follow == 1 ? "topic_focus" : "topic_no_focus", position);
                        }
                    }
                }, DealError::deal);
    }

    @Override
    public String getActivityName() {
        return "话题详情页面";
    }
}
