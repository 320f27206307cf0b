package com.wellatro.ydknight.helper;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public class ExecutorsHelper {

    private static volatile ExecutorsHelper sInstance;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static ExecutorsHelper getInstance() {
        if (sInstance == null) {
            synchronized (ExecutorsHelper.class) {
                if (sInstance == null) {
                    sInstance = new ExecutorsHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Runs at once when already on the main thread, otherwise posts to it.
     */
    public void executeMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }
}
