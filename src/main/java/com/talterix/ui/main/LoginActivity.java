/*
 * Login screen that reads the trimmed user name and password and rejects either one when empty
 * with a toast. Otherwise it calls the login API on the io thread and handles the reply on the
 * main thread. A reply with state 1 saves the returned user as JSON and announces it on the bus;
 * any other state only shows the server's message. A loading dialog covers the request until it
 * errors or completes.
 */
package com.talterix.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.talterix.R;
import com.talterix.base.BaseAppCompatActivity;
import com.talterix.service.ApiFactory;
import com.talterix.utils.BusUtils;
import com.talterix.utils.DealError;
import com.talterix.utils.GsonUtils;
import com.talterix.utils.MyPreferences;
import com.talterix.utils.ToastUtils;
import com.talterix.view.CommonTitleBar;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Login by user name and password. On success the user is stored, "refresh_login" is posted on the
 * bus with the User, and the screen closes.
 */
public class LoginActivity extends BaseAppCompatActivity {

    /**
     * Looked up in onCreate; they are null before that.
     */
    CommonTitleBar titleBar;
    EditText userName;
    EditText userPwd;

    @Override
    public String getActivityName() {
        return "登录页面";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        titleBar = findViewById(R.id.title_bar);
        userName = findViewById(R.id.user_name);
        userPwd = findViewById(R.id.user_pwd);
        titleBar.setReturn(this);
        titleBar.setTitle("登录");
        titleBar.setRigthHide();
        // The name is checked before the password, so when both are empty only the user-name toast
        // shows.
        findViewById(R.id.login).setOnClickListener(v -> {
            String name = userName.getText().toString().trim();
            String password = userPwd.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showShort("请填写正确的用户名");
                return;
            } else if (TextUtils.isEmpty(password)) {
                ToastUtils.showShort("请填写正确的密码");
                return;
            }
            login(name, password);
        });
        // This screen finishes when registration opens, so going back from there does not return
        // to it.
        findViewById(R.id.to_register).setOnClickListener(v -> {
            startActivity(new Intent(this, RegisterActivity.class));
            finish();
        });
    }

    private void login(String name, String password) {
        showLoddingDialog("登录中...");
        ApiFactory.getApi()
                .login(name, password, "", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    ToastUtils.showShort(data.getMsg());
                    // Only state 1 counts as success; other states leave the screen open after the
                    // message toast.
                    if (data.getState() == 1) {
                        // The user is saved before the bus post and finish(), so the stored JSON
                        // is already in place when "refresh_login" is sent.
                        MyPreferences.getInstance().putLoginUser(GsonUtils.getInstance().toJson(data.getData()));
                        BusUtils.getInstance().post("refresh_login", data.getData());
                        finish();
                    }
                }, e -> {
                    // The dialog is hidden here as well, because onCompleted does not run after
                    // onError.
                    DealError.deal(e);
                    hideLoddingDialog();
                }, () -> {
                    hideLoddingDialog();
                });
    }
}
