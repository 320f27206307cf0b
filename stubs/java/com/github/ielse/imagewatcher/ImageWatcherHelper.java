// Replacement for ImageWatcher (com.github.ielse.imagewatcher): lays an ImageWatcher over the activity's
// content view to show tapped images full screen; Back closes it first.
package com.github.ielse.imagewatcher;

import android.app.Activity;
import android.net.Uri;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class ImageWatcherHelper {
    private final Activity mActivity;
    private final ImageWatcher.Loader mLoader;
    private int mStatusBarHeight;
    private int mErrorImageRes;
    private ImageWatcher mWatcher;

    private ImageWatcherHelper(Activity activity, ImageWatcher.Loader loader) {
        mActivity = activity;
        mLoader = loader;
    }

    public static ImageWatcherHelper with(Activity activity, ImageWatcher.Loader loader) {
        return new ImageWatcherHelper(activity, loader);
    }

    /** Height of a translucent status bar to keep the index text below. */
    public ImageWatcherHelper setTranslucentStatus(int statusBarHeight) {
        mStatusBarHeight = statusBarHeight;
        return this;
    }

    /** Shown when the loader fails without an error drawable of its own. */
    public ImageWatcherHelper setErrorImageRes(int resId) {
        mErrorImageRes = resId;
        return this;
    }

    public void show(ImageView clicked, SparseArray<ImageView> imageGroup, List<Uri> urls) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        if (mWatcher == null || mWatcher.getParent() == null) {
            mWatcher = new ImageWatcher(mActivity, mLoader, mStatusBarHeight, mErrorImageRes);
            ViewGroup content = mActivity.findViewById(android.R.id.content);
            content.addView(mWatcher, new ViewGroup.LayoutParams(-1, -1));
        }
        mWatcher.show(clicked, imageGroup, urls);
    }

    /** Closes an open viewer; true when one was closed, so the back press is consumed. */
    public boolean handleBackPressed() {
        return mWatcher != null && mWatcher.close();
    }
}
