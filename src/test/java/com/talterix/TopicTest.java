package com.talterix;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talterix.ui.detail.QuestionDetailActivity;
import com.talterix.ui.list.TopicActivity;
import com.talterix.ui.list.TopicDetailActivity;
import com.talterix.ui.main.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** Topics (TopicActivity) and a topic's page (TopicDetailActivity). */
public class TopicTest extends AppTest {
    @Test
    public void topicsPageAndARowOpensItsDetail() {
        TopicActivity topics = start(TopicActivity.class);
        RecyclerView rv = rows(topics);
        assertEquals(4, rv.getAdapter().getItemCount());
        click(row(rv, 1));
        Intent intent = next();
        assertEquals(TopicDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("402", intent.getStringExtra("topicId"));
        assertEquals(1, intent.getIntExtra("position", -1));
        pullUp(rv);
        assertEquals(5, rv.getAdapter().getItemCount());
        pullUp(rv);
        assertEquals("已全部加载", toast());
    }

    @Test
    public void followingATopicNeedsLogin() {
        RecyclerView rv = rows(start(TopicActivity.class));
        click(row(rv, 0).findViewById(R.id.focus));
        assertEquals("请登录", toast());
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        login();
        rv = rows(start(TopicActivity.class));
        String before = text(rv, 0, R.id.focus);
        click(row(rv, 0).findViewById(R.id.focus));
        assertNotEquals(before, text(rows(rv), 0, R.id.focus));
        assertEquals(before.equals("关注") ? "关注成功" : "已取消关注", toast());
    }

    @Test
    public void topicDetailShowsHeaderAndContentTabs() {
        TopicDetailActivity detail = start(TopicDetailActivity.class, "topicId", "401", "title", "早期融资");
        assertEquals("早期融资", ((TextView) detail.findViewById(R.id.topic_name)).getText().toString());
        RecyclerView rv = rows(detail);
        assertEquals(2, rv.getAdapter().getItemCount());
        click(row(rv, 0));
        assertEquals(QuestionDetailActivity.class.getName(), next().getComponent().getClassName());
        ((TabLayout) detail.findViewById(R.id.comment_tab)).getTabAt(2).select();
        idle();
        assertEquals("天使轮到A轮的融资经验", ((TextView) page(detail).findViewById(R.id.info)).getText().toString());
    }

    @Test
    public void followingInTheDetailUpdatesTheListRow() {
        login();
        TopicActivity topics = start(TopicActivity.class);
        RecyclerView rv = rows(topics);
        String before = text(rv, 2, R.id.focus);
        click(row(rv, 2));
        TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class, next()).setup().get();
        idle();
        assertEquals(before, ((TextView) detail.findViewById(R.id.focus)).getText().toString());
        click(detail, R.id.focus);
        String after = ((TextView) detail.findViewById(R.id.focus)).getText().toString();
        assertNotEquals(before, after);
        assertEquals(after, text(rows(rv), 2, R.id.focus));
    }

    private static View page(Activity activity) {
        ViewPager vp = activity.findViewById(R.id.comment_vp);
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(vp.getCurrentItem()).getView();
    }

    /** The list of the shown tab, laid out. */
    private static RecyclerView rows(Activity activity) {
        ViewGroup lv = page(activity).findViewById(R.id.refresh_lv);
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (lv.getChildAt(i) instanceof RecyclerView) return rows((RecyclerView) lv.getChildAt(i));
        }
        return null;
    }

    private static RecyclerView rows(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static View row(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView rv, int position, int id) {
        return ((TextView) row(rv, position).findViewById(id)).getText().toString();
    }

    /** A fling that ends at the bottom of the list. */
    private static void pullUp(RecyclerView rv) {
        rv.smoothScrollBy(0, 5000);
        idle();
    }
}
