/*
 * Screen metrics read from the context's resources; width and height are in pixels for the current
 * configuration.
 */
package com.talterix.utils;

import android.content.Context;

public class SystemUnit {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 0 when the system defines no navigation bar height.
     */
    public static int getNavigationBarHeight(Context context) {
        // Looks the platform dimen up by name; getIdentifier returns 0 when the system has no such
        // resource.
        int resId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
