// Replacement for AndPermission (com.yanzhenjie.permission): a headless fragment that asks the system for
// permissions on behalf of its activity and removes itself when the answer comes back.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

public class PermissionFragment extends Fragment {
    private String[] mPermissions;
    private Runnable mOnResult;

    static void request(Activity activity, String[] permissions, Runnable onResult) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.mPermissions = permissions;
        fragment.mOnResult = onResult;
        activity.getFragmentManager().beginTransaction()
                .add(fragment, "com.yanzhenjie.permission.PermissionFragment")
                .commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mPermissions == null) {
            // Recreated with its activity: the request it served is gone.
            removeSelf();
        } else {
            requestPermissions(mPermissions, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        removeSelf();
        if (mOnResult != null) {
            mOnResult.run();
        }
    }

    private void removeSelf() {
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
