// Plain stand-in for the Baidu map SDK's initializer: the stand-in map loads no engine or tiles, so it only checks its
// argument as the SDK does.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }
    }
}
