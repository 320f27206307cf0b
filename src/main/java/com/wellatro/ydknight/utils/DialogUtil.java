package com.wellatro.ydknight.utils;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.wellatro.ydknight.widget.LoadingDialog;

/**
 * App dialogs.
 */
public class DialogUtil {

    /**
     * Shows the loading dialog with the text; the caller keeps it and dismisses it.
     */
    public static LoadingDialog showLoading(Context context, String text) {
        return LoadingDialog.show(context, text);
    }

    /**
     * A two-button confirm dialog; either callback may be null (the button then only closes it).
     */
    public static MaterialDialog showConfirmDialog(Context context, String title, String content,
                                                   String positiveText, String negativeText,
                                                   MaterialDialog.SingleButtonCallback onPositive,
                                                   MaterialDialog.SingleButtonCallback onNegative) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText(positiveText)
                .negativeText(negativeText);
        if (onPositive != null) {
            builder.onPositive(onPositive);
        }
        if (onNegative != null) {
            builder.onNegative(onNegative);
        }
        return builder.show();
    }
}
