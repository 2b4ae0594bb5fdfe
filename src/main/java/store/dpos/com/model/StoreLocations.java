/*
 * Describes one store location as a Realm object that Parceler can also pass between components:
 * account and client identifiers, postal address, coordinates, phone, timezone, an open flag and a
 * set of mobile theme strings. Every public getter and setter goes through a matching realmGet$ or
 * realmSet$ method rather than the field. The same calls therefore work on a plain object holding
 * its own fields and on a Realm proxy subclass that overrides those methods to read and write the
 * database. The constructor attaches a proxy's object context, when the instance is a proxy,
 * before any accessor runs.
 */
package store.dpos.com.model;

import io.realm.RealmObject;
import io.realm.StoreLocationsRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import org.parceler.Parcel;

/**
 * Bean serialization makes Parceler copy values through the public getter and setter pairs, which
 * call the realmGet$ and realmSet$ methods. analyze names this class so that a Realm proxy
 * subclass is parceled as a StoreLocations.
 */
@Parcel(value = Parcel.Serialization.BEAN, analyze = StoreLocations.class)
public class StoreLocations extends RealmObject implements StoreLocationsRealmProxyInterface {

    /**
     * Not a key: several stored locations may share the same account_id.
     */
    private int account_id;
    /**
     * client_id is the Realm primary key, so a Realm holds at most one StoreLocations per client
     * id. Storing another object with the same id either updates the existing one or fails,
     * depending on which Realm copy call is used.
     */
    @PrimaryKey
    private int client_id;
    private String client_code;
    private String client_url;
    private String client_account_name;
    private String client_address;
    private String client_suburb;
    private String client_postcode;
    private String client_state;
    /**
     * Plain doubles with no range check; a location never given coordinates stays at 0.0, 0.0.
     */
    private double lat;
    private double lng;
    private String client_phone;
    private String timezone;
    /**
     * A stored boolean defaulting to false; nothing in this class derives it from any time or
     * timezone value.
     */
    private boolean store_open;
    /**
     * The mobile_* strings are stored and returned exactly as given; no URL or colour parsing
     * happens here, so null or malformed values reach callers unchanged.
     */
    private String mobile_background_image_url;
    private String mobile_logo_url;
    private String mobile_background_colour;
    private String mobile_font_colour;
    private String mobile_header_colour;
    private String mobile_primary_colour;
    private String mobile_secondary_colour;
    private String mobile_label_colour;
    private String mobile_button_colour;
    /**
     * Kept as a String like the colours, so a caller needing a number must convert it and handle
     * text that does not parse.
     */
    private String mobile_button_corner_radius;
    private String mobile_button_text_colour;


    /**
     * Realm proxy subclasses also run this constructor. The instanceof check runs
     * realm$injectObjectContext only for them, while a plain new StoreLocations() skips it and
     * stays unmanaged.
     */
    public StoreLocations() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    /**
     * Accessors delegate instead of reading account_id directly so a proxy's overriding
     * realmGet$/realmSet$ takes effect. Reading the field would give a managed object its Java
     * defaults rather than the stored values.
     */
    public int getAccount_id() {
        return realmGet$account_id();
    }

    public void setAccount_id(int account_id) {
        realmSet$account_id(account_id);
    }

    public int getClient_id() {
        return realmGet$client_id();
    }

    /**
     * Realm rejects changing the primary key of an object already stored, so set this before the
     * object is copied into a Realm.
     */
    public void setClient_id(int client_id) {
        realmSet$client_id(client_id);
    }

    public String getClient_code() {
        return realmGet$client_code();
    }

    public void setClient_code(String client_code) {
        realmSet$client_code(client_code);
    }

    public String getClient_url() {
        return realmGet$client_url();
    }

    public void setClient_url(String client_url) {
        realmSet$client_url(client_url);
    }

    public String getClient_account_name() {
        return realmGet$client_account_name();
    }

    public void setClient_account_name(String client_account_name) {
        realmSet$client_account_name(client_account_name);
    }

    public String getClient_address() {
        return realmGet$client_address();
    }

    public void setClient_address(String client_address) {
        realmSet$client_address(client_address);
    }

    public String getClient_suburb() {
        return realmGet$client_suburb();
    }

    public void setClient_suburb(String client_suburb) {
        realmSet$client_suburb(client_suburb);
    }

    public String getClient_postcode() {
        return realmGet$client_postcode();
    }

    public void setClient_postcode(String client_postcode) {
        realmSet$client_postcode(client_postcode);
    }

    public String getClient_state() {
        return realmGet$client_state();
    }

    public void setClient_state(String client_state) {
        realmSet$client_state(client_state);
    }

    public double getLat() {
        return realmGet$lat();
    }

