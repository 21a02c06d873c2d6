package com.talterix.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okio.ByteString;

/**
 * All cookies the client received, keyed by name@domain+path, mirrored into SharedPreferences so
 * they survive a restart. In the prefs "cookie_keys" lists the keys, comma-separated, and
 * "cookie_" + key holds that cookie written through SerializableOkHttpCookies as hex.
 */
public class PersistentCookieStore {
    private static final String COOKIE_PREFS = "Cookies_Prefs";
    private static final String COOKIE_KEYS = "cookie_keys";
    private static final String COOKIE_PREFIX = "cookie_";

    private final Map<String, Cookie> cookies = new HashMap<>();
    private final SharedPreferences cookiePrefs;

    public PersistentCookieStore(Context context) {
        cookiePrefs = context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
        for (String key : cookiePrefs.getString(COOKIE_KEYS, "").split(",")) {
            String encoded = cookiePrefs.getString(COOKIE_PREFIX + key, null);
            Cookie cookie = encoded == null ? null : decodeCookie(encoded);
            if (cookie != null) {
                cookies.put(key, cookie);
            }
        }
    }

    /**
     * Stores or replaces the cookie; one that has already expired (how a server deletes a cookie)
     * removes the stored copy instead. The url is not needed: the cookie carries its domain.
     */
    public synchronized void add(HttpUrl url, Cookie cookie) {
        String key = cookie.name() + "@" + cookie.domain() + cookie.path();
        SharedPreferences.Editor editor = cookiePrefs.edit();
        if (cookie.expiresAt() < System.currentTimeMillis()) {
            cookies.remove(key);
            editor.remove(COOKIE_PREFIX + key);
        } else {
            cookies.put(key, cookie);
            editor.putString(COOKIE_PREFIX + key, encodeCookie(cookie));
        }
        editor.putString(COOKIE_KEYS, TextUtils.join(",", cookies.keySet()));
        editor.apply();
    }

    /**
     * The unexpired cookies that OkHttp's own rules (domain, path, secure) send to the URL.
     */
    public synchronized List<Cookie> get(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Cookie cookie : cookies.values()) {
            if (cookie.expiresAt() >= now && cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    private static String encodeCookie(Cookie cookie) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            ObjectOutputStream out = new ObjectOutputStream(os);
            out.writeObject(new SerializableOkHttpCookies(cookie));
            out.close();
        } catch (Exception e) {
            return null;
        }
        return ByteString.of(os.toByteArray()).hex();
    }

    /**
     * Returns null for text that does not decode, so a damaged entry is dropped.
     */
    private static Cookie decodeCookie(String hex) {
        byte[] bytes = ByteString.decodeHex(hex).toByteArray();
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
            return ((SerializableOkHttpCookies) in.readObject()).getCookies();
        } catch (Exception e) {
            return null;
        }
    }
}
