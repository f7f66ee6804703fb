// Stand-in for OneSignal v4's OSMutableNotification (see com.onesignal.OneSignal): a push whose
// notification builder can be extended before it is shown.
package com.onesignal;

import androidx.core.app.NotificationCompat;

public class OSMutableNotification extends OSNotification {

    private NotificationCompat.Extender extender;

    OSMutableNotification(OSNotification notification) {
        super(notification.getTitle(), notification.getBody(), notification.getAdditionalData());
    }

    public void setExtender(NotificationCompat.Extender extender) {
        this.extender = extender;
    }

    NotificationCompat.Extender getExtender() {
        return extender;
    }
}
