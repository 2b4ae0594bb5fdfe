/*
 * Keeps one process-wide instance that turns store locations into circular geofences of
 * STORE_METER radius that never expire and fire on enter and exit, and builds the
 * GeofencingRequest that registers them. prepareInstance must run before getInstance, which
 * otherwise throws NullPointerException. addGeofences replaces the stored lists, adds one fence
 * per store through the prepared instance, then posts a GeofenceEvent on the default EventBus
 * telling whether any fence now exists.
 */
package store.dpos.com.geofencing;

import android.content.Context;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import store.dpos.com.model.StoreLocations;

public class GeofenceUtil {

    private static final String REQ_NAME = "GeofenceUtil";
    /**
     * Fence radius in meters, shared by every store.
     */
    private static final float STORE_METER = 150;

    private static GeofenceUtil instance;
    private Context context;
    private List<Geofence> geofences;
    private List<StoreLocations> storeLocations;
    private List<String> requestIds;

    /**
     * Constructor
     *
     * @param context The general context
     */
    public GeofenceUtil(Context context) {
        this.context = context;
        geofences = new ArrayList<>();
        requestIds = new ArrayList<>();
    }

    public static void prepareInstance(Context context) {
        instance = new GeofenceUtil(context);
    }

    public static GeofenceUtil getInstance() {
        if (instance == null)
            throw new NullPointerException("GeofenceUtil was not prepared, please use prepareInstance() method");
        return instance;
    }

    public List<Geofence> getGeofences() {
        return geofences;
    }

    /**
     * Null until addGeofences has been called.
     */
    public List<StoreLocations> getStoreLocations() {
        return storeLocations;
    }

    /**
     * Add a geofence around a store
     *
     * @param id               Identifier of the geofence
     * @param lat              Latitude of the geofence
     * @param lng              Longitude of the geofence
     */
    public void addGeofence(int id, double lat, double lng) {
        // The request id is the prefix plus the client id, e.g. client 12 gives "GeofenceUtil12".
        // Duplicates are not checked, so two stores with the same client id share one request id.
        String reqId = REQ_NAME + Integer.toString(id);
        requestIds.add(reqId);
        Geofence geofence = new Geofence.Builder()
                .setRequestId(reqId)
                .setCircularRegion(lat, lng, STORE_METER)
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                .build();

        geofences.add(geofence);
    }

    public GeofencingRequest getGeofencingRequest() {
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
        // A device already inside a fence when the request is registered receives an enter
        // transition straight away.
        builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);
        builder.addGeofences(geofences);
        return builder.build();
    }

    /**
     * Replaces the fences and requestIds with those of the given list, so a later download drops
     * the fences of the earlier list.
     */
    public void addGeofences(List<StoreLocations> stores) {
        storeLocations = stores;
        // Fresh lists drop every fence from the earlier call before the new stores are added.
        requestIds = new ArrayList<>();
        geofences = new ArrayList<>();
        /**
         *  Create the Geofence Objects
         */
        for (StoreLocations store : stores) {
            // Goes through getInstance rather than this, so the fences land in the prepared
            // instance; it is only this object when the method is called on that instance.
            GeofenceUtil.getInstance().addGeofence(store.getClient_id(), store.getLat(), store.getLng());
        }
        // An empty store list posts false; geofences is never null here, so the null check never
        // decides the result.
        EventBus.getDefault().post(new GeofenceEvent(geofences != null && geofences.size() > 0));
    }

    public List<String> getRequestIds() {
        return requestIds;
    }
}
