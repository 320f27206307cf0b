// Plain stand-in for the Umeng push SDK's tracker: there is no statistics server here, so a click is only logged.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.entity.UMessage;

public class UTrack {
    private static final UTrack sInstance = new UTrack();

    private UTrack() {
    }

    public static UTrack getInstance(Context context) {
        return sInstance;
    }

    public void trackMsgClick(UMessage msg) {
        Log.d("UTrack", "click " + (msg == null ? null : msg.msg_id));
    }

    /**
     * Answer to PushAgent.setAlias/deleteAlias.
     */
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
