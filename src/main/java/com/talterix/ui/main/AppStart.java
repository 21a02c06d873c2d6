/*
 * onCreate starts the position check at once and, alongside it, either marks the agreement as
 * settled or shows the dialog. Each path sets its own flag and then calls toMain. toMain moves on
 * only when both flags are set, so whichever path finishes last opens MainActivity.
 */
package com.talterix.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import com.talterix.R;
import com.talterix.service.ApiFactory;
import com.talterix.utils.DealError;
import com.talterix.utils.MyPreferences;
import com.talterix.view.ConfirmView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Launcher. On a start without an accepted agreement it asks for the user agreement and privacy
 * policy, stores the job-entry switch "POSITION_SHOW", then opens MainActivity with any "msg" extra.
 */
public class AppStart extends Activity {

    /**
     * Both flags are set on the main thread, because the reply is observed there and the dialog
     * callbacks run there.
     */
    private boolean agreementDone = false;
    private boolean positionDone = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_welcome);
        checkPositionShow();
        if (MyPreferences.getInstance().hasAgreePrivacyAgreement()) {
            agreementDone = true;
        } else {
            showAgreement();
        }
    }

    private void checkPositionShow() {
        ApiFactory.getApi().checkePositionShow()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // Only a reply with state 1 and non-null data writes POSITION_SHOW. Any other
                    // reply leaves the stored value as it was.
                    if (data.getState() == 1 && data.getData() != null) {
                        MyPreferences.getInstance().putInt("POSITION_SHOW", data.getData().getShow());
                    }
                    positionDone = true;
                    toMain();
                }, e -> {
                    DealError.deal(e);
                    // The error path also marks the check as done, so a failed request never keeps
                    // the user on this screen.
                    positionDone = true;
                    toMain();
                });
    }

    private void showAgreement() {
        String text = "欢迎使用！请您仔细阅读《用户协议》和《隐私政策》，点击“同意”即表示您已阅读并同意以上条款。";
        SpannableString content = new SpannableString(text);
        setLink(content, text, "《用户协议》", "http://www.appmaker.example/m/user_agreement_app/", "用户协议");
        setLink(content, text, "《隐私政策》", "http://www.appmaker.example/privacy/app/", "隐私政策");
        ConfirmView confirmView = new ConfirmView(this, "用户协议和隐私政策", content, new ConfirmView.ConfirmListener() {
            @Override
            public void confirm() {
                // Stored before moving on, so the next start skips the dialog.
                MyPreferences.getInstance().setAgreePrivacyAgreement(true);
                agreementDone = true;
                toMain();
            }

            @Override
            public void cancel() {
                // Nothing is recorded, so push stays off and the question comes back next start.
                agreementDone = true;
                toMain();
            }
        }, "同意", "不同意", null);
        // Back can't dismiss the dialog, so the user must press one of the two buttons to
        // continue.
        confirmView.setCancelable(false);
        confirmView.show();
    }

    private void setLink(SpannableString content, String text, String part, String url, String title) {
        // part must occur in text, and only its first occurrence is linked. 《用户协议》 starts at index
        // 11, so the span covers 11 to 17, end exclusive.
        int start = text.indexOf(part);
        content.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // A tap opens the page inside the app through AdShowActivity, with the url and
                // title extras.
                Intent intent = new Intent(AppStart.this, AdShowActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                startActivity(intent);
            }
        }, start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void toMain() {
        // isFinishing stops any later call, after both flags are set, from starting MainActivity a
        // second time.
        if (!agreementDone || !positionDone || isFinishing()) {
            return;
        }
        Intent intent = new Intent(this, MainActivity.class);
        // The msg extra is forwarded only when the launch intent has one.
        String msg = getIntent().getStringExtra("msg");
        if (msg != null) {
            intent.putExtra("msg", msg);
        }
        startActivity(intent);
        finish();
    }
}
