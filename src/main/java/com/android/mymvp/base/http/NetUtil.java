/*
 * Lazily builds one OkHttpClient from the registered interceptors and rebuilds it after each new
 * registration.
 */
package com.android.mymvp.base.http;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Holds the OkHttpClient shared by every BaseModel, with the interceptors registered here.
 */
public class NetUtil {
    private static final List<Interceptor> interceptors = new ArrayList<>();
    private static OkHttpClient client;

    public static synchronized void addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        // Drops the cached client; BaseModel keeps the service it already built, so only
        // later-built services see this interceptor.
        client = null;
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            for (Interceptor interceptor : interceptors) {
                // Added in registration order, which is the order they run.
                builder.addInterceptor(interceptor);
            }
            client = builder.build();
        }
        return client;
    }
}
