/*
 * Checks the app-store ranking screen together with its filter screen. Each round trip opens
 * StoreFilterActivity from the search button, starts it with the recorded intent, taps rows,
 * applies, and delivers the filter's result to StoreActivity by hand, because the test drives both
 * activities itself. Applying must report result code 1 and back must report RESULT_CANCELED. The
 * chosen values must come back when the filter is reopened.
 */
package com.talterix;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talterix.ui.list.StoreActivity;
import com.talterix.ui.list.StoreFilterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StoreTest extends AppTest {
    @Test
    public void rankingReloadsWithTheChosenFilters() {
        StoreActivity store = start(StoreActivity.class);
        RecyclerView rows = store.findViewById(R.id.refresh_lv);
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals("免费榜 US", text(store, R.id.attr));
        StoreFilterActivity filter = openFilter(store);
        tap(filter, R.id.sort_lv, 1);     // 上升
        tap(filter, R.id.store_lv, 1);    // Google Play
        tap(filter, R.id.order_lv, 1);    // 付费榜
        // Country, category and time each open a picker list that reuses the refresh_lv id, so tap
        // picks a row from whichever picker is open.
        click(filter, R.id.country_box);
        tap(filter, R.id.refresh_lv, 1);  // 日本
        click(filter, R.id.category_box);
        tap(filter, R.id.refresh_lv, 2);  // 游戏
        click(filter, R.id.time_box);
        tap(filter, R.id.refresh_lv, 1);  // 2018-05-31
        apply(store, filter);
        // After applying, the reloaded ranking holds one row, and the header shows the chosen
        // order and the country code.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("付费榜 JP", text(store, R.id.attr));
        assertEquals("2018-05-31", text(store, R.id.date));
        filter = openFilter(store);
        // Row 1 of the sort list was tapped, yet the reopened filter receives "2": the sort value
        // passed on is the row index plus one.
        assertEquals("2", filter.getIntent().getStringExtra("sort"));
        assertEquals("游戏", text(filter, R.id.category));
        assertEquals("日本", text(filter, R.id.contry_name));
    }

    @Test
    public void reopenedFilterShowsTheChosenAppStoreCountry() {
        StoreActivity store = start(StoreActivity.class);
        StoreFilterActivity filter = openFilter(store);
        click(filter, R.id.country_box);
        // Row 2 of the country picker is a region entry that opens a second list, and row 1 of
        // that list is the country itself.
        tap(filter, R.id.refresh_lv, 2);  // 欧洲 >
        tap(filter, R.id.refresh_lv, 1);  // 法国
        assertEquals("法国", text(filter, R.id.contry_name));
        apply(store, filter);
        assertEquals("免费榜 FR", text(store, R.id.attr));
        assertEquals("法国", text(openFilter(store), R.id.contry_name));
    }

    @Test
    public void backClosesThePickerThenCancels() {
        StoreActivity store = start(StoreActivity.class);
        StoreFilterActivity filter = openFilter(store);
        click(filter, R.id.category_box);
        // With a picker open, the first back only closes the picker and shows the main content
        // again. A second back finishes with RESULT_CANCELED.
        click(filter, R.id.title_back);
        assertEquals(View.VISIBLE, filter.findViewById(R.id.content).getVisibility());
        assertFalse(filter.isFinishing());
        click(filter, R.id.title_back);
        assertTrue(filter.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(filter).getResultCode());
    }

    @Test
    public void aPlatformTapWithoutAPlatformExtraSetsItsCountry() {
        click(start(StoreActivity.class), R.id.title_search);
        Intent intent = assertOpened(StoreFilterActivity.class);
        // Removes the platform extra so the filter starts without one. Tapping a store row must
        // still set a country name.
        intent.removeExtra("platform");
        StoreFilterActivity filter = start(StoreFilterActivity.class, intent);
        tap(filter, R.id.store_lv, 1);    // Google Play
        assertEquals("美国", text(filter, R.id.contry_name));
    }

    private static StoreFilterActivity openFilter(StoreActivity store) {
        click(store, R.id.title_search);
        // Starts the filter with the intent StoreActivity actually sent, so it sees the same
        // extras, including earlier choices.
        return start(StoreFilterActivity.class, assertOpened(StoreFilterActivity.class));
    }

    /**
     * Taps apply, expects result code 1 and delivers the result intent to the store as the system
     * would. It then runs idle() so the reload completes before the caller checks it.
     */
    private static void apply(StoreActivity store, StoreFilterActivity filter) {
        click(filter, R.id.title_search);
        ShadowActivity result = shadowOf(filter);
        assertEquals(1, result.getResultCode());
        shadowOf(store).receiveResult(filter.getIntent(), result.getResultCode(), result.getResultIntent());
        idle();
    }

    private static void tap(Activity a, int list, int position) {
        click(row(a.findViewById(list), position));
    }
}
