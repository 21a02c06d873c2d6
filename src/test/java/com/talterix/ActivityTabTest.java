package com.talterix;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.talterix.bean.Activity;
import com.talterix.ui.detail.ActivityDetailActivity;
import com.talterix.ui.main.AppIndexActivity;
import com.talterix.ui.main.MainActivity;
import com.talterix.view.SwipeRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class ActivityTabTest extends AppTest {
    @Test
    public void loadsRefreshesAndLoadsMoreActivities() {
        View tab = activityTab();
        ListView lv = tab.findViewById(R.id.lv);
        assertEquals(1, lv.getHeaderViewsCount());
        assertEquals(5, lv.getCount());
        assertEquals("2018创业者大会", ((Activity) lv.getItemAtPosition(1)).getTitle());
        pullUp(lv);
        assertEquals(6, lv.getCount());
        pullUp(lv);
        assertEquals("已全部加载完毕", toast());
        SwipeRefreshListView swipe = tab.findViewById(R.id.swipeRefresh);
        swipe.setRefresh();
        idle();
        assertEquals(5, lv.getCount());
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void rowAndBannerOpenTheActivityPage() {
        ListView lv = activityTab().findViewById(R.id.lv);
        View row = row(lv, 2);
        lv.performItemClick(row, 2, lv.getItemIdAtPosition(2));
        Intent page = next();
        assertEquals(ActivityDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("802", page.getStringExtra("id"));
        assertEquals("投资人面对面", page.getStringExtra("title"));
        ViewPager banner = (ViewPager) row(lv, 0);
        click(banner.getChildAt(0));
        assertEquals("802", next().getStringExtra("id"));
        lv.performItemClick(banner, 0, 0);
        assertNull(next());
    }

    private static View activityTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AppIndexActivity) return f.getView();
        }
        return null;
    }

    private static View row(ListView lv, int position) {
        lv.setSelection(position);
        lv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 1080, 1920);
        return lv.getChildAt(position - lv.getFirstVisiblePosition());
    }

    private static void pullUp(ListView lv) {
        row(lv, lv.getCount() - 1);
        AbsListView.OnScrollListener l = ReflectionHelpers.getField(lv, "mOnScrollListener");
        l.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        idle();
    }
}
