// Stand-in for Firebase Messaging's RemoteMessage: a push message, made from the extras of a
// com.google.firebase.MESSAGING_EVENT intent. Extra "from" is the sender, extra
// "notification.body" the notification's body (no such extra: no notification), and every other
// string extra is a data entry.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private static final String EXTRA_FROM = "from";
    private static final String EXTRA_NOTIFICATION_BODY = "notification.body";

    private final String from;
    private final Map<String, String> data = new HashMap<>();
    private final Notification notification;

    public RemoteMessage(Bundle extras) {
        from = extras.getString(EXTRA_FROM);
        String body = extras.getString(EXTRA_NOTIFICATION_BODY);
        notification = body != null ? new Notification(body) : null;
        for (String key : extras.keySet()) {
            String value = extras.getString(key);
            // Firebase's RemoteMessage also drops google.- and gcm.-prefixed keys; here they
            // become data.
            if (value != null && !key.equals(EXTRA_FROM) && !key.equals(EXTRA_NOTIFICATION_BODY)) {
                data.put(key, value);
            }
        }
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static final class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
