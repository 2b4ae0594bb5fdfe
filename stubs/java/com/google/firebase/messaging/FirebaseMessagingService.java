// Stand-in for Firebase Messaging's FirebaseMessagingService. Firebase's push server can't be had;
// this Service takes each com.google.firebase.MESSAGING_EVENT intent it is started with, makes a
// RemoteMessage from its extras and hands it to onMessageReceived off the main thread.
package com.google.firebase.messaging;

import android.app.IntentService;
import android.content.Intent;

public class FirebaseMessagingService extends IntentService {
    private static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    public FirebaseMessagingService() {
        super("FirebaseMessagingService");
    }

    /** Messages are handled one at a time; the service stops once the last one started is done. */
    @Override
    protected final void onHandleIntent(Intent intent) {
        if (intent != null && ACTION_MESSAGING_EVENT.equals(intent.getAction()) && intent.getExtras() != null) {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
    }

    public void onMessageReceived(RemoteMessage message) {
    }
}
