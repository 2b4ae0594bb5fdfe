/*
 * Signs Jane in on a fresh state, then starts GeofenceTransitionsIntentService with a hand-built
 * Intent instead of waiting for Play services, and judges the outcome from the lines logged under
 * GeofenceTag and from the latest toast. The ENTER Intent reuses the first fence GeofenceUtil
 * holds once jane() has run, so it depends on that list being filled.
 */
package store.dpos.com.geofencing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofenceStatusCodes;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import store.dpos.com.TestSupport;

/** Entering a store's geofence (the Intent Play services would deliver) tells the store who is approaching. */
@RunWith(RobolectricTestRunner.class)
public class StoreApproachJobTest {

    @Before
    public void janeIsSignedIn() {
        TestSupport.freshStart();
        TestSupport.jane();
    }

    private static List<String> logged() {
        return TestSupport.logs("GeofenceTag");
    }

    /** Play services' ENTER Intent for the first fence built at the store download (store 101). */
    private static Intent enter() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeofenceTransitionsIntentService.class);
        // Only the first fence is packed, so the ENTER log line names just that one.
        List<SafeParcelable> fences = Collections.singletonList((SafeParcelable) GeofenceUtil.getInstance().getGeofences().get(0));
        SafeParcelableSerializer.serializeIterableToIntentExtra(fences, intent, "com.google.android.location.intent.extra.geofence_list");
        intent.putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER);
        return intent;
    }

    private static void deliver(Intent intent) {
        // startCommand passes flags 0 and start id 1; nothing is asserted at once, and each test
        // polls the log with waitFor.
        Robolectric.buildIntentService(GeofenceTransitionsIntentService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void enteringTheFenceOfHerStoreTellsTheStoreThatJaneIsApproaching() {
        deliver(enter());
        // the backend's answer carries the notice it recorded for the store
        TestSupport.waitFor(() -> logged().contains("Posted notif: Jane Citizen is approaching the store"));
        assertTrue(logged().contains("ENTER: GeofenceUtil101"));
    }

    @Test
    public void anErrorFromTheLocationServicesIsShownAndNothingIsSent() {
        Intent error = new Intent(RuntimeEnvironment.getApplication(), GeofenceTransitionsIntentService.class);
        // The error Intent holds only the error code, 1000 for GEOFENCE_NOT_AVAILABLE, which the
        // log line repeats.
        error.putExtra("gms_error_code", GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE);
        deliver(error);
        TestSupport.waitFor(() -> logged().contains("ERROR: 1000"));
        assertEquals("ERROR", ShadowToast.getTextOfLatestToast());
        // Two lines in all under the tag, the error line among them, so a posted notice or any
        // further line fails the test.
        assertEquals(2, logged().size());
    }
}
