/*
 * Keeps the running Application in a static field set in onCreate, and holds a shared cookie store
 * slot that starts out null.
 */
package com.talterix.app;

import android.app.Application;

import com.talterix.net.PersistentCookieStore;

public class App extends Application {
    private static App instance;
    public static PersistentCookieStore cookieStore;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
