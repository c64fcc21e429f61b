/*
 * Builds one shared Retrofit proxy over OkHttp, with 15-second connect and read timeouts, Gson
 * conversion and RxJava 3 call adapters, rooted at ApiConfig's base URL. Callers reach it through
 * getInstance().getApi().
 */
package com.zenvavan.badge.network;

import com.zenvavan.badge.utils.SPHelper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client. Every request carries the session headers; the reply's body status is
 * left to the presenters (200 success, 401 session expired, else the message).
 */
public class RetrofitClient {

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built client.
     */
    private static volatile RetrofitClient instance;
    private final APIService api;

    private RetrofitClient() {
        // The interceptor reads the token and project id from SPHelper on every request, not once
        // here, so a new login or project switch takes effect without rebuilding the client.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Authorization", "Bearer " + SPHelper.getToken())
                        .header("PROJECT_ID", SPHelper.getProjectId())
                        .header("REQUEST_SOURCE", "app")
                        .build()))
                .build();
        // The base URL is read once, when the singleton is built; Retrofit rejects a base URL that
        // does not end with "/".
        api = new Retrofit.Builder()
                .baseUrl(ApiConfig.get_API_URL())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(APIService.class);
    }

    public static RetrofitClient getInstance() {
        // The outer check skips the lock once the client exists; the inner one stops two threads
        // that both saw null from building two clients.
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    public APIService getApi() {
        return api;
    }
}
