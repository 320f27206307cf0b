package com.wellatro.ydknight.http;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one Retrofit ApiService. The base URL is ApiService.API_SERVER_URL unless the system
 * property "ydknight.api.url" names another (the local backend in runs and tests).
 */
public class AppClient {

    private static volatile ApiService sApiService;

    public static ApiService getApiService() {
        if (sApiService == null) {
            synchronized (AppClient.class) {
                if (sApiService == null) {
                    sApiService = create();
                }
            }
        }
        return sApiService;
    }

    private static ApiService create() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new NetInterceptor())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("ydknight.api.url", ApiService.API_SERVER_URL))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks on the main looper, as Retrofit does on a device (its Android
                // detection does not hold off-device).
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .build()
                .create(ApiService.class);
    }
}
