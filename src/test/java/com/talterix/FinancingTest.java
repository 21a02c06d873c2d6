package com.talterix;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.talterix.ui.detail.ActivityDetailActivity;
import com.talterix.ui.detail.CompanyDetailActivity;
import com.talterix.ui.detail.InstituteDetailActivity;
import com.talterix.ui.financing.FinancingActivity;
import com.talterix.ui.financing.InvestorActivity;
import com.talterix.ui.financing.ProjectAddActivity;
import com.talterix.ui.main.LoginActivity;
import com.talterix.view.AutoPlayingViewPager;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/** FinancingActivity: banner carousel, four paged tabs, the two buttons, reload after login. */
public class FinancingTest extends AppTest {
    @Test
    public void bannersComeFromGetBannersAndATapOpensItsTarget() {
        FinancingActivity financing = start(FinancingActivity.class);
        AutoPlayingViewPager banners = financing.findViewById(R.id.banners);
        assertEquals(2, banners.getAdapter().getCount());
        click(shownBanner(banners));
        assertOpened(ActivityDetailActivity.class, "805");
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        click(shownBanner(banners));
        assertOpened(InstituteDetailActivity.class, "703");
    }

    @Test
    public void theFourTabsPageAndProjectAndInvestorRowsOpenTheCompany() {
        FinancingActivity financing = start(FinancingActivity.class);
        RecyclerView rv = rows(financing);
        click(row(rv, 0));
        assertOpened(CompanyDetailActivity.class, "201");
        pullUp(rv);
        assertEquals(6, rv.getAdapter().getItemCount());
        select(financing, 1);
        rv = rows(financing);
        assertEquals(2, rv.getAdapter().getItemCount());
        click(row(rv, 1));
        assertOpened(CompanyDetailActivity.class, "208");
        select(financing, 2);
        rv = rows(financing);
        pullUp(rv);
        assertEquals(5, rv.getAdapter().getItemCount());
        select(financing, 3);
        assertEquals(3, rows(financing).getAdapter().getItemCount());
    }

    @Test
    public void applyAndCertifyOpenTheirPages() {
        FinancingActivity financing = start(FinancingActivity.class);
        click(page(financing).findViewById(R.id.shenqing));
        assertOpened(ProjectAddActivity.class, null);
        click(page(financing).findViewById(R.id.renzheng));
        assertOpened(InvestorActivity.class, null);
    }

    @Test
    public void theProjectListReloadsAfterLogin() {
        FinancingActivity financing = start(FinancingActivity.class);
        RecyclerView rv = rows(financing);
        pullUp(rv);
        assertEquals(6, rv.getAdapter().getItemCount());
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.user_name)).setText("demo");
        ((EditText) login.findViewById(R.id.user_pwd)).setText("123456");
        click(login, R.id.login);
        assertEquals(4, rv.getAdapter().getItemCount());
    }

    private static void assertOpened(Class<?> screen, String id) {
        Intent intent = next();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra("id"));
    }

    /** The page of the current banner (the slide animation needs drawing, which does not run). */
    private static View shownBanner(AutoPlayingViewPager banners) {
        banners.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(576, View.MeasureSpec.EXACTLY));
        banners.layout(0, 0, 1080, 576);
        for (int i = 0; i < banners.getChildCount(); i++) {
            if (banners.getChildAt(i).getLeft() == banners.getCurrentItem() * 1080) return banners.getChildAt(i);
        }
        return null;
    }

    private static void select(FinancingActivity financing, int tab) {
        ((TabLayout) financing.findViewById(R.id.comment_tab)).getTabAt(tab).select();
        idle();
    }

    private static View page(FinancingActivity financing) {
        ViewPager vp = financing.findViewById(R.id.comment_vp);
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(vp.getCurrentItem()).getView();
    }

    /** The list of the shown tab, laid out. */
    private static RecyclerView rows(FinancingActivity financing) {
        ViewGroup lv = page(financing).findViewById(R.id.refresh_lv);
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (lv.getChildAt(i) instanceof RecyclerView) {
                RecyclerView rv = (RecyclerView) lv.getChildAt(i);
                rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                rv.layout(0, 0, 1080, 1920);
                return rv;
            }
        }
        return null;
    }

    private static View row(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A fling that ends at the bottom of the list. */
    private static void pullUp(RecyclerView rv) {
        rv.smoothScrollBy(0, 5000);
        idle();
    }
}
