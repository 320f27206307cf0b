// Plain stand-in for the Agoo Meizu push channel registrar: there is no Meizu push service here, so it records the call.
package org.android.agoo.mezu;

import android.content.Context;

public class MeizuRegister {
    private static boolean sRegistered;

    public static void register(Context context, String appId, String appKey) {
        sRegistered = true;
    }

    public static boolean isRegistered() {
        return sRegistered;
    }
}
