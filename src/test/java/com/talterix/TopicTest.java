/*
 * Checks the topic list and a topic's detail page: paging, the extras a row passes to the detail,
 * following with and without login, the detail's header and tabs, and that a follow made in the
 * detail changes the matching list row.
 */
package com.talterix;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.talterix.ui.detail.QuestionDetailActivity;
import com.talterix.ui.list.TopicActivity;
import com.talterix.ui.list.TopicDetailActivity;
import com.talterix.ui.main.LoginActivity;

import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** Topics (TopicActivity) and a topic's page (TopicDetailActivity). */
public class TopicTest extends AppTest {
    @Test
    public void topicsPageAndARowOpensItsDetail() throws IOException {
        TopicActivity topics = start(TopicActivity.class);
        RecyclerView rv = rows(page(topics));
        assertEquals(4, rv.getAdapter().getItemCount());
        click(row(rv, 1));
        // The row passes its topic id and its adapter position, 1 here. The last test relies on
        // this position when a follow in the detail updates row 2.
        Intent intent = assertOpened(TopicDetailActivity.class, "topicId", "402");
        // The default of -1 makes a missing position fail the check.
        assertEquals(1, intent.getIntExtra("position", -1));
        pullUpOffline(rv);
        pullUp(rv);
        assertEquals(5, rv.getAdapter().getItemCount());
        pullUp(rv);
        assertEquals("已全部加载", toast());
    }

    @Test
    public void followingATopicNeedsLogin() {
        RecyclerView rv = rows(page(start(TopicActivity.class)));
        click(row(rv, 0).findViewById(R.id.focus));
        assertEquals("请登录", toast());
        assertOpened(LoginActivity.class);
        login();
        rv = rows(page(start(TopicActivity.class)));
        String before = text(row(rv, 0), R.id.focus);
        click(row(rv, 0).findViewById(R.id.focus));
        assertNotEquals(before, text(row(rv, 0), R.id.focus));
        // The expected toast follows the starting label, so the test holds for either fixture
        // state.
        assertEquals(before.equals("关注") ? "关注成功" : "已取消关注", toast());
    }

    @Test
    public void topicDetailShowsHeaderAndContentTabs() {
        // Starts the detail directly with topicId and title extras. The header shows the title
        // exactly as passed.
        TopicDetailActivity detail = start(TopicDetailActivity.class, "topicId", "401", "title", "早期融资");
        assertEquals("早期融资", text(detail, R.id.topic_name));
        RecyclerView rv = rows(page(detail));
        assertEquals(2, rv.getAdapter().getItemCount());
        click(row(rv, 0));
        assertOpened(QuestionDetailActivity.class);
        // Tab 2 shows the topic's description in its info view.
        select(detail, 2);
        assertEquals("天使轮到A轮的融资经验", text(page(detail), R.id.info));
    }

    @Test
    public void followingInTheDetailUpdatesTheListRow() {
        login();
        TopicActivity topics = start(TopicActivity.class);
        RecyclerView rv = rows(page(topics));
        String before = text(row(rv, 2), R.id.focus);
        click(row(rv, 2));
        // Starts the detail with the intent the row click sent, so it carries row 2's position.
        // Following there must change the label, and the new label must also appear on row 2 of
        // the list that is still open.
        TopicDetailActivity detail = start(TopicDetailActivity.class, next());
        assertEquals(before, text(detail, R.id.focus));
        click(detail, R.id.focus);
        String after = text(detail, R.id.focus);
        assertNotEquals(before, after);
        assertEquals(after, text(row(rv, 2), R.id.focus));
    }
}
