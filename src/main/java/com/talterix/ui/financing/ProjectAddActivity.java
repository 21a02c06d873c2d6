/*
 * Has the same setup as InvestorActivity but gives its base class a different URL and screen name.
 * The base BaseUrlActivity loads the page from getUrl into the activity_ad_show layout, and the
 * right side of the title bar is hidden after initView.
 */
package com.talterix.ui.financing;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.talterix.R;
import com.talterix.base.BaseUrlActivity;

public class ProjectAddActivity extends BaseUrlActivity {
  private String url = "https://www.newsapp.example/api/get_project_add/";

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_ad_show);
    ButterKnife.bind(this);
    initView();
    getmTitleBar().setRigthHide();
  }

  @Override public void initView() {
    super.initView();
  }

  @Override public String getUrl() {
    return url;
  }

  @Override public String getActivityName() {
    return "申请融资页面";
  }
}
