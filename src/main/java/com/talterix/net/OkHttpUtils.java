/*
 * Builds one shared OkHttpClient on the first getOkHttpClient call and returns that same client
 * afterwards. The client keeps cookies in a PersistentCookieStore, logs each call at BASIC level,
 * uses the ServiceConfig timeouts in seconds and caches responses on disk. The nested cookie jar
 * saves every cookie a response sets under its URL and returns the stored ones for each request;
 * its store is also published as App.cookieStore. The nested interceptor uses isNetworkReachable
 * and bodyToString to serve cached answers offline, resend requests as form POSTs and rewrite the
 * response Cache-Control header.
 */
package com.talterix.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.talterix.app.App;
import com.talterix.service.ServiceConfig;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

public class OkHttpUtils {
    private static OkHttpClient mOkHttpClient = null;
    /**
     * Evaluated when the class loads and calls App.getInstance(), so the application instance must
     * already exist before this class is first touched.
     */
    private static File cacheDirectory = new File(App.getInstance().getApplicationContext().getCacheDir().getAbsolutePath(), ServiceConfig.CACHE_FILE_NAME);
    /**
     * Size limit is CACHE_FILE_SIZE = 10 * 1024 * 1024 = 10,485,760 bytes.
     */
    private static Cache cache = new Cache(cacheDirectory, ServiceConfig.CACHE_FILE_SIZE);

    public static OkHttpClient getOkHttpClient() {
        if (null == mOkHttpClient) {
            CookiesManager cookiesManager = new CookiesManager();
            // Sharing the jar's own store means App.cookieStore and the client see one set of
            // cookies.
            App.cookieStore = cookiesManager.getCookieStore();
            mOkHttpClient = new OkHttpClient.Builder()
                    .cookieJar(cookiesManager)
                    .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                    .connectTimeout(ServiceConfig.CLIENT_CONNECT_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(ServiceConfig.CLIENT_WRITE_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(ServiceConfig.CLIENT_READ_TIMEOUT, TimeUnit.SECONDS)
                    .cache(cache)// 添加缓存的目录
                    .build();
        }
        return mOkHttpClient;

    }

    public static Boolean isNetworkReachable(Context context) {
        NetworkInfo current = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (current == null) {
            return false;
        }
        return (current.isAvailable());
    }

    /**
     * A null body gives an empty string, and an IOException gives the fixed text "did not work"
     * rather than an exception.
     */
    public static String bodyToString(final RequestBody body) {
        try {
            final Buffer buffer = new Buffer();
            if (body != null)
                body.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    private static class CookiesManager implements CookieJar {
        private final PersistentCookieStore cookieStore = new PersistentCookieStore(App.getInstance().getApplicationContext());

        public PersistentCookieStore getCookieStore() {
            return cookieStore;
        }

        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            if (cookies != null && cookies.size() > 0) {
                for (Cookie item : cookies) {
                    cookieStore.add(url, item);
                }
            }
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            return cookieStore.get(url);
        }
    }

    private static class MyIntercepter implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            if (!OkHttpUtils.isNetworkReachable(App.getInstance().getApplicationContext())) {
                Toast.makeText(App.getInstance().getApplicationContext(), "暂无网络", Toast.LENGTH_SHORT).show();
                // FORCE_CACHE lets OkHttp answer only from the disk cache; an uncached request
                // then gets a 504 response instead of going to the network.
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            }
            Request.Builder builder = request.newBuilder();
            RequestBody newFormBody = new FormBody.Builder().build();
            // The empty form writes no bytes, so an old body "a=1" is sent as "a=1&", and a
            // request with no old body is sent with an empty body.
            String oldBodyString = OkHttpUtils.bodyToString(request.body());
            String newBodyString = OkHttpUtils.bodyToString(newFormBody);
            // post() replaces the method, so a GET also leaves as a POST, always labelled
            // form-urlencoded whatever the old body's type was.
            Request postBodyRequest = builder.post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), oldBodyString + (oldBodyString.length() > 0 ? "&" : "") + newBodyString)).build();
            Response originalResponse = chain.proceed(postBodyRequest);
            if (OkHttpUtils.isNetworkReachable(App.getInstance().getApplicationContext())) {
                int onlineCacheTime = 60 * 60;
                originalResponse = originalResponse.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public, max-age=" + onlineCacheTime)
                        .build();
            } else {
                // 60 * 60 * 24 * 28 = 2,419,200 seconds, i.e. 28 days of allowed staleness
                // offline, against 3,600 seconds of freshness online.
                int offlineCacheTime = 60 * 60 * 24 * 28;
                originalResponse = originalResponse.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + offlineCacheTime)
                        .build();
            }
            return originalResponse;
        }
    }
}
