/*
 * Exercises the home tab's article list. It shows cached home data at once, then replaces it with
 * the fetched copy and caches that. It pages articles in until the last page. It checks that
 * banners and rows open their targets and that the article page shares its title and address.
 * Position 0 of the list is the banner row, so article counts and positions are offset by one.
 */
package com.talterix;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.talterix.bean.Article;
import com.talterix.ui.detail.ActivityDetailActivity;
import com.talterix.ui.detail.ArticleDetailActivity;
import com.talterix.ui.detail.InstituteDetailActivity;
import com.talterix.ui.main.MainActivity;
import com.talterix.ui.main.MenuActivity;
import com.talterix.ui.main.UserInfoActivity;
import com.talterix.utils.MyPreferences;

import org.junit.Test;

import java.io.IOException;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTabTest extends AppTest {
    @Test
    public void showsCachedHomeAtOnceThenRefreshesAndCachesIt() {
        // Cached home JSON with a single article is stored before the screen starts, so the first
        // render can only come from the cache.
        MyPreferences.getInstance().putIndexData("{\"banner\":[],\"article\":{\"list\":[{\"id\":\"9\",\"show_type\":1,\"title\":\"缓存文章\"}],\"totalPage\":1}}");
        TestScheduler io = new TestScheduler();
        // Swapping the IO scheduler for a TestScheduler holds back the fetch until triggerActions,
        // so the cached article can be checked first.
        RxJavaHooks.setOnIOScheduler(s -> io);
        ListView lv = start(MainActivity.class).findViewById(R.id.lv);
        assertEquals("缓存文章", ((Article) lv.getItemAtPosition(1)).getTitle());
        io.triggerActions();
        idle();
        // 5 counts the banner row plus four fetched articles.
        assertEquals(5, lv.getCount());
        assertEquals("从零到一：SaaS创业的第一年", ((Article) lv.getItemAtPosition(1)).getTitle());
        assertTrue(MyPreferences.getInstance().getIndexData().contains("从零到一：SaaS创业的第一年"));
    }

    @Test
    public void pullUpLoadsMoreArticlesUntilTheLastPage() throws IOException {
        ListView lv = start(MainActivity.class).findViewById(R.id.lv);
        pullUpOffline(lv);
        // Each entry is the article total after one more pull (8, 12, 13); the banner row adds one
        // to each list count.
        for (int articles : new int[]{8, 12, 13}) {
            pullUp(lv);
            assertEquals(articles + 1, lv.getCount());
        }
        pullUp(lv);
        // A pull past the last page shows the toast and leaves the count at 14, which is 13
        // articles plus the banner.
        assertEquals("已全部加载完毕", toast());
        assertEquals(14, lv.getCount());
    }

    @Test
    public void bannersAndRowsOpenTheirTargets() {
        MainActivity main = start(MainActivity.class);
        ListView lv = main.findViewById(R.id.lv);
        ViewPager banner = (ViewPager) listRow(lv, 0);
        // The pager moves to item 1 without animation, then the list is laid out so the pager's
        // three children exist for the clicks.
        banner.setCurrentItem(1, false);
        layout(lv);
        click(banner.getChildAt(0));
        assertOpened(ActivityDetailActivity.class);
        click(banner.getChildAt(1));
        assertEquals("https://www.summit.example/sea-cn", next().getDataString());
        click(banner.getChildAt(2));
        assertOpened(InstituteDetailActivity.class);

        click(listRow(lv, 1));
        assertOpened(ArticleDetailActivity.class, "id", "501");
        click(listRow(lv, 1).findViewById(R.id.user));
        assertOpened(UserInfoActivity.class, "uid", "101");
        click(listRow(lv, 3));
        assertOpened(ActivityDetailActivity.class);
    }

    @Test
    public void articlePageSharesItsTitleAndAddress() {
        ListView lv = start(MainActivity.class).findViewById(R.id.lv);
        click(listRow(lv, 1));
        Activity page = start(ArticleDetailActivity.class, next());
        click(page, R.id.view_title_right);
        // Sharing fires a chooser whose EXTRA_INTENT holds the actual send intent. The expected
        // text is the article title, a space and the URL the WebView last loaded.
        Intent send = next().getParcelableExtra(Intent.EXTRA_INTENT);
        String url = shadowOf((WebView) page.findViewById(R.id.ad_WebView)).getLastLoadedUrl();
        assertEquals("从零到一：SaaS创业的第一年 " + url, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void titleMenuOpensMenu() {
        click(start(MainActivity.class), R.id.title_menu);
        assertOpened(MenuActivity.class);
    }
}
