// Stand-in for OneSignal v4's OSNotificationReceivedEvent (see com.onesignal.OneSignal): the handler
// completes it with the notification to show, or null to drop the push.
package com.onesignal;

public class OSNotificationReceivedEvent {

    private final OSNotification notification;
    private OSNotification completedWith;
    private boolean completed;

    public OSNotificationReceivedEvent(OSNotification notification) {
        this.notification = notification;
    }

    public OSNotification getNotification() {
        return notification;
    }

    public synchronized void complete(OSNotification notification) {
        if (completed) return;
        completed = true;
        completedWith = notification;
    }
}
