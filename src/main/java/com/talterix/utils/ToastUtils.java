/*
 * Short toasts built on the application context rather than on an Activity.
 */
package com.talterix.utils;

import android.widget.Toast;

import com.talterix.app.App;

public class ToastUtils {

    public static void showShort(String msg) {
        Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
