/*
 * Screen built on BaseUrlActivity that supplies a fixed address through getUrl and a name through
 * getActivityName, and that sets its title text and hides the title bar's right-hand item before
 * the base initView runs.
 */
package com.talterix.ui.list;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.talterix.R;
import com.talterix.base.BaseUrlActivity;

public class PublishActivity extends BaseUrlActivity {

    private String url = "https://www.appsite.example/api/get_publish/";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_show);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        mTitleBar.setTitle("提问");
        mTitleBar.setRigthHide();
        super.initView();
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getActivityName() {
        return "发布页面";
    }
}
