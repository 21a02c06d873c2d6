package com.talterix.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionUtils {

    /**
     * versionName of this app, or "" if it cannot be read.
     */
    public static String getCurrentVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
