/*
 * Checks the screens that show a page in a WebView. Each detail screen must load an https address
 * ending in its API path plus the id it was started with and show the title it was given. Fixed
 * screens load their own path and title. A signed-in page must receive the session cookie, and the
 * settings page's JavaScript bridge must log the user out and close the screen. The shared check
 * also requires mixed content to be refused and a pull-down to reload the same address.
 */
package com.talterix;

import android.app.Activity;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.talterix.app.App;
import com.talterix.ui.detail.AblumDetailActivity;
import com.talterix.ui.detail.ActivityDetailActivity;
import com.talterix.ui.detail.ArticleDetailActivity;
import com.talterix.ui.detail.BaoLiaoDetailActivity;
import com.talterix.ui.detail.CollectionActivity;
import com.talterix.ui.detail.CompanyDetailActivity;
import com.talterix.ui.detail.CooperateDetailActivity;
import com.talterix.ui.detail.CouponDetailActivity;
import com.talterix.ui.detail.InstituteDetailActivity;
import com.talterix.ui.detail.PositionDetailActivity;
import com.talterix.ui.detail.ProductDetailActivity;
import com.talterix.ui.detail.QuestionDetailActivity;
import com.talterix.ui.detail.RenZhenActivity;
import com.talterix.ui.detail.ReportDetailActivity;
import com.talterix.ui.financing.InvestorActivity;
import com.talterix.ui.financing.ProjectAddActivity;
import com.talterix.ui.list.PublishActivity;
import com.talterix.ui.main.AppIndexMy;
import com.talterix.ui.user.MessageActivity;
import com.talterix.ui.user.MessageUserActivity;
import com.talterix.ui.user.SettingActivity;
import com.talterix.utils.MyPreferences;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.HttpUrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebPageTest extends AppTest {
    @Test
    public void detailPagesLoadTheirIdShowTitleAndReloadOnPull() {
        // A flat array read two entries at a time, a screen class then its API path. Each title
        // gets the loop index appended, so the third pair (i = 4, ArticleDetailActivity) expects
        // the title prefix followed by 4 and an address ending /api/get_article/?id=42.
        Object[] pages = {AblumDetailActivity.class, "get_subject_info/", ActivityDetailActivity.class, "get_activity_info/",
                ArticleDetailActivity.class, "get_article/", BaoLiaoDetailActivity.class, "get_detail_newsflashes/",
                CompanyDetailActivity.class, "get_company_info/", CooperateDetailActivity.class, "get_exchange_info/",
                CouponDetailActivity.class, "get_enterprise_info/", InstituteDetailActivity.class, "get_institute_info/",
                PositionDetailActivity.class, "get_job_info/", ProductDetailActivity.class, "get_product_info/",
                QuestionDetailActivity.class, "get_question_info/", ReportDetailActivity.class, "report_info/"};
        for (int i = 0; i < pages.length; i += 2) {
            Class<? extends Activity> cls = (Class<? extends Activity>) pages[i];
            check(start(cls, "id", "42", "title", "标题" + i), "/api/" + pages[i + 1] + "?id=42", "标题" + i);
        }
    }

    @Test
    public void fixedPagesLoadTheirAddress() {
        check(start(CollectionActivity.class, "title", "我的收藏"), "/api/collection/", "我的收藏");
        check(start(RenZhenActivity.class, "title", "认证"), "/api/get_verify_info/", "认证");
        check(start(MessageActivity.class), "/api/get_inbox_info/", "我的消息");
        // The conversation screen puts the id into the path as uid-102 instead of a query string.
        // Like the message inbox, it shows a fixed title because no title extra is given.
        check(start(MessageUserActivity.class, "id", "102"), "/api/get_inbox_new/uid-102", "我的消息");
        check(start(SettingActivity.class), "/api/get_settings/", "设置");
        check(start(PublishActivity.class), "/api/get_publish/", "提问");
        // These two screens are expected to show an empty title.
        check(start(InvestorActivity.class), "/api/get_project_investor/", "");
        check(start(ProjectAddActivity.class), "/api/get_project_add/", "");
    }

    @Test
    public void signedInPagesGetTheSessionCookie() {
        login();
        click(tab(AppIndexMy.class, 3).findViewById(R.id.collection));
        Activity page = start(CollectionActivity.class, next());
        String url = shadowOf((WebView) page.findViewById(R.id.ad_WebView)).getLastLoadedUrl();
        // The session value comes from the app's cookie store for the base URL in the API URL
        // system property. get(0) needs login to have stored at least one cookie there. The
        // WebView cookie manager must then hold exactly that sessionid for the page's address.
        String session = App.cookieStore.get(HttpUrl.parse(System.getProperty("talterix.api.url"))).get(0).value();
        assertEquals("sessionid=" + session, CookieManager.getInstance().getCookie(url));
    }

    @Test
    public void settingsPageLogsOutThroughTheBridge() {
        login();
        click(tab(AppIndexMy.class, 3).findViewById(R.id.user_setting));
        SettingActivity activity = start(SettingActivity.class, next());
        Object bridge = shadowOf((WebView) activity.findViewById(R.id.ad_WebView)).getJavascriptInterface("android");
        // The bridge is looked up under the name android, and removeUser is called reflectively
        // with an empty string, the way script in the page would call it.
        ReflectionHelpers.callInstanceMethod(bridge, "removeUser", ReflectionHelpers.ClassParameter.from(String.class, ""));
        idle();
        assertFalse(MyPreferences.getInstance().isLogin());
        assertTrue(activity.isFinishing());
    }

    /** The page is loaded with the title shown, and a pull-down loads it again. */
    private static void check(Activity activity, String urlEnd, String title) {
        WebView web = activity.findViewById(R.id.ad_WebView);
        String url = shadowOf(web).getLastLoadedUrl();
        // The loaded URL doubles as the assertion message, so a wrong scheme or suffix reports the
        // address that was actually loaded.
        assertTrue(url, url.startsWith("https://") && url.endsWith(urlEnd));
        // Every checked page must refuse http resources inside its https page.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        assertEquals(title, text(activity, R.id.view_title_text));
        // Loading a blank page first makes the last assertion meaningful: the last loaded URL can
        // equal url again only if the pull-down reloaded it.
        web.loadUrl("about:blank");
        pullDown(activity.findViewById(R.id.content));
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }
}
