package com.talterix;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.talterix.ui.main.AppIndexFind;
import com.talterix.ui.main.MainActivity;
import com.talterix.utils.MyPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

public class FindTabTest extends AppTest {
    @Test
    public void gridEntriesOpenTheirSections() {
        MyPreferences.getInstance().putInt("POSITION_SHOW", 1);
        GridView grid = findTab().findViewById(R.id.find_menu);
        layout(grid);
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < grid.getCount(); i++) {
            grid.performItemClick(grid.getChildAt(i), i, i);
            idle();
            opened.add(next().getComponent().getShortClassName());
        }
        assertEquals(Arrays.asList(".ui.list.CompanyActivity", ".ui.list.ProductActivity", ".ui.list.CooperateActivity",
                ".ui.list.QuestionActivity", ".ui.list.JobActivity", ".ui.list.TopicActivity", ".ui.list.ZiBenActivity",
                ".ui.list.StoreActivity", ".ui.list.AblumActivity", ".ui.list.BBSActivity", ".ui.list.NewFlashActivity",
                ".ui.financing.FinancingActivity", ".ui.list.ReportActivity", ".ui.main.AdShowActivity"), opened);
    }

    @Test
    public void jobEntriesShowOnlyWhenPositionShowIsOne() {
        MyPreferences.getInstance().putInt("POSITION_SHOW", 0);
        GridView grid = findTab().findViewById(R.id.find_menu);
        layout(grid);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.add(((TextView) grid.getChildAt(i).findViewById(R.id.menu_title)).getText().toString());
        }
        assertEquals(12, titles.size());
        assertFalse(titles.contains("招聘") || titles.contains("投融资"));
    }

    @Test
    public void listsLoadAndRefreshAndRowsOpenDetailPages() {
        View tab = findTab();
        RecyclerView companies = tab.findViewById(R.id.company_lv);
        RecyclerView.Adapter first = companies.getAdapter();
        assertEquals(4, first.getItemCount());
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(tab.findViewById(R.id.content), "mListener");
        pull.onRefresh();
        idle();
        assertNotSame(first, companies.getAdapter());
        assertFalse(((SwipeRefreshLayout) tab.findViewById(R.id.content)).isRefreshing());

        int[] lists = {R.id.company_lv, R.id.user_lv, R.id.article_lv};
        String[][] pages = {{".ui.detail.CompanyDetailActivity", "id", "201"}, {".ui.main.UserInfoActivity", "uid", "101"},
                {".ui.detail.InstituteDetailActivity", "id", "701"}};
        for (int i = 0; i < lists.length; i++) {
            RecyclerView rv = tab.findViewById(lists[i]);
            layout(rv);
            click(rv.getChildAt(0));
            Intent page = next();
            assertEquals(pages[i][0], page.getComponent().getShortClassName());
            assertEquals(pages[i][2], page.getStringExtra(pages[i][1]));
        }
    }

    @Test
    public void searchAndMoreLinksOpenTheirLists() {
        View tab = findTab();
        click(tab.findViewById(R.id.search));
        assertEquals(".ui.list.SearchActivity", next().getComponent().getShortClassName());
        click(tab.findViewById(R.id.company_more));
        assertEquals("103", next().getStringExtra("category"));
        click(tab.findViewById(R.id.user_more));
        Intent users = next();
        assertEquals(".ui.list.BBSActivity", users.getComponent().getShortClassName());
        assertEquals("102", users.getStringExtra("category"));
        click(tab.findViewById(R.id.article_more));
        assertEquals(".ui.list.InstituteActivity", next().getComponent().getShortClassName());
    }

    private static View findTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AppIndexFind) return f.getView();
        }
        return null;
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }
}
