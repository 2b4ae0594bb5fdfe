/*
 * Carries one StoreLocations value; the constructor sets it and setLocations replaces it later.
 */
package store.dpos.com.model;

public class ChangeLocationEvent {

    private StoreLocations location;

    public ChangeLocationEvent(StoreLocations location) {
        this.location = location;
    }

    public StoreLocations getLocation() {
        return location;
    }

    public void setLocations(StoreLocations location) {
        this.location = location;
    }
}
