// Replacement for AndPermission (com.yanzhenjie.permission): permission groups.
package com.yanzhenjie.permission;

import android.Manifest;

/**
 * Of the library's permission groups, only LOCATION exists here.
 */
public final class Permission {
    private Permission() {
    }

    public static final class Group {
        private Group() {
        }

        public static final String[] LOCATION = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};
    }
}
