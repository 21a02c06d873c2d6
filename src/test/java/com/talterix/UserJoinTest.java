package com.talterix;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.talterix.ui.detail.ArticleDetailActivity;
import com.talterix.ui.detail.QuestionDetailActivity;
import com.talterix.ui.user.UserJoinActivity;
import com.talterix.view.RefreshListView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Seed: demo (101) wrote articles 501 and 508, commented on 502 and 503, and asked question 603. */
public class UserJoinTest extends AppTest {
    @Test
    public void myParticipationsPageAndOpenArticleOrQuestion() {
        login();
        UserJoinActivity activity = start(UserJoinActivity.class);
        RefreshListView list = activity.findViewById(R.id.refresh_lv);
        RecyclerView rv = rows(list);
        assertEquals(4, rv.getAdapter().getItemCount());
        opens(rv, 0, ArticleDetailActivity.class, "501");
        pullUp(rv);
        assertEquals(5, rv.getAdapter().getItemCount());
        Intent question = opens(rv, 4, QuestionDetailActivity.class, "603");
        assertEquals("产品经理如何做需求排期？", question.getStringExtra("title"));
        pullUp(rv);
        assertEquals("已全部加载", toast());
        list.setRefresh();
        idle();
        assertEquals(4, rv.getAdapter().getItemCount());
    }

    @Test
    public void anotherUsersParticipations() {
        UserJoinActivity activity = start(UserJoinActivity.class, "uid", "102");
        opens(rows(activity.findViewById(R.id.refresh_lv)), 0, ArticleDetailActivity.class, "507");
    }

    private static Intent opens(RecyclerView rv, int row, Class<?> screen, String id) {
        layout(rv);
        click(rv.findViewHolderForAdapterPosition(row).itemView);
        Intent intent = next();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra("id"));
        return intent;
    }

    private static RecyclerView rows(ViewGroup list) {
        for (int i = 0; ; i++) {
            if (list.getChildAt(i) instanceof RecyclerView) return (RecyclerView) list.getChildAt(i);
        }
    }

    private static void pullUp(RecyclerView rv) {
        layout(rv);
        rv.smoothScrollBy(0, 1);
        rv.stopScroll();
        idle();
    }

    private static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
    }
}
