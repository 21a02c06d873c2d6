/*
 * Drives the login, registration and feedback screens through their views against the backend that
 * AppTest sets up. Each test types into fields, clicks, and then checks the latest toast, the
 * stored login user and whether the screen finishes. The registration test swaps RxJava's
 * computation scheduler for a TestScheduler so the verification-code countdown can be stepped
 * second by second. It puts the default scheduler back in a finally block so later tests are not
 * affected.
 */
package com.talterix;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.talterix.bean.Category;
import com.talterix.bean.User;
import com.talterix.ui.main.FeedbackActivity;
import com.talterix.ui.main.LoginActivity;
import com.talterix.ui.main.RegisterActivity;
import com.talterix.utils.GsonUtils;
import com.talterix.utils.MyPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AccountTest extends AppTest {
    @Test
    public void loginStoresTheUserAndCloses() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.user_name, "demo");
        type(login, R.id.user_pwd, "123456");
        click(login, R.id.login);
        assertEquals("登录成功", toast());
        User user = GsonUtils.getInstance().fromJson(MyPreferences.getInstance().getLoginUser(), User.class);
        assertEquals("demo", user.getUser_name());
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginRefusesEmptyFieldsAndShowsTheServersMessage() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.login);
        assertEquals("请填写正确的用户名", toast());
        type(login, R.id.user_name, "demo");
        click(login, R.id.login);
        assertEquals("请填写正确的密码", toast());
        type(login, R.id.user_pwd, "wrong");
        click(login, R.id.login);
        assertEquals("用户名或密码错误", toast());
        assertFalse(MyPreferences.getInstance().isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerPicksPositionGetsCodeAndStoresTheUser() {
        TestScheduler clock = new TestScheduler();
        // Any work scheduled on the computation scheduler now runs on clock, so the countdown only
        // moves when the test advances it.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        try {
            RegisterActivity register = start(RegisterActivity.class);
            click(register, R.id.user_position);
            // The position picker opens as a bottom-sheet dialog, and its list is taken as the
            // first child of the sheet's design_bottom_sheet container.
            RecyclerView positions = (RecyclerView) ((ViewGroup) ShadowDialog.getLatestDialog()
                    .findViewById(android.support.design.R.id.design_bottom_sheet)).getChildAt(0);
            click(row(positions, 0));
            // The same positions are fetched straight from the backend, so the label the screen
            // shows can be compared with the first entry.
            List<Category> all = api().positions().toBlocking().first().getData();
            assertEquals(all.get(0).getName(), text(register, R.id.user_position));

            // A seven-digit number is refused before any code is requested.
            type(register, R.id.user_phone, "1391234");
            click(register, R.id.get_code);
            assertEquals("请填写正确的手机号", toast());
            type(register, R.id.user_phone, "13912340606");
            click(register, R.id.get_code);
            // triggerActions runs what is due at time zero, so the first tick shows 60 seconds
            // left. Sixty one-second steps, each followed by an idle, then bring the label back to
            // its initial text.
            clock.triggerActions();
            idle();
            assertEquals("剩余60秒", text(register, R.id.get_code));
            for (int second = 1; second <= 60; second++) {
                clock.advanceTimeBy(1, TimeUnit.SECONDS);
                idle();
            }
            assertEquals("获取验证码", text(register, R.id.get_code));

            type(register, R.id.user_name, "tb_newcomer");
            type(register, R.id.user_code, "0606");
            type(register, R.id.user_pwd, "secret");
            click(register, R.id.register);
            assertEquals("注册成功", toast());
            User user = GsonUtils.getInstance().fromJson(MyPreferences.getInstance().getLoginUser(), User.class);
            assertEquals("tb_newcomer", user.getUser_name());
            // The stored user JSON must not hold the password that was typed.
            assertFalse(MyPreferences.getInstance().getLoginUser().contains("secret"));
            assertTrue(register.isFinishing());
        } finally {
            // Setting the hook to null restores the default computation scheduler even when an
            // assertion above fails.
            RxJavaHooks.setOnComputationScheduler(null);
        }
    }

    @Test
    public void registerLinksToLogin() {
        RegisterActivity register = start(RegisterActivity.class);
        click(register, R.id.to_login);
        assertOpened(LoginActivity.class);
        assertTrue(register.isFinishing());
    }

    @Test
    public void feedbackIsSentOrRefusedWhenEmpty() {
        FeedbackActivity feedback = start(FeedbackActivity.class);
        click(feedback, R.id.submit);
        assertEquals("请填写您的建议", toast());
        type(feedback, R.id.suggest, "列表加载慢");
        type(feedback, R.id.contact, "tb@example.com");
        click(feedback, R.id.submit);
        assertEquals("感谢您的反馈", toast());
        assertTrue(feedback.isFinishing());
    }
}
