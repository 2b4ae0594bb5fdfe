/*
 * Declares paired getters and setters for a store location: account and client ids, client contact
 * and address strings, map coordinates, mobile theme settings (colours, background image, logo,
 * button styling), an open flag and a timezone. Each realmGet$ has a realmSet$ of the same type.
 */
package io.realm;

public interface StoreLocationsRealmProxyInterface {
    public int realmGet$account_id();
    public String realmGet$client_account_name();
    public String realmGet$client_address();
    public String realmGet$client_code();
    public int realmGet$client_id();
    public String realmGet$client_phone();
    public String realmGet$client_postcode();
    public String realmGet$client_state();
    public String realmGet$client_suburb();
    public String realmGet$client_url();
    /**
     * lat and lng are primitive doubles, so they can never be null; a store with no known position
     * still returns some number.
     */
    public double realmGet$lat();
    public double realmGet$lng();
    /**
     * All colour values are plain Strings; nothing here fixes their format, so consumers must
     * parse them.
     */
    public String realmGet$mobile_background_colour();
    public String realmGet$mobile_background_image_url();
    public String realmGet$mobile_button_colour();
    /**
     * The button corner radius is also a String rather than a number and needs converting before
     * use.
     */
    public String realmGet$mobile_button_corner_radius();
    public String realmGet$mobile_button_text_colour();
    public String realmGet$mobile_font_colour();
    public String realmGet$mobile_header_colour();
    public String realmGet$mobile_label_colour();
    public String realmGet$mobile_logo_url();
    public String realmGet$mobile_primary_colour();
    public String realmGet$mobile_secondary_colour();
    /**
     * store_open is a primitive boolean, so it always reads as true or false, never null.
     */
    public boolean realmGet$store_open();
    public String realmGet$timezone();
    public void realmSet$account_id(int value);
    public void realmSet$client_account_name(String value);
    public void realmSet$client_address(String value);
    public void realmSet$client_code(String value);
    public void realmSet$client_id(int value);
    public void realmSet$client_phone(String value);
    public void realmSet$client_postcode(String value);
    public void realmSet$client_state(String value);
    public void realmSet$client_suburb(String value);
    public void realmSet$client_url(String value);
    public void realmSet$lat(double value);
    public void realmSet$lng(double value);
    public void realmSet$mobile_background_colour(String value);
    public void realmSet$mobile_background_image_url(String value);
    public void realmSet$mobile_button_colour(String value);
    public void realmSet$mobile_button_corner_radius(String value);
    public void realmSet$mobile_button_text_colour(String value);
    public void realmSet$mobile_font_colour(String value);
    public void realmSet$mobile_header_colour(String value);
    public void realmSet$mobile_label_colour(String value);
    public void realmSet$mobile_logo_url(String value);
    public void realmSet$mobile_primary_colour(String value);
    public void realmSet$mobile_secondary_colour(String value);
    public void realmSet$store_open(boolean value);
    public void realmSet$timezone(String value);
}
