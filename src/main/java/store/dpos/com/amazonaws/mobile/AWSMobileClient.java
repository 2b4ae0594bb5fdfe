package store.dpos.com.amazonaws.mobile;

import android.content.Context;

import store.dpos.com.amazonaws.mobile.push.PushManager;

/**
 * Holds the app's AWS services. Only push registration is used.
 */
public class AWSMobileClient {

    private static AWSMobileClient instance;

    private final PushManager pushManager;

    private AWSMobileClient(Context context) {
        pushManager = new PushManager(context);
    }

    /**
     * Creates the default client on the first call; later calls keep it.
     */
    public static synchronized void initializeMobileClientIfNecessary(Context context) {
        if (instance == null) {
            // Only the application context is kept, so the singleton never holds an Activity,
            // whatever the caller passes.
            instance = new AWSMobileClient(context.getApplicationContext());
        }
    }

    /**
     * Null until initializeMobileClientIfNecessary has run.
     */
    public static synchronized AWSMobileClient defaultMobileClient() {
        return instance;
    }

    public PushManager getPushManager() {
        return pushManager;
    }
}
