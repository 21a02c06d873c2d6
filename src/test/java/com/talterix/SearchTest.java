/*
 * Drives SearchActivity by typing a keyword into the title box and tapping search, then checks the
 * tabs built from the result. The titles after the first depend on which result types the keyword
 * returns. It also checks that a blank keyword is refused, that a second search replaces the tabs,
 * and that a type tab retries a page that failed offline.
 */
package com.talterix;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.talterix.ui.list.SearchActivity;
import com.talterix.ui.list.TopicDetailActivity;

import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** SearchActivity: the "all" tab, the per-type tabs and "more". */
public class SearchTest extends AppTest {
    @Test
    public void aKeywordFillsTheAllAndTypeTabsAndMoreSwitchesTab() {
        SearchActivity search = search(start(SearchActivity.class), "融资");
        assertEquals("[全部, 问答, 文章, 话题]", titles(search));
        RecyclerView groups = page(search).findViewById(R.id.company_lv);
        assertEquals("话题", text(row(groups, 2), R.id.title));
        click(row(groups, 2).findViewById(R.id.more));
        // "more" on group row 2, the topic group, moves the pager to tab 3, the topic tab in the
        // titles above.
        assertEquals(3, ((ViewPager) search.findViewById(R.id.comment_vp)).getCurrentItem());
        click(row(rows(page(search)), 0));
        assertOpened(TopicDetailActivity.class, "topicId", "401");
    }

    @Test
    public void anEmptyKeywordIsRefusedAndANewOneReplacesTheTabs() {
        SearchActivity search = search(start(SearchActivity.class), "  ");
        assertEquals("请输入搜索内容", toast());
        // A keyword of two spaces is refused with a toast before any adapter is set on the pager.
        assertNull(((ViewPager) search.findViewById(R.id.comment_vp)).getAdapter());
        search(search, "融资");
        // The second keyword's tabs replace the first keyword's, so the titles match only the
        // latest result.
        search(search, "星河");
        assertEquals("[全部, 文章, 公司, 产品]", titles(search));
        select(search, 1);
        assertEquals(1, rows(page(search)).getAdapter().getItemCount());
        click(row(rows(page(search)), 0));
        assertEquals("507", next().getStringExtra("id"));
    }

    @Test
    public void aTypeTabLoadsAFailedPageAgain() throws IOException {
        SearchActivity search = search(start(SearchActivity.class), "快讯");
        select(search, 1);
        RecyclerView rv = rows(page(search));
        pullUpOffline(rv);
        pullUp(rv);
        assertEquals(5, rv.getAdapter().getItemCount());
    }

    /**
     * Types the key into the title box and taps search. It returns the same activity so calls can
     * be nested.
     */
    private static SearchActivity search(SearchActivity search, String key) {
        type(search, R.id.title_title, key);
        click(search, R.id.title_search);
        return search;
    }

    /**
     * Joins the tab texts as "[a, b, c]". With no tabs it returns just "]", because the opening
     * bracket is only written together with the first tab.
     */
    private static String titles(SearchActivity search) {
        TabLayout tabs = search.findViewById(R.id.comment_tab);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            b.append(i == 0 ? "[" : ", ").append(tabs.getTabAt(i).getText());
        }
        return b.append("]").toString();
    }
}
