/*
 * Shows a web page whose address and title come from the "url" and "title" intent extras, in a
 * WebView inside a pull-to-refresh container. Every load goes through MyAsyncTask, whose
 * onPostExecute calls loadUrl on the main thread. The task is started once after the first layout
 * pass, again on each pull, and again when the bus delivers a "refresh_login" event.
 * MyWebViewClient shows the spinner when a page starts and hides it when it finishes, and a
 * 3-second timer also hides it if it is still showing. Bus registration in onCreate is paired with
 * unregistration in onDestroy.
 */
package com.talterix.ui.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.talterix.R;
import com.talterix.base.BaseActivity;
import com.talterix.bean.User;
import com.talterix.utils.BusUtils;
import com.talterix.utils.LogUtils;
import com.talterix.view.CommonTitleBar;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

public class AdShowActivity extends BaseActivity {

    CommonTitleBar mTitleBar;
    WebView mWebView;
    LinearLayout mWebViewLl;
    SwipeRefreshLayout content;
    private String url;
    private String title;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_show);
        // Registration lets refresh(User) receive "refresh_login" events; onDestroy undoes it.
        BusUtils.getInstance().register(this);
        // Fills the view fields through AdShowActivity_ViewBinding; initView and every use of
        // content below need this first, or the fields are null.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // getStringExtra gives null when an extra is absent, so url and title can be null; url is
        // read again on every reload.
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");

        initView();
        content.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light);
        content.setOnRefreshListener(() -> {
            new MyAsyncTask().execute("");
        });
        // Posting defers the first load until content is attached and able to show the spinner.
        content.post(() -> {
            content.setRefreshing(true);
            new MyAsyncTask().execute("");
        });
        // Fallback: 3000 ms after creation the spinner is hidden if still showing, whatever the
        // load state; onPageStarted can show it again afterwards.
        content.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (content.isRefreshing()) {
                    content.setRefreshing(false);
                }
            }
        }, 3000);
    }

    /**
     * Bus handler for "refresh_login"; the User argument is not read, it only reloads the page at
     * url on content's UI thread.
     */
    @Subscribe(
            tags = {
                    @Tag("refresh_login")
            }
    )
    public void refresh(User user) {
        LogUtils.d("refresh_login");
        content.post(() -> {
            content.setRefreshing(true);
            new MyAsyncTask().execute("");
        });
    }

    /**
     * doInBackground does no work; the task only moves loadUrl into onPostExecute on the main
     * thread. A new instance is made per load because an AsyncTask runs once.
     */
    private class MyAsyncTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * With on true, ORs FLAG_TRANSLUCENT_STATUS into the window flags; with false, masks just that
     * bit out; other flags are kept either way.
     */
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    private void initView() {
        mTitleBar.setReturn(this);
        mTitleBar.setTitle(title);
        mTitleBar.setRigthHide();
        // JavaScript is on and may open windows; mixed HTTP content on HTTPS pages is blocked from
        // API 21, where setMixedContentMode exists.
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.requestFocus();
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            //设置不用系统浏览器打开,直接显示在当前Webview
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            content.setRefreshing(false);
        }

        /**
         * Together with onPageFinished the spinner follows each navigation, including links
         * followed inside the view.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            content.setRefreshing(true);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            hideLoddingDialog();
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * Only the first back press (repeat count 0) is handled: the WebView is detached from
     * mWebViewLl before destroy, then the activity finishes and the event is consumed. Back does
     * not step through page history.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (mWebView != null) {
                mWebViewLl.removeView(mWebView);
                mWebView.setFocusable(true);
                mWebView.removeAllViews();
                mWebView.clearHistory();
                mWebView.destroy();
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusUtils.getInstance().unregister(this);
    }

    @Override
    public String getActivityName() {
        return "广告页面";
    }
}
