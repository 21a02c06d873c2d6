/*
 * Handles a tap on a push notification through the Umeng base class: onMessage parses the JSON in
 * the intent's "body" extra into a Umsg and posts it to the Handler field. That Handler belongs to
 * the thread that built the activity, which is the main thread. It then opens AppStart with the
 * custom field as the "msg" extra and closes this screen.
 */
package com.talterix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.talterix.R;
import com.talterix.bean.Umsg;
import com.talterix.ui.main.AppStart;
import com.talterix.utils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.message.UmengNotifyClickActivity;

public class PushActivity extends UmengNotifyClickActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_welcome);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);

        // Gson returns null for a null string, so a missing "body" extra gives a null Umsg;
        // malformed JSON throws here, and then nothing is posted.
        final String msg = intent.getStringExtra("body");
        LogUtils.d("PushActivity", msg);
        Gson gson = new Gson();
        Umsg umsg = gson.fromJson(msg, new TypeToken<Umsg>() {
        }.getType());

        Message message = Message.obtain();
        message.obj = umsg;
        handler.sendMessage(message);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Umsg umsg = (Umsg) msg.obj;
            // A message or body that is missing opens the app with no payload.
            String custom = umsg != null && umsg.getBody() != null ? umsg.getBody().getCustom() : null;
            LogUtils.d("PushActivity", custom);
            Intent intent = new Intent(PushActivity.this, AppStart.class);
            intent.putExtra("msg", custom);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // Closing here keeps this relay screen off the back stack once AppStart is open.
            finish();
        }
    };
}
