// Plain stand-in for the Agoo Huawei push channel registrar: there is no Huawei push service here, so it records the call.
package org.android.agoo.huawei;

import android.content.Context;

public class HuaWeiRegister {
    private static boolean sRegistered;

    public static void register(Context context) {
        sRegistered = true;
    }

    public static boolean isRegistered() {
        return sRegistered;
    }
}
