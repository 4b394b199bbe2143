/*
 * Builds and caches one Retrofit per base URL, all sharing a single OkHttpClient whose interceptor
 * adds the current token, with the null-tolerant number adapters and RxJava2 call adapters.
 */
package com.client.ytkorean.library_base.net;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.net.gson.FloatNullAdapter;
import com.client.ytkorean.library_base.net.gson.IntNullAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit per server address. Each request carries the login token in the "token" header;
 * numbers that come as strings or null read through the null adapters.
 */
public class ApiClient {

    /**
     * Keyed by the exact base URL string, so URLs differing only by a trailing slash get separate
     * instances.
     */
    private static final Map<String, Retrofit> retrofits = new HashMap<>();
    private static OkHttpClient client;

    /**
     * Synchronized so two threads cannot build the same Retrofit twice; it also serializes
     * getClient, its only caller.
     */
    public static synchronized Retrofit getRetrofit(String baseUrl) {
        Retrofit retrofit = retrofits.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(getClient())
                    .addConverterFactory(GsonConverterFactory.create(createGson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofits.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    private static OkHttpClient getClient() {
        // Built once on first use; its unsynchronized check relies on getRetrofit, which holds the
        // class lock.
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request.Builder request = chain.request().newBuilder();
                        // Read on every request rather than at build time, so a token set after
                        // login applies without rebuilding the client.
                        String token = BaseApplication.token;
                        // A null or empty token sends the request without the header.
                        if (token != null && !token.isEmpty()) {
                            request.header("token", token);
                        }
                        return chain.proceed(request.build());
                    })
                    .build();
        }
        return client;
    }

    private static Gson createGson() {
        // One instance serves both int and Integer, so primitive and boxed fields parse alike.
        IntNullAdapter intAdapter = new IntNullAdapter();
        // FloatNullAdapter has no branch for JSON null: nullSafe reads it as null (a float field
        // then keeps 0).
        FloatNullAdapter floatAdapter = new FloatNullAdapter();
        return new GsonBuilder()
                .registerTypeAdapter(int.class, intAdapter)
                .registerTypeAdapter(Integer.class, intAdapter)
                .registerTypeAdapter(float.class, floatAdapter.nullSafe())
                .registerTypeAdapter(Float.class, floatAdapter.nullSafe())
                .create();
    }
}
