/*
 * Opens AdShowActivity with a url and title extra before each test, keeps its WebView, and
 * destroys the activity afterwards. The tests check that the page loads the URL from the extra,
 * with mixed content refused. After the WebView has gone elsewhere, both a pull-down and a login
 * on another screen reload that URL.
 */
package com.talterix;

import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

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

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AdShowTest extends AppTest {
    private static final String URL = "http://www.appmaker.example/m/user_agreement_app/";
    private ActivityController<AdShowActivity> controller;
    private WebView web;

    @Before
    public void openPage() {
        // AsyncTasks run inline on the calling thread, so their work is done by the time the
        // activity is set up and the looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdShowActivity.class)
                .putExtra("url", URL).putExtra("title", "用户协议");
        controller = Robolectric.buildActivity(AdShowActivity.class, intent).setup();
        idle();
        web = controller.get().findViewById(R.id.ad_WebView);
    }

    @After
    public void closePage() {
        // Takes the activity through its remaining lifecycle steps so it does not outlive the
        // test.
        controller.pause().stop().destroy();
    }

    @Test
    public void showsThePageAndPullDownReloadsIt() {
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        // Loading another address first means the check below only passes if a real reload back to
        // the extra's URL happened.
        web.loadUrl("http://www.appmaker.example/other/");
        pullDown(controller.get().findViewById(R.id.content));
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void reloadsAfterLoggingIn() {
        web.loadUrl("http://www.appmaker.example/other/");
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.user_name, "demo");
        type(login, R.id.user_pwd, "123456");
        click(login, R.id.login);
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
    }
}
