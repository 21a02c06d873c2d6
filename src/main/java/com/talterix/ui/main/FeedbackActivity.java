/*
 * onCreate finds the views, sets up the title bar and checks the suggestion when submit is
 * pressed. send then posts the suggestion on an IO thread and handles the reply on the main
 * thread, with a loading dialog shown for the whole request.
 */
package com.talterix.ui.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.talterix.R;
import com.talterix.base.BaseActivity;
import com.talterix.service.ApiFactory;
import com.talterix.utils.DealError;
import com.talterix.utils.ToastUtils;
import com.talterix.view.CommonTitleBar;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Help and feedback: sends a suggestion and an optional contact, from "android".
 */
public class FeedbackActivity extends BaseActivity {

    CommonTitleBar titleBar;
    EditText suggest;
    EditText contact;

    @Override
    public String getActivityName() {
        return "意见反馈页面";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        titleBar = findViewById(R.id.title_bar);
        suggest = findViewById(R.id.suggest);
        contact = findViewById(R.id.contact);
        titleBar.setReturn(this);
        titleBar.setTitle("意见反馈");
        titleBar.setRigthHide();
        findViewById(R.id.submit).setOnClickListener(v -> {
            String text = suggest.getText().toString().trim();
            // Only the suggestion is required. It is trimmed first, so a text of spaces counts as
            // empty, while the contact may be empty.
            if (TextUtils.isEmpty(text)) {
                ToastUtils.showShort("请填写您的建议");
                return;
            }
            send(text, contact.getText().toString().trim());
        });
    }

    private void send(String text, String contactText) {
        showLoddingDialog("发送中...");
        ApiFactory.getApi()
                .feedback(text, contactText, "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // The server message is shown whatever the state. Only state 1 closes the
                    // screen, so a refused send keeps the typed text for another try.
                    ToastUtils.showShort(data.getMsg());
                    if (data.getState() == 1) {
                        finish();
                    }
                }, e -> {
                    DealError.deal(e);
                    hideLoddingDialog();
                }, () -> {
                    // The dialog is closed in whichever terminal callback runs, error or
                    // completion. On success, finish has already been called by then.
                    hideLoddingDialog();
                });
    }
}
