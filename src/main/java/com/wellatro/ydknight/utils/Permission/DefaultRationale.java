/*
 * Implements the permission library's Rationale with a Material dialog that lists the requested
 * permissions under Chinese group names. The positive button resumes the pending request through
 * the executor and the negative one abandons it. The dialog cannot be dismissed any other way, so
 * the user has to choose one of the two.
 */
package com.wellatro.ydknight.utils.Permission;

import android.Manifest;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Explains a permission the user refused once before it is asked again; the user goes on or
 * cancels the request.
 */
public class DefaultRationale implements Rationale {

    @Override
    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
        new MaterialDialog.Builder(context)
                .title("权限申请")
                .content("需要以下权限才能正常使用：\n" + names(permissions))
                .positiveText("继续")
                .negativeText("取消")
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        executor.execute();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        executor.cancel();
                    }
                })
                .show();
    }

    /**
     * The permissions as the user knows them, e.g. "定位、相机".
     */
    static String names(List<String> permissions) {
        // A LinkedHashSet drops repeats and keeps the order in which names first appear, so
        // related permissions collapse into one name.
        Set<String> names = new LinkedHashSet<>();
        for (String permission : permissions) {
            switch (permission) {
                case Manifest.permission.CAMERA:
                    names.add("相机");
                    break;
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                // Read and write storage map to one name, as do the two location levels and the
                // two phone permissions.
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    names.add("存储");
                    break;
                case Manifest.permission.ACCESS_FINE_LOCATION:
                case Manifest.permission.ACCESS_COARSE_LOCATION:
                    names.add("定位");
                    break;
                case Manifest.permission.READ_PHONE_STATE:
                case Manifest.permission.CALL_PHONE:
                    names.add("电话");
                    break;
                default:
                    // An unlisted permission shows its last dotted segment, e.g.
                    // android.permission.RECORD_AUDIO becomes RECORD_AUDIO.
                    names.add(permission.substring(permission.lastIndexOf('.') + 1));
                    break;
            }
        }
        // For example, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE and CAMERA give "存储、相机"; an
        // empty list gives "".
        return TextUtils.join("、", names);
    }
}
