// Plain stand-in for the Umeng common SDK (com.umeng.commonsdk): init records the app key the push agent needs.
package com.umeng.commonsdk;

import android.content.Context;
import android.text.TextUtils;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static String sAppKey;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        sAppKey = appkey;
    }

    /**
     * True once init was called with an app key; push registration fails before that.
     */
    public static boolean getInitStatus() {
        return !TextUtils.isEmpty(sAppKey);
    }
}
