package com.wellatro.ydknight.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.wellatro.ydknight.base.App;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Fails a request at once when the device has no active network, instead of waiting for a
 * timeout. ApiException turns the exception into "无网络，请联网重试".
 */
public class NetInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        ConnectivityManager cm = (ConnectivityManager) App.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            throw new NoNetWorkException();
        }
        return chain.proceed(chain.request());
    }

    /**
     * An IOException, so OkHttp hands it to Callback.onFailure.
     */
    public static class NoNetWorkException extends IOException {
        public NoNetWorkException() {
            super("no network");
        }
    }
}
