/*
 * Formats the distance from the user's location to a store, computed by DistanceCalculator with
 * unit flag "K", as rounded whole kilometres, or "- km" when the location is null.
 */
package store.dpos.com.application;

import android.location.Location;

import store.dpos.com.utils.DistanceCalculator;

public class Utils {

	public static String getDistanceAsString(Location userLocation, double store_latitude, double store_longitude) {
		String distance = "- km";
		if (userLocation != null) {
			double value = DistanceCalculator.distance(userLocation.getLatitude(), userLocation.getLongitude(), store_latitude, store_longitude, "K");
			// Math.round yields a long, so 12.6 becomes "13 km" and 12.4 becomes "12 km", with no
			// decimals.
			distance = String.format("%s km", Math.round(value));
		}

		return distance;
	}
}
