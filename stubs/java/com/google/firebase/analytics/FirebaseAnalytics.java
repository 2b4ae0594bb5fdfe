// Plain stand-in for Firebase Analytics: the analytics server can't be had, so each event is
// written to the log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Names go unchecked; Firebase rejects invalid event names.
     */
    public void logEvent(String name, Bundle params) {
        Log.i(TAG, "Event " + name + " " + params);
    }
}
