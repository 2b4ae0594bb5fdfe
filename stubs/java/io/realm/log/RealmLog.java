package io.realm.log;

import android.util.Log;

/**
 * Stand-in for Realm 3.5's io.realm.log.RealmLog: writes to the Android log.
 */
public final class RealmLog {
    private static final String TAG = "REALM";

    private RealmLog() {
    }

    public static void debug(String message, Object... args) {
        // Always logged; Realm's default WARN level drops debug.
        Log.d(TAG, args.length == 0 ? message : String.format(message, args));
    }
}
