/*
 * Checks four tabbed sections: news, institutes, community and Q&A, each a pager under a
 * TabLayout. The tests read the current page's list through page() and rows(), page it with pullUp
 * and pullUpOffline, and check which detail screen and id a row opens. The community and Q&A tests
 * also check that follow, consult and publish send a guest to login and work once logged in.
 */
package com.talterix;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.talterix.bean.Question;
import com.talterix.ui.detail.ActivityDetailActivity;
import com.talterix.ui.detail.ArticleDetailActivity;
import com.talterix.ui.detail.CompanyDetailActivity;
import com.talterix.ui.detail.InstituteDetailActivity;
import com.talterix.ui.detail.QuestionDetailActivity;
import com.talterix.ui.list.BBSActivity;
import com.talterix.ui.list.InstituteActivity;
import com.talterix.ui.list.NewsActivity;
import com.talterix.ui.list.PublishActivity;
import com.talterix.ui.list.QuestionActivity;
import com.talterix.ui.main.LoginActivity;
import com.talterix.ui.main.UserInfoActivity;
import com.talterix.ui.user.MessageUserActivity;

import org.junit.Test;

import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

/** The tabbed sections: news, institutes, community and Q&A. */
public class TabbedSectionTest extends AppTest {
    @Test
    public void newsShowsTypeTabsPagesAndOpensArticles() throws IOException {
        NewsActivity news = start(NewsActivity.class);
        TabLayout tabs = news.findViewById(R.id.comment_tab);
        assertEquals("[全部, 创业, 投资, 科技]", titles(tabs));
        RecyclerView rv = rows(page(news));
        assertEquals(4, rv.getAdapter().getItemCount());
        // Row 2 of the news list is an ad. Its time field shows an ad label, and it opens an
        // activity detail with id 801.
        assertEquals("广告", text(row(rv, 2), R.id.time));
        // Binds the ad at position 2 into news row 0's holder and then binds row 0 back. A reused
        // holder must hide the user block and clear the image for an ad, and show the user block
        // again for a news row.
        RecyclerView.ViewHolder recycled = rv.findViewHolderForAdapterPosition(0);
        rv.getAdapter().onBindViewHolder(recycled, 2); // the ad on a news row's holder
        assertEquals(View.GONE, recycled.itemView.findViewById(R.id.user).getVisibility());
        assertNull(((ImageView) recycled.itemView.findViewById(R.id.img)).getDrawable());
        rv.getAdapter().onBindViewHolder(recycled, 0);
        assertEquals(View.VISIBLE, recycled.itemView.findViewById(R.id.user).getVisibility());
        click(row(rv, 2));
        assertOpened(ActivityDetailActivity.class, "id", "801");
        // Pulls take the count from 4 to 8, then 12, then 13. Before the third pull, a failed
        // offline pull must not cost the last row.
        for (int rows : new int[]{8, 12, 13}) {
            if (rows == 13) pullUpOffline(rv);
            pullUp(rv);
            assertEquals(rows, rv.getAdapter().getItemCount());
        }
        // A pull past 13 rows only shows the all-loaded toast.
        pullUp(rv);
        assertEquals("已全部加载", toast());
        select(news, 1);
        rv = rows(page(news));
        assertEquals("社群运营的冷启动方法", text(row(rv, 1), R.id.title));
        click(row(rv, 1));
        assertOpened(ArticleDetailActivity.class, "id", "504");
    }

    @Test
    public void institutesShowTypeTabsPagesAndOpenArticles() throws IOException {
        InstituteActivity institutes = start(InstituteActivity.class);
        TabLayout tabs = institutes.findViewById(R.id.comment_tab);
        assertEquals("[全部, 研究, 课程]", titles(tabs));
        RecyclerView rv = rows(page(institutes));
        pullUpOffline(rv);
        pullUp(rv);
        assertEquals(5, rv.getAdapter().getItemCount());
        select(institutes, 1);
        rv = rows(page(institutes));
        assertEquals(2, rv.getAdapter().getItemCount());
        click(row(rv, 0));
        assertOpened(InstituteDetailActivity.class, "id", "702");
    }

