package io.realm;

/**
 * Accessors for a stored street. client_id is a primitive int that defaults to 0; the street name
 * and suburb are plain strings and may be null. Street has no primary key, so these accessors are
 * all there is: getters and setters come in matching pairs for every field.
 */
public interface StreetRealmProxyInterface {
    public int realmGet$client_id();
    public String realmGet$street();
    public String realmGet$suburb();
    /**
     * The int setter has no null to take, unlike the two string setters.
     */
    public void realmSet$client_id(int value);
    public void realmSet$street(String value);
    public void realmSet$suburb(String value);
}
