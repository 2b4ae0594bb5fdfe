package store.dpos.com.utils;

public class DistanceCalculator {

    private static final double EARTH_RADIUS_KM = 6371.0;

    /**
     * Great-circle distance between two points given in degrees. Unit "K" gives kilometres,
     * anything else statute miles.
     */
    public static double distance(double lat1, double lon1, double lat2, double lon2, String unit) {
        // Haversine on a sphere of radius 6371 km; one degree of latitude comes to about 111.2 km.
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        double dist = EARTH_RADIUS_KM * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        // 1.609344 km per statute mile. A null or lowercase unit also gives miles.
        return "K".equals(unit) ? dist : dist / 1.609344;
    }
}
