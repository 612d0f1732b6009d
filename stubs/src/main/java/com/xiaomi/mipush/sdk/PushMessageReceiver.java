// A stand-in for the Xiaomi push SDK, which is not served.
package com.xiaomi.mipush.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Objects;

/**
 * The app's push receiver, registered for {@link #ACTION}. An intent with a command extra is a
 * command result. Any other is a pushed message: it is shown as the push service shows it, a
 * notification with its title and description, and opening the notification hands the message
 * to {@link #onReceiveMessage}.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String EXTRA_COMMAND = "command";
    public static final String EXTRA_RESULT_CODE = "result_code";
    public static final String EXTRA_MESSAGE_ID = "message_id";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_DESCRIPTION = "description";
    public static final String EXTRA_CONTENT = "content";
    /** Set on the intent the notification sends when it is opened. */
    private static final String EXTRA_NOTIFIED = "notified";
    private static final String CHANNEL = "mipush";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra(EXTRA_COMMAND)) {
            onCommandResult(context, new MiPushCommandMessage(intent.getStringExtra(EXTRA_COMMAND),
                    intent.getLongExtra(EXTRA_RESULT_CODE, 0L)));
        } else if (intent.getBooleanExtra(EXTRA_NOTIFIED, false)) {
            onReceiveMessage(context, new MiPushMessage(intent.getStringExtra(EXTRA_MESSAGE_ID),
                    intent.getStringExtra(EXTRA_CONTENT)));
        } else {
            notify(context, intent);
        }
    }

    /**
     * Shows the pushed message as a notification whose opening sends the message back here,
     * marked as opened.
     */
    private static void notify(Context context, Intent message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Push", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        int id = Objects.hashCode(message.getStringExtra(EXTRA_MESSAGE_ID));
        Intent opened = new Intent(message).putExtra(EXTRA_NOTIFIED, true);
        PendingIntent content = PendingIntent.getBroadcast(context, id, opened,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.notify(id, builder.setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(message.getStringExtra(EXTRA_TITLE))
                .setContentText(message.getStringExtra(EXTRA_DESCRIPTION))
                .setContentIntent(content)
                .setAutoCancel(true)
                .build());
    }

    public abstract void onCommandResult(Context context, MiPushCommandMessage message);

    public abstract void onReceiveMessage(Context context, MiPushMessage message);
}
