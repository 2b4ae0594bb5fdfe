/*
 * Declares paired getters and setters for a customer's push-notification details: three int ids
 * (account, client, customer) plus endpoint_arn, platform_arn and token strings. Each realmGet$
 * has a realmSet$ of the same type.
 */
package io.realm;

public interface CustomerPushDetailsRealmProxyInterface {
    public int realmGet$account_id();
    public int realmGet$client_id();
    public int realmGet$customer_id();
    public String realmGet$endpoint_arn();
    public String realmGet$platform_arn();
    public String realmGet$token();
    public void realmSet$account_id(int value);
    public void realmSet$client_id(int value);
    public void realmSet$customer_id(int value);
    public void realmSet$endpoint_arn(String value);
    public void realmSet$platform_arn(String value);
    public void realmSet$token(String value);
}
