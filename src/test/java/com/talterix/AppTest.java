package com.talterix;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.talterix.bean.Data;
import com.talterix.bean.User;
import com.talterix.service.Api;
import com.talterix.service.ApiFactory;
import com.talterix.utils.GsonUtils;
import com.talterix.utils.MyPreferences;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the backend replacement runs in-process (unless talterix.api.url points at
 * one already), network calls run at once on the calling thread, and the main looper is idled by
 * hand. Each test starts logged out.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static Backend backend;

    @Before
    public void setUpApp() throws Exception {
        if (System.getProperty("talterix.api.url") == null) {
            backend = Backend.start(0);
            System.setProperty("talterix.api.url", "http://127.0.0.1:" + backend.getPort() + "/api/");
        }
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        api().logout().toBlocking().first();
    }

    protected static Api api() {
        return ApiFactory.getApi();
    }

    protected static User login() {
        Data<User> data = api().login("demo", "123456", "", "").toBlocking().first();
        MyPreferences.getInstance().putLoginUser(GsonUtils.getInstance().toJson(data.getData()));
        return data.getData();
    }

    protected static <T extends Activity> T start(Class<T> cls, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** The activity the app started last, as a class name, or null. */
    protected static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
