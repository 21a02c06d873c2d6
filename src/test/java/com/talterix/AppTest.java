package com.talterix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talterix.adapter.CommonRecyclerAdapter;
import com.talterix.bean.Data;
import com.talterix.bean.User;
import com.talterix.service.Api;
import com.talterix.service.ApiFactory;
import com.talterix.ui.main.MainActivity;
import com.talterix.utils.GsonUtils;
import com.talterix.utils.MyPreferences;

import java.io.IOException;
import java.net.InetSocketAddress;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import backend.Backend;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the backend replacement runs in-process (unless talterix.api.url points at
 * one already), network calls run at once on the calling thread, and the main looper is idled by
 * hand. Each test starts logged out.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Before
    public void setUpApp() throws Exception {
        if (System.getProperty("talterix.api.url") == null) {
            Backend backend = Backend.start(0);
            // Kept where every Robolectric sandbox (each has its own AppTest class) finds it.
            System.getProperties().put("talterix.backend", backend);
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
        return start(cls, intent);
    }

    /** Starts the screen with an intent the app made, e.g. next(). */
    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** The view of MainActivity's tab, opened with the "index" extra as the app does. */
    protected static View tab(Class<? extends Fragment> cls, int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", index);
        for (Fragment f : start(MainActivity.class, intent).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f.getView();
        }
        return null;
    }

    /**
     * Runs the step with the backend replacement stopped, so that each request fails as on a lost
     * network, then serves again on the same port with the same data.
     */
    protected static void offline(Runnable step) throws IOException {
        Object backend = System.getProperties().get("talterix.backend");
        HttpServer server = ReflectionHelpers.getField(backend, "server");
        InetSocketAddress address = server.getAddress();
        server.stop(0);
        step.run();
        HttpServer again = HttpServer.create(address, 0);
        again.createContext("/", ex -> ReflectionHelpers.callInstanceMethod(backend, "handle",
                ReflectionHelpers.ClassParameter.from(HttpExchange.class, ex)));
        again.start();
        ReflectionHelpers.setField(backend, "server", again);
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

    /** Checks that the app started the screen with the given string extras (key, value, ...). */
    protected static Intent assertOpened(Class<?> screen, String... extras) {
        Intent intent = next();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        for (int i = 0; i < extras.length; i += 2) {
            assertEquals(extras[i + 1], intent.getStringExtra(extras[i]));
        }
        return intent;
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Measures and lays the view out on a 1080x1920 screen. */
    protected static <V extends View> V layout(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /** The list of the screen's RefreshListView (id refresh_lv), laid out. */
    protected static RecyclerView rows(Activity activity) {
        return rows(activity.getWindow().getDecorView());
    }

    /** The list of the RefreshListView (id refresh_lv) in or at the view, laid out. */
    protected static RecyclerView rows(View root) {
        ViewGroup list = root.findViewById(R.id.refresh_lv);
        for (int i = 0; ; i++) {
            if (list.getChildAt(i) instanceof RecyclerView) return layout((RecyclerView) list.getChildAt(i));
        }
    }

    /** The row at the adapter position, laid out. */
    protected static View row(RecyclerView rv, int position) {
        return layout(rv).findViewHolderForAdapterPosition(position).itemView;
    }

    /** A fling that ends at the bottom of the list. */
    protected static void pullUp(RecyclerView rv) {
        layout(rv).smoothScrollBy(0, 5000);
        idle();
    }

    /** A pull-up while offline: the rows stay as they were, and the next pull-up asks for that page. */
    protected static void pullUpOffline(RecyclerView rv) throws IOException {
        int rows = rv.getAdapter().getItemCount();
        offline(() -> pullUp(rv));
        assertEquals(rows, rv.getAdapter().getItemCount());
    }

    /** The row of the ListView at the position, laid out. */
    protected static View listRow(ListView lv, int position) {
        lv.setSelection(position);
        layout(lv);
        return lv.getChildAt(position - lv.getFirstVisiblePosition());
    }

    /** A scroll of the ListView that ends at its last row. */
    protected static void pullUp(ListView lv) {
        listRow(lv, lv.getCount() - 1);
        AbsListView.OnScrollListener l = ReflectionHelpers.getField(lv, "mOnScrollListener");
        l.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        idle();
    }

    /** A pull-up of the ListView while offline: the rows stay as they were. */
    protected static void pullUpOffline(ListView lv) throws IOException {
        int rows = lv.getCount();
        offline(() -> pullUp(lv));
        assertEquals(rows, lv.getCount());
    }

    /**
     * Binds the first row's holder again after its item lost the image address under the field,
     * as for a recycled row: the image the row showed is gone.
     */
    protected static void assertRebindClearsImage(RecyclerView rv, int image, String field) {
        RecyclerView.ViewHolder holder = layout(rv).findViewHolderForAdapterPosition(0);
        ImageView view = holder.itemView.findViewById(image);
        view.setImageDrawable(new ColorDrawable(Color.RED));
        ReflectionHelpers.setField(((CommonRecyclerAdapter<?>) rv.getAdapter()).getData().get(0), field, "");
        rv.getAdapter().onBindViewHolder(holder, 0);
        assertNull(view.getDrawable());
    }

    /** A pull-down on the SwipeRefreshLayout, through the listener the gesture calls. */
    protected static void pullDown(View swipe) {
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        idle();
    }

    /** The view of the shown page of the screen's ViewPager comment_vp. */
    protected static View page(Activity activity) {
        ViewPager vp = activity.findViewById(R.id.comment_vp);
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(vp.getCurrentItem()).getView();
    }

    /** Selects a tab of the screen's TabLayout comment_tab. */
    protected static void select(Activity activity, int tab) {
        ((TabLayout) activity.findViewById(R.id.comment_tab)).getTabAt(tab).select();
        idle();
    }
}
