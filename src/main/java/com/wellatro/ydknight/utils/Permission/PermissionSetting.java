/*
 * Shows a two-button dialog that lists the denied permissions by their names from
 * DefaultRationale.names. The positive button opens the system app-details settings page for this
 * package. The one stored context both builds the dialog and starts the settings activity.
 */
package com.wellatro.ydknight.utils.Permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

/**
 * For permissions denied for good: tells the user and offers the app's settings page, the only
 * place they can still be granted.
 */
public class PermissionSetting {

    private final Context mContext;

    public PermissionSetting(Context context) {
        mContext = context;
    }

    public void showSetting(List<String> permissions) {
        new MaterialDialog.Builder(mContext)
                .title("权限申请失败")
                .content("以下权限已被拒绝，请在设置中开启：\n" + DefaultRationale.names(permissions))
                .positiveText("去设置")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The "package:" URI with this app's package name selects whose details
                        // page the settings screen opens.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + mContext.getPackageName()));
                        // Starting an activity from a non-Activity context without
                        // FLAG_ACTIVITY_NEW_TASK throws, since there is no task to join. An
                        // Activity context opens the page inside its own task.
                        if (!(mContext instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        mContext.startActivity(intent);
                    }
                })
                .show();
    }
}
