// Plain stand-in for the Umeng in-app message manager: no in-app messages are served here, so there is nothing to debug.
package com.umeng.message.inapp;

import android.content.Context;

public class InAppMessageManager {
    private static final InAppMessageManager sInstance = new InAppMessageManager();

    private InAppMessageManager() {
    }

    public static InAppMessageManager getInstance(Context context) {
        return sInstance;
    }

    public void setInAppMsgDebugMode(boolean debugMode) {
    }
}
