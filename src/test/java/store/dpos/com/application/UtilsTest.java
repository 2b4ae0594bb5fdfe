package store.dpos.com.application;

import static org.junit.Assert.assertEquals;

import android.location.Location;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The store distance shown in the store lists. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /**
     * 713.4 km is shown as "713 km": whole kilometres, then a space and the unit.
     */
    @Test
    public void distanceIsGreatCircleKilometresRounded() {
        Location melbourne = new Location("test");
        melbourne.setLatitude(-37.8136);
        melbourne.setLongitude(144.9631);

        // Sydney is about 713.4 km away along the great circle.
        assertEquals("713 km", Utils.getDistanceAsString(melbourne, -33.8688, 151.2093));
    }
}