    @Test
    public void communityCategoryPicksTabAndRowsOpenProfiles() throws IOException {
        // category 103 makes the community screen open on tab 1, whose first row opens company
        // 201.
        BBSActivity companies = start(BBSActivity.class, "category", "103");
        assertEquals(1, ((ViewPager) companies.findViewById(R.id.comment_vp)).getCurrentItem());
        RecyclerView rv = rows(page(companies));
        click(row(rv, 0));
        assertOpened(CompanyDetailActivity.class, "id", "201");
        BBSActivity users = start(BBSActivity.class);
        rv = rows(page(users));
        click(row(rv, 1));
        // This UserInfoActivity is the one in ui.main, not the profile screen in ui.user.
        assertOpened(UserInfoActivity.class, "uid", "102");
        pullUpOffline(rv);
        pullUp(rv);
        assertEquals(6, rv.getAdapter().getItemCount());
    }

    @Test
    public void communityFollowAndConsultNeedLogin() {
        BBSActivity guest = start(BBSActivity.class);
        click(row(rows(page(guest)), 1).findViewById(R.id.focus));
        assertEquals("请登录", toast());
        assertOpened(LoginActivity.class);
        select(guest, 2);
        // On tab 2 the focus button reads as free consultation. A guest is sent to login; after
        // login() it opens a chat screen for id 107.
        assertEquals("免费咨询", text(row(rows(page(guest)), 0), R.id.focus));
        click(row(rows(page(guest)), 0).findViewById(R.id.focus));
        assertOpened(LoginActivity.class);
        login();
        click(row(rows(page(guest)), 0).findViewById(R.id.focus));
        assertOpened(MessageUserActivity.class, "id", "107");
        BBSActivity bbs = start(BBSActivity.class);
        String before = text(row(rows(page(bbs)), 1), R.id.focus);
        click(row(rows(page(bbs)), 1).findViewById(R.id.focus));
        assertNotEquals(before, text(row(rows(page(bbs)), 1), R.id.focus));
        // The expected toast follows the label the row started with, so the check holds whether
        // the fixture starts followed or not.
        assertEquals(before.equals("关注") ? "关注成功" : "已取消关注", toast());
    }

    @Test
    public void questionsSwitchLatestAndRecommendedPageAndOpen() throws IOException {
        QuestionActivity questions = start(QuestionActivity.class);
        assertEquals("[全部, 融资, 运营, 技术]", titles(questions.findViewById(R.id.comment_tab)));
        View page = page(questions);
        click(page.findViewById(R.id.tuijian));
        // Fetches the recommended list from the API with arguments ("1", "", "1") and compares it
        // with the screen. Each row title carries a bracketed category prefix.
        List<Question> recommended = api().questions("1", "", "1").toBlocking().first().getData().getQuestions().getList();
        RecyclerView rv = rows(page(questions));
        assertEquals(recommended.size(), rv.getAdapter().getItemCount());
        assertEquals("[融资] " + recommended.get(1).getTitle(), text(row(rv, 1), R.id.title));
        // Switching back to latest puts question 601 first, and paging after a failed offline pull
        // reaches 6 rows.
        click(page.findViewById(R.id.last_new));
        rv = rows(page(questions));
        click(row(rv, 0));
        assertOpened(QuestionDetailActivity.class, "id", "601");
        pullUpOffline(rv);
        pullUp(rv);
        assertEquals(6, rv.getAdapter().getItemCount());
    }

    @Test
    public void publishingAQuestionNeedsLogin() {
        QuestionActivity questions = start(QuestionActivity.class);
        click(page(questions).findViewById(R.id.publish));
        assertOpened(LoginActivity.class);
        login();
        click(page(questions).findViewById(R.id.publish));
        assertOpened(PublishActivity.class);
    }

    /**
     * Joins the tab texts as "[a, b, c]". With no tabs it returns just "]", because the bracket is
     * only opened together with the first tab.
     */
    private static String titles(TabLayout tabs) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            b.append(i == 0 ? "[" : ", ").append(tabs.getTabAt(i).getText());
        }
        return b.append("]").toString();
    }
}
