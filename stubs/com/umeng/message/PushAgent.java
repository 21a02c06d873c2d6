// Stand-in for the Umeng push SDK's PushAgent, which no registry serves. A push service is not
// rebuilt: register() answers through its callback at once with a device token made on this device,
// and no notification ever arrives from a server.
package com.umeng.message;

import android.content.Context;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        String key = "device_token";
        android.content.SharedPreferences prefs = context.getSharedPreferences("push_agent", Context.MODE_PRIVATE);
        String token = prefs.getString(key, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(key, token).apply();
        }
        callback.onSuccess(token);
    }

    public void setNotificationPlaySound(int notificationPlaySound) {
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler notificationClickHandler) {
    }
}
