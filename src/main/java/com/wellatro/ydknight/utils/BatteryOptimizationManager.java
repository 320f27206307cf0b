package com.wellatro.ydknight.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

/**
 * Keep-alive: asks to exempt the app from battery optimisation. Once exempt (or before Android 6)
 * it opens the app's settings page, where auto-start and background rules are set.
 */
public class BatteryOptimizationManager {

    public static void whiteListMatters(Activity activity) {
        Uri packageUri = Uri.parse("package:" + activity.getPackageName());
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
            if (pm != null && !pm.isIgnoringBatteryOptimizations(activity.getPackageName())) {
                intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, packageUri);
            }
        }
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showErrorLong("无法打开设置页面，请在系统设置中手动开启");
        }
    }
}
