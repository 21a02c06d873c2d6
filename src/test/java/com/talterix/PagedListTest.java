package com.talterix;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talterix.ui.detail.AblumDetailActivity;
import com.talterix.ui.detail.BaoLiaoDetailActivity;
import com.talterix.ui.detail.CouponDetailActivity;
import com.talterix.ui.list.AblumActivity;
import com.talterix.ui.list.BaoLiaoActivity;
import com.talterix.ui.list.CouponActivity;
import com.talterix.ui.list.NewFlashActivity;
import com.talterix.view.RefreshListView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class PagedListTest extends AppTest {
    @Test
    public void albumsPageAndOpenDetail() {
        walk(AblumActivity.class, AblumDetailActivity.class, "901");
    }

    @Test
    public void tipsPageAndOpenDetail() {
        walk(BaoLiaoActivity.class, BaoLiaoDetailActivity.class, "507");
    }

    @Test
    public void couponsPageAndOpenDetail() {
        walk(CouponActivity.class, CouponDetailActivity.class, "1001");
    }

    @Test
    public void flashesPage() {
        walk(NewFlashActivity.class, null, null);
    }

    /** First page, pull up to the last page, pull down back to page 1, then a row click. */
    private static void walk(Class<? extends Activity> screen, Class<?> detail, String firstId) {
        Activity activity = start(screen);
        RefreshListView list = activity.findViewById(R.id.refresh_lv);
        RecyclerView rv = (RecyclerView) list.getChildAt(0);
        assertEquals(4, rv.getAdapter().getItemCount());
        assertFalse(list.isRefreshing());
        pullUp(rv);
        assertEquals(5, rv.getAdapter().getItemCount());
        pullUp(rv);
        assertEquals("已全部加载", toast());
        assertEquals(5, rv.getAdapter().getItemCount());
        list.setRefresh();
        idle();
        assertEquals(4, rv.getAdapter().getItemCount());
        if (detail != null) {
            layout(rv);
            click(rv.getChildAt(0));
            Intent intent = next();
            assertEquals(detail.getName(), intent.getComponent().getClassName());
            assertEquals(firstId, intent.getStringExtra("id"));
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
