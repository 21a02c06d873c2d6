/*
 * Shows one entry picked by the launching intent: onCreate reads "id" and "title", builds the full
 * address in url, and calls initView; getActivityName gives the fixed screen name.
 */
package com.talterix.ui.detail;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.talterix.R;
import com.talterix.base.BaseUrlActivity;

/**
 * 问答详情
 */
public class QuestionDetailActivity extends BaseUrlActivity {
    private String url = "https://www.portal.example/api/get_question_info/?id=";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_show);
        ButterKnife.bind(this);
        this.id = getIntent().getStringExtra("id");
        this.title = getIntent().getStringExtra("title");
        // It runs once per activity instance, before initView, so getUrl is already complete; a
        // null id is written as "null".
        this.url += id;
        this.initView();
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getActivityName() {
        return "问答详情页面";
    }
}
