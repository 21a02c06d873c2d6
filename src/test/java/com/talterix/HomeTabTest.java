package com.talterix;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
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
import org.robolectric.util.ReflectionHelpers;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeTabTest extends AppTest {
    @Test
    public void showsCachedHomeAtOnceThenRefreshesAndCachesIt() {
        MyPreferences.getInstance().putIndexData("{\"banner\":[],\"article\":{\"list\":[{\"id\":\"9\",\"show_type\":1,\"title\":\"缓存文章\"}],\"totalPage\":1}}");
        TestScheduler io = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(s -> io);
        ListView lv = start(MainActivity.class).findViewById(R.id.lv);
        assertEquals("缓存文章", ((Article) lv.getItemAtPosition(1)).getTitle());
        io.triggerActions();
        idle();
        assertEquals(5, lv.getCount());
        assertEquals("从零到一：SaaS创业的第一年", ((Article) lv.getItemAtPosition(1)).getTitle());
        assertTrue(MyPreferences.getInstance().getIndexData().contains("从零到一：SaaS创业的第一年"));
    }

    @Test
    public void pullUpLoadsMoreArticlesUntilTheLastPage() {
        ListView lv = start(MainActivity.class).findViewById(R.id.lv);
        for (int articles : new int[]{8, 12, 13}) {
            pullUp(lv);
            assertEquals(articles + 1, lv.getCount());
        }
        pullUp(lv);
        assertEquals("已全部加载完毕", toast());
        assertEquals(14, lv.getCount());
    }

    @Test
    public void bannersAndRowsOpenTheirTargets() {
        MainActivity main = start(MainActivity.class);
        ListView lv = main.findViewById(R.id.lv);
        ViewPager banner = (ViewPager) row(lv, 0);
        banner.setCurrentItem(1, false);
        layout(lv);
        click(banner.getChildAt(0));
        assertEquals(ActivityDetailActivity.class.getName(), next().getComponent().getClassName());
        click(banner.getChildAt(1));
        assertEquals("https://www.summit.example/sea-cn", next().getDataString());
        click(banner.getChildAt(2));
        assertEquals(InstituteDetailActivity.class.getName(), next().getComponent().getClassName());

        click(row(lv, 1));
        Intent article = next();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("501", article.getStringExtra("id"));
        click(row(lv, 1).findViewById(R.id.user));
        Intent author = next();
        assertEquals(UserInfoActivity.class.getName(), author.getComponent().getClassName());
        assertEquals("101", author.getStringExtra("uid"));
        click(row(lv, 3));
        assertEquals(ActivityDetailActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void titleMenuOpensMenu() {
        click(start(MainActivity.class), R.id.title_menu);
        assertEquals(MenuActivity.class.getName(), next().getComponent().getClassName());
    }

    private static View row(ListView lv, int position) {
        lv.setSelection(position);
        layout(lv);
        return lv.getChildAt(position - lv.getFirstVisiblePosition());
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    private static void pullUp(ListView lv) {
        row(lv, lv.getCount() - 1);
        AbsListView.OnScrollListener l = ReflectionHelpers.getField(lv, "mOnScrollListener");
        l.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        idle();
    }
}
