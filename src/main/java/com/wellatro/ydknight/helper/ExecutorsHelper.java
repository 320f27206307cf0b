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
     * Posts to the main thread, also when called on it.
     */
    public void executeMainThread(Runnable runnable) {
        mMainHandler.post(runnable);
    }
}
