/*
 * Shows another user's public profile, loaded by the uid passed in the launching Intent, and
 * offers follow or unfollow, private messaging and links to that user's follow list, joined items
 * and detail page. onCreate checks the uid, then getData fetches the profile on an IO thread, and
 * initView fills the views on the main thread and wires the follow and message buttons. The
 * fetched User is kept in the user field, and foucs changes its follow flag in place, so the
 * button text is always set from that object. When the caller supplies a list position, follow
 * changes are posted on the event bus with that position.
 */
package com.talterix.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talterix.R;
import com.talterix.base.BaseActivity;
import com.talterix.bean.User;
import com.talterix.service.ApiFactory;
import com.talterix.ui.user.MessageUserActivity;
import com.talterix.ui.user.UserFocusActivity;
import com.talterix.ui.user.UserJoinActivity;
import com.talterix.utils.BusUtils;
import com.talterix.utils.DealError;
import com.talterix.utils.MyPreferences;
import com.talterix.utils.ToastUtils;
import com.talterix.view.CircleImageView;
import com.talterix.view.CommonTitleBar;
import com.talterix.view.EditUserInfoView;
import com.bumptech.glide.Glide;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述: 首页用户
 */
public class UserInfoActivity extends BaseActivity implements EditUserInfoView.ContentChangeListener{

