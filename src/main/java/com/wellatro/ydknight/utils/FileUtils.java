package com.wellatro.ydknight.utils;

import android.content.Context;

import com.wellatro.ydknight.base.App;

import java.io.File;

/**
 * App-private file locations.
 */
public class FileUtils {

    /**
     * A fresh file for a photo or crop result, in the app's cache (external when mounted). A new
     * name each time, so a cached image of an earlier result is never shown instead.
     */
    public static File getCameraPath() {
        Context context = App.getContext();
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        dir = new File(dir, "camera");
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }
}
