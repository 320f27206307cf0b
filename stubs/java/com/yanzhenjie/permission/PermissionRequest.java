// Replacement for AndPermission (com.yanzhenjie.permission): one request. start() calls onGranted with all
// the permissions when every one is granted (asking first for the missing ones, after the rationale for
// those refused before), else onDenied with the ones still refused.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Below Android 6.0 nothing is asked. Each path ends in dispatch: granted at once, a cancelled
 * rationale, or the system's answer. dispatch checks the permissions again rather than reading the
 * request's result, so onDenied gets whatever is still refused at that moment.
 */
public class PermissionRequest {
    private final Activity mActivity;
    private final String[] mPermissions;
    private Rationale mRationale;
    private Action mGranted;
    private Action mDenied;

    PermissionRequest(Activity activity, String[] permissions) {
        mActivity = activity;
        mPermissions = permissions;
    }

    public PermissionRequest rationale(Rationale rationale) {
        mRationale = rationale;
        return this;
    }

    public PermissionRequest onGranted(Action granted) {
        mGranted = granted;
        return this;
    }

    public PermissionRequest onDenied(Action denied) {
        mDenied = denied;
        return this;
    }

    public void start() {
        final List<String> denied = refused();
        if (denied.isEmpty() || Build.VERSION.SDK_INT < 23) {
            dispatch();
            return;
        }
        List<String> explain = new ArrayList<>();
        for (String permission : denied) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission)) {
                explain.add(permission);
            }
        }
        if (mRationale != null && !explain.isEmpty()) {
            mRationale.showRationale(mActivity, explain, new RequestExecutor() {
                @Override
                public void execute() {
                    ask(denied);
                }

                @Override
                public void cancel() {
                    dispatch();
                }
            });
        } else {
            ask(denied);
        }
    }

    private void ask(List<String> denied) {
        PermissionFragment.request(mActivity, denied.toArray(new String[0]), new Runnable() {
            @Override
            public void run() {
                dispatch();
            }
        });
    }

    private List<String> refused() {
        List<String> denied = new ArrayList<>();
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private void dispatch() {
        List<String> denied = refused();
        if (denied.isEmpty()) {
            if (mGranted != null) {
                mGranted.onAction(new ArrayList<>(Arrays.asList(mPermissions)));
            }
        } else if (mDenied != null) {
            mDenied.onAction(denied);
        }
    }
}
