/*
 * Stores one street and its suburb for a client as a Realm object that Parceler can pass between
 * components. Each accessor goes through its realmGet$/realmSet$ pair so that a Realm proxy can
 * replace the field access. There is no primary key, so several entries may repeat the same
 * client, suburb and street.
 */
package store.dpos.com.model;

import io.realm.RealmObject;
import io.realm.StreetRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import org.parceler.Parcel;

@Parcel(value = Parcel.Serialization.BEAN, analyze = Street.class)
public class Street extends RealmObject implements StreetRealmProxyInterface {

    private int client_id;
    private String suburb;
    private String street;

    /**
     * Only a Realm proxy gets its object context injected; new Street() stays unmanaged.
     */
    public Street() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getClient_id() {
        return realmGet$client_id();
    }

    public void setClient_id(int client_id) {
        realmSet$client_id(client_id);
    }

    public String getStreet() {
        return realmGet$street();
    }

    public void setStreet(String street) {
        realmSet$street(street);
    }

    public String getSuburb() {
        return realmGet$suburb();
    }

    public void setSuburb(String suburb) {
        realmSet$suburb(suburb);
    }

    /**
     * Gives "street, suburb", for example "Main St, Springfield"; a null part prints as "null".
     */
    @Override
    public String toString() {
        return String.format("%s, %s", realmGet$street(), realmGet$suburb());
    }

    @Override
    public int realmGet$client_id() {
        return client_id;
    }

    @Override
    public String realmGet$street() {
        return street;
    }

    @Override
    public String realmGet$suburb() {
        return suburb;
    }

    @Override
    public void realmSet$client_id(int client_id) {
        this.client_id = client_id;
    }

    @Override
    public void realmSet$street(String street) {
        this.street = street;
    }

    @Override
    public void realmSet$suburb(String suburb) {
        this.suburb = suburb;
    }
}
