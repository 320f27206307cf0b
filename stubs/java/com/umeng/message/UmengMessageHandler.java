// Plain stand-in for the Umeng push SDK's message handler: shows a notification message through NotificationManager
// and hands a custom message to dealWithCustomMessage.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.umeng.message.entity.UMessage;

import java.util.concurrent.atomic.AtomicInteger;

public class UmengMessageHandler {
    private static final String CHANNEL_ID = "umeng_push";
    private static final AtomicInteger sNextId = new AtomicInteger();

    public void handleMessage(Context context, UMessage msg) {
        if ("custom".equals(msg.display_type)) {
            dealWithCustomMessage(context, msg);
        } else {
            showNotification(context, msg);
        }
    }

    /**
     * Custom messages are the app's to handle; the SDK does nothing with them.
     */
    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    private void showNotification(Context context, UMessage msg) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "推送消息", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        int id = sNextId.incrementAndGet();
        builder.setSmallIcon(smallIcon(context))
                .setContentTitle(msg.title)
                .setContentText(msg.text)
                .setTicker(msg.ticker)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentIntent(notificationIntent(context, msg, id * 2, false))
                .setDeleteIntent(notificationIntent(context, msg, id * 2 + 1, true));
        nm.notify(id, builder.build());
    }

    // A tap or a swipe goes back to PushAgent, which hands the message to the click handler.
    private PendingIntent notificationIntent(Context context, UMessage msg, int requestCode, boolean dismiss) {
        Intent intent = new Intent(PushAgent.notificationAction(context))
                .setPackage(context.getPackageName())
                .putExtra("body", msg.getRaw())
                .putExtra("dismiss", dismiss);
        return PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    // The SDK's icon resource as the app merged it, else the app's own icon.
    private int smallIcon(Context context) {
        int icon = context.getResources().getIdentifier("umeng_push_notification_default_small_icon",
                "drawable", context.getPackageName());
        if (icon == 0) {
            icon = context.getApplicationInfo().icon;
        }
        return icon != 0 ? icon : android.R.drawable.stat_notify_chat;
    }
}
