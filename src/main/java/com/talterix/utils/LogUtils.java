/*
 * Debug logging to Logcat; "" + msg logs a null message as the text "null".
 */
package com.talterix.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "talterix";

    public static void d(String msg) {
        Log.d(TAG, "" + msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, "" + msg);
    }
}
