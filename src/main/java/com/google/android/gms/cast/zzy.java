/*
 * Wraps a service and its notification settings in a Runnable, so the call passing both to
 * CastRemoteDisplayLocalService.access$3900 can run later on whatever thread executes it.
 */
package com.google.android.gms.cast;

final class zzy implements Runnable {
    private CastRemoteDisplayLocalService service;
    private CastRemoteDisplayLocalService.NotificationSettings settings;

    zzy(CastRemoteDisplayLocalService service, CastRemoteDisplayLocalService.NotificationSettings settings) {
        this.service = service;
        this.settings = settings;
    }

    @Override
    public final void run() {
        CastRemoteDisplayLocalService.access$3900(this.service, this.settings);
    }
}
