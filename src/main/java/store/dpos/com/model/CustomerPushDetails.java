/*
 * Stores the push-notification registration for one customer through Realm: the account, client
 * and customer it belongs to, plus a token and two ARN strings, with plain getters and setters.
 */
package store.dpos.com.model;

import io.realm.RealmObject;

public class CustomerPushDetails extends RealmObject {

    /**
     * The three ids are primitive ints, so an unset one reads as 0. No field is marked as a
     * primary key, so Realm keeps each saved object as its own row.
     */
    private int account_id;
    private int client_id;
    private int customer_id;
    private String token;
    private String endpoint_arn;
    private String platform_arn;

    public int getAccount_id() {
        return account_id;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    public int getClient_id() {
        return client_id;
    }

    public void setClient_id(int client_id) {
        this.client_id = client_id;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getEndpoint_arn() {
        return endpoint_arn;
    }

    public void setEndpoint_arn(String endpoint_arn) {
        this.endpoint_arn = endpoint_arn;
    }

    public String getPlatform_arn() {
        return platform_arn;
    }

    public void setPlatform_arn(String platform_arn) {
        this.platform_arn = platform_arn;
    }
}
