// Replacement for AndPermission (com.yanzhenjie.permission): AndPermission.with(..), which names the permissions.
package com.yanzhenjie.permission;

import android.app.Activity;

public class Options {
    private final Activity mActivity;

    Options(Activity activity) {
        mActivity = activity;
    }

    public PermissionRequest permission(String... permissions) {
        return new PermissionRequest(mActivity, permissions);
    }
}
