/*
 * Drives each filterable list screen the same way: start it, check the first page size, pull up
 * once offline and once online to load another page, narrow the rows with search text and filter
 * menus, then tap the remaining row and check which detail screen and id it opens. The expected
 * counts come from the seed data behind the test API. Each check is cumulative, so a filter
 * narrows whatever the earlier search and filters left. The private search helper types a key and
 * taps the search button, and pick drives the filter popup's two lists.
 */
package com.talterix;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.talterix.ui.detail.ActivityDetailActivity;
import com.talterix.ui.detail.CompanyDetailActivity;
import com.talterix.ui.detail.CooperateDetailActivity;
import com.talterix.ui.detail.PositionDetailActivity;
import com.talterix.ui.detail.ProductDetailActivity;
import com.talterix.ui.detail.ReportDetailActivity;
import com.talterix.ui.list.CompanyActivity;
import com.talterix.ui.list.CooperateActivity;
import com.talterix.ui.list.JobActivity;
import com.talterix.ui.list.ProductActivity;
import com.talterix.ui.list.ReportActivity;
import com.talterix.ui.list.ZiBenActivity;
import com.talterix.view.AutoPlayingViewPager;

import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertEquals;

public class FilterListTest extends AppTest {
    @Test
    public void companiesFilterSearchAndOpen() throws IOException {
        CompanyActivity a = start(CompanyActivity.class);
        RecyclerView rv = rows(a);
        assertEquals(4, rv.getAdapter().getItemCount());
        // The offline pull comes before the online one, and the test expects 6 rows after both,
        // two more than the first page of 4.
        pullUpOffline(rv);
        pullUp(rv);
        assertEquals(6, rv.getAdapter().getItemCount());
        assertRebindClearsImage(rv, R.id.company_img, "company_logo");
        // Two picks click row 0 of the left list, then row 1 of the right list, as the trailing
        // comment shows.
        pick(a, R.id.menu_filter, 0, 1); // 规模 > 50-200人: scale=50-200人
        assertEquals(3, rv.getAdapter().getItemCount());
        pick(a, R.id.menu_area, 1, 1); // 广东 > 广州: area=广东, area2=广州
        assertEquals("广州", text(a, R.id.menu_area));
        assertEquals(1, rv.getAdapter().getItemCount());
        // A single pick clicks only the left list; the count rising from 1 to 2 shows that
        // choosing a new province also dropped the earlier city choice.
        pick(a, R.id.menu_area, 2); // 北京 drops area2
        assertEquals(2, rv.getAdapter().getItemCount());
        // The key is padded with spaces and is still expected to match exactly one row.
        search(a, " 星河 ");
        assertEquals(1, rv.getAdapter().getItemCount());
        click(row(rv, 0));
        assertOpened(CompanyDetailActivity.class, "id", "203");
    }

    @Test
    public void productsSearchFilterAndOpen() throws IOException {
        ProductActivity a = start(ProductActivity.class);
        RecyclerView rv = rows(a);
        pullUpOffline(rv);
        pullUp(rv);
        assertEquals(6, rv.getAdapter().getItemCount());
        search(a, "海");
        assertEquals(2, rv.getAdapter().getItemCount());
        pick(a, R.id.menu_type, 1); // 工具
        assertEquals(1, rv.getAdapter().getItemCount());
        pick(a, R.id.menu_area, 1); // platform 淘宝 clears the type
        // After the platform pick, the type menu shows its plain label again rather than the
        // earlier type choice.
        assertEquals("类型", text(a, R.id.menu_type));
        assertEquals(2, rv.getAdapter().getItemCount());
        click(row(rv, 0));
        assertOpened(ProductDetailActivity.class, "id", "302");
    }

