/*
 * Shows the message page in the BaseUrlActivity web screen using a fixed address. onCreate sets
 * the layout and binds views before initView sets the title and hides the right title button; the
 * base initView runs last, and getUrl supplies the address.
 */
package com.talterix.ui.user;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.talterix.R;
import com.talterix.base.BaseUrlActivity;

/**
 * 描述: 消息
 */
public class MessageActivity extends BaseUrlActivity {
    private String url = "https://www.news-portal.example/api/get_inbox_info/";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_show);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        mTitleBar.setTitle("我的消息");
        mTitleBar.setRigthHide();
        super.initView();

    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getActivityName() {
        return "消息页面";
    }

}
