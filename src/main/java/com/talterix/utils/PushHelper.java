/*
 * Registers the device with the Umeng push agent and does not retry; success logs the returned
 * device token and failure logs both error strings, each under the "push" tag.
 */
package com.talterix.utils;

import android.content.Context;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

public class PushHelper {

    /**
     * 注册推送服务。只在用户同意隐私协议后调用。
     */
    public static void init(Context context) {
        PushAgent.getInstance(context).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                LogUtils.d("push", "deviceToken: " + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                LogUtils.d("push", "register failed: " + s + " " + s1);
            }
        });
    }
}
