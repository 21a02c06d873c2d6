/*
 * Drives the participation list screen: for the signed-in user it checks paging, opening an
 * article or a question from a row, the end-of-list toast and a refresh back to page one; for uid
 * 102 it checks that the first row opens article 507.
 */
package com.talterix;

import android.support.v7.widget.RecyclerView;

import com.talterix.ui.detail.ArticleDetailActivity;
import com.talterix.ui.detail.QuestionDetailActivity;
import com.talterix.ui.user.UserJoinActivity;
import com.talterix.view.RefreshListView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Seed: demo (101) wrote articles 501 and 508, commented on 502 and 503, and asked question 603. */
public class UserJoinTest extends AppTest {
    @Test
    public void myParticipationsPageAndOpenArticleOrQuestion() throws Exception {
        login();
        UserJoinActivity activity = start(UserJoinActivity.class);
        RefreshListView list = activity.findViewById(R.id.refresh_lv);
        RecyclerView rv = rows(list);
        assertEquals(4, rv.getAdapter().getItemCount());
        click(row(rv, 0));
        assertOpened(ArticleDetailActivity.class, "id", "501");
        pullUpOffline(rv);
        pullUp(rv);
        // Four seeded articles followed by question 603 make five items, so the first page shows
        // four, the second page adds one, and row index 4 is the question.
        assertEquals(5, rv.getAdapter().getItemCount());
        click(row(rv, 4));
        assertOpened(QuestionDetailActivity.class, "id", "603", "title", "产品经理如何做需求排期？");
        pullUp(rv);
        assertEquals("已全部加载", toast());
        list.setRefresh();
        idle();
        assertEquals(4, rv.getAdapter().getItemCount());
    }

    @Test
    public void anotherUsersParticipations() {
        UserJoinActivity activity = start(UserJoinActivity.class, "uid", "102");
        click(row(rows(activity), 0));
        assertOpened(ArticleDetailActivity.class, "id", "507");
    }
}
