/*
 * Reads package information through the application context's PackageManager: this app's version
 * name, and whether a given package is installed.
 */
package com.wellatro.ydknight.utils;

import android.content.pm.PackageManager;

import com.wellatro.ydknight.base.App;

/**
 * Facts about this app and other installed apps.
 */
public class AppUtils {

    public static String getVersionName() {
        // A null version name and an unknown own package both give "", so callers can display the
        // result directly.
        try {
            String name = App.getContext().getPackageManager().getPackageInfo(App.getContext().getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isAppInstalled(String packageName) {
        try {
            App.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
