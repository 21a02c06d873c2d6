package com.talterix;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.WebView;
import android.widget.EditText;

import com.talterix.ui.main.AdShowActivity;
import com.talterix.ui.main.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AdShowTest extends AppTest {
    private static final String URL = "http://www.appmaker.example/m/user_agreement_app/";
    private ActivityController<AdShowActivity> controller;
    private WebView web;

    @Before
    public void openPage() {
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdShowActivity.class)
                .putExtra("url", URL).putExtra("title", "用户协议");
        controller = Robolectric.buildActivity(AdShowActivity.class, intent).setup();
        idle();
        web = controller.get().findViewById(R.id.ad_WebView);
    }

    @After
    public void closePage() {
        controller.pause().stop().destroy();
    }

    @Test
    public void showsThePageAndPullDownReloadsIt() throws Exception {
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        web.loadUrl("http://www.appmaker.example/other/");
        SwipeRefreshLayout content = controller.get().findViewById(R.id.content);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(content)).onRefresh();
        idle();
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void reloadsAfterLoggingIn() {
        web.loadUrl("http://www.appmaker.example/other/");
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.user_name)).setText("demo");
        ((EditText) login.findViewById(R.id.user_pwd)).setText("123456");
        click(login, R.id.login);
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
    }
}
