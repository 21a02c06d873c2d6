package com.talterix.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.talterix.app.App;
import com.talterix.service.ServiceConfig;
import com.talterix.utils.BusUtils;
import com.talterix.utils.ShareUtils;
import com.talterix.view.CommonTitleBar;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * 网页详情页的基类 (布局 activity_ad_show)。子类 setContentView、ButterKnife.bind 之后调用
 * initView, 页面带上登录的 cookie 打开 getUrl(), 下拉刷新重新加载。
 */
public abstract class BaseUrlActivity extends BaseActivity {

    protected CommonTitleBar mTitleBar;
    protected SwipeRefreshLayout refreshLayout;
    protected WebView mWebView;
    protected LinearLayout mWebViewLl;

    protected String id;
    protected String title;

    public abstract String getUrl();

    public CommonTitleBar getmTitleBar() {
        return mTitleBar;
    }

    /**
     * A null title leaves the title bar as the subclass set it. The right button shares the page.
     */
    public void initView() {
        mTitleBar.setReturn(this);
        if (title != null) {
            mTitleBar.setTitle(title);
        }
        mTitleBar.setRightListener(v -> ShareUtils.setShareContent(this, title, getUrl(), getIntent().getStringExtra("image")));
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // The page asks the app to log out through window.android.removeUser.
        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void removeUser(String s) {
                runOnUiThread(() -> BusUtils.getInstance().post("remove_user", s));
            }
        }, "android");
        // Links open in this WebView, not in the system browser.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                refreshLayout.setRefreshing(false);
            }
        });
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light);
        // The WebView sits inside a LinearLayout, so the pull only starts at the top of the page.
        refreshLayout.setOnChildScrollUpCallback((parent, child) -> mWebView.getScrollY() > 0);
        refreshLayout.setOnRefreshListener(this::loadPage);
        refreshLayout.post(() -> {
            refreshLayout.setRefreshing(true);
            loadPage();
        });
    }

    private void loadPage() {
        String url = getUrl();
        syncCookie(url);
        mWebView.loadUrl(url);
    }

    /**
     * Copies the session cookies that the API client holds for the API's address onto the page's
     * URL, so the page sees the login.
     */
    private void syncCookie(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        HttpUrl httpUrl = HttpUrl.parse(ServiceConfig.BASE_URL);
        if (App.cookieStore != null && httpUrl != null) {
            for (Cookie cookie : App.cookieStore.get(httpUrl)) {
                cookieManager.setCookie(url, cookie.toString());
            }
        }
        cookieManager.flush();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebViewLl.removeView(mWebView);
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
