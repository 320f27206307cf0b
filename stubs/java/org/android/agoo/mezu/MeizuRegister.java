// Plain stand-in for the Agoo Meizu push channel registrar: there is no Meizu push service here, so registering does nothing.
package org.android.agoo.mezu;

import android.content.Context;

public class MeizuRegister {
    public static void register(Context context, String appId, String appKey) {
    }
}
