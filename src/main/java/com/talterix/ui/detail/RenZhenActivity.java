/*
 * Loads a fixed page with no id through BaseUrlActivity: onCreate reads only the "title" extra,
 * url stays as declared, and initView calls setRigthHide on the inherited title bar.
 */
package com.talterix.ui.detail;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.talterix.R;
import com.talterix.base.BaseUrlActivity;

/**
 * 认证详情页面
 */
public class RenZhenActivity extends BaseUrlActivity {
    private String url = "https://www.portal.example/api/get_verify_info/";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_show);
        ButterKnife.bind(this);
        this.title = getIntent().getStringExtra("title");
        this.initView();
    }

    @Override
    public void initView() {
        super.initView();
        // Placed after super.initView, so it runs once the base setup has finished.
        mTitleBar.setRigthHide();
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getActivityName() {
        return "认证详情页面";
    }
}
