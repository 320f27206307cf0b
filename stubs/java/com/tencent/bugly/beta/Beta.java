// Plain stand-in for Bugly's upgrade check (com.tencent.bugly.beta): the real SDK asks only its maker's servers, which
// no run here may reach, and no newer version is published anywhere this app can reach, so every check finds none.
package com.tencent.bugly.beta;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class Beta {

    /**
     * A check the user asked for (manual, not silent) says the app is up to date; the others change nothing.
     */
    public static void checkUpgrade(boolean isManual, boolean isSilence) {
        if (!isManual || isSilence) {
            return;
        }
        final Context context = currentApplication();
        if (context == null) {
            return;
        }
        Runnable toast = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, "已经是最新版本", Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            new Handler(Looper.getMainLooper()).post(toast);
        }
    }

    // The running Application (ActivityThread is hidden from the public SDK, hence reflection).
    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
