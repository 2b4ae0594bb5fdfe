// Stand-in for Play services' CastRemoteDisplayLocalService, with only what zzaa.java and
// zzy.java call. Nothing in the app starts it.
package com.google.android.gms.cast;

import android.app.Service;
import android.util.Log;
import android.view.Display;

public abstract class CastRemoteDisplayLocalService extends Service {
    private static final String TAG = "CastRemoteDisplayLocalService";

    private Display display;
    private NotificationSettings notificationSettings;

    void zzdo(String message) {
        Log.d(TAG, message);
    }

    static void access$4800(CastRemoteDisplayLocalService service, Display display) {
        service.display = display;
    }

    static void access$3900(CastRemoteDisplayLocalService service, NotificationSettings settings) {
        service.notificationSettings = settings;
    }

    public static final class NotificationSettings {
    }
}
