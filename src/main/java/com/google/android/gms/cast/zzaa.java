/*
 * Completion callback for a task that stops the remote display: it sends a success or failure
 * message to the service's zzdo, then calls the service's access$4800 with null.
 */
package com.google.android.gms.cast;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class zzaa implements OnCompleteListener<Void> {
    private CastRemoteDisplayLocalService service;

    zzaa(CastRemoteDisplayLocalService service) {
        this.service = service;
    }

    @Override
    public final void onComplete(@NonNull Task<Void> task) {
        if (!task.isSuccessful()) {
            this.service.zzdo("Unable to stop the remote display, result unsuccessful");
        } else {
            this.service.zzdo("remote display stopped");
        }

        // Reached after either branch, so it runs whether the task succeeded or not.
        CastRemoteDisplayLocalService.access$4800(this.service, null);
    }
}
