// Replacement for ImmersionBar (com.gyf.barlibrary): collects status/navigation bar settings for an
// Activity and applies them to its window on init(). With a transparent status bar the content is
// laid out under it, and the title bar given to titleBar() is padded by the status bar height.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {

    private Activity mActivity;
    private int mStatusBarColor;
    private int mNavigationBarColor;
    private boolean mDarkFont;
    private boolean mTransparentStatusBar;
    private View mTitleBar;
    // Status bar height already added to mTitleBar.
    private int mTitleBarPadding;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
        reset();
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public ImmersionBar statusBarColorInt(@ColorInt int color) {
        mStatusBarColor = color;
        return this;
    }

    public ImmersionBar statusBarColor(@ColorRes int color) {
        return statusBarColorInt(ContextCompat.getColor(mActivity, color));
    }

    public ImmersionBar navigationBarColorInt(@ColorInt int color) {
        mNavigationBarColor = color;
        return this;
    }

    /** Dark status bar icons (Android 6.0 and later). */
    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        mDarkFont = darkFont;
        return this;
    }

    /** Icon colour for Flyme's own status bar; other systems use statusBarDarkFont. */
    public ImmersionBar flymeOSStatusBarFontColor(@ColorRes int color) {
        return this;
    }

    /** Lays the content out under a transparent status bar. */
    public ImmersionBar transparentStatusBar() {
        mStatusBarColor = Color.TRANSPARENT;
        mTransparentStatusBar = true;
        return this;
    }

    /** Drops the bar settings made so far (the title bar stays). */
    public ImmersionBar reset() {
        mStatusBarColor = Color.BLACK;
        mNavigationBarColor = Color.BLACK;
        mDarkFont = false;
        mTransparentStatusBar = false;
        return this;
    }

    /** The view that sits at the top of the page; it is kept clear of a transparent status bar. */
    public ImmersionBar titleBar(View view) {
        if (view != mTitleBar) {
            mTitleBar = view;
            mTitleBarPadding = 0;
        }
        fitTitleBar();
        return this;
    }

    public void init() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = mActivity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(mStatusBarColor);
        window.setNavigationBarColor(mNavigationBarColor);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility() & ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (mTransparentStatusBar) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        if (mDarkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        fitTitleBar();
    }

    public void destroy() {
        mActivity = null;
        mTitleBar = null;
    }

    private void fitTitleBar() {
        if (mTitleBar == null) {
            return;
        }
        int padding = mTransparentStatusBar ? getStatusBarHeight(mActivity) : 0;
        int delta = padding - mTitleBarPadding;
        if (delta == 0) {
            return;
        }
        mTitleBarPadding = padding;
        mTitleBar.setPadding(mTitleBar.getPaddingLeft(), mTitleBar.getPaddingTop() + delta,
                mTitleBar.getPaddingRight(), mTitleBar.getPaddingBottom());
        ViewGroup.LayoutParams lp = mTitleBar.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += delta;
            mTitleBar.setLayoutParams(lp);
        }
    }
}
