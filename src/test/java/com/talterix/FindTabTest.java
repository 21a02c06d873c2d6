/*
 * Exercises the find tab, taken as tab index 2 of the main screen. It checks the section grid and
 * how the POSITION_SHOW preference changes which entries it shows. It checks the company, user and
 * article lists, their pull-down refresh and the detail screens their rows open, and the search
 * and more links. The grid tests first write the preference and then build the tab so the grid
 * reads the new value. Each tap is checked through next(), which takes the next started intent.
 */
package com.talterix;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.talterix.ui.main.AppIndexFind;
import com.talterix.utils.MyPreferences;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

public class FindTabTest extends AppTest {
    @Test
    public void gridEntriesOpenTheirSections() {
        // A value of 1 is written before the tab is built, so the grid is expected to list all 14
        // sections, including the job and financing entries.
        MyPreferences.getInstance().putInt("POSITION_SHOW", 1);
        GridView grid = tab(AppIndexFind.class, 2).findViewById(R.id.find_menu);
        // Laying out the grid creates its child views, which performItemClick and getChildAt need.
        layout(grid);
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < grid.getCount(); i++) {
            // Idling after each click lets the start happen, and next() takes that intent so the
            // following iteration sees only its own start.
            grid.performItemClick(grid.getChildAt(i), i, i);
            idle();
            opened.add(next().getComponent().getShortClassName());
        }
        // The expected list follows the grid order from position 0 to the last position.
        assertEquals(Arrays.asList(".ui.list.CompanyActivity", ".ui.list.ProductActivity", ".ui.list.CooperateActivity",
                ".ui.list.QuestionActivity", ".ui.list.JobActivity", ".ui.list.TopicActivity", ".ui.list.ZiBenActivity",
                ".ui.list.StoreActivity", ".ui.list.AblumActivity", ".ui.list.BBSActivity", ".ui.list.NewFlashActivity",
                ".ui.financing.FinancingActivity", ".ui.list.ReportActivity", ".ui.main.AdShowActivity"), opened);
    }

    @Test
    public void jobEntriesShowOnlyWhenPositionShowIsOne() {
        MyPreferences.getInstance().putInt("POSITION_SHOW", 0);
        GridView grid = tab(AppIndexFind.class, 2).findViewById(R.id.find_menu);
        layout(grid);
        List<String> titles = new ArrayList<>();
        // Titles are read from the laid-out children; with POSITION_SHOW at 0, 12 remain and
        // neither of the two job-related titles is among them.
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.add(text(grid.getChildAt(i), R.id.menu_title));
        }
        assertEquals(12, titles.size());
        assertFalse(titles.contains("招聘") || titles.contains("投融资"));
    }

    @Test
    public void listsLoadAndRefreshAndRowsOpenDetailPages() {
        View tab = tab(AppIndexFind.class, 2);
        RecyclerView companies = tab.findViewById(R.id.company_lv);
        // The first adapter is kept so the test can check that pull-down refresh installs a new
        // adapter instance and ends the refreshing state.
        RecyclerView.Adapter first = companies.getAdapter();
        assertEquals(4, first.getItemCount());
        pullDown(tab.findViewById(R.id.content));
        assertNotSame(first, companies.getAdapter());
        assertFalse(((SwipeRefreshLayout) tab.findViewById(R.id.content)).isRefreshing());

        int[] lists = {R.id.company_lv, R.id.user_lv, R.id.article_lv};
        // Each triple holds the expected short class name, the extra key and its value; user rows
        // carry "uid" rather than "id".
        String[][] pages = {{".ui.detail.CompanyDetailActivity", "id", "201"}, {".ui.main.UserInfoActivity", "uid", "101"},
                {".ui.detail.InstituteDetailActivity", "id", "701"}};
        for (int i = 0; i < lists.length; i++) {
            click(row(tab.findViewById(lists[i]), 0));
            Intent page = next();
            assertEquals(pages[i][0], page.getComponent().getShortClassName());
            assertEquals(pages[i][2], page.getStringExtra(pages[i][1]));
        }
    }

    @Test
    public void searchAndMoreLinksOpenTheirLists() {
        View tab = tab(AppIndexFind.class, 2);
        click(tab.findViewById(R.id.search));
        assertEquals(".ui.list.SearchActivity", next().getComponent().getShortClassName());
        click(tab.findViewById(R.id.company_more));
        // The company more link is expected to pass category 103, and the user more link opens the
        // BBS list with category 102.
        assertEquals("103", next().getStringExtra("category"));
        click(tab.findViewById(R.id.user_more));
        Intent users = next();
        assertEquals(".ui.list.BBSActivity", users.getComponent().getShortClassName());
        assertEquals("102", users.getStringExtra("category"));
        click(tab.findViewById(R.id.article_more));
        assertEquals(".ui.list.InstituteActivity", next().getComponent().getShortClassName());
    }
}
