/*
 * Runs one shared walk over four paged list screens and, for the three that have a detail screen,
 * checks the id the first row opens. The walk expects a first page of 4 rows and 5 rows in all, so
 * each screen's test data must hold exactly that.
 */
package com.talterix;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.talterix.ui.detail.AblumDetailActivity;
import com.talterix.ui.detail.BaoLiaoDetailActivity;
import com.talterix.ui.detail.CouponDetailActivity;
import com.talterix.ui.list.AblumActivity;
import com.talterix.ui.list.BaoLiaoActivity;
import com.talterix.ui.list.CouponActivity;
import com.talterix.ui.list.NewFlashActivity;
import com.talterix.view.RefreshListView;

import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class PagedListTest extends AppTest {
    @Test
    public void albumsPageAndOpenDetail() throws IOException {
        walk(AblumActivity.class, AblumDetailActivity.class, "901");
    }

    @Test
    public void tipsPageAndOpenDetail() throws IOException {
        walk(BaoLiaoActivity.class, BaoLiaoDetailActivity.class, "507");
    }

    @Test
    public void couponsPageAndOpenDetail() throws IOException {
        walk(CouponActivity.class, CouponDetailActivity.class, "1001");
    }

    @Test
    public void flashesPage() throws IOException {
        walk(NewFlashActivity.class, null, null);
    }

    /**
     * First page, a pull-up that fails offline, pull up to the last page, pull down back to page 1,
     * then a row click.
     */
    private static void walk(Class<? extends Activity> screen, Class<?> detail, String firstId) throws IOException {
        Activity activity = start(screen);
        RefreshListView list = activity.findViewById(R.id.refresh_lv);
        RecyclerView rv = rows(list);
        assertEquals(4, rv.getAdapter().getItemCount());
        assertFalse(list.isRefreshing());
        // A pull-up that fails offline must not leave the list refreshing. The next normal pull-up
        // still brings the missing row, taking the count from 4 to 5.
        pullUpOffline(rv);
        assertFalse(list.isRefreshing());
        pullUp(rv);
        assertEquals(5, rv.getAdapter().getItemCount());
        // A pull-up past the last page keeps 5 rows and only shows the all-loaded toast.
        pullUp(rv);
        assertEquals("已全部加载", toast());
        assertEquals(5, rv.getAdapter().getItemCount());
        // setRefresh followed by idle() reloads from the first page, so the list drops back from 5
        // rows to 4.
        list.setRefresh();
        idle();
        assertEquals(4, rv.getAdapter().getItemCount());
        // NewFlashActivity is walked with a null detail, so its walk ends after the refresh.
        if (detail != null) {
            click(row(rv, 0));
            assertOpened(detail, "id", firstId);
        }
    }
}
