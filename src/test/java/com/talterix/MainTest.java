/*
 * Covers the main screen. It checks tab choice from an index extra and the tab buttons, and
 * "kind-id" msg extras that open detail pages. It checks that PushActivity passes a push payload
 * through AppStart, and the version check dialog. It checks double-back exit, and that push starts
 * only after the privacy agreement. The version tests change shared server state through publish,
 * which posts to the test API; the @After method republishes 1.0.0 with update flag 0 so later
 * tests are not offered an update.
 */
package com.talterix;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.TextView;

import com.talterix.ui.PushActivity;
import com.talterix.ui.detail.ActivityDetailActivity;
import com.talterix.ui.detail.ArticleDetailActivity;
import com.talterix.ui.detail.InstituteDetailActivity;
import com.talterix.ui.main.AppIndexActivity;
import com.talterix.ui.main.AppIndexFind;
import com.talterix.ui.main.AppIndexHome;
import com.talterix.ui.main.AppIndexMy;
import com.talterix.ui.main.AppStart;
import com.talterix.ui.main.MainActivity;
import com.talterix.utils.MyPreferences;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainTest extends AppTest {
    @After
    public void unpublish() throws Exception {
        publish("1.0.0", "0");
    }

    @Test
    public void indexExtraPicksTabAndButtonsSwitchTabs() {
        // Index 2 is expected to show the find tab on start.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 2);
        MainActivity main = start(MainActivity.class, intent);
        assertTrue(visible(main) instanceof AppIndexFind);
        click(main, R.id.main_menu_my);
        assertTrue(visible(main) instanceof AppIndexMy);
        click(main, R.id.main_menu_activity);
        assertTrue(visible(main) instanceof AppIndexActivity);
        click(main, R.id.main_menu_index);
        assertTrue(visible(main) instanceof AppIndexHome);
    }

    @Test
    public void msgExtraOpensDetailPage() {
        // The part after the dash becomes the id extra; for example, "article-501" opens the
        // article page with id 501.
        String[][] cases = {{"article-501", ArticleDetailActivity.class.getName()},
                {"activity-801", ActivityDetailActivity.class.getName()}, {"institute-701", InstituteDetailActivity.class.getName()}};
        for (String[] c : cases) {
            start(MainActivity.class, "msg", c[0]);
            Intent detail = next();
            assertEquals(c[1], detail.getComponent().getClassName());
            assertEquals(c[0].split("-")[1], detail.getStringExtra("id"));
        }
        // A topic message has no detail page here, so nothing is started.
        start(MainActivity.class, "msg", "topic-1");
        assertNull(next());
    }

    @Test
    public void pushActivityHandsPayloadOnToTheDetailPage() {
        // The agreement is accepted first. With no body, or with empty JSON, the push screen is
        // expected to open AppStart without a msg extra.
        MyPreferences.getInstance().setAgreePrivacyAgreement(true);
        start(PushActivity.class);
        assertOpened(AppStart.class, "msg", null);
        start(PushActivity.class, "body", "{}");
        assertOpened(AppStart.class, "msg", null);
        start(PushActivity.class, "body", "{\"body\":{\"custom\":\"activity-801\"}}");
        // The intent returned by assertOpened starts AppStart, whose next intent starts
        // MainActivity with the message, which then opens activity 801.
        start(AppStart.class, assertOpened(AppStart.class));
        start(MainActivity.class, next());
        assertOpened(ActivityDetailActivity.class, "id", "801");
    }

    @Test
    public void newerVersionIsOfferedAndCancelRemembersIt() throws Exception {
        // The published 1.10.0 counts as newer than the installed 1.9 because 10 is greater than
        // 9.
        publish("1.10.0", "0");
        appVersion("1.9");
        MainActivity main = start(MainActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版:1.10.0,是否更新?", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        click(dialog.findViewById(R.id.cancel));
        // Cancelling an optional update keeps the screen open and stores the offered version, so a
        // second start shows no further dialog and the shown count stays at 1.
        assertFalse(main.isFinishing());
        assertEquals("1.10.0", MyPreferences.getInstance().getString("version-new"));
        start(MainActivity.class);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void versionsAreComparedNumberByNumber() throws Exception {
        // Comparing number by number, 1.9.0 is older than 1.10 and 1.10.0 equals it, so neither
        // start shows a dialog.
        appVersion("1.10");
        publish("1.9.0", "0");
        start(MainActivity.class);
        publish("1.10.0", "0");
        start(MainActivity.class);
        assertEquals(0, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void forcedUpdateClosesOnCancelAndConfirmDownloads() throws Exception {
        // Update flag "1" marks the update as forced: cancel finishes the screen. On a new start,
        // the confirm button (id edit_price) is expected to save the package under the cache's
        // update folder and fire a package install view intent.
        publish("2.0", "1");
        MainActivity main = start(MainActivity.class);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cancel));
        assertTrue(main.isFinishing());
        start(MainActivity.class);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.edit_price));
        Intent install = next();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "update/talterix.apk");
        assertEquals("stand-in apk, version 2.0", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity main = start(MainActivity.class);
        // The first back press only shows the toast; a second press with no time passing in
        // between finishes the screen.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void pushStartsOnlyOnceAgreementIsAccepted() {
        // Nothing is logged under the push tag until the agreement is accepted; after that, the
        // first push log line carries the device token.
        start(MainActivity.class);
        assertTrue(ShadowLog.getLogsForTag("push").isEmpty());
        MyPreferences.getInstance().setAgreePrivacyAgreement(true);
        start(MainActivity.class);
        assertTrue(ShadowLog.getLogsForTag("push").get(0).msg.startsWith("deviceToken: "));
    }

    /**
     * Returns the first fragment that is visible, or null if none is.
     */
    private static Fragment visible(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return f;
        }
        return null;
    }

    private static void appVersion(String name) {
        // Overwriting the shadowed package info's versionName sets the installed version that the
        // update check reads.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = name;
    }

    private static void publish(String version, String update) throws Exception {
        // Posts the version and update flag to publish_version/ under the API address from the
        // talterix.api.url system property, using the field name "vesion" as it stands; the
        // response is closed unread.
        new OkHttpClient().newCall(new Request.Builder().url(System.getProperty("talterix.api.url") + "publish_version/")
                .post(new FormBody.Builder().add("vesion", version).add("update", update).build()).build()).execute().close();
    }
}
