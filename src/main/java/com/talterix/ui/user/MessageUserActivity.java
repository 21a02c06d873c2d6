/*
 * Shows the private-message page for one user in the BaseUrlActivity web screen. onCreate appends
 * the "id" extra to the base address before initView runs, so getUrl returns a per-user address;
 * for example, an id of 42 makes the address end in uid-42.
 */
package com.talterix.ui.user;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.talterix.R;
import com.talterix.base.BaseUrlActivity;

/**
 * 描述: 私信
 */
public class MessageUserActivity extends BaseUrlActivity {
    private String url = "https://www.news-portal.example/api/get_inbox_new/uid-";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_show);
        ButterKnife.bind(this);
        String id = getIntent().getStringExtra("id");
        // This must happen before initView, because the base initView runs at its end.
        url = url + id;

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
        return "用户私信";
    }

}
