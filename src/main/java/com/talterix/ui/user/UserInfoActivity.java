/*
 * Shows one user's profile fetched by uid and, in edit mode, lets the viewer change some fields
 * and save them. onCreate reads the uid and see extras, wires listeners in initView and requests
 * the profile in getData. initDataView fills the views and stores userInfo, which every edit
 * handler checks, so nothing is editable until the profile arrives. Area, QQ and WeChat are edited
 * in an EditUserInfoView popup that writes back through changeContent, and the position comes from
 * a bottom-sheet list whose choice is kept for the save request. All requests share one
 * CompositeSubscription, which onDestroy unsubscribes.
 */
package com.talterix.ui.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talterix.R;
import com.talterix.adapter.SimpleCategoryTextAdapter;
import com.talterix.base.BaseActivity;
import com.talterix.bean.Category;
import com.talterix.bean.User;
import com.talterix.service.ApiFactory;
import com.talterix.ui.main.LoginActivity;
import com.talterix.utils.DealError;
import com.talterix.utils.MyPreferences;
import com.talterix.utils.ToastUtils;
import com.talterix.view.CircleImageView;
import com.talterix.view.CommonTitleBar;
import com.talterix.view.EditUserInfoView;
import com.bumptech.glide.Glide;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Implements ContentChangeListener so the EditUserInfoView opened in onClick can hand the edited
 * text back through changeContent.
 */
