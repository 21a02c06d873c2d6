/*
 * Shows the settings page in the BaseUrlActivity web screen and logs the user out when a
 * "remove_user" event arrives on the event bus. The activity registers with the bus in onCreate
 * and unregisters in onDestroy, so the event is handled only while this screen exists. On that
 * event, removeUser clears the stored login, wipes WebView cookies through syncCookie and closes
 * the page.
 */
package com.talterix.ui.user;

import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import butterknife.ButterKnife;

import com.talterix.R;
import com.talterix.base.BaseUrlActivity;
import com.talterix.utils.BusUtils;
import com.talterix.utils.MyPreferences;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

/**
 * 描述: 设置
 */
public class SettingActivity extends BaseUrlActivity {
    private String url = "https://www.news-portal.example/api/get_settings/";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_show);
        BusUtils.getInstance().register(this);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusUtils.getInstance().unregister(this);
    }

    @Override
    public void initView() {
        mTitleBar.setTitle("设置");
        mTitleBar.setRigthHide();
        super.initView();
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Subscribe(
            tags = {@Tag("remove_user")}
    )
    public void removeUser(String s) {
        // The stored login is cleared first, then the cookies, so neither the app preferences nor
        // the web session keep the user signed in; the argument s is ignored.
        MyPreferences.getInstance().clearUserLogin();
        syncCookie();
        finish();
    }

    public void syncCookie() {
        // Any exception from the cookie calls is caught and printed, so a cookie failure does not
        // stop removeUser from finishing.
        try {
            // createInstance must come before CookieSyncManager.getInstance, which throws
            // otherwise; sync then writes the removals to storage.
            CookieSyncManager.createInstance(getApplicationContext());
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public String getActivityName() {
        return "设置页面";
    }


}
