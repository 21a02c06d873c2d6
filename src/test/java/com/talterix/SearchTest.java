package com.talterix;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talterix.ui.detail.QuestionDetailActivity;
import com.talterix.ui.list.SearchActivity;
import com.talterix.ui.list.TopicDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** SearchActivity: the "all" tab, the per-type tabs and "more". */
public class SearchTest extends AppTest {
    @Test
    public void aKeywordFillsTheAllAndTypeTabsAndMoreSwitchesTab() {
        SearchActivity search = search(start(SearchActivity.class), "融资");
        assertEquals("[全部, 问答, 文章, 话题]", titles(search));
        RecyclerView groups = laidOut(page(search).findViewById(R.id.company_lv));
        assertEquals("话题", ((TextView) row(groups, 2).findViewById(R.id.title)).getText().toString());
        click(row(groups, 2).findViewById(R.id.more));
        assertEquals(3, ((ViewPager) search.findViewById(R.id.comment_vp)).getCurrentItem());
        click(row(list(search), 0));
        Intent intent = next();
        assertEquals(TopicDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("401", intent.getStringExtra("topicId"));
    }

    @Test
    public void anEmptyKeywordIsRefusedAndANewOneReplacesTheTabs() {
        SearchActivity search = search(start(SearchActivity.class), "  ");
        assertEquals("请输入搜索内容", toast());
        assertNull(((ViewPager) search.findViewById(R.id.comment_vp)).getAdapter());
        search(search, "融资");
        search(search, "星河");
        assertEquals("[全部, 文章, 公司, 产品]", titles(search));
        ((TabLayout) search.findViewById(R.id.comment_tab)).getTabAt(1).select();
        idle();
        assertEquals(1, list(search).getAdapter().getItemCount());
        click(row(list(search), 0));
        assertEquals("507", next().getStringExtra("id"));
    }

    private static SearchActivity search(SearchActivity search, String key) {
        ((EditText) search.findViewById(R.id.title_title)).setText(key);
        click(search, R.id.title_search);
        return search;
    }

    private static String titles(SearchActivity search) {
        TabLayout tabs = search.findViewById(R.id.comment_tab);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            b.append(i == 0 ? "[" : ", ").append(tabs.getTabAt(i).getText());
        }
        return b.append("]").toString();
    }

    private static View page(SearchActivity search) {
        ViewPager vp = search.findViewById(R.id.comment_vp);
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(vp.getCurrentItem()).getView();
    }

    /** The result list of the shown type tab. */
    private static RecyclerView list(SearchActivity search) {
        ViewGroup lv = page(search).findViewById(R.id.refresh_lv);
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (lv.getChildAt(i) instanceof RecyclerView) return laidOut((RecyclerView) lv.getChildAt(i));
        }
        return null;
    }

    private static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static View row(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
