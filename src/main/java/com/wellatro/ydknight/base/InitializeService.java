package com.wellatro.ydknight.base;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.kingja.loadsir.core.LoadSir;
import com.wellatro.ydknight.R;
import com.wellatro.ydknight.helper.AlbumMediaLoader;
import com.wellatro.ydknight.helper.loadsir.EmptyCallback;
import com.wellatro.ydknight.helper.loadsir.ErrorCallback;
import com.wellatro.ydknight.helper.loadsir.LoadingCallback;
import com.wellatro.ydknight.helper.loadsir.NoOrderCallback;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;

import java.util.Locale;

/**
 * Finishes app start-up off the main thread: page states (LoadSir) and the album. When done it
 * sets isInitEd and sends ACTION_INIT_APP_INIT_ENT, which WelcomeActivity waits for.
 */
public class InitializeService extends IntentService {

    public static final String ACTION_INIT_APP = "ACTION_INIT_APP";
    public static final String ACTION_INIT_APP_INIT_ENT = "ACTION_INIT_APP_INIT_ENT";
    private static final String CHANNEL_ID = "init";
    private static final int NOTIFICATION_ID = 10087;

    /**
     * Written only on the main thread together with the broadcast, so a check on the main thread
     * (WelcomeActivity) either sees true or registers before the broadcast goes out.
     */
    public static volatile boolean isInitEd = false;

    public InitializeService() {
        super("InitializeService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Started with startForegroundService on O and later, which requires startForeground soon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "初始化", NotificationManager.IMPORTANCE_MIN));
            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.drawable.umeng_push_notification_default_small_icon)
                    .setContentTitle("正在初始化")
                    .build();
            startForeground(NOTIFICATION_ID, notification);
        }
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent != null && ACTION_INIT_APP.equals(intent.getAction())) {
            initLoadSir();
            Album.initialize(AlbumConfig.newBuilder(this)
                    .setAlbumLoader(new AlbumMediaLoader())
                    .setLocale(Locale.getDefault())
                    .build());
            // Flag and broadcast go out together on the main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    isInitEd = true;
                    LocalBroadcastManager.getInstance(getApplicationContext())
                            .sendBroadcast(new Intent(ACTION_INIT_APP_INIT_ENT));
                }
            });
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        }
    }

    private void initLoadSir() {
        LoadSir.beginBuilder()
                .addCallback(new LoadingCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new ErrorCallback())
                .addCallback(new NoOrderCallback())
                .setDefaultCallback(LoadingCallback.class)
                .commit();
    }
}
