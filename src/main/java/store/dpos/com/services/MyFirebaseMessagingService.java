/*
 * Turns incoming Firebase Cloud Messaging data messages into a local notification and only logs
 * notification payloads.
 */
package store.dpos.com.services;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import store.dpos.com.utils.NotificationUtil;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FCMMessage";
    /**
     * Every message reuses this id, so a new notification replaces the previous one instead of
     * stacking.
     */
    private static final int NOTIF_ID = 1001;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            // Only the "default" data key is shown; a message without it, or with an empty value,
            // is logged but not displayed.
            String message = remoteMessage.getData().get("default");
            if(message != null && message.length() > 0) {
                NotificationUtil.getInstance().sendNotification(message, NOTIF_ID);
            }

        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

    }
}
