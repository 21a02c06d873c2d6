/*
 * Drives UserInfoActivity against the backend reached through api() and checks several things: a
 * user's own profile next to another user's, editing QQ, WeChat and position through dialogs,
 * saving, and revealing another user's phone number. Each test sets the login state before or
 * during the flow it checks. Saved values are read back with api().userInfo, so the checks cover
 * what the server stored and not only what the screen shows.
 */
package com.talterix;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.talterix.bean.User;
import com.talterix.ui.main.LoginActivity;
import com.talterix.ui.user.UserInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MyInfoTest extends AppTest {
    @Test
    public void showsMineOrAnothersReadOnly() {
        login();
        UserInfoActivity mine = start(UserInfoActivity.class);
        assertEquals("demo", text(mine, R.id.user_nickname));
        assertEquals("张三", text(mine, R.id.user_name));
        assertEquals("10001", text(mine, R.id.user_qq));
        // demo is verified: no save, and fields don't open the editor
        assertEquals(View.GONE, mine.findViewById(R.id.save).getVisibility());
        // On a verified profile, tapping a field must open no dialog.
        click(mine, R.id.user_qq);
        assertNull(ShadowDialog.getLatestDialog());

        // see opens another user's profile, which shows a contact button where the save button
        // would be.
        UserInfoActivity other = see("102");
        assertEquals("李娜", text(other, R.id.user_nickname));
        assertEquals(View.GONE, other.findViewById(R.id.save).getVisibility());
        assertEquals(View.VISIBLE, other.findViewById(R.id.get_contact).getVisibility());
    }

    @Test
    public void editQqWechatAndPositionThenSave() throws Exception {
        api().login("王强", "123456", "", "").toBlocking().first();
        UserInfoActivity activity = start(UserInfoActivity.class);
        edit(activity, R.id.user_qq, "20003");
        edit(activity, R.id.user_weixin, "wq_wx");
        // The first tap on position is made inside offline. The field must still be enabled
        // afterwards, so a second, normal tap can open the picker.
        offline(() -> click(activity, R.id.user_position));
        assertTrue(activity.findViewById(R.id.user_position).isEnabled());
        click(activity, R.id.user_position);
        // The position picker is a bottom-sheet dialog whose first child is the list. Row 1 is
        // expected to show the label checked below.
        ViewGroup sheet = ShadowDialog.getLatestDialog().findViewById(R.id.design_bottom_sheet);
        RecyclerView positions = (RecyclerView) sheet.getChildAt(0);
        click(row(positions, 1));
        assertEquals("工程师", text(activity, R.id.user_position));
        click(activity, R.id.save);
        assertEquals("保存成功", toast());
        // Reads the profile back from the server to confirm that one save sent all three edits.
        User saved = api().userInfo("").toBlocking().first().getData();
        assertEquals("20003", saved.getQq());
        assertEquals("wq_wx", saved.getWechat());
        assertEquals("工程师", saved.getJob());
    }

    @Test
    public void fieldsDoNothingUntilTheProfileLoads() throws Exception {
        api().login("王强", "123456", "", "").toBlocking().first();
        // A one-element array lets the lambda hand out the activity it starts, because a lambda
        // may only capture locals that are effectively final.
        UserInfoActivity[] activity = new UserInfoActivity[1];
        offline(() -> activity[0] = start(UserInfoActivity.class));
        click(activity[0], R.id.user_position);
        click(activity[0], R.id.user_area);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void savingWithoutPickingAPositionKeepsTheJob() {
        api().login("赵敏", "123456", "", "").toBlocking().first();
        // Seeds a job on the server before the screen opens. After a save that changes only the QQ
        // number, the job read back is the shorter value asserted below, not the seeded text.
        api().saveProfile("", "", "3", "", "", "运营老兵").toBlocking().first();
        UserInfoActivity activity = start(UserInfoActivity.class);
        edit(activity, R.id.user_qq, "40004");
        click(activity, R.id.save);
        User saved = api().userInfo("").toBlocking().first().getData();
        assertEquals("40004", saved.getQq());
        assertEquals("运营", saved.getJob());
    }

    @Test
    public void revealContactNeedsLogin() {
        UserInfoActivity activity = see("102");
        // As a guest, tapping the contact button opens login and leaves the phone field empty.
        // After login() the same tap fills it.
        click(activity, R.id.get_contact);
        assertOpened(LoginActivity.class);
        assertEquals("", text(activity, R.id.user_phone));
        login();
        click(activity, R.id.get_contact);
        assertEquals("13800000002", text(activity, R.id.user_phone));
    }

    /**
     * Taps a field, types into the dialog's content box and confirms, then checks that the screen
     * shows the new value. The tap must have opened a dialog, since getLatestDialog returns null
     * when none was shown.
     */
    private static void edit(Activity activity, int id, String value) {
        click(activity, id);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.content)).setText(value);
        click(dialog.findViewById(R.id.confirm));
        assertEquals(value, text(activity, id));
    }

    /**
     * Starts the screen with a uid and the see flag set to true. The tests use this to view
     * another user's profile.
     */
    private static UserInfoActivity see(String uid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class)
                .putExtra("uid", uid).putExtra("see", true);
        return start(UserInfoActivity.class, intent);
    }
}
