/*
 * Receives geofence transition intents from Google Play location services and handles each on the
 * IntentService worker thread. An error event logs its code and shows a toast. An enter, dwell or
 * exit event is summarised as the transition name plus the triggering request ids and logged at
 * info level, and any other transition is logged as an error. Only on enter, and only when a
 * customer token is stored in the private preferences file PREF_NAME, it asks Networking to post
 * an approaching notification with the stored name. The outcome of that post arrives through a
 * NotificationCallback and is only logged.
 */
package store.dpos.com.geofencing;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import java.util.ArrayList;
import java.util.List;

import store.dpos.com.http.Networking;
import store.dpos.com.interfaces.NotificationCallback;
import store.dpos.com.model.NotificationResponse;

public class GeofenceTransitionsIntentService extends IntentService {
    private static final int NOTIF_ID = 2002;
    private static final String TAG = "GeofenceTag";

    /**
     * Keys read on enter; the logged-in customer's name and token must be written under these keys
     * in the PREF_NAME file for a notification to be sent.
     */
    public static final String PREF_CUSTOMER_NAME = "PREF_CUSTOMER_NAME";
    public static final String PREF_CUSTOMER_TOKEN = "PREF_CUSTOMER_TOKEN";
    public static final String PREF_NAME = "store.dpos.com.pref";

    public GeofenceTransitionsIntentService() {

        // The string names the worker thread that IntentService starts to run onHandleIntent.
        super("GeofenceTransitionsIntentService");

    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        Log.d(TAG, "onHandleIntent");

        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);

        // An error event carries no usable transition or geofences, so only its error code is
        // reported.
        if (geofencingEvent.hasError()) {

            String errorMessage = "ERROR: " + geofencingEvent.getErrorCode();

            Log.e(TAG, errorMessage);

            Toast.makeText(getApplicationContext(), "ERROR", Toast.LENGTH_LONG).show();
        } else {
            int transition = geofencingEvent.getGeofenceTransition();


            // Only these three transitions are summarised; any other value falls to the else
            // branch and is logged as an error.
            if (transition == Geofence.GEOFENCE_TRANSITION_ENTER ||
                    transition == Geofence.GEOFENCE_TRANSITION_DWELL ||
                    transition == Geofence.GEOFENCE_TRANSITION_EXIT) {

                List<Geofence> triggeringGeofences = geofencingEvent.getTriggeringGeofences();

                // The summary is built for all three transitions but is logged only after the
                // enter-specific request has been started.
                String geofenceTransitionDetails = getGeofenceTransitionDetails(this, transition, triggeringGeofences);

                // Dwell and exit are only logged; only an enter reaches the store.
                if ((transition == Geofence.GEOFENCE_TRANSITION_ENTER)) {

                    // Tell the store that a logged-in customer is approaching
                    SharedPreferences prefs = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
                    // A missing token means no customer is stored, so nothing is sent; a missing
                    // name falls back to an empty string.
                    String authToken = prefs.getString(PREF_CUSTOMER_TOKEN, null);
                    if (authToken != null) {
                        try {
                            String name = prefs.getString(PREF_CUSTOMER_NAME, "");
                            Networking.createApproachingNotification(authToken, name, new NotificationCallback() {
                                @Override
                                public void onSuccess(NotificationResponse notificationResponse) {
                                    // A response that carries a message is treated as a failure
                                    // reported by the server; otherwise the posted notification is
                                    // logged.
                                    if (notificationResponse.getMessage() != null) {
                                        Log.e(TAG, "Response notif err: " + notificationResponse.getMessage());
                                    } else {
                                        Log.d(TAG, "Posted notif: " + notificationResponse.getNotification());
                                    }
                                }

                                @Override
                                public void onError(String message) {
                                    Log.e(TAG, "Error: " + message);
                                }
                            });
                        } catch (Exception ex) {
                            // Any exception thrown while starting the request is logged at debug
                            // level and swallowed, so the intent still finishes and the summary is
                            // still logged.
                            Log.d(TAG, "Error : " + ex.getMessage());
                        }

                    }
                }

                Log.i(TAG, geofenceTransitionDetails);
            } else {
                Log.e(TAG, "ERROR: " + transition);
            }
        }
    }

    /**
     * Joins the transition label and each triggering request id, e.g. enter with GeofenceUtil3 and
     * GeofenceUtil7 gives "ENTER: GeofenceUtil3, GeofenceUtil7"; an empty list leaves "ENTER: ".
     */
    private String getGeofenceTransitionDetails(
            Context context,
            int geofenceTransition,
            List<Geofence> triggeringGeofences) {

        String geofenceTransitionString = getTransitionString(geofenceTransition);

        // Get the Ids of each geofence that was triggered
        ArrayList triggeringGeofencesIdsList = new ArrayList();

        for (Geofence geofence : triggeringGeofences) {
            triggeringGeofencesIdsList.add(geofence.getRequestId());
        }

        String triggeringGeofencesIdsString = TextUtils.join(", ", triggeringGeofencesIdsList);

        return geofenceTransitionString + ": " + triggeringGeofencesIdsString;
    }

    /**
     * Maps the three handled transition constants to labels; any other value gives UNKNOWN, which
     * onHandleIntent never passes because it filters first.
     */
    private String getTransitionString(int transitionType) {
        switch (transitionType) {
            case Geofence.GEOFENCE_TRANSITION_ENTER:
                return "ENTER";
            case Geofence.GEOFENCE_TRANSITION_DWELL:
                return "DWELL";
            case Geofence.GEOFENCE_TRANSITION_EXIT:
                return "EXIT";
            default:
                return "UNKNOWN";
        }
    }

}
