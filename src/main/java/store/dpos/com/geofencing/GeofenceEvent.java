package store.dpos.com.geofencing;

/**
 * Event posted after the geofences are built; true when there is at least one.
 */
public class GeofenceEvent {

    /**
     * Only set by the constructor; there is no setter, so the value stays as posted.
     */
    private boolean hasGeofences;

    public GeofenceEvent(boolean hasGeofences) {
        this.hasGeofences = hasGeofences;
    }
}
