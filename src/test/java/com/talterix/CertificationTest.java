/*
 * Tests the certification screen, started directly with a "uid" extra. Its tabs hold personal and
 * enterprise forms as fragments. The tests log in as different users, fill a form, pick photos
 * through pickPhoto and save. Each save's result is then checked through the backend's
 * certification record. The personal test steps the code countdown on a TestScheduler, which the
 * @After method removes again. The last test checks that replies arriving after the screen is
 * destroyed show nothing.
 */
package com.talterix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.PopupWindow;

import com.talterix.bean.Certification;
import com.talterix.ui.user.UserCertificationActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Nothing in the app opens this screen; it is started as the brief says, with a "uid" extra. */
public class CertificationTest extends AppTest {
    @After
    public void resetTimers() {
        RxJavaHooks.setOnComputationScheduler(null);
    }

    @Test
    public void showsTheStatusOrClosesWhenLoggedOut() {
        // Logged out, the screen closes at once with a toast.
        assertTrue(start(UserCertificationActivity.class, "uid", "104").isFinishing());
        assertEquals("请稍后再试", toast());

        login();
        UserCertificationActivity verified = start(UserCertificationActivity.class, "uid", "101");
        assertEquals("个人认证", text(verified, R.id.title_title));
        // For a verified user, the status reads as passed and the save button is hidden.
        View page = page(verified, 0);
        assertEquals("当前状态:认证通过", text(page, R.id.state));
        assertEquals(View.GONE, page.findViewById(R.id.save).getVisibility());

        UserCertificationActivity none = start(UserCertificationActivity.class, "uid", "104");
        assertEquals(2, ((TabLayout) none.findViewById(R.id.comment_tab)).getTabCount());
        assertEquals("当前状态:未认证", text(page(none, 0), R.id.state));
    }

    @Test
    public void personalVerificationSendsCodeAndSubmits() throws Exception {
        TestScheduler timer = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(s -> timer);
        // The login goes through the Api only; nothing is written to MyPreferences as
        // AppTest.login() does.
        api().login("刘洋", "123456", "", "").toBlocking().first();
        UserCertificationActivity activity = start(UserCertificationActivity.class, "uid", "106");
        View page = page(activity, 0);
        // With every field empty, the first check is the real name.
        click(page.findViewById(R.id.save));
        assertEquals("请填写真实姓名", toast());
        type(page, R.id.user_name, "刘洋");
        type(page, R.id.user_mobile, "13900001234");
        click(page.findViewById(R.id.get_code));
        assertEquals("验证码已发送", toast());
        // The countdown starts at 60 seconds, so one second of TestScheduler time, delivered by
        // the idle, leaves 59.
        timer.advanceTimeBy(1, TimeUnit.SECONDS);
        idle();
        assertEquals("剩余59秒", text(page, R.id.get_code));
        type(page, R.id.user_code, "1234");
        type(page, R.id.tip, "独立设计师");
        click(page.findViewById(R.id.save));
        // With the text fields filled but no card photo, the form is refused. After a photo is
        // picked, it is submitted and the screen finishes. The backend record then has status 0
        // and type personal.
        assertEquals("请上传名片信息", toast());
        pickPhoto(activity, page.findViewById(R.id.user_img));
        click(page.findViewById(R.id.save));
        assertEquals("提交成功，请等待审核", toast());
        assertTrue(activity.isFinishing());
        Certification sent = api().certificationInfo("106").toBlocking().first().getData();
        assertEquals(0, sent.getStatus());
        assertEquals("personal", sent.getType());
        assertEquals("刘洋", sent.getName());
    }

    @Test
    public void enterpriseVerificationSubmitsBothPhotos() throws Exception {
        api().login("陈晨", "123456", "", "").toBlocking().first();
        UserCertificationActivity activity = start(UserCertificationActivity.class, "uid", "105");
        // The enterprise form is on the second tab, index 1.
        select(activity, 1);
        View page = page(activity, 1);
        type(page, R.id.user_name, "陈晨工作室");
        type(page, R.id.company_code, "91440300MA5");
        type(page, R.id.tip, "独立开发工作室");
        pickPhoto(activity, page.findViewById(R.id.user_img));
        click(page.findViewById(R.id.save));
        // An enterprise form with only the first photo is refused until the second photo,
        // company_img, is picked too.
        assertEquals("请上传组织机构扫描件", toast());
        pickPhoto(activity, page.findViewById(R.id.company_img));
        click(page.findViewById(R.id.save));
        assertEquals("提交成功，请等待审核", toast());
        Certification sent = api().certificationInfo("105").toBlocking().first().getData();
        assertEquals("enterprise", sent.getType());
        assertEquals("91440300MA5", sent.getCode());
    }

    @Test
    public void leavingBeforeTheUploadsAnswerDropsTheirReplies() throws Exception {
        api().login("王强", "123456", "", "").toBlocking().first();
        api().sendCertificationCode("0", "13900001234", "personal", "").toBlocking().first();
        ActivityController<UserCertificationActivity> screen = Robolectric.buildActivity(UserCertificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserCertificationActivity.class).putExtra("uid", "103")).setup();
        idle();
        View personal = page(screen.get(), 0);
        type(personal, R.id.user_name, "王强");
        type(personal, R.id.user_mobile, "13900001234");
        type(personal, R.id.user_code, "1234");
        type(personal, R.id.tip, "全栈工程师");
        pickPhoto(screen.get(), personal.findViewById(R.id.user_img));
        select(screen.get(), 1);
        View company = page(screen.get(), 1);
        type(company, R.id.user_name, "王强工作室");
        type(company, R.id.company_code, "91440300MA5");
        type(company, R.id.tip, "全栈开发工作室");
        pickPhoto(screen.get(), company.findViewById(R.id.user_img));
        pickPhoto(screen.get(), company.findViewById(R.id.company_img));
        // Toasts are cleared so that any toast found at the end can only come from the two saves.
        ShadowToast.reset();
        // performClick is used without idling, so anything the saves post to the main looper is
        // still queued when the screen is destroyed. It only runs in the idle that follows.
        personal.findViewById(R.id.save).performClick();
        company.findViewById(R.id.save).performClick();
        screen.pause().stop().destroy();
        idle();
        assertNull(toast());
    }

    /** Picks a picture from the gallery through the photo popup. */
    private static void pickPhoto(Activity activity, View image) throws Exception {
        // Tapping the image opens a popup, and its view_photo_pick entry starts an activity for a
        // result. That result is answered with a 40x30 PNG written to the cache dir and passed
        // back as a file Uri with RESULT_OK.
        click(image);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(pop.getContentView().findViewById(R.id.view_photo_pick));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        File picture = new File(activity.getCacheDir(), "card.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idle();
    }

    private static View page(UserCertificationActivity activity, int index) {
        // Takes the fragment at that index in the manager's list, which these tests treat as the
        // order of the tabs.
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(index);
        return fragment.getView();
    }
}
