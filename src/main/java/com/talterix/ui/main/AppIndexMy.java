/*
 * A fragment that shows the profile page and rebuilds it from the stored login state each time it
 * resumes. The view fields are filled by ButterKnife in onCreateView. On resume, initView parses
 * the cached user JSON and either shows the user's name, counters, avatar, signature and badges,
 * or resets everything to a logged-out state that links to LoginActivity. Tapping the avatar opens
 * a TakePhotoPop; the file it returns is uploaded, and the new avatar URL is written back into the
 * cached user. Logout calls the API, clears the stored login and the WebView cookies, then re-runs
 * initView. Both requests go into one CompositeSubscription that is cancelled in onDestroy.
 */
package com.talterix.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talterix.R;
import com.talterix.base.BaseFragment;
import com.talterix.bean.User;
import com.talterix.service.ApiFactory;
import com.talterix.ui.detail.CollectionActivity;
import com.talterix.ui.detail.RenZhenActivity;
import com.talterix.ui.user.MessageActivity;
import com.talterix.ui.user.SettingActivity;
import com.talterix.ui.user.UserFocusActivity;
import com.talterix.ui.user.UserJoinActivity;
import com.talterix.utils.DealError;
import com.talterix.utils.GsonUtils;
import com.talterix.utils.LogUtils;
import com.talterix.utils.MyPreferences;
import com.talterix.utils.SystemUnit;
import com.talterix.utils.ToastUtils;
import com.talterix.view.CircleImageView;
import com.talterix.view.TakePhotoPop;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AppIndexMy extends BaseFragment {

    /**
     * All view fields stay null until ButterKnife.bind in onCreateView assigns them. mRootView is
     * only used as the anchor for the photo popup.
     */
    LinearLayout mRootView;
    CircleImageView userPhoto;
    TextView userName;
    TextView userScore;
    TextView userExperience;
    TextView userContribute;
    TextView userInfo;
    TextView userJoin;
    TextView userFocus;
    TextView userIdentification;
    TextView userFeedback;
    TextView userSetting;
    TextView userPrivacy;
    TextView userPrivacy1;
    TextView logout;
    TextView toMessage;
    TextView signature;
    TextView collection;
    ImageView img1;
    ImageView img2;

    /**
     * Parsed from preferences on every initView. uploadPhoto changes its avatar and saves it back,
     * so it must hold the current logged-in user.
     */
    private User user;
    /**
     * Created on the first avatar tap and reused after that; onActivityResult forwards results
     * only once it exists.
     */
    private TakePhotoPop mTakePhotoPop;
    /**
     * Holds the logout and upload requests so that onDestroy can cancel all of them in one call.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_app_index_my, container, false);
        // Besides assigning fields, binding wires ten of the views to onViewClicked. The avatar,
        // name and logout listeners are set later in initView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void getData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Has two exits. A logged-in user whose JSON parses returns early after filling the views.
     * Every other case falls through to the logged-out reset below. It runs on each resume and
     * again after a successful logout.
     */
    private void initView() {
        if (MyPreferences.getInstance().isLogin()) {
            user = GsonUtils.getInstance().fromJson(MyPreferences.getInstance().getLoginUser(), new TypeToken<User>() {
            }.getType());
            // A null parse result is treated as logged out, even when isLogin reported true.
            if (user != null) {
                userName.setText(user.getUser_name());

                if (!TextUtils.isEmpty(user.getAvatar_file())) {
                    LogUtils.d(user.getAvatar_file());
                    Glide.with(this).load(user.getAvatar_file()).fitCenter().crossFade().into(userPhoto);
                }
                // Concatenating with an empty string makes setText receive text. If the value is
                // an int, setText(int) would instead look it up as a string resource id.
                userScore.setText("" + user.getIntegral());
                userExperience.setText("" + user.getExperience());
                userContribute.setText("" + user.getContribution());
                // Listeners persist between initView calls, so the login listener set in the
                // logged-out branch has to be removed here.
                userName.setOnClickListener(null);

                // The popup's bitmap callback passes only the file on to uploadPhoto. It is shown
                // at the bottom, raised by the navigation bar height.
                userPhoto.setOnClickListener(v -> {
                    if (mTakePhotoPop == null) {
                        mTakePhotoPop = new TakePhotoPop(getActivity(), this, 150, 150);
                        mTakePhotoPop.setOnBitmapReturn((bitmap, file) -> uploadPhoto(file));
                    }
                    mTakePhotoPop.showAtLocation(mRootView, Gravity.BOTTOM, 0, SystemUnit.getNavigationBarHeight(getActivity()));
                });

                logout.setVisibility(View.VISIBLE);
                // The server message is toasted whatever the outcome. Only state 1 clears the
                // stored login and cookies; initView then takes the logged-out branch. Errors go
                // to DealError.
                logout.setOnClickListener(v -> subscriptions.add(ApiFactory.getApi().logout().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
                    ToastUtils.showShort(data.getMsg());
                    if (data.getState() == 1) {
                        MyPreferences.getInstance().clearUserLogin();
                        syncCookie();
                        initView();
                    }
                }, throwable -> DealError.deal(throwable))));
                signature.setText(user.getSignature());
                // Two badge slots are filled without leaving a gap. Verify goes into img1 and vip
                // into img2. If verify is empty but vip is set, vip moves into img1 and img2 is
                // hidden; if both are empty, both are hidden.
                if (!TextUtils.isEmpty(user.getVerify())) {
                    img1.setVisibility(View.VISIBLE);
                    Glide.with(this).load(user.getVerify()).dontAnimate().into(img1);
                    if (!TextUtils.isEmpty(user.getVip())) {
                        img2.setVisibility(View.VISIBLE);
                        Glide.with(this).load(user.getVip()).dontAnimate().into(img2);
                    } else {
                        img2.setVisibility(View.GONE);
                    }
                } else {
                    img2.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(user.getVip())) {
                        img1.setVisibility(View.VISIBLE);
                        Glide.with(this).load(user.getVip()).dontAnimate().into(img1);
                    } else {
                        img1.setVisibility(View.GONE);
                    }
                }
                return;
            }
        }
        // Every view is reset explicitly because after a logout they still show the previous
        // user's data.
        userScore.setText("0");
        userExperience.setText("0");
        userContribute.setText("0");
        userName.setText("请登录");

        userName.setOnClickListener(v -> startActivity(new Intent(getActivity(), LoginActivity.class)));
        userPhoto.setOnClickListener(v -> startActivity(new Intent(getActivity(), LoginActivity.class)));
        Glide.with(this).load(R.drawable.icon_default_img).fitCenter().crossFade().into(userPhoto);
        logout.setVisibility(View.GONE);
        signature.setText("");
        img1.setVisibility(View.GONE);
        img2.setVisibility(View.GONE);
    }

    /**
     * Clears all WebView cookies, session and persistent, so web pages lose the old session. Any
     * exception is printed and swallowed, including the one thrown when getActivity returns null.
     */
    public void syncCookie() {
        try {
            CookieSyncManager.createInstance(getActivity().getApplicationContext());
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 上传头像
    protected void uploadPhoto(File file) {
        // A null file only shows a toast; no request is made.
        if (file == null) {
            ToastUtils.showShort("请选择头像");
            return;
        }
        LogUtils.d(file.getName());
        MultipartBody.Part body = null;
        try {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The file is sent under the form field aws_upload_file with its own name as the
            // filename.
            body = MultipartBody.Part.createFormData("aws_upload_file", file.getName(), requestFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        subscriptions.add(ApiFactory.getApi().uploadPhoto(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
            ToastUtils.showShort(data.getMsg());
            // On state 1 the returned data is used as the new avatar URL. It is shown at once and
            // saved into the cached user JSON, so later initView calls keep it.
            if (data.getState() == 1) {
                Glide.with(this).load(data.getData()).fitCenter().crossFade().into(userPhoto);
                user.setAvatar_file(data.getData());
                MyPreferences.getInstance().putLoginUser(GsonUtils.getInstance().toJson(user));
            }
        }, throwable -> DealError.deal(throwable)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets the popup handle results of the activities it started; without a popup there is
        // nothing to forward.
        if (mTakePhotoPop != null)
            mTakePhotoPop.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here means a login, logout or profile edit made on another screen shows up
        // when the user returns.
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests so their callbacks do not touch views after the fragment is
        // gone.
        subscriptions.unsubscribe();
    }

    public void onViewClicked(View view) {
        // Every view except the two privacy entries requires login. Logged-out taps show a toast
        // and open LoginActivity instead.
        if (!MyPreferences.getInstance().isLogin() && view.getId() != R.id.user_privacy && view.getId() != R.id.user_privacy1) {
            ToastUtils.showShort("请登录");
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        // Ids not matched by any case do nothing.
        switch (view.getId()) {
            case R.id.user_info:
                startActivity(new Intent(getActivity(), com.talterix.ui.user.UserInfoActivity.class));
                break;
            case R.id.user_join:
                startActivity(new Intent(getActivity(), UserJoinActivity.class));
                break;
            case R.id.user_focus:
                startActivity(new Intent(getActivity(), UserFocusActivity.class));
                break;
            // The braces scope each local intent so that several cases can declare their own.
            case R.id.user_identification: {
                Intent intent = new Intent(getActivity(), RenZhenActivity.class);
                intent.putExtra("title", "认证");
                startActivity(intent);
            }
            break;
            case R.id.user_feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.user_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.user_privacy: {
                // AdShowActivity receives the page address in the url extra and a title extra.
                Intent intent = new Intent(getActivity(), AdShowActivity.class);
                intent.putExtra("url", "http://www.appmaker.example/m/user_agreement_app/");
                intent.putExtra("title", "用户协议");
                startActivity(intent);
            }
            break;
            case R.id.user_privacy1: {
                Intent intent = new Intent(getActivity(), AdShowActivity.class);
                intent.putExtra("url", "http://www.appmaker.example/privacy/app/");
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
            }
            break;
            case R.id.message:
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.collection: {
                Intent intent = new Intent(getActivity(), CollectionActivity.class);
                intent.putExtra("title", "我的收藏");
                startActivity(intent);
            }
            break;
        }
    }

    /**
     * Returns this page's fixed display name.
     */
    @Override
    public String getActivityName() {
        return "我的页面";
    }
}
