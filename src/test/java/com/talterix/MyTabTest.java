/*
 * Checks the "my" tab of the main screen, read as tab 3, for a guest and for a logged-in user. It
 * covers which entries send a guest to login, the profile data and badges shown, avatar upload,
 * logout, and navigation to each entry's screen. The avatar test runs the whole pick flow: popup,
 * GET_CONTENT intent, a result carrying a local PNG, then the stored user read back from
 * preferences and the new avatar downloaded from its URL.
 */
package com.talterix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.PopupWindow;

import com.talterix.app.App;
import com.talterix.bean.User;
import com.talterix.ui.detail.CollectionActivity;
import com.talterix.ui.detail.RenZhenActivity;
import com.talterix.ui.main.AdShowActivity;
import com.talterix.ui.main.AppIndexMy;
import com.talterix.ui.main.FeedbackActivity;
import com.talterix.ui.main.LoginActivity;
import com.talterix.ui.user.MessageActivity;
import com.talterix.ui.user.SettingActivity;
import com.talterix.ui.user.UserFocusActivity;
import com.talterix.ui.user.UserInfoActivity;
import com.talterix.ui.user.UserJoinActivity;
import com.talterix.utils.GsonUtils;
import com.talterix.utils.MyPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import okhttp3.HttpUrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyTabTest extends AppTest {
    @Test
    public void loggedOutShowsDefaultsAndOnlyAgreementsOpenWithoutLogin() {
        // The my tab sits at index 3 of the main screen's tabs.
        View my = tab(AppIndexMy.class, 3);
        assertEquals("请登录", text(my, R.id.user_name));
        assertEquals("0", text(my, R.id.user_score));
        assertEquals(View.GONE, my.findViewById(R.id.logout).getVisibility());
        click(my.findViewById(R.id.user_name));
        assertOpened(LoginActivity.class);
        click(my.findViewById(R.id.user_photo1));
        assertOpened(LoginActivity.class);
        // Unlike name and photo, the message entry also shows a toast asking the user to log in
        // before opening login.
        click(my.findViewById(R.id.message));
        assertEquals("请登录", toast());
        assertOpened(LoginActivity.class);
        // The privacy entry opens the agreement page even as a guest, passing the page title as an
        // extra.
        click(my.findViewById(R.id.user_privacy1));
        assertOpened(AdShowActivity.class, "title", "隐私政策");
    }

    @Test
    public void loggedInShowsNameScoreAndBadges() {
        User user = login();
        View my = tab(AppIndexMy.class, 3);
        assertEquals(user.getUser_name(), text(my, R.id.user_name));
        assertEquals("" + user.getIntegral(), text(my, R.id.user_score));
        assertEquals(user.getSignature(), text(my, R.id.signature));
        // For the user that login() returns, the first badge shows and the second stays hidden.
        assertEquals(View.VISIBLE, my.findViewById(R.id.img1).getVisibility());
        assertEquals(View.GONE, my.findViewById(R.id.img2).getVisibility());
        assertEquals(View.VISIBLE, my.findViewById(R.id.logout).getVisibility());
    }

    @Test
    public void changingTheAvatarUploadsThePickedPicture() throws Exception {
        String before = login().getAvatar_file();
        View my = tab(AppIndexMy.class, 3);
        Activity main = (Activity) my.getContext();
        click(my.findViewById(R.id.user_photo1));
        // While logged in, tapping the photo opens a popup window instead of an activity. The
        // picker entry sits in the popup's content view.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(pop.getContentView().findViewById(R.id.view_photo_pick));
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Writes a real 300x200 PNG into the cache dir so that the Uri returned as the pick result
        // points at a readable file.
        File picture = new File(main.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Runs idle() before checking, because the toast and the stored user only change after the
        // result has been handled.
        idle();
        assertEquals("头像已更新", toast());
        User stored = GsonUtils.getInstance().fromJson(MyPreferences.getInstance().getLoginUser(), User.class);
        assertNotEquals(before, stored.getAvatar_file());
        // The 300x200 source comes back as a 150x150 image, so the upload path resizes the picture
        // to that square before sending it.
        try (InputStream in = new URL(stored.getAvatar_file()).openStream()) {
            Bitmap uploaded = BitmapFactory.decodeStream(in);
            assertEquals(150, uploaded.getWidth());
            assertEquals(150, uploaded.getHeight());
        }
    }

    @Test
    public void logoutClearsUserAndCookies() {
        login();
        // The API base URL comes from a system property, so both cookie stores are checked against
        // the same host.
        String api = System.getProperty("talterix.api.url");
        View my = tab(AppIndexMy.class, 3);
        // Sets a WebView cookie so logout has one to clear. Afterwards the app's cookie store and
        // CookieManager must both be empty for that URL.
        CookieManager.getInstance().setCookie(api, "sessionid=web");
        click(my.findViewById(R.id.logout));
        assertFalse(MyPreferences.getInstance().isLogin());
        assertEquals("请登录", text(my, R.id.user_name));
        assertTrue(App.cookieStore.get(HttpUrl.parse(api)).isEmpty());
        assertNull(CookieManager.getInstance().getCookie(api));
    }

    @Test
    public void eachEntryOpensItsScreen() {
        login();
        View my = tab(AppIndexMy.class, 3);
        // ids and screens are parallel arrays: the entry at index i must open the screen at index
        // i, so both arrays must keep the same length and order.
        int[] ids = {R.id.user_info, R.id.user_join, R.id.user_focus, R.id.user_identification, R.id.user_feedback,
                R.id.user_setting, R.id.message, R.id.collection, R.id.user_privacy};
        Class<?>[] screens = {UserInfoActivity.class, UserJoinActivity.class, UserFocusActivity.class,
                RenZhenActivity.class, FeedbackActivity.class, SettingActivity.class, MessageActivity.class,
                CollectionActivity.class, AdShowActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(my.findViewById(ids[i]));
            assertOpened(screens[i]);
        }
    }
}
