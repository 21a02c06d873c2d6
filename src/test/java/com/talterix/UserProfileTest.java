/*
 * Exercises the user profile screen. It checks the fields shown for a uid, and that the screen
 * closes with a toast when the uid is missing or unknown. It checks the follow button and the
 * buttons that open messaging, follow lists, participations and a detail view. The follow test
 * enters the profile from row 1 of a community list, then checks that three things agree: the
 * button label, the backend's follow flag and that row's own label.
 */
package com.talterix;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talterix.ui.list.BBSActivity;
import com.talterix.ui.main.LoginActivity;
import com.talterix.ui.main.UserInfoActivity;
import com.talterix.ui.user.MessageUserActivity;
import com.talterix.ui.user.UserFocusActivity;
import com.talterix.ui.user.UserJoinActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class UserProfileTest extends AppTest {
    @Test
    public void showsTheUserOrClosesOnABadUid() {
        UserInfoActivity activity = start(UserInfoActivity.class, "uid", "102");
        assertEquals("李娜", text(activity, R.id.user_name));
        assertEquals("300", text(activity, R.id.user_score));
        assertEquals("关注早期投资", text(activity, R.id.user_info));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img2).getVisibility());

        // Without a uid, and with uid 999, the activity must already be finishing right after
        // start, and each case has its own toast.
        assertTrue(start(UserInfoActivity.class).isFinishing());
        assertEquals("参数错误", toast());
        assertTrue(start(UserInfoActivity.class, "uid", "999").isFinishing());
        assertEquals("用户不存在", toast());
    }

    @Test
    public void followToggleUpdatesButtonBackendAndCommunityRow() {
        login();
        BBSActivity bbs = start(BBSActivity.class, "category", "102");
        Fragment page = bbs.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rv = rows(page.getView());
        click(row(rv, 1));
        Intent intent = next();
        assertEquals("102", intent.getStringExtra("uid"));
        // Besides the uid, the row click must pass the clicked row's position, here 1; the last
        // assertion expects that same row's follow label to match the profile's after the toggle.
        assertEquals(1, intent.getIntExtra("position", -1));
        UserInfoActivity profile = start(UserInfoActivity.class, intent);
        String before = text(profile, R.id.focus);
        click(profile, R.id.focus);
        String after = text(profile, R.id.focus);
        assertNotEquals(before, after);
        // The label after the click decides the expected flag: the cancel-follow label means the
        // backend must now report follow 1 for uid 102, any other label means 0.
        assertEquals(after.equals("取消关注") ? 1 : 0, api().commonUserInfo("102").toBlocking().first().getData().getFollow());
        assertEquals(after, text(row(rv, 1), R.id.focus));
    }

    @Test
    public void privateMessageNeedsLogin() {
        UserInfoActivity activity = start(UserInfoActivity.class, "uid", "102");
        // Messaging while signed out must give the login toast and open the login screen, while
        // the profile stays open; after login the same click opens the conversation with id 102.
        click(activity, R.id.message);
        assertEquals("请登录", toast());
        assertOpened(LoginActivity.class);
        login();
        click(activity, R.id.message);
        assertOpened(MessageUserActivity.class, "id", "102");
    }

    @Test
    public void opensFollowsParticipationsAndDetails() {
        UserInfoActivity activity = start(UserInfoActivity.class, "uid", "103");
        click(activity, R.id.user_focus);
        assertOpened(UserFocusActivity.class, "uid", "103");
        click(activity, R.id.user_join);
        assertOpened(UserJoinActivity.class, "uid", "103");
        click(activity, R.id.user_info1);
        // The button opens UserInfoActivity from the ui.user package, a different class from the
        // ui.main one started above, and the intent must carry see = true.
        Intent intent = assertOpened(com.talterix.ui.user.UserInfoActivity.class, "uid", "103");
        assertTrue(intent.getBooleanExtra("see", false));
    }
}
