package com.wellatro.ydknight.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.wellatro.ydknight.helper.ExecutorsHelper;
import com.wellatro.ydknight.base.App;

/**
 * App-wide toasts. Safe from any thread: the toast is shown on the main thread, and a new one
 * replaces the one still showing.
 */
public class ToastUtils {

    private static Toast sToast;

    public static void showNormal(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showErrorLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    public static void showSuccessLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    public static void showSuccessSort(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    private static void show(final String msg, final int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ExecutorsHelper.getInstance().executeMainThread(new Runnable() {
            @Override
            public void run() {
                if (sToast != null) {
                    sToast.cancel();
                }
                sToast = Toast.makeText(App.getContext(), msg, duration);
                sToast.show();
            }
        });
    }
}
