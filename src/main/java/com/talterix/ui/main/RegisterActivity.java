/*
 * Registration screen: two tabs switch between a phone form and an email form, and the phone form
 * drives the requests. On creation it loads the list of positions into a bottom-sheet picker. The
 * code button checks the phone number, requests a code, then runs a 60-second countdown that locks
 * the button. The register button checks the form and submits it. Both requests carry a double MD5
 * signature built from their fields and KEY, and a successful registration stores the returned
 * user as JSON before the screen closes.
 */
package com.talterix.ui.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talterix.R;
import com.talterix.adapter.SimpleCategoryTextAdapter;
import com.talterix.base.BaseAppCompatActivity;
import com.talterix.bean.Category;
import com.talterix.service.ApiFactory;
import com.talterix.utils.DealError;
import com.talterix.utils.GsonUtils;
import com.talterix.utils.LogUtils;
import com.talterix.utils.MyPreferences;
import com.talterix.utils.ToastUtils;
import com.talterix.utils.ToolUtils;
import com.talterix.view.CommonTitleBar;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class RegisterActivity extends BaseAppCompatActivity {

    /**
     * Appended to the first MD5 digest, before the second digest, in both the sendCode and
     * register signatures.
     */
    private static final String KEY = "YOUR_SIGN_KEY";
    TabLayout tabs;
    LinearLayout registerPhoneBox;
    //普通注册
    EditText userName;
    EditText userPhone;
    EditText userCode;
    EditText userPwd;
    TextView userPosition;
    CommonTitleBar titleBar;
    TextView getCode;
    //邮箱注册
    EditText userName1;
    EditText userEmail;
    EditText userPwd1;
    TextView userPosition1;
    EditText userCode1;
    ImageView getCode1;
    LinearLayout registerEmailBox;

    /**
     * Built only after the positions request succeeds. Until then it is null and tapping the
     * position field does nothing.
     */
    private BottomSheetDialog mPositionDialog;
    private RecyclerView positionView;
    private SimpleCategoryTextAdapter mAdapter;
    /**
     * Kept in a field so the countdown can detach it while running and reattach it when it ends.
     */
    private View.OnClickListener getCodeListener;
    /**
     * The selected position. It stays null until the user picks one, and onClick refuses to
     * register while it is null.
     */
    private Category position;
    /**
     * The countdown subscription. It is unsubscribed in onDestroy so the timer stops updating
     * views of a destroyed activity.
     */
    private Subscription ms;


    @Override
    public String getActivityName() {
        return "注册页面";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_register);

        // Binding must come first, because initView, initListener and the positions callback all
        // dereference the bound view fields.
        ButterKnife.bind(this);
        initView();
        initListener();
        getPosition();
    }

    /**
     * Behavior of the sheet that hosts positionView, used to collapse the sheet whenever the
     * dialog closes.
     */
    BottomSheetBehavior bottomSheetBehavior;

    /**
     * Fetches positions on an IO thread and builds the picker on the main thread. A state other
     * than 1 only shows the server message and leaves the picker null. Request errors go to
     * DealError.
     */
    private void getPosition() {
        ApiFactory.getApi().positions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data.getState() == 1) {
                        positionView = new RecyclerView(this);
                        positionView.setBackgroundColor(Color.WHITE);
                        mPositionDialog = new BottomSheetDialog(this, R.style.bottom_dialog);
                        positionView = new RecyclerView(this);
                        positionView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                        // Picking an item closes the sheet, remembers the Category, and shows its
                        // name in userPosition. A null item only closes the sheet.
                        mAdapter = new SimpleCategoryTextAdapter(this, data.getData(), (item, i) -> {
                            mPositionDialog.dismiss();
                            Category category = (Category) item;
                            if (category != null) {
                                position = category;
                                userPosition.setText(category.getName());
                            }
                        });
                        positionView.setAdapter(mAdapter);
                        mPositionDialog.setContentView(positionView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        // Taken from positionView's parent, which exists only once setContentView
                        // has placed the list inside the sheet, so this must follow that call.
                        bottomSheetBehavior = BottomSheetBehavior.from((View) positionView.getParent());

                        // Returns the sheet to the collapsed state on every dismiss, so each later
                        // show starts from there.
                        mPositionDialog.setOnDismissListener(dialogInterface -> {
                            if (bottomSheetBehavior != null) {
                                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            }
                        });
                    } else {
                        ToastUtils.showShort(data.getMsg());
                    }
                }, e -> DealError.deal(e));
    }


    private void initListener() {
        // An empty number and a number rejected by ToolUtils.isMobileNO get the same toast. Only a
        // trimmed number that passes both checks is sent.
        getCodeListener = view -> {
            if (TextUtils.isEmpty(userPhone.getText().toString().trim())) {
                ToastUtils.showShort("请填写正确的手机号");
            } else {
                if (!ToolUtils.isMobileNO(userPhone.getText().toString().trim())) {
                    ToastUtils.showShort("请填写正确的手机号");
                } else {
                    sendCode(userPhone.getText().toString().trim());
                }
            }
        };
        getCode.setOnClickListener(getCodeListener);
        userPosition.setOnClickListener(view -> {
            if (mPositionDialog != null) {
                LogUtils.d("mPositionDialog");
                mPositionDialog.show();
            }
        });
    }

    private void sendCode(String phone) {
        long time = new Date().getTime();
        // The string time + phone + "registerandroid" is uppercased, hashed with MD5, KEY is
        // appended, and the result is hashed again and uppercased. For example, time 5 and phone
        // 13800000000 give "513800000000REGISTERANDROID" as the first input. The same time value
        // is sent as a request field.
        String sign = ToolUtils.MD5(ToolUtils.MD5((time + phone + "registerandroid").toUpperCase()) + KEY).toUpperCase();
        showLoddingDialog("发送中...");
        ApiFactory.getApi()
                .sendCode(time + "", phone, "register", "android", sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    ToastUtils.showShort(data.getMsg());
                    if (data.getState() == 1) {
                        timeCount();
                    }
                }, e -> {
                    DealError.deal(e);
                    hideLoddingDialog();
                }, () -> {
                    hideLoddingDialog();
                });
    }

    private void timeCount() {
        // interval emits 0, 1, 2 and so on, one per second, starting immediately. take(61) stops
        // after 0..60, and map turns these into 60 down to 0, so the button shows 剩余60秒 through
        // 剩余0秒 before onCompleted restores it.
        ms = Observable.interval(0, 1, TimeUnit.SECONDS).take(61)
                .map(time -> 60 - time)    //参数是Long time，返回值也是Long
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        getCode.setEnabled(false);
                        getCode.setOnClickListener(null);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    // Restores the label and color and reattaches getCodeListener. Reattaching
                    // happens only here, on normal completion.
                    @Override
                    public void onCompleted() {
                        getCode.setText("获取验证码");
                        getCode.setTextColor(getResources().getColor(R.color.text_gray));
                        getCode.setOnClickListener(getCodeListener);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    // Enabling here does not make the button request a new code, because its
                    // listener stays null until onCompleted.
                    @Override
                    public void onNext(Long o) {
                        getCode.setText("剩余" + o + "秒");
                        getCode.setEnabled(true);
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ms != null) ms.unsubscribe();
    }

    private void initView() {
        titleBar.setReturn(this);
        tabs.addTab(tabs.newTab().setText("手机注册"));
        tabs.addTab(tabs.newTab().setText("邮箱注册"));
        // This listener is set after both tabs are added, so it does not fire when the first tab
        // is selected automatically. The initial visibility of the two boxes comes from the
        // layout.
        tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is the phone tab, and any other position shows the email box.
                if (tab.getPosition() == 0) {
                    registerPhoneBox.setVisibility(View.VISIBLE);
                    registerEmailBox.setVisibility(View.GONE);
                } else {
                    registerPhoneBox.setVisibility(View.GONE);
                    registerEmailBox.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Receives taps forwarded by the binding from the register and to_login views. For register,
     * the fields are checked in order (name, phone, code, password, position), stopping at the
     * first missing one. The phone is checked here only for emptiness, not for format.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register:
                if (TextUtils.isEmpty(userName.getText().toString().trim())) {
                    ToastUtils.showShort("请填写正确的用户名");
                    return;
                } else if (TextUtils.isEmpty(userPhone.getText().toString().trim())) {
                    ToastUtils.showShort("请填写正确的手机号");
                    return;
                } else if (TextUtils.isEmpty(userCode.getText().toString().trim())) {
                    ToastUtils.showShort("请填写正确的验证码");
                    return;
                } else if (TextUtils.isEmpty(userPwd.getText().toString().trim())) {
                    ToastUtils.showShort("请填写正确的密码");
                    return;
                } else if (position == null) {
                    ToastUtils.showShort("请选择职位信息");
                    return;
                }
                register(userName.getText().toString().trim(),
                        userPhone.getText().toString().trim(),
                        position.getId() + "",
                        userPwd.getText().toString().trim(),
                        userCode.getText().toString().trim());
                break;
            case R.id.to_login:
                // Opens login and finishes this screen, so it is removed from the back stack.
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
        }
    }

    private void register(String username, String mobile, String position_id,
                          String password, String captcha) {
        // Signed the same way as sendCode, but over position id + username + mobile + password +
        // captcha + "registerandroid". This field order differs from the order of the request
        // arguments below.
        String sign = ToolUtils.MD5(ToolUtils.MD5((position_id + username + mobile + password + captcha + "registerandroid").toUpperCase()) + KEY).toUpperCase();
        showLoddingDialog("注册中...");
        ApiFactory.getApi()
                .register(username + "", position_id + "", mobile, captcha, "android", "register", sign, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    ToastUtils.showShort(data.getMsg());
                    // On state 1 the returned user is saved as JSON in preferences before the
                    // screen closes. Otherwise the toast above is the only feedback.
                    if (data.getState() == 1) {
                        MyPreferences.getInstance().putLoginUser(GsonUtils.getInstance().toJson(data.getData()));
                        finish();
                    }
                }, e -> {
                    DealError.deal(e);
                    hideLoddingDialog();
                }, () -> {
                    hideLoddingDialog();
                });
    }
}
