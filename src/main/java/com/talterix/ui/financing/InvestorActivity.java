/*
 * A BaseUrlActivity whose page address comes from getUrl, using the activity_ad_show layout. After
 * the base setup and initView it hides the right side of the title bar through setRigthHide.
 * getActivityName gives the name this screen reports to its base class.
 */
package com.talterix.ui.financing;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.talterix.R;
import com.talterix.base.BaseUrlActivity;

public class InvestorActivity extends BaseUrlActivity {
  private String url = "https://www.newsapp.example/api/get_project_investor/";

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
    return "认证投资人页面";
  }

}