    CommonTitleBar titleBar;
    CircleImageView userPhoto;
    TextView userName;
    TextView userScore;
    TextView userExperience;
    TextView userContribute;
    TextView userJoin;
    TextView userFocus;
    LinearLayout rootView;
    ImageView img1;
    ImageView img2;
    TextView userInfo;
    TextView message;
    TextView focus;
    TextView user_info1;
    private User user;
    /**
     * Starts empty; onCreate overwrites it with the Intent extra, which may be null.
     */
    private String uid = "";
    /**
     * Index of this user in the list that opened the page, or -1 when the caller gave none; only
     * values above -1 cause bus posts in foucs.
     */
    private int position = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_user_info);
        ButterKnife.bind(this);
        uid = getIntent().getStringExtra("uid");
        position = getIntent().getIntExtra("position", -1);
        // TextUtils.isEmpty treats both null and "" as missing, so a launch without a uid shows an
        // error toast and closes before any network call; the return keeps titleBar setup and
        // getData from running on a finishing activity.
        if (TextUtils.isEmpty(uid)) {
            ToastUtils.showShort("参数错误");
            finish();
            return;
        }
        titleBar.setReturn(this);
        getData();

    }


    private void getData() {
        // The dialog is closed by the error or completion callback, not in the onNext lambda.
        showLoddingDialog("获取中...");
        ApiFactory.getApi().commonUserInfo(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // State 1 means success; any other state shows the server message and closes
                    // the page, leaving user null.
                    if (data.getState() == 1) {
                        initView(data.getData());
                    } else {
                        ToastUtils.showShort(data.getMsg());
                        finish();
                    }


                }, e -> {
                    DealError.deal(e);
                    hideLoddingDialog();
                }, () -> hideLoddingDialog());

    }

    /**
     * Binds every profile field and sets the follow and message click listeners; it runs once per
     * successful fetch.
     */
    private void initView(User data) {
        this.user = data;
        userName.setText(data.getUser_name());

        if (!TextUtils.isEmpty(data.getAvatar_file())) {
            Glide.with(this)
                    .load(data.getAvatar_file())
                    .fitCenter()
                    .crossFade()
                    .into(userPhoto);
        }
        // Counters are concatenated with "" to make strings, so a value of 0 shows "0" instead of
        // being taken as a resource id by setText(int).
        userScore.setText(data.getIntegral() + "");
        userExperience.setText(data.getExperience() + "");
        userContribute.setText(data.getContribution() + "");

        // A follow value of 1 means already followed, so the button offers unfollow; any other
        // value offers follow.
        if (data.getFollow() == 1) {
            focus.setText("取消关注");
        } else {
            focus.setText("关注");
        }
        // The listener captures this same User instance, which foucs changes, so repeated taps
        // alternate between follow and unfollow.
        focus.setOnClickListener(v -> {
            foucs(data);
        });
        message.setOnClickListener(v -> {
            // Messaging needs a login, otherwise the login page opens instead; the uid is passed
            // under the key "id", which MessageUserActivity reads.
            if (MyPreferences.getInstance().isLogin()) {
                Intent intent = new Intent(this, MessageUserActivity.class);
                intent.putExtra("id", uid);
                startActivity(intent);
            } else {
                ToastUtils.showShort("请登录");
                startActivity(new Intent(this, LoginActivity.class));
            }
        });


        userInfo.setText(data.getSignature());

        // Badges fill the slots in order: the verify badge takes img1 and the vip badge img2, but
        // without a verify badge the vip badge moves into img1 and img2 is hidden. For example,
        // verify empty and vip set gives img1 showing vip and img2 GONE; both empty hides both.
        if (!TextUtils.isEmpty(data.getVerify())) {
            img1.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(data.getVerify())
                    .dontAnimate()
                    .into(img1);

            if (!TextUtils.isEmpty(data.getVip())) {
                img2.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(data.getVip())
                        .dontAnimate()
                        .into(img2);

            } else {
                img2.setVisibility(View.GONE);
            }

        } else {
            img2.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(data.getVip())) {
                img1.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(data.getVip())
                        .dontAnimate()
                        .into(img1);
            } else {
                img1.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends content as a private message addressed by the loaded user's name; while user is still
     * null it only shows a failure toast. The type and pos arguments are not used.
     */
    @Override
    public void changeContent(int type, int pos, String content) {
        if (user != null) {
            ApiFactory.getApi().sendUserMessage(content, user.getUser_name())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                        ToastUtils.showShort(data.getMsg());
                    }, e -> {
                        DealError.deal(e);
                    });
        } else {
            ToastUtils.showShort("发送失败");
        }
    }


    /**
     * Calls the same focusUser endpoint for follow and unfollow and lets the reply decide. Only
     * when the state is 1 is the local flag flipped, with "people_no_focus" posted for an unfollow
     * or "people_focus" for a follow so the opening list can update its entry at position. The
     * button text is refreshed after every reply, including failures, where the flag stays as it
     * was.
     */
    private void foucs(User data) {
        ApiFactory.getApi().focusUser(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    ToastUtils.showShort(result.getMsg());
                    if (result.getState() == 1) {
                        if (data.getFollow() == 1) {
                            data.setFollow(0);
                            if(position>-1){
                                BusUtils.getInstance().post("people_no_focus", position);
                            }

                        } else {
                            data.setFollow(1);
                            if(position>-1){
                                BusUtils.getInstance().post("people_focus", position);
                            }
                        }
                    }
                    if (data.getFollow() == 1) {
                        focus.setText("取消关注");
                    } else {
                        focus.setText("关注");
                    }

                }, e -> {
                    DealError.deal(e);
                });
    }

    @Override
    public String getActivityName() {
        return "用户详情页面";
    }

    /**
     * Click handler attached by the view binding to user_focus, user_join and user_info1; each
     * case opens another screen with the same uid, and the user_info1 case opens the same-named
     * class in the user package with see set to true.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_focus:
                Intent intent2 = new Intent(this, UserFocusActivity.class);
                intent2.putExtra("uid",uid);
                startActivity(intent2);
                break;
            case R.id.user_join:
                Intent intent = new Intent(this, UserJoinActivity.class);
                intent.putExtra("uid",uid);
                startActivity(intent);
                break;
            case R.id.user_info1:
                Intent intent3 = new Intent(this, com.talterix.ui.user.UserInfoActivity.class);
                intent3.putExtra("uid", uid);
                intent3.putExtra("see",true);
                startActivity(intent3);
                break;
        }
    }
}
