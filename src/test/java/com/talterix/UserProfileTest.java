package com.talterix;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talterix.ui.list.BBSActivity;
import com.talterix.ui.main.LoginActivity;
import com.talterix.ui.main.UserInfoActivity;
import com.talterix.ui.user.MessageUserActivity;
import com.talterix.ui.user.UserFocusActivity;
import com.talterix.ui.user.UserJoinActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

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
        RecyclerView rv = rows(page.getView().findViewById(R.id.refresh_lv));
        layout(rv);
        click(rv.getChildAt(1));
        Intent intent = next();
        assertEquals("102", intent.getStringExtra("uid"));
        assertEquals(1, intent.getIntExtra("position", -1));
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
        idle();
        String before = text(profile, R.id.focus);
        click(profile, R.id.focus);
        String after = text(profile, R.id.focus);
        assertNotEquals(before, after);
        assertEquals(after.equals("取消关注") ? 1 : 0, api().commonUserInfo("102").toBlocking().first().getData().getFollow());
        layout(rv);
        assertEquals(after, ((TextView) rv.getChildAt(1).findViewById(R.id.focus)).getText().toString());
    }

    @Test
    public void privateMessageNeedsLogin() {
        UserInfoActivity activity = start(UserInfoActivity.class, "uid", "102");
        click(activity, R.id.message);
        assertEquals("请登录", toast());
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        login();
        click(activity, R.id.message);
        Intent intent = next();
        assertEquals(MessageUserActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("102", intent.getStringExtra("id"));
    }

    @Test
    public void opensFollowsParticipationsAndDetails() {
        UserInfoActivity activity = start(UserInfoActivity.class, "uid", "103");
        click(activity, R.id.user_focus);
        Intent intent = next();
        assertEquals(UserFocusActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("103", intent.getStringExtra("uid"));
        click(activity, R.id.user_join);
        intent = next();
        assertEquals(UserJoinActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("103", intent.getStringExtra("uid"));
        click(activity, R.id.user_info1);
        intent = next();
        assertEquals(com.talterix.ui.user.UserInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("103", intent.getStringExtra("uid"));
        assertTrue(intent.getBooleanExtra("see", false));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static RecyclerView rows(ViewGroup list) {
        for (int i = 0; ; i++) {
            if (list.getChildAt(i) instanceof RecyclerView) return (RecyclerView) list.getChildAt(i);
        }
    }

    private static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
    }
}
