/*
 * Checks the side menu screen. The login name and the right title button depend on whether a user
 * is signed in. The sections open one at a time, and the open section is restored on the next
 * start. Each entry opens its screen and finishes the menu. Each check starts a fresh menu,
 * because every entry tap finishes the one it was tapped on.
 */
package com.talterix;

import android.content.Intent;
import android.view.View;

import com.talterix.ui.financing.FinancingActivity;
import com.talterix.ui.list.AblumActivity;
import com.talterix.ui.list.BBSActivity;
import com.talterix.ui.list.BaoLiaoActivity;
import com.talterix.ui.list.CompanyActivity;
import com.talterix.ui.list.CooperateActivity;
import com.talterix.ui.list.CouponActivity;
import com.talterix.ui.list.InstituteActivity;
import com.talterix.ui.list.JobActivity;
import com.talterix.ui.list.NewsActivity;
import com.talterix.ui.list.ProductActivity;
import com.talterix.ui.list.QuestionActivity;
import com.talterix.ui.list.StoreActivity;
import com.talterix.ui.list.TopicActivity;
import com.talterix.ui.list.ZiBenActivity;
import com.talterix.ui.main.LoginActivity;
import com.talterix.ui.main.MenuActivity;
import com.talterix.ui.user.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MenuTest extends AppTest {
    @Test
    public void showsLoginStateAndRightButtonFollowsIt() {
        MenuActivity menu = start(MenuActivity.class);
        assertEquals("请登录", text(menu, R.id.user_name));
        click(menu, R.id.view_title_right);
        assertOpened(LoginActivity.class);

        // After login the menu is started again, so it reads the signed-in user; the right button
        // then opens settings instead of login.
        String name = login().getUser_name();
        menu = start(MenuActivity.class);
        assertEquals(name, text(menu, R.id.user_name));
        click(menu, R.id.view_title_right);
        assertOpened(SettingActivity.class);
    }

    @Test
    public void sectionsOpenLikeAnAccordionAndAreRemembered() {
        // A controller is used so this menu can be paused, stopped and destroyed on purpose before
        // the next start reads the remembered section.
        ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class).setup();
        MenuActivity menu = controller.get();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.browse_menu).getVisibility());
        // Opening another section collapses the browse section, and tapping the same header again
        // collapses it.
        click(menu, R.id.yanjiuyuan);
        assertEquals(View.GONE, menu.findViewById(R.id.browse_menu).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.yanjiuyuan_menu).getVisibility());
        click(menu, R.id.yanjiuyuan);
        assertEquals(View.GONE, menu.findViewById(R.id.yanjiuyuan_menu).getVisibility());
        click(menu, R.id.service);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.service_menu).getVisibility());
        // Running the full teardown lets the screen record its state, so the next start is
        // expected to show service open and browse closed.
        controller.pause().stop().destroy();

        menu = start(MenuActivity.class);
        assertEquals(View.GONE, menu.findViewById(R.id.browse_menu).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.service_menu).getVisibility());
    }

    @Test
    public void eachEntryOpensItsScreenAndClosesTheMenu() {
        // ids and screens are parallel arrays: entry i is expected to open screens[i].
        int[] ids = {R.id.news, R.id.topic, R.id.bbs, R.id.baoliao, R.id.question, R.id.company, R.id.product,
                R.id.qiye, R.id.zhuanji, R.id.order, R.id.ziben, R.id.rongzi, R.id.coupon, R.id.cooperation,
                R.id.position};
        Class<?>[] screens = {NewsActivity.class, TopicActivity.class, BBSActivity.class, BaoLiaoActivity.class,
                QuestionActivity.class, CompanyActivity.class, ProductActivity.class, InstituteActivity.class,
                AblumActivity.class, StoreActivity.class, ZiBenActivity.class, FinancingActivity.class,
                CouponActivity.class, CooperateActivity.class, JobActivity.class};
        for (int i = 0; i < ids.length; i++) {
            // A new menu is started for each entry because every tap is expected to finish the
            // menu it was tapped on.
            MenuActivity menu = start(MenuActivity.class);
            click(menu, ids[i]);
            assertOpened(screens[i]);
            assertTrue(menu.isFinishing());
        }
        MenuActivity menu = start(MenuActivity.class);
        // This entry opens an external address through a VIEW intent instead of an app screen, and
        // still finishes the menu.
        click(menu, R.id.dongnanya);
        Intent link = next();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.summit.example/sea-cn", link.getDataString());
        assertTrue(menu.isFinishing());

        menu = start(MenuActivity.class);
        // Back starts nothing and only finishes the menu.
        click(menu, R.id.back);
        assertNull(next());
        assertTrue(menu.isFinishing());
    }
}
