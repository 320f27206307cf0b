// Plain stand-in for the Agoo Xiaomi push channel registrar: there is no Xiaomi push service here, so it records the call.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
    private static boolean sRegistered;

    public static void register(Context context, String appId, String appKey) {
        sRegistered = true;
    }

    public static boolean isRegistered() {
        return sRegistered;
    }
}
