/*
 * Hosts the app's four bottom tabs as fragments in one container. It switches tabs by hiding every
 * fragment created so far and then adding or showing the chosen one, all in a single transaction.
 * onCreate shows tab 0, starts a version check whose subscription is kept in ms for onDestroy, and
 * opens a detail screen when launched with a "msg" extra of the form type-id. onResume picks a tab
 * from the intent's "index" extra and then clears the intent. onNewIntent stores a fresh intent so
 * a later launch can select a tab again. A second back press within two seconds finishes the
 * activity.
 */
package com.talterix.ui.main;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.talterix.R;
import com.talterix.app.App;
import com.talterix.bean.User;
import com.talterix.service.ApiFactory;
import com.talterix.ui.detail.ActivityDetailActivity;
import com.talterix.ui.detail.ArticleDetailActivity;
import com.talterix.ui.detail.InstituteDetailActivity;
import com.talterix.utils.BusUtils;
import com.talterix.utils.DealError;
import com.talterix.utils.LogUtils;
import com.talterix.utils.MyPreferences;
import com.talterix.utils.PushHelper;
import com.talterix.utils.ToastUtils;
import com.talterix.utils.UpdateVersionUtil;
import com.talterix.utils.VersionUtils;
import com.talterix.view.ConfirmView;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener{
    private RadioGroup mBottomRg;
    private FragmentManager fragmentManager;
    /**
     * Each tab fragment stays null until its tab is first selected; setTabSelection creates and
     * adds it then, and later selections only show the same instance, so a tab's state survives
     * switching away.
     */
    private AppIndexHome mHome;
    private AppIndexActivity mActivity;
    private AppIndexFind mFind;
    private AppIndexMy mMy;
    /**
     * Subscription of the version check started in onCreate; it is unsubscribed in onDestroy so
     * the result is not delivered to a destroyed activity.
     */
    private Subscription ms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        // Registration lets the @Subscribe method refresh receive "refresh_login" events; the
        // matching unregister is in onDestroy.
        BusUtils.getInstance().register(this);
        fragmentManager = getSupportFragmentManager();
        mBottomRg = findViewById(R.id.main_bottom_nemu);
        mBottomRg.setOnCheckedChangeListener(this);
        // The home tab is shown first; onResume may then switch to the tab named by the "index"
        // extra.
        setTabSelection(0);
        checkVersion();
        // The extra is split on "-": for example "article-42" gives type "article" and id "42" and
        // opens ArticleDetailActivity with that id, while a type other than article, activity or
        // institute opens nothing.
        msg = getIntent().getStringExtra("msg");
        if (!TextUtils.isEmpty(msg)){
            String type = msg.split("-")[0];
            String id = msg.split("-")[1];
            if ("article".equals(type)){
                Intent intent = new Intent(App.getInstance(),ArticleDetailActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
            if ("activity".equals(type)){
                Intent intent = new Intent(App.getInstance(),ActivityDetailActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
            if ("institute".equals(type)){
                Intent intent = new Intent(App.getInstance(),InstituteDetailActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        }
        // Push setup only runs once the privacy agreement is stored as accepted.
        if (hasAgreedAgreement())
            PushHelper.init(this);
    }

    private boolean hasAgreedAgreement(){
        return MyPreferences.getInstance().hasAgreePrivacyAgreement();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The intent is the launch intent or the one stored by onNewIntent; its "index" extra,
        // default 0, must match both the tab numbering of setTabSelection and the button's
        // position in the radio group.
        Intent intent = getIntent();
        if (intent!=null){
            int child = intent.getIntExtra("index",0);
            setTabSelection(child);
            // Checking the button also fires onCheckedChanged when its state changes, which
            // selects the same tab again through the button id.
            RadioButton rb = (RadioButton)mBottomRg.getChildAt(child);
            rb.setChecked(true);
        }
        // After clearing, getIntent returns null on the next resume, so coming back from another
        // screen keeps the current tab instead of jumping back to the extra's tab.
        setIntent(null);

        // Umeng analytics sessions are paired: onResume here and onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Registers this device with Umeng push, logs the returned device token and installs a handler
     * for clicks on custom notifications.
     */
    private void initPush(){
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setNotificationPlaySound(1);
        //注册推送服务
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功返回deviceToken
                LogUtils.d(deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });

        mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {

            // The custom payload uses the same type-id format as the "msg" extra. If one of up to
            // 100 running tasks has MainActivity as its base activity, the detail screen opens
            // directly; otherwise AppStart is started with the payload in its "msg" extra.
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                try {
                    String type = msg.custom.split("-")[0];
                    String id = msg.custom.split("-")[1];
                    boolean isRunning = false;
                    ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                    List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
                    for (ActivityManager.RunningTaskInfo info : list) {
                        LogUtils.d("run",info.baseActivity.getClassName());
                        // The class name is matched as a literal string, so moving or renaming
                        // this class requires updating this string too.
                        if ("com.talterix.ui.main.MainActivity".equals(info.baseActivity.getClassName())) {
                            isRunning = true;
                            break;
                        }
                    }
                    if (isRunning) {
                        if ("article".equals(type)) {
                            Intent intent = new Intent(App.getInstance(), ArticleDetailActivity.class);
                            intent.putExtra("id", id);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                        if ("activity".equals(type)) {
                            Intent intent = new Intent(App.getInstance(), ActivityDetailActivity.class);
                            intent.putExtra("id", id);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                        if ("institute".equals(type)) {
                            Intent intent = new Intent(App.getInstance(), InstituteDetailActivity.class);
                            intent.putExtra("id", id);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }else{
                        Intent intent = new Intent(App.getInstance(), AppStart.class);
                        intent.putExtra("msg",msg.custom);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }



        });

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps each bottom button id to a tab index: index 0, activity 1, find 2, my 3; an unknown
        // id falls back to the home tab.
        switch (checkedId){
            case R.id.main_menu_activity://活动
                setTabSelection(1);
                break;
            case R.id.main_menu_find://发现
                setTabSelection(2);
                break;
            case R.id.main_menu_index://首页
                setTabSelection(0);
                break;
            case R.id.main_menu_my://我的
                setTabSelection(3);
                break;
            default:
                setTabSelection(0);
                break;
        }
    }

    /**
     * Sets or clears only the translucent-status bit, leaving the window's other flags as they
     * were, then reapplies the attributes so the window picks up the change.
     */
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index
     *            每个tab页对应的下标。0表示首页，1表示活动，2表示发现，3表示我的。
     */
    public void setTabSelection(int index) {
        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragments(transaction);
        // An index outside 0 to 3 adds and shows nothing, so after hideFragments the container is
        // left empty.
        switch (index) {
            case 0:
                if (mHome == null) {
                    mHome = new AppIndexHome();
                    transaction.add(R.id.realtabcontent, mHome);
                } else {
                    transaction.show(mHome);
                }
                break;
            case 1:
                if (mActivity == null) {
                    mActivity = new AppIndexActivity();
                    transaction.add(R.id.realtabcontent, mActivity);
                } else {
                    transaction.show(mActivity);
                }
                break;
            case 2:
                if (mFind == null) {
                    mFind = new AppIndexFind();
                    transaction.add(R.id.realtabcontent, mFind);
                } else {
                    transaction.show(mFind);
                }
                break;
            case 3:
                if (mMy == null) {
                    mMy = new AppIndexMy();
                    transaction.add(R.id.realtabcontent, mMy);
                } else {
                    transaction.show(mMy);
                }
                break;
            default:
                break;
        }
        // commit is asynchronous, so the hide and show steps take effect when the fragment manager
        // runs its pending transactions.
        transaction.commit();
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction
     *            用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Only fragments that already exist are hidden; a tab never opened still has a null field.
        if (mHome != null) {
            transaction.hide(mHome);
        }
        if (mActivity != null) {
            transaction.hide(mActivity);
        }
        if (mFind != null) {
            transaction.hide(mFind);
        }
        if (mMy != null) {
            transaction.hide(mMy);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusUtils.getInstance().unregister(this);
        if (ms != null) ms.unsubscribe();
    }

    /**
     * Time of the previous back press in milliseconds; since it starts at 0, the first press only
     * shows the toast.
     */
    private Long firstTime = 0L;
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the back key-down is consumed. For example, presses at 10,000 ms and 11,500 ms
        // finish the activity, but a second press at 12,500 ms only shows the toast again, because
        // every press resets firstTime.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Long secTime = System.currentTimeMillis();
            if (secTime -firstTime< 2000) {
                finish();
            } else {
                ToastUtils.showShort("再按一次退出程序");
            }
            firstTime = secTime;
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so the next onResume reads its "index" extra; without this,
        // getIntent would still return the cleared null.
        setIntent(intent);
    }

    /**
     * Notification payload from the launch intent, read once in onCreate.
     */
    private String msg;

    /**
     * Receives User events posted on the bus under the "refresh_login" tag; it only logs them.
     */
    @Subscribe(tags = {@Tag("refresh_login")})
    public void refresh(User user) {
        LogUtils.d("refresh_login");
    }

    public void checkVersion() {
        // The request runs on the io scheduler and its result arrives on the main thread, where
        // the dialog is built; errors are passed to DealError.
        ms = ApiFactory.getApi().checkeVersion().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
            // Only a response state of 1 is handled; any other state shows nothing.
            if (data.getState() == 1) {
                // Versions are compared number by number, so "1.10" ranks above
                // "1.9". A version the user already dismissed, kept under "version-new", is not
                // offered again.
                if (compareVersion(data.getData().getVesion(), VersionUtils.getCurrentVersion(this)) > 0 && !data.getData().getVesion().equals(MyPreferences.getInstance().getString("version-new")))
                    new ConfirmView(this, "版本更新", "发现新版:" + data.getData().getVesion() + ",是否更新?", new ConfirmView.ConfirmListener() {
                        @Override
                        public void confirm() {
                            UpdateVersionUtil.newInstance(MainActivity.this).checkUpdate(true, data.getData(), "talterix");
                        }

                        // Cancelling a release whose update field is "1" closes this activity
                        // without recording the version as dismissed; any other cancel stores the
                        // version under "version-new" so later checks skip it.
                        @Override
                        public void cancel() {
                            if ("1".equals(data.getData().getUpdate()))
                                finish();
                            else
                                MyPreferences.getInstance().putString("version-new", data.getData().getVesion());
                        }
                    }).show();
            }
        }, e -> DealError.deal(e));
    }

    /**
     * Compares dotted numeric versions part by part, treating a missing part as 0, so "2.1" equals
     * "2.1.0". The result is negative, zero or positive, as with Integer.compare, and a
     * non-numeric part makes parseInt throw NumberFormatException.
     */
    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // For example, "1.2.5" against "1.2": the first two parts match, then 5 against the
            // padded 0 gives a positive result on the third pass.
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }
}
