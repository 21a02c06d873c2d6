/*
 * Returns one shared Api proxy, built by RetrofitUtils on the first call under the monitor lock
 * and reused afterwards.
 */
package com.talterix.service;

import com.talterix.net.RetrofitUtils;

public class ApiFactory {
    static Api api = null;
    protected static final Object monitor = new Object();

    public static Api getApi() {
        synchronized (monitor) {
            if (null == api) {
                api = RetrofitUtils.createApi(Api.class);
            }
            return api;
        }
    }
}
