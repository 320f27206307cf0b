// Plain stand-in for the Umeng push SDK's agent: no push service is reachable here, so the agent plays its part in
// the process (device token, aliases, on/off), and a run hands it messages through deliver() or renews its device token
// (renewDeviceToken()), as the service would.
package com.umeng.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class PushAgent {
    private static PushAgent sInstance;

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> mAliases = new HashMap<>();
    private UmengMessageHandler mMessageHandler;
    private UmengNotificationClickHandler mClickHandler;
    private String mDeviceToken;
    private IUmengRegisterCallback mRegisterCallback;
    private boolean mEnabled = true;

    /**
     * One agent per application (a new Application, as in a new process, gets a new one).
     */
    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new PushAgent(app);
        }
        return sInstance;
    }

    private PushAgent(Context context) {
        mContext = context;
        // Taps on and swipes of the notifications UmengMessageHandler shows come back here.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                UMessage msg;
                try {
                    msg = new UMessage(new JSONObject(intent.getStringExtra("body")));
                } catch (Exception e) {
                    return;
                }
                UmengNotificationClickHandler handler = mClickHandler != null ? mClickHandler : new UmengNotificationClickHandler();
                if (intent.getBooleanExtra("dismiss", false)) {
                    handler.dismissNotification(mContext, msg);
                } else {
                    handler.handleMessage(mContext, msg);
                }
            }
        };
        IntentFilter filter = new IntentFilter(notificationAction(context));
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    static String notificationAction(Context context) {
        return context.getPackageName() + ".umeng.NOTIFICATION";
    }

    public void onAppStart() {
        // The SDK counts launches for its statistics server; there is none here.
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        mClickHandler = handler;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        mMessageHandler = handler;
    }

    /**
     * Gives this install its device token (made once and kept) and answers on the main thread.
     */
    public void register(final IUmengRegisterCallback callback) {
        if (!UMConfigure.getInitStatus()) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure("-1", "UMConfigure.init was not called with an app key");
                }
            });
            return;
        }
        mRegisterCallback = callback;
        String token = mContext.getSharedPreferences("umeng_push", Context.MODE_PRIVATE).getString("device_token", null);
        issueToken(token != null ? token : newToken());
    }

    /**
     * The push service gives this install a new device token (as when its old one expired): the aliases bound to the
     * old token are gone, and the register callback hears the new token.
     */
    public void renewDeviceToken() {
        if (mRegisterCallback != null) {
            mAliases.clear();
            issueToken(newToken());
        }
    }

    private String newToken() {
        byte[] bytes = new byte[33];
        new SecureRandom().nextBytes(bytes);
        String token = Base64.encodeToString(bytes, Base64.NO_WRAP | Base64.URL_SAFE);
        mContext.getSharedPreferences("umeng_push", Context.MODE_PRIVATE).edit().putString("device_token", token).apply();
        return token;
    }

    private void issueToken(final String deviceToken) {
        mDeviceToken = deviceToken;
        final IUmengRegisterCallback callback = mRegisterCallback;
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(deviceToken);
            }
        });
    }

    /**
     * The device token, or "" before register.
     */
    public String getRegistrationId() {
        return mDeviceToken == null ? "" : mDeviceToken;
    }

    /**
     * Binds the alias of this type (one alias per type, replacing the old one).
     */
    public void setAlias(String alias, String type, final UTrack.ICallBack callback) {
        final boolean ok = !TextUtils.isEmpty(alias) && !TextUtils.isEmpty(type);
        if (ok) {
            mAliases.put(type, alias);
        }
        answer(callback, ok, ok ? "alias set" : "alias and type must not be empty");
    }

    /**
     * Unbinds the alias of this type if it is the one bound.
     */
    public void deleteAlias(String alias, String type, final UTrack.ICallBack callback) {
        boolean bound = alias != null && alias.equals(mAliases.get(type));
        if (bound) {
            mAliases.remove(type);
        }
        answer(callback, true, bound ? "alias deleted" : "alias not bound");
    }

    /**
     * The alias bound for this type, or null.
     */
    public String getAlias(String type) {
        return mAliases.get(type);
    }

    public void enable(final IUmengCallback callback) {
        mEnabled = true;
        answer(callback);
    }

    public void disable(final IUmengCallback callback) {
        mEnabled = false;
        answer(callback);
    }

    /**
     * False after disable: messages are no longer delivered.
     */
    public boolean isEnabled() {
        return mEnabled;
    }

    /**
     * A message reaching this device, as the push service hands it over: dropped while push is disabled or before
     * register; otherwise the registered message handler gets it on the main thread.
     */
    public void deliver(final UMessage msg) {
        if (!mEnabled || mDeviceToken == null || msg == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                UmengMessageHandler handler = mMessageHandler != null ? mMessageHandler : new UmengMessageHandler();
                handler.handleMessage(mContext, msg);
            }
        });
    }

    private void answer(final UTrack.ICallBack callback, final boolean ok, final String message) {
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onMessage(ok, message);
                }
            });
        }
    }

    private void answer(final IUmengCallback callback) {
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    private void post(Runnable r) {
        mMainHandler.post(r);
    }
}
