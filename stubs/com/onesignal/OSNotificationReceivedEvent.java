// Stand-in for OneSignal v4's OSNotificationReceivedEvent (see com.onesignal.OneSignal): the handler
// completes it with the notification to show, or null to drop the push; a completed notification is
// posted on the SDK's own channel with the handler's extender applied.
package com.onesignal;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public class OSNotificationReceivedEvent {

    private static final String CHANNEL_ID = "fcm_fallback_notification_channel";
    private static int nextId = 1;

    private final Context context;
    private final OSNotification notification;
    private OSNotification completedWith;
    private boolean completed;

    OSNotificationReceivedEvent(Context context, OSNotification notification) {
        this.context = context;
        this.notification = notification;
    }

    public OSNotification getNotification() {
        return notification;
    }

    public synchronized void complete(OSNotification notification) {
        if (completed) return;
        completed = true;
        completedWith = notification;
        if (notification != null) show(notification);
    }

    private void show(OSNotification shown) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Miscellaneous", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(shown.getTitle())
                .setContentText(shown.getBody())
                .setAutoCancel(true);
        if (shown instanceof OSMutableNotification mutable && mutable.getExtender() != null) {
            builder.extend(mutable.getExtender());
        }
        synchronized (OSNotificationReceivedEvent.class) {
            manager.notify(nextId++, builder.build());
        }
    }
}
