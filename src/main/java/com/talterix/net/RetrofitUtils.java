/*
 * Builds one shared Retrofit instance on first use and creates API proxies from it; every proxy
 * uses BASE_URL, RxJava call adapters, ResponseConverterFactory and the shared OkHttpClient.
 */
package com.talterix.net;

import com.talterix.service.ServiceConfig;
import com.talterix.utils.ResponseConverterFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class RetrofitUtils {
    private static Retrofit singleton = null;

    public static <T> T createApi(Class<T> apiInterface) {
        // The null check runs again inside the lock so two threads arriving together build only
        // one Retrofit.
        if (singleton == null) {
            synchronized (RetrofitUtils.class) {
                if (singleton == null) {
                    singleton = new Retrofit.Builder()
                            .baseUrl(ServiceConfig.BASE_URL)
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                            .addConverterFactory(new ResponseConverterFactory())
                            .callFactory(OkHttpUtils.getOkHttpClient())
                            .build();
                }
            }
        }
        return singleton.create(apiInterface);
    }
}
