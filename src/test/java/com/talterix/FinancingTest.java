/*
 * Checks the financing screen against the test API: the banner carousel and what each banner
 * opens, the four tabs and their paged lists, the apply and certify buttons, and a reload of the
 * project list after a login. Each test starts a fresh activity. page and rows find the current
 * tab's list. shownBanner lays the carousel out by hand to find the page that is on screen.
 */
package com.talterix;

import android.support.v7.widget.RecyclerView;
import android.view.View;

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

import java.io.IOException;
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
        assertOpened(ActivityDetailActivity.class, "id", "805");
        // Idling the main looper four seconds is expected to let the carousel advance to its
        // second banner, so the second tap opens a different target than the first.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        click(shownBanner(banners));
        assertOpened(InstituteDetailActivity.class, "id", "703");
    }

    @Test
    public void theFourTabsPageAndProjectAndInvestorRowsOpenTheCompany() throws IOException {
        FinancingActivity financing = start(FinancingActivity.class);
        // The first tab's list is open on start; tapping its first row is expected to open company
        // 201.
        RecyclerView rv = rows(page(financing));
        click(row(rv, 0));
        assertOpened(CompanyDetailActivity.class, "id", "201");
        pullUpOffline(rv);
        pullUp(rv);
        assertEquals(6, rv.getAdapter().getItemCount());
        // After each select, the page and its RecyclerView are looked up again, because each tab
        // has its own list.
        select(financing, 1);
        rv = rows(page(financing));
        assertEquals(2, rv.getAdapter().getItemCount());
        click(row(rv, 1));
        assertOpened(CompanyDetailActivity.class, "id", "208");
        select(financing, 2);
        rv = rows(page(financing));
        // On the third tab a single online pull up is expected to take the list to 5 rows.
        pullUp(rv);
        assertEquals(5, rv.getAdapter().getItemCount());
        select(financing, 3);
        assertEquals(3, rows(page(financing)).getAdapter().getItemCount());
    }

    @Test
    public void applyAndCertifyOpenTheirPages() {
        FinancingActivity financing = start(FinancingActivity.class);
        click(page(financing).findViewById(R.id.shenqing));
        // A null value means the opened screen is expected to carry no id extra.
        assertOpened(ProjectAddActivity.class, "id", null);
        click(page(financing).findViewById(R.id.renzheng));
        assertOpened(InvestorActivity.class, "id", null);
    }

    @Test
    public void theProjectListReloadsAfterLogin() {
        FinancingActivity financing = start(FinancingActivity.class);
        RecyclerView rv = rows(page(financing));
        pullUp(rv);
        assertEquals(6, rv.getAdapter().getItemCount());
        // Logging in through a separate LoginActivity is expected to reload the same RecyclerView
        // in the still-open financing screen back to its first page, from 6 rows down to 4.
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.user_name, "demo");
        type(login, R.id.user_pwd, "123456");
        click(login, R.id.login);
        assertEquals(4, rv.getAdapter().getItemCount());
    }

    /** The page of the current banner (the slide animation needs drawing, which does not run). */
    private static View shownBanner(AutoPlayingViewPager banners) {
        // An exact 1080 by 576 measure and layout place each page at a left edge of its index
        // times 1080. The page whose left edge equals currentItem times 1080 is the one on screen;
        // for example, item 1 matches the child at left 1080. If no child matches, null is
        // returned.
        banners.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(576, View.MeasureSpec.EXACTLY));
        banners.layout(0, 0, 1080, 576);
        for (int i = 0; i < banners.getChildCount(); i++) {
            if (banners.getChildAt(i).getLeft() == banners.getCurrentItem() * 1080) return banners.getChildAt(i);
        }
        return null;
    }
}