public class UserInfoActivity extends BaseActivity implements EditUserInfoView.ContentChangeListener {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.user_photo)
    CircleImageView userPhoto;
    @BindView(R.id.user_nickname)
    TextView userNickname;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_area)
    TextView userArea;
    @BindView(R.id.user_company)
    TextView userCompany;
    @BindView(R.id.user_position)
    TextView userPosition;
    @BindView(R.id.user_qq)
    TextView userQq;
    @BindView(R.id.user_phone)
    TextView userPhone;
    @BindView(R.id.user_weixin)
    TextView userWeixin;
    @BindView(R.id.user_email)
    TextView userEmail;
    @BindView(R.id.user_des)
    TextView userDes;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.get_contact)
    TextView getContact;

    /**
     * Stays null until a positions request succeeds; the position click listener treats null as
     * "fetch the list first" and non-null as "show it again".
     */
    private BottomSheetDialog mPositionDialog;
    private RecyclerView positionView;
    private SimpleCategoryTextAdapter mAdapter;
    /**
     * Behavior of the sheet that hosts positionView, used only to collapse the sheet when the
     * dialog is dismissed.
     */
    BottomSheetBehavior bottomSheetBehavior;

    /**
     * Category last picked in the position dialog; while null the save request sends an empty
     * string as the position id.
     */
    private Category position;

    private String uid = "";
    /**
     * Null until getData succeeds; the click handlers return early while it is null.
     */
    private User userInfo;
    /**
     * True for a read-only view of a profile: hides save, shows the contact button and blocks
     * every edit handler.
     */
    private boolean see;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        uid = getIntent().getStringExtra("uid");
        see = getIntent().getBooleanExtra("see", false);
        // A missing or empty extra becomes "", so uid is never null when passed to userInfo and
        // userContact.
        if (TextUtils.isEmpty(uid))
            uid = "";
        initView();
        getData();
        // In edit mode only the contact button is hidden here; whether save shows is decided later
        // in initDataView from the verify value.
        if (see) {
            save.setVisibility(View.GONE);
            getContact.setVisibility(View.VISIBLE);
        } else {
            getContact.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the profile for uid; state 1 fills the views through initDataView, any other state
     * shows the server message, and errors go to DealError. hideLoddingDialog runs from the
     * completion callback.
     */
    public void getData() {
        subscriptions.add(ApiFactory.getApi()
                .userInfo(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data.getState() == 1) {
                        initDataView(data.getData());
                    } else {
                        ToastUtils.showShort(data.getMsg());
                    }
                }, e -> {
                    DealError.deal(e);
                }, () -> {
                    hideLoddingDialog();
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once unsubscribed, the composite also unsubscribes anything added to it later, so a tap
        // after this starts no live request.
        subscriptions.unsubscribe();
    }

    private void initView() {
        titleBar.setReturn(this);

        // The position picker works only for a loaded, editable profile without a verify value.
        // The dialog is built on the first tap by getPosition and reused afterwards.
        userPosition.setOnClickListener(v -> {
            if (see || userInfo == null)
                return;
            if (TextUtils.isEmpty(userInfo.getVerify())) {
                if (mPositionDialog == null)
                    getPosition();
                else
                    mPositionDialog.show();
            }
        });

        // Fetches contact details only for a logged-in user per MyPreferences; otherwise it opens
        // LoginActivity and sends no request.
        getContact.setOnClickListener(v -> {
            if (MyPreferences.getInstance().isLogin()) {
                subscriptions.add(ApiFactory.getApi()
                        .userContact(uid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(data -> {
                            if (data.getState() == 1) {
                                // Success overwrites the QQ, phone, WeChat and email views that
                                // initDataView filled from the profile.
                                userQq.setText(data.getData().getQq());
                                userPhone.setText(data.getData().getMobile());
                                userWeixin.setText(data.getData().getWechat());
                                userEmail.setText(data.getData().getEmail());
                            } else {
                                ToastUtils.showShort(data.getMsg());
                            }
                        }, e -> {
                            DealError.deal(e);
                        }, () -> {
                            hideLoddingDialog();
                        }));
            } else {
                startActivity(new Intent(UserInfoActivity.this, LoginActivity.class));
            }
        });
    }

    /**
     * Stores the loaded user for the click handlers and copies its fields into the views; an empty
     * avatar path skips Glide, so userPhoto keeps its current image.
     */
    private void initDataView(User userInfo) {
        this.userInfo = userInfo;
        if (!TextUtils.isEmpty(userInfo.getAvatar_file())) {
            Glide.with(this)
                    .load(userInfo.getAvatar_file())
                    .fitCenter()
                    .crossFade()
                    .into(userPhoto);
        }
        userNickname.setText(userInfo.getUser_name());
        userName.setText(userInfo.getReal_name());
        userArea.setText(userInfo.getCity());
        userCompany.setText(userInfo.getCompany());
        userPosition.setText(userInfo.getJob());
        userQq.setText(userInfo.getQq());
        userPhone.setText(userInfo.getMobile());
        userWeixin.setText(userInfo.getWechat());
        userEmail.setText(userInfo.getEmail());
        userDes.setText(userInfo.getSignature());

        // Only in edit mode: an empty verify value shows save and attaches its listener, any other
        // value hides it; each successful load replaces the listener.
        if (!see) {
            if (TextUtils.isEmpty(userInfo.getVerify())) {
                save.setVisibility(View.VISIBLE);
                save.setOnClickListener(v -> {
                    // Sends the trimmed texts of name, company, QQ, WeChat and description plus
                    // the picked position id as a string, for example id 7 gives "7" and no pick
                    // gives "".
                    subscriptions.add(ApiFactory.getApi()
                            .saveProfile(userName.getText().toString().trim(),
                                    userCompany.getText().toString().trim(),
                                    position != null ? position.getId() + "" : "",
                                    userQq.getText().toString().trim(),
                                    userWeixin.getText().toString().trim(),
                                    userDes.getText().toString().trim())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(data -> {
                                ToastUtils.showShort(data.getMsg());
                            }, e -> {
                                DealError.deal(e);
                            }, () -> {
                                userPosition.setEnabled(true);
                            }));
                });
            } else {
                save.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Disables the position field while the list loads, so repeated taps start no extra requests.
     * The field is enabled again on completion or failure.
     */
    private void getPosition() {
        userPosition.setEnabled(false);
        subscriptions.add(ApiFactory.getApi()
                .positions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data.getState() == 1) {
                        // The dialog is built only on state 1; on any other state mPositionDialog
                        // stays null, so the next tap on the position field requests the list
                        // again.
                        positionView = new RecyclerView(this);
                        positionView.setBackgroundColor(Color.WHITE);
                        mPositionDialog = new BottomSheetDialog(this, R.style.bottom_dialog);
                        positionView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                        // A tapped item closes the dialog and, if it is a non-null Category,
                        // becomes the position sent by save and is shown in the field.
                        mAdapter = new SimpleCategoryTextAdapter(this, data.getData(), (t, position) -> {
                            mPositionDialog.dismiss();
                            Category category = (Category) t;
                            if (category != null) {
                                this.position = category;
                                userPosition.setText(category.getName());
                            }
                        });
                        positionView.setAdapter(mAdapter);
                        mPositionDialog.setContentView(positionView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        // Must follow setContentView, because positionView only has its sheet
                        // parent once it has been placed in the dialog.
                        bottomSheetBehavior = BottomSheetBehavior.from((View) positionView.getParent());
                        // Collapses the sheet on every dismiss so the reused dialog opens
                        // collapsed next time.
                        mPositionDialog.setOnDismissListener(dialogInterface -> {
                            if (bottomSheetBehavior != null)
                                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        });
                        mPositionDialog.show();
                    } else {
                        ToastUtils.showShort(data.getMsg());
                    }
                }, e -> {
                    DealError.deal(e);
                    userPosition.setEnabled(true);
                }, () -> {
                    userPosition.setEnabled(true);
                }));
    }

    /**
     * Opens an editor for area, QQ or WeChat, pre-filled with the current text, once the profile
     * has loaded. The view's tag must hold an integer string, or Integer.valueOf throws
     * NumberFormatException.
     */
    @OnClick({R.id.user_area, R.id.user_qq, R.id.user_weixin})
    public void onClick(View v) {
        // Same guards as the position field: no edits in see mode, before the profile loads, or
        // when verify is set.
        if (see || userInfo == null)
            return;
        if (!TextUtils.isEmpty(userInfo.getVerify()))
            return;
        TextView textView = (TextView) v;
        String title = textView.getText().toString().trim();
        // The view's id travels through EditUserInfoView and comes back as resId, letting
        // changeContent find this same TextView.
        Integer resId = textView.getId();
        Integer flag = Integer.valueOf(textView.getTag().toString());
        EditUserInfoView view = new EditUserInfoView(this, flag, title, resId, this);
        view.show();
    }

    @Override
    public void changeContent(int flag, int resId, String content) {
        // Empty content leaves the field's current text unchanged; flag is not used here.
        TextView textView = findViewById(resId);
        if (!TextUtils.isEmpty(content))
            textView.setText(content);
    }

    @Override
    public String getActivityName() {
        return "信息页面";
    }
}
