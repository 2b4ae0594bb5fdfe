// Plain stand-in for Fabric: Fabric's servers can't be had; with() starts the kits it is given.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {
    private static Fabric instance;

    private Fabric() {
    }

    /** Starts the kits on the first call in this process; later calls return the same Fabric. */
    public static synchronized Fabric with(Context context, Kit... kits) {
        if (instance == null) {
            instance = new Fabric();
            for (Kit kit : kits) {
                kit.onStart(context.getApplicationContext());
            }
        }
        return instance;
    }
}
