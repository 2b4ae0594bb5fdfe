/*
 * Declares paired getters and setters for a stored customer: ids, login and contact details, a
 * delivery address split into block, building, street, street number, suburb and unit parts, and
 * external account ids. Every realmGet$ has a realmSet$ taking the same type, so changing one
 * field's type means changing both.
 */
package io.realm;

public interface CustomerRealmProxyInterface {
    public String realmGet$__status();
    public String realmGet$access_token();
    public String realmGet$braintree_customer_id();
    public int realmGet$client_id();
    /**
     * customer_id is a boxed Integer, unlike the int client_id, so it can be null; unboxing it
     * without a check throws NullPointerException.
     */
    public Integer realmGet$customer_id();
    public String realmGet$customer_marketing_material();
    public String realmGet$deliveryBlockNumber();
    public String realmGet$deliveryBuildingName();
    public String realmGet$deliveryStreet();
    public String realmGet$deliveryStreetNumber();
    public String realmGet$deliveryStreetSuburb();
    public String realmGet$deliverySuburb();
    /**
     * deliveryUnit2Number is a separate field from deliveryUnitNumber, so both must be read to get
     * every unit part of the address.
     */
    public String realmGet$deliveryUnit2Number();
    public String realmGet$deliveryUnitNumber();
    public String realmGet$email();
    public String realmGet$fb_user_id();
    public String realmGet$firstName();
    public String realmGet$password();
    public String realmGet$phoneNumber();
    public String realmGet$postcode();
    /**
     * remember_details is typed as a String, not a boolean, so its setter accepts any text.
     */
    public String realmGet$remember_details();
    public String realmGet$surname();
    public String realmGet$type();
    public void realmSet$__status(String value);
    public void realmSet$access_token(String value);
    public void realmSet$braintree_customer_id(String value);
    public void realmSet$client_id(int value);
    public void realmSet$customer_id(Integer value);
    public void realmSet$customer_marketing_material(String value);
    public void realmSet$deliveryBlockNumber(String value);
    public void realmSet$deliveryBuildingName(String value);
    public void realmSet$deliveryStreet(String value);
    public void realmSet$deliveryStreetNumber(String value);
    public void realmSet$deliveryStreetSuburb(String value);
    public void realmSet$deliverySuburb(String value);
    public void realmSet$deliveryUnit2Number(String value);
    public void realmSet$deliveryUnitNumber(String value);
    public void realmSet$email(String value);
    public void realmSet$fb_user_id(String value);
    public void realmSet$firstName(String value);
    public void realmSet$password(String value);
    public void realmSet$phoneNumber(String value);
    public void realmSet$postcode(String value);
    public void realmSet$remember_details(String value);
    public void realmSet$surname(String value);
    public void realmSet$type(String value);
}
