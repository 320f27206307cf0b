/*
 * Puts plain text on the system clipboard through the application context, under the clip label
 * "text", and does nothing if the clipboard service is unavailable.
 */
package com.wellatro.ydknight.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.wellatro.ydknight.base.App;

/**
 * Clipboard access.
 */
public class ClipboardUtils {

    public static void copyText(CharSequence text) {
        ClipboardManager cm = (ClipboardManager) App.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
