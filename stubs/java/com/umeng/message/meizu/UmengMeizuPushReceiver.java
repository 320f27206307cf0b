// Plain stand-in for the Umeng push SDK's Meizu channel receiver: a message arriving through this channel (its JSON in
// the "body" extra) is delivered like any other push.
package com.umeng.message.meizu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class UmengMeizuPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String body = intent.getStringExtra("body");
        if (TextUtils.isEmpty(body)) {
            return;
        }
        try {
            PushAgent.getInstance(context).deliver(new UMessage(new JSONObject(body)));
        } catch (JSONException e) {
            Log.w("UmengMeizuPushReceiver", "not a push message: " + body);
        }
    }
}
