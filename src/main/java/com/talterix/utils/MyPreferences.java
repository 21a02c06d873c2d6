/*
 * Keeps everything in one private SharedPreferences file: the logged-in user JSON, the cached
 * home-page JSON, the privacy-agreement flag, and int, string and boolean values under keys the
 * caller chooses. Each accessor fetches the preferences from the App on every call, and each write
 * uses apply(), which updates memory at once and writes to disk in the background. Login state is
 * worked out from whether the user JSON is present.
 */
package com.talterix.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.talterix.app.App;

/**
 * 本地配置。登录用户和首页缓存以 JSON 字符串保存。
 */
public class MyPreferences {

    private static final String NAME = "talterix";
    private static final String LOGIN_USER = "login_user";
    private static final String INDEX_DATA = "index_data";
    private static final String AGREE_PRIVACY = "agree_privacy_agreement";

    /**
     * Created eagerly; it holds no state of its own, because all data lives in the preferences
     * file.
     */
    private static final MyPreferences instance = new MyPreferences();

    public static MyPreferences getInstance() {
        return instance;
    }

    /**
     * Looked up on each call, so it always belongs to the current App.
     */
    private SharedPreferences sp() {
        return App.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * JSON of the logged-in User, or null.
     */
    public String getLoginUser() {
        return sp().getString(LOGIN_USER, null);
    }

    public void putLoginUser(String json) {
        sp().edit().putString(LOGIN_USER, json).apply();
    }

    /**
     * True for any non-empty stored string, whatever its content; clearUserLogin makes it false
     * again.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(getLoginUser());
    }

    public void clearUserLogin() {
        sp().edit().remove(LOGIN_USER).apply();
    }

    /**
     * JSON of the cached IndexData, or null.
     */
    public String getIndexData() {
        return sp().getString(INDEX_DATA, null);
    }

    public void putIndexData(String json) {
        sp().edit().putString(INDEX_DATA, json).apply();
    }

    /**
     * False until setAgreePrivacyAgreement(true) has been called.
     */
    public boolean hasAgreePrivacyAgreement() {
        return sp().getBoolean(AGREE_PRIVACY, false);
    }

    public void setAgreePrivacyAgreement(boolean agree) {
        sp().edit().putBoolean(AGREE_PRIVACY, agree).apply();
    }

    /**
     * 0 when the key is absent.
     */
    public int getInt(String key) {
        return sp().getInt(key, 0);
    }

    /**
     * The generic keys share the file with the fixed keys above, so passing "login_user",
     * "index_data" or "agree_privacy_agreement" here overwrites those values.
     */
    public void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    /**
     * null when the key is absent.
     */
    public String getString(String key) {
        return sp().getString(key, null);
    }

    public void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