    @Test
    public void jobsFilterAndOpen() throws IOException {
        JobActivity a = start(JobActivity.class);
        RecyclerView rv = rows(a);
        assertEquals(4, rv.getAdapter().getItemCount());
        pullUpOffline(rv);
        pullUp(rv);
        assertEquals(5, rv.getAdapter().getItemCount());
        pick(a, R.id.menu_area, 0); // 深圳
        assertEquals(2, rv.getAdapter().getItemCount());
        pick(a, R.id.menu_filed, 1); // tag 双休
        assertEquals(1, rv.getAdapter().getItemCount());
        click(row(rv, 0));
        assertOpened(PositionDetailActivity.class, "id", "1203");
    }

    @Test
    public void capitalDealsFilterAndOpen() throws IOException {
        ZiBenActivity a = start(ZiBenActivity.class);
        RecyclerView rv = rows(a);
        assertEquals(4, rv.getAdapter().getItemCount());
        pullUpOffline(rv);
        pullUp(rv);
        assertEquals(5, rv.getAdapter().getItemCount());
        pick(a, R.id.menu_type, 0); // date 2018
        assertEquals("2018", text(a, R.id.menu_type));
        assertEquals(3, rv.getAdapter().getItemCount());
        pick(a, R.id.menu_area, 1); // round 天使轮
        assertEquals(1, rv.getAdapter().getItemCount());
        click(row(rv, 0));
        assertOpened(CompanyDetailActivity.class, "id", "201");
    }

    @Test
    public void cooperationBannerSearchFilterAndOpen() throws IOException {
        CooperateActivity a = start(CooperateActivity.class);
        ListView lv = a.findViewById(R.id.lv);
        // ListView counts include header views, so the header count is subtracted to leave only
        // data rows; the banner is the header at adapter position 0.
        assertEquals(4, lv.getCount() - lv.getHeaderViewsCount());
        pullUpOffline(lv);
        pullUp(lv);
        assertEquals(5, lv.getCount() - lv.getHeaderViewsCount());
        AutoPlayingViewPager banner = (AutoPlayingViewPager) lv.getAdapter().getView(0, null, lv);
        // Measuring the pager with exact sizes gives it a width before its child at index 0 is
        // clicked.
        banner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        click(banner.getChildAt(0));
        assertOpened(ActivityDetailActivity.class, "id", "803");
        search(a, "线");
        assertEquals(2, lv.getCount() - lv.getHeaderViewsCount());
        pick(a, R.id.menu_area, 1, 1); // 渠道 > 线下
        assertEquals(1, lv.getCount() - lv.getHeaderViewsCount());
        // The first data row comes right after the headers, so its adapter position equals the
        // header count.
        int pos = lv.getHeaderViewsCount();
        lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, 0);
        assertOpened(CooperateDetailActivity.class, "id", "1102");
    }

    @Test
    public void reportsSearchAndOpen() {
        ReportActivity a = start(ReportActivity.class);
        ListView lv = a.findViewById(R.id.lv);
        // The report list is compared by its raw getCount, with no header subtracted.
        assertEquals(4, lv.getCount());
        search(a, "教育");
        assertEquals(1, lv.getCount());
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        assertOpened(ReportDetailActivity.class, "id", "1303");
    }

    private static void search(Activity a, String key) {
        type(a, R.id.key, key);
        click(a, R.id.title_search);
    }

    /** Opens a menu and picks a row of the filter's left list, then of its right list if given. */
    private static void pick(Activity a, int menu, int... picks) {
        // The menu has to be opened first so the filter view and its lists are present; rows are
        // then clicked by position with a null view.
        click(a, menu);
        View filter = a.findViewById(R.id.filter_view);
        int[] lists = {R.id.left, R.id.right};
        // picks[0] goes to the left list and picks[1] to the right, so at most two picks fit the
        // two-entry lists array.
        for (int i = 0; i < picks.length; i++) {
            ((ListView) filter.findViewById(lists[i])).performItemClick(null, picks[i], 0);
        }
        // Idling lets the work posted by the item clicks finish before the caller checks the
        // adapter.
        idle();
    }
}
