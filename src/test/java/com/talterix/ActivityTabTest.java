/*
 * Checks the list tab that MainActivity opens with index 1. The tab is a ListView with one header
 * row holding a banner ViewPager, followed by the activity rows. One test covers paging: a failed
 * pull-up while offline, loading more, the end-of-list toast and a pull-down refresh back to the
 * first page. The other checks that a row or a banner page opens the detail screen, but a click on
 * the header row does not.
 */
package com.talterix;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.talterix.bean.Activity;
import com.talterix.ui.detail.ActivityDetailActivity;
import com.talterix.ui.main.AppIndexActivity;
import com.talterix.view.SwipeRefreshListView;

import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class ActivityTabTest extends AppTest {
    @Test
    public void loadsRefreshesAndLoadsMoreActivities() throws IOException {
        View tab = tab(AppIndexActivity.class, 1);
        ListView lv = tab.findViewById(R.id.lv);
        assertEquals(1, lv.getHeaderViewsCount());
        // getCount includes the header, so 5 means one banner plus four activities, and the first
        // activity sits at position 1.
        assertEquals(5, lv.getCount());
        assertEquals("2018创业者大会", ((Activity) lv.getItemAtPosition(1)).getTitle());
        // The offline pull-up leaves the count unchanged. The following pull-up then asks for that
        // page again and adds one row, giving 6.
        pullUpOffline(lv);
        pullUp(lv);
        assertEquals(6, lv.getCount());
        pullUp(lv);
        assertEquals("已全部加载完毕", toast());
        SwipeRefreshListView swipe = tab.findViewById(R.id.swipeRefresh);
        // A refresh reloads only the first page, so the count drops back to 5 and the spinner must
        // be stopped.
        swipe.setRefresh();
        idle();
        assertEquals(5, lv.getCount());
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void rowAndBannerOpenTheActivityPage() {
        ListView lv = tab(AppIndexActivity.class, 1).findViewById(R.id.lv);
        View row = listRow(lv, 2);
        lv.performItemClick(row, 2, lv.getItemIdAtPosition(2));
        assertOpened(ActivityDetailActivity.class, "id", "802", "title", "投资人面对面");
        ViewPager banner = (ViewPager) listRow(lv, 0);
        click(banner.getChildAt(0));
        // Reading this intent also removes it from the queue, so the next() below only sees what
        // the header's item click started, which is nothing.
        assertEquals("802", next().getStringExtra("id"));
        lv.performItemClick(banner, 0, 0);
        assertNull(next());
    }
}
