/*
 * Holds one customer address as plain fields with getters and setters, and can be passed through a
 * Parcel. writeToParcel writes four int fields and twelve String fields in declaration order. The
 * Parcel constructor reads them back in that same order, and CREATOR calls it when Android
 * rebuilds an Address from a Parcel. The no-argument constructor leaves every int at 0 and every
 * String null until the setters fill them.
 */
package store.dpos.com.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Address implements Parcelable {
    /**
     * Field names keep their underscores, and the matching getters and setters repeat them.
     */
    private int details_id;
    private int customer_id;
    private int client_id;
    private String client_account_name;
    private String customer_street_number;
    private String customer_block_number;
    private String customer_unit_number;
    private String customer_unit2_number;
    private String customer_street_name;
    private String customer_building_name;
    private String customer_postcode;
    private String customer_suburb;
    private String customer_state;
    /**
     * Coordinates are kept as text, so callers must parse them before using them as numbers, and
     * either may be null.
     */
    private String lat;
    private String lng;
    private int account_id;

    /**
     * Android uses this to rebuild instances and arrays of Address from a Parcel; it must stay a
     * public static field named CREATOR.
     */
    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    public int getDetails_id() {
        return details_id;
    }

    public void setDetails_id(int details_id) {
        this.details_id = details_id;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    public int getClient_id() {
        return client_id;
    }

    public void setClient_id(int client_id) {
        this.client_id = client_id;
    }

    public String getCustomer_street_number() {
        return customer_street_number;
    }

    public void setCustomer_street_number(String customer_street_number) {
        this.customer_street_number = customer_street_number;
    }

    public String getCustomer_block_number() {
        return customer_block_number;
    }

    public void setCustomer_block_number(String customer_block_number) {
        this.customer_block_number = customer_block_number;
    }

    public String getCustomer_unit_number() {
        return customer_unit_number;
    }

    public void setCustomer_unit_number(String customer_unit_number) {
        this.customer_unit_number = customer_unit_number;
    }

    public String getCustomer_unit2_number() {
        return customer_unit2_number;
    }

    public void setCustomer_unit2_number(String customer_unit2_number) {
        this.customer_unit2_number = customer_unit2_number;
    }

    public String getCustomer_street_name() {
        return customer_street_name;
    }

    public void setCustomer_street_name(String customer_street_name) {
        this.customer_street_name = customer_street_name;
    }

    public String getCustomer_building_name() {
        return customer_building_name;
    }

    public void setCustomer_building_name(String customer_building_name) {
        this.customer_building_name = customer_building_name;
    }

    public String getCustomer_postcode() {
        return customer_postcode;
    }

    public void setCustomer_postcode(String customer_postcode) {
        this.customer_postcode = customer_postcode;
    }

    public String getCustomer_suburb() {
        return customer_suburb;
    }

    public void setCustomer_suburb(String customer_suburb) {
        this.customer_suburb = customer_suburb;
    }

    public String getCustomer_state() {
        return customer_state;
    }

    public void setCustomer_state(String customer_state) {
        this.customer_state = customer_state;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getClient_account_name() {
        return client_account_name;
    }

    public void setClient_account_name(String client_account_name) {
        this.client_account_name = client_account_name;
    }

    public int getAccount_id() {
        return account_id;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    /**
     * Reads in exactly the order writeToParcel writes: details_id, customer_id, client_id, then
     * the twelve strings from client_account_name to lng, then account_id. Adding or moving a
     * field in only one of the two methods shifts every later value into the wrong field.
     */
    protected Address(Parcel in) {
        details_id = in.readInt();
        customer_id = in.readInt();
        client_id = in.readInt();
        client_account_name = in.readString();
        customer_street_number = in.readString();
        customer_block_number = in.readString();
        customer_unit_number = in.readString();
        customer_unit2_number = in.readString();
        customer_street_name = in.readString();
        customer_building_name = in.readString();
        customer_postcode = in.readString();
        customer_suburb = in.readString();
        customer_state = in.readString();
        // A null lat or lng written by writeString comes back as null here, so the null state
        // survives the round trip.
        lat = in.readString();
        lng = in.readString();
        account_id = in.readInt();
    }

    /**
     * Leaves ints at 0 and strings null; callers fill fields through the setters.
     */
    public Address() {

    }

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must mirror the Parcel constructor field for field. For example, an address with only
     * client_id 5 set writes 0, 0, 5, twelve nulls, then 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(details_id);
        dest.writeInt(customer_id);
        dest.writeInt(client_id);
        dest.writeString(client_account_name);
        dest.writeString(customer_street_number);
        dest.writeString(customer_block_number);
        dest.writeString(customer_unit_number);
        dest.writeString(customer_unit2_number);
        dest.writeString(customer_street_name);
        dest.writeString(customer_building_name);
        dest.writeString(customer_postcode);
        dest.writeString(customer_suburb);
        dest.writeString(customer_state);
        dest.writeString(lat);
        dest.writeString(lng);
        dest.writeInt(account_id);
    }
}
