/*
 * Checks the follow overview screen and the per-kind more list it opens. It covers the counts and
 * titles for the signed-in user and for another user given by uid, and what rows and more buttons
 * open. It also covers paging in the more list, with a load-all toast and a reload to the first
 * page. The seed data sets which products, companies, topics, users and fans are expected.
 */
package com.talterix;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.talterix.ui.detail.CompanyDetailActivity;
import com.talterix.ui.detail.ProductDetailActivity;
import com.talterix.ui.list.TopicDetailActivity;
import com.talterix.ui.main.UserInfoActivity;
import com.talterix.ui.user.UserFocusActivity;
import com.talterix.ui.user.UserFocusMoreActivity;
import com.talterix.view.RefreshListView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Seed: 陈晨 (105) follows product 302, company 202, topic 405 and user 101, and has one fan, 106. */
public class FocusTest extends AppTest {
    @Test
    public void myOverviewShowsEachKindAndReloadsOnPull() {
        // Logging in through the API before the screen starts makes it show the signed-in user's
        // own follows, with the 我的关注 title.
        api().login("陈晨", "123456", "", "").toBlocking().first();
        UserFocusActivity activity = start(UserFocusActivity.class);
        assertEquals("我的关注", text(activity, R.id.view_title_text));
        assertEquals("产品(1)", text(activity, R.id.product_count));
        assertEquals("公司(1)", text(activity, R.id.company_count));
        assertEquals("话题(1)", text(activity, R.id.topic_count));
        assertEquals("关注(1)人", text(activity, R.id.user_count));
        assertEquals("粉丝(1)", text(activity, R.id.fans_count));
        // The company list's image view is expected to be cleared when a row is bound again.
        assertRebindClearsImage(activity.findViewById(R.id.companys), R.id.img, "company_logo");

        api().focusUser("303").toBlocking().first();
        // The counts are read after the pull-down reload, and the product count is expected to
        // rise from 1 to 2 with two product rows.
        pullDown(activity.findViewById(R.id.content));
        api().focusUser("303").toBlocking().first();
        assertEquals("产品(2)", text(activity, R.id.product_count));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.products)).getAdapter().getItemCount());
    }

    @Test
    public void rowsAndMoreListsOpenTheirScreens() {
        // Passing a uid shows another user's follows, under the 关注信息 title.
        UserFocusActivity activity = start(UserFocusActivity.class, "uid", "105");
        assertEquals("关注信息", text(activity, R.id.view_title_text));
        // Each kind takes six entries: list id, more button id, more screen title, detail class,
        // extra key and expected value.
        Object[] kinds = {R.id.products, R.id.product_more, "产品", ProductDetailActivity.class, "id", "302",
                R.id.companys, R.id.company_more, "公司", CompanyDetailActivity.class, "id", "202",
                R.id.topics, R.id.topic_more, "话题", TopicDetailActivity.class, "topicId", "405",
                R.id.users, R.id.user_more, "用户", UserInfoActivity.class, "uid", "101",
                R.id.fans, R.id.fans_more, "粉丝", UserInfoActivity.class, "uid", "106"};
        for (int i = 0; i < kinds.length; i += 6) {
            click(row(activity.findViewById((Integer) kinds[i]), 0));
            assertOpened((Class<?>) kinds[i + 3], (String) kinds[i + 4], (String) kinds[i + 5]);
            click(activity, (Integer) kinds[i + 1]);
            Intent intent = next();
            // The type extra is the kind's index i / 6; for example, topics start at i = 12,
            // giving type 2.
            assertEquals(i / 6, intent.getIntExtra("type", -1));
            assertEquals("105", intent.getStringExtra("uid"));
            // The intent fired by the more button is fed straight into UserFocusMoreActivity, so
            // the more screen gets the same type and uid.
            Activity more = start(UserFocusMoreActivity.class, intent);
            assertEquals(kinds[i + 2], text(more, R.id.view_title_text));
            click(row(rows(more), 0));
            assertOpened((Class<?>) kinds[i + 3], (String) kinds[i + 4], (String) kinds[i + 5]);
        }
    }

    @Test
    public void moreListPagesUpAndDown() throws Exception {
        // 101 has five fans: 102, 103, 104 and, from the seed, 105 and 106
        UserFocusActivity activity = start(UserFocusActivity.class, "uid", "101");
        click(activity, R.id.fans_more);
        Activity more = start(UserFocusMoreActivity.class, next());
        RecyclerView rv = rows(more);
        assertEquals(4, rv.getAdapter().getItemCount());
        pullUpOffline(rv);
        pullUp(rv);
        assertEquals(5, rv.getAdapter().getItemCount());
        // A third pull up after all five fans have loaded is expected to load nothing and show the
        // load-all toast.
        pullUp(rv);
        assertEquals("已全部加载", toast());
        ((RefreshListView) more.findViewById(R.id.refresh_lv)).setRefresh();
        idle();
        assertEquals(4, rv.getAdapter().getItemCount());
    }
}