    public void setLat(double lat) {
        realmSet$lat(lat);
    }

    public double getLng() {
        return realmGet$lng();
    }

    public void setLng(double lng) {
        realmSet$lng(lng);
    }

    public String getClient_phone() {
        return realmGet$client_phone();
    }

    public void setClient_phone(String client_phone) {
        realmSet$client_phone(client_phone);
    }

    /**
     * A raw string; nothing here checks that it names a real time zone.
     */
    public String getTimezone() {
        return realmGet$timezone();
    }

    public void setTimezone(String timezone) {
        realmSet$timezone(timezone);
    }

    public boolean isStore_open() {
        return realmGet$store_open();
    }

    public void setStore_open(boolean store_open) {
        realmSet$store_open(store_open);
    }


    public String getMobile_background_image_url() {
        return realmGet$mobile_background_image_url();
    }

    public void setMobile_background_image_url(String mobile_background_image_url) {
        realmSet$mobile_background_image_url(mobile_background_image_url);
    }

    public String getMobile_logo_url() {
        return realmGet$mobile_logo_url();
    }

    public void setMobile_logo_url(String mobile_logo_url) {
        realmSet$mobile_logo_url(mobile_logo_url);
    }

    public String getMobile_background_colour() {
        return realmGet$mobile_background_colour();
    }

    public void setMobile_background_colour(String mobile_background_colour) {
        realmSet$mobile_background_colour(mobile_background_colour);
    }

    public String getMobile_font_colour() {
        return realmGet$mobile_font_colour();
    }

    public void setMobile_font_colour(String mobile_font_colour) {
        realmSet$mobile_font_colour(mobile_font_colour);
    }

    public String getMobile_header_colour() {
        return realmGet$mobile_header_colour();
    }

    public void setMobile_header_colour(String mobile_header_colour) {
        realmSet$mobile_header_colour(mobile_header_colour);
    }

    public String getMobile_primary_colour() {
        return realmGet$mobile_primary_colour();
    }

    public void setMobile_primary_colour(String mobile_primary_colour) {
        realmSet$mobile_primary_colour(mobile_primary_colour);
    }

    public String getMobile_secondary_colour() {
        return realmGet$mobile_secondary_colour();
    }

    public void setMobile_secondary_colour(String mobile_secondary_colour) {
        realmSet$mobile_secondary_colour(mobile_secondary_colour);
    }

    public String getMobile_label_colour() {
        return realmGet$mobile_label_colour();
    }

    public void setMobile_label_colour(String mobile_label_colour) {
        realmSet$mobile_label_colour(mobile_label_colour);
    }

    public String getMobile_button_colour() {
        return realmGet$mobile_button_colour();
    }

    public void setMobile_button_colour(String mobile_button_colour) {
        realmSet$mobile_button_colour(mobile_button_colour);
    }

    public String getMobile_button_corner_radius() {
        return realmGet$mobile_button_corner_radius();
    }

    public void setMobile_button_corner_radius(String mobile_button_corner_radius) {
        realmSet$mobile_button_corner_radius(mobile_button_corner_radius);
    }

    public String getMobile_button_text_colour() {
        return realmGet$mobile_button_text_colour();
    }

    public void setMobile_button_text_colour(String mobile_button_text_colour) {
        realmSet$mobile_button_text_colour(mobile_button_text_colour);
    }

    /**
     * The realmGet$ and realmSet$ methods implement StoreLocationsRealmProxyInterface and are the
     * only code in this class that touches the fields. On an unmanaged object they simply read or
     * write them; a proxy subclass replaces them.
     */
    @Override
    public int realmGet$account_id() {
        return account_id;
    }

    @Override
    public String realmGet$client_account_name() {
        return client_account_name;
    }

    @Override
    public String realmGet$client_address() {
        return client_address;
    }

    @Override
    public String realmGet$client_code() {
        return client_code;
    }

    /**
     * An int key cannot be null, so an object whose id was never set reports 0.
     */
    @Override
    public int realmGet$client_id() {
        return client_id;
    }

    @Override
    public String realmGet$client_phone() {
        return client_phone;
    }

    @Override
    public String realmGet$client_postcode() {
        return client_postcode;
    }

    @Override
    public String realmGet$client_state() {
        return client_state;
    }

    @Override
    public String realmGet$client_suburb() {
        return client_suburb;
    }

    @Override
    public String realmGet$client_url() {
        return client_url;
    }

    @Override
    public double realmGet$lat() {
        return lat;
    }

    @Override
    public double realmGet$lng() {
        return lng;
    }

    @Override
    public String realmGet$mobile_background_colour() {
        return mobile_background_colour;
    }

