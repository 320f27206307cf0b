package com.wellatro.ydknight.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

/**
 * The loading dialog BaseActivity and BaseFragment hold: a handle on the app's progress dialog,
 * ProgressDialogFragment, which does the showing. Created by DialogUtil.showLoading.
 */
public class LoadingDialog {
    private final ProgressDialogFragment mFragment;

    private LoadingDialog(ProgressDialogFragment fragment) {
        mFragment = fragment;
    }

    /**
     * Shows the message with a spinner over the context's activity. A context that is not a
     * FragmentActivity shows nothing.
     */
    public static LoadingDialog show(Context context, String message) {
        return new LoadingDialog(context instanceof FragmentActivity
                ? ProgressDialogFragment.show((Activity) context, "", message) : null);
    }

    /**
     * Safe to call more than once, and before the dialog has come up.
     */
    public void dismiss() {
        if (mFragment != null && mFragment.getFragmentManager() != null) {
            mFragment.dismissAllowingStateLoss();
        }
    }
}