    @Override
    public String realmGet$mobile_background_image_url() {
        return mobile_background_image_url;
    }

    @Override
    public String realmGet$mobile_button_colour() {
        return mobile_button_colour;
    }

    @Override
    public String realmGet$mobile_button_corner_radius() {
        return mobile_button_corner_radius;
    }

    @Override
    public String realmGet$mobile_button_text_colour() {
        return mobile_button_text_colour;
    }

    @Override
    public String realmGet$mobile_font_colour() {
        return mobile_font_colour;
    }

    @Override
    public String realmGet$mobile_header_colour() {
        return mobile_header_colour;
    }

    @Override
    public String realmGet$mobile_label_colour() {
        return mobile_label_colour;
    }

    @Override
    public String realmGet$mobile_logo_url() {
        return mobile_logo_url;
    }

    @Override
    public String realmGet$mobile_primary_colour() {
        return mobile_primary_colour;
    }

    @Override
    public String realmGet$mobile_secondary_colour() {
        return mobile_secondary_colour;
    }

    @Override
    public boolean realmGet$store_open() {
        return store_open;
    }

    @Override
    public String realmGet$timezone() {
        return timezone;
    }

    /**
     * Setters only assign the field, with no validation or change notification. On an unmanaged
     * object no write transaction is needed; a managed proxy's overriding setter needs one open.
     */
    @Override
    public void realmSet$account_id(int account_id) {
        this.account_id = account_id;
    }

    @Override
    public void realmSet$client_account_name(String client_account_name) {
        this.client_account_name = client_account_name;
    }

    @Override
    public void realmSet$client_address(String client_address) {
        this.client_address = client_address;
    }

    @Override
    public void realmSet$client_code(String client_code) {
        this.client_code = client_code;
    }

    /**
     * No uniqueness check happens on assignment; a duplicate id only matters once the object is
     * copied into a Realm under the primary key.
     */
    @Override
    public void realmSet$client_id(int client_id) {
        this.client_id = client_id;
    }

    @Override
    public void realmSet$client_phone(String client_phone) {
        this.client_phone = client_phone;
    }

    @Override
    public void realmSet$client_postcode(String client_postcode) {
        this.client_postcode = client_postcode;
    }

    @Override
    public void realmSet$client_state(String client_state) {
        this.client_state = client_state;
    }

    @Override
    public void realmSet$client_suburb(String client_suburb) {
        this.client_suburb = client_suburb;
    }

    @Override
    public void realmSet$client_url(String client_url) {
        this.client_url = client_url;
    }

    @Override
    public void realmSet$lat(double lat) {
        this.lat = lat;
    }

    @Override
    public void realmSet$lng(double lng) {
        this.lng = lng;
    }

    @Override
    public void realmSet$mobile_background_colour(String mobile_background_colour) {
        this.mobile_background_colour = mobile_background_colour;
    }

    @Override
    public void realmSet$mobile_background_image_url(String mobile_background_image_url) {
        this.mobile_background_image_url = mobile_background_image_url;
    }

    @Override
    public void realmSet$mobile_button_colour(String mobile_button_colour) {
        this.mobile_button_colour = mobile_button_colour;
    }

    @Override
    public void realmSet$mobile_button_corner_radius(String mobile_button_corner_radius) {
        this.mobile_button_corner_radius = mobile_button_corner_radius;
    }

    @Override
    public void realmSet$mobile_button_text_colour(String mobile_button_text_colour) {
        this.mobile_button_text_colour = mobile_button_text_colour;
    }

    @Override
    public void realmSet$mobile_font_colour(String mobile_font_colour) {
        this.mobile_font_colour = mobile_font_colour;
    }

    @Override
    public void realmSet$mobile_header_colour(String mobile_header_colour) {
        this.mobile_header_colour = mobile_header_colour;
    }

    @Override
    public void realmSet$mobile_label_colour(String mobile_label_colour) {
        this.mobile_label_colour = mobile_label_colour;
    }

    @Override
    public void realmSet$mobile_logo_url(String mobile_logo_url) {
        this.mobile_logo_url = mobile_logo_url;
    }

    @Override
    public void realmSet$mobile_primary_colour(String mobile_primary_colour) {
        this.mobile_primary_colour = mobile_primary_colour;
    }

    @Override
    public void realmSet$mobile_secondary_colour(String mobile_secondary_colour) {
        this.mobile_secondary_colour = mobile_secondary_colour;
    }

    @Override
    public void realmSet$store_open(boolean store_open) {
        this.store_open = store_open;
    }

    /**
     * Accepts any string, including null, and stores it as is.
     */
    @Override
    public void realmSet$timezone(String timezone) {
        this.timezone = timezone;
    }
}
