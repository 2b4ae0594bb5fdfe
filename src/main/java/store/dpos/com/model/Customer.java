/*
 * Holds one customer's account and delivery details as a Realm-stored object that Android can also
 * pass between components as a Parcel and that Gson can map from JSON. The Parcel constructor and
 * writeToParcel must move the fields in the same order, and CREATOR joins them so Android can
 * rebuild a Customer from a Parcel. Gson annotations let several fields also be filled from the
 * customer_* keys that the two body builders send. toStringCreate and toStringUpdate turn the
 * current field values into form-style request strings, and the update body changes shape
 * depending on whether a password is set.
 */
package store.dpos.com.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Customer extends RealmObject implements Parcelable {

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. Parcel values carry no
     * names, so moving, adding or dropping a field on only one side shifts every later read onto
     * the wrong field.
     */
    protected Customer(Parcel in) {
        this.access_token = in.readString();
        this.client_id = in.readInt();
        this.type = in.readString();
        this.postcode = in.readString();
        this.deliveryBuildingName = in.readString();
        this.deliveryUnit2Number = in.readString();
        this.deliveryBlockNumber = in.readString();
        this.deliveryStreetSuburb = in.readString();
        this.email = in.readString();
        this.surname = in.readString();
        this.firstName = in.readString();
        this.phoneNumber = in.readString();
        this.password = in.readString();
        this.deliveryStreet = in.readString();
        this.deliveryUnitNumber = in.readString();
        this.deliveryStreetNumber = in.readString();
        this.deliverySuburb = in.readString();
        this.customer_marketing_material = in.readString();
        this.remember_details = in.readString();
        this.braintree_customer_id = in.readString();
        this.fb_user_id = in.readString();
        this.__status = in.readString();
        // readValue pairs with the writeValue call on the writing side and returns null when a
        // null was written, so the boxed key survives the round trip either way.
        this.customer_id = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Realm needs a public no-argument constructor to create managed instances, so this
     * constructor stays even though it sets nothing.
     */
    public Customer() {
    }

    /**
     * Builds a form-style body for account creation. Each text value is percent-encoded (UTF-8), so
     * an '&' or '=' inside a name stays in its field. A null field formats as the text "null". The
     * lat parameter is always sent as 0.
     */
    public String toStringCreate(int account_id){
        // account_id comes from the caller rather than from a field, and client_id is an int, so
        // neither of them goes through Uri.encode.
        String body = String.format("account_id=%s&" +
                        "client_id=%s&" +
                        "customer_first_name=%s&" +
                        "customer_last_name=%s&" +
                        "customer_email=%s&" +
                        "customer_phone=%s&" +
                        "customer_password=%s&" +
                        "customer_unit_number=%s&" +
                        "customer_street_number=%s&" +
                        "customer_street_name=%s&" +
                        "customer_suburb=%s&" +
                        "lat=0",
                account_id,
                this.getClient_id(),
                Uri.encode(this.getFirstName()),
                Uri.encode(this.getSurname()),
                Uri.encode(this.getEmail()),
                Uri.encode(this.getPhoneNumber()),
                Uri.encode(this.getPassword()),
                Uri.encode(this.getDeliveryUnitNumber()),
                Uri.encode(this.getDeliveryStreetNumber()),
                Uri.encode(this.getDeliveryStreet()),
                Uri.encode(this.getDeliverySuburb()));

        return body;
    }

    /**
     * Builds the form-style body for an account update, keyed by access_token instead of
     * account_id and without the email field. Unlike toStringCreate, the values go in as they are,
     * with no percent-encoding, and a null field formats as the text null.
     */
    public String toStringUpdate(){
        String body = "";
        // TextUtils.isEmpty is true for both null and an empty string, so either one sends the
        // nine-field body with no password key. A password such as "abc" gives the ten-field body,
        // with password=abc as its third pair.
        if(TextUtils.isEmpty(this.getPassword())){
            body = String.format("access_token=%s&" +
                            "client_id=%s&" +
                            "customer_first_name=%s&" +
                            "customer_last_name=%s&" +
                            "customer_phone=%s&" +
                            "customer_unit_number=%s&" +
                            "customer_street_number=%s&" +
                            "customer_street_name=%s&" +
                            "customer_suburb=%s",
                    this.getAccess_token(),
                    this.getClient_id(),
                    this.getFirstName(),
                    this.getSurname(),
                    this.getPhoneNumber(),
                    this.getDeliveryUnitNumber(),
                    this.getDeliveryStreetNumber(),
                    this.getDeliveryStreet(),
                    this.getDeliverySuburb());
        }else{
            body = String.format("access_token=%s&" +
                            "client_id=%s&" +
                            "password=%s&" +
                            "customer_first_name=%s&" +
                            "customer_last_name=%s&" +
                            "customer_phone=%s&" +
                            "customer_unit_number=%s&" +
                            "customer_street_number=%s&" +
                            "customer_street_name=%s&" +
                            "customer_suburb=%s",
                    this.getAccess_token(),
                    this.getClient_id(),
                    this.getPassword(),
                    this.getFirstName(),
                    this.getSurname(),
                    this.getPhoneNumber(),
                    this.getDeliveryUnitNumber(),
                    this.getDeliveryStreetNumber(),
                    this.getDeliveryStreet(),
                    this.getDeliverySuburb());
        }

        return body;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public Integer getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(Integer customer_id) {
        this.customer_id = customer_id;
    }

    public int getClient_id() {
        return client_id;
    }

    public void setClient_id(int client_id) {
        this.client_id = client_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getDeliveryStreet() {
        return deliveryStreet;
    }

    public void setDeliveryStreet(String deliveryStreet) {
        this.deliveryStreet = deliveryStreet;
    }

    public String getDeliveryBuildingName() {
        return deliveryBuildingName;
    }

    public void setDeliveryBuildingName(String deliveryBuildingName) {
        this.deliveryBuildingName = deliveryBuildingName;
    }

    public String getDeliveryUnitNumber() {
        return deliveryUnitNumber;
    }

    public void setDeliveryUnitNumber(String deliveryUnitNumber) {
        this.deliveryUnitNumber = deliveryUnitNumber;
    }

    public String getDeliveryUnit2Number() {
        return deliveryUnit2Number;
    }

    public void setDeliveryUnit2Number(String deliveryUnit2Number) {
        this.deliveryUnit2Number = deliveryUnit2Number;
    }

    public String getDeliveryStreetNumber() {
        return deliveryStreetNumber;
    }

    public void setDeliveryStreetNumber(String deliveryStreetNumber) {
        this.deliveryStreetNumber = deliveryStreetNumber;
    }

    public String getDeliveryBlockNumber() {
        return deliveryBlockNumber;
    }

    public void setDeliveryBlockNumber(String deliveryBlockNumber) {
        this.deliveryBlockNumber = deliveryBlockNumber;
    }

    public String getDeliverySuburb() {
        return deliverySuburb;
    }

    public void setDeliverySuburb(String deliverySuburb) {
        this.deliverySuburb = deliverySuburb;
    }

    public String getDeliveryStreetSuburb() {
        return deliveryStreetSuburb;
    }

    public void setDeliveryStreetSuburb(String deliveryStreetSuburb) {
        this.deliveryStreetSuburb = deliveryStreetSuburb;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCustomer_marketing_material() {
        return customer_marketing_material;
    }

    public void setCustomer_marketing_material(String customer_marketing_material) {
        this.customer_marketing_material = customer_marketing_material;
    }

    public String getRemember_details() {
        return remember_details;
    }

    public void setRemember_details(String remember_details) {
        this.remember_details = remember_details;
    }

    public String getBraintree_customer_id() {
        return braintree_customer_id;
    }

    public void setBraintree_customer_id(String braintree_customer_id) {
        this.braintree_customer_id = braintree_customer_id;
    }

    public String getFb_user_id() {
        return fb_user_id;
    }

    public void setFb_user_id(String fb_user_id) {
        this.fb_user_id = fb_user_id;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String get__status() {
        return __status;
    }

    public void set__status(String __status) {
        this.__status = __status;
    }

    /**
     * Realm's primary key, so a stored record is looked up and replaced by this value. As a boxed
     * Integer it may be null.
     */
    @PrimaryKey
    private Integer customer_id;
    /**
     * Primitive, so it reads 0 until it is set and always prints as a number in the request
     * bodies.
     */
    private int client_id;
    private String type;
    private String postcode;
    /**
     * Gson writes this field under deliveryStreet but reads either deliveryStreet or
     * customer_street_name, which is the key the body builders send. The other annotated fields
     * below follow the same pattern with their own customer_* names.
     */
    @SerializedName(alternate = "customer_street_name", value = "deliveryStreet")
    private String deliveryStreet;
    private String deliveryBuildingName;
    @SerializedName(alternate = "customer_unit_number", value = "deliveryUnitNumber")
    private String deliveryUnitNumber;
    private String deliveryUnit2Number;
    @SerializedName(alternate = "customer_street_number", value = "deliveryStreetNumber")
    private String deliveryStreetNumber;
    private String deliveryBlockNumber;
    @SerializedName(alternate = "customer_suburb", value = "deliverySuburb")
    private String deliverySuburb;
    private String deliveryStreetSuburb;
    @SerializedName(alternate = "customer_last_name", value = "surname")
    private String surname;
    @SerializedName(alternate = "customer_first_name", value = "firstName")
    private String firstName;
    @SerializedName(alternate = "customer_phone", value = "phoneNumber")
    private String phoneNumber;
    private String email;
    private String customer_marketing_material;
    private String remember_details;
    private String braintree_customer_id;
    private String fb_user_id;
    @SerializedName(alternate = "customer_password", value = "password")
    private String password;
    private String __status;
    /**
     * Goes first in the update body and first in the Parcel, and is not part of the create body.
     */
    private String access_token;

    @Override
    public int describeContents() {
        // Zero means the Parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract the Parcel constructor reads by. client_id is the only value
        // written with writeInt, so its read must stay readInt at the same position.
        dest.writeString(this.access_token);
        dest.writeInt(this.client_id);
        dest.writeString(this.type);
        dest.writeString(this.postcode);
        dest.writeString(this.deliveryBuildingName);
        dest.writeString(this.deliveryUnit2Number);
        dest.writeString(this.deliveryBlockNumber);
        dest.writeString(this.deliveryStreetSuburb);
        dest.writeString(this.email);
        dest.writeString(this.surname);
        dest.writeString(this.firstName);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.password);
        dest.writeString(this.deliveryStreet);
        dest.writeString(this.deliveryUnitNumber);
        dest.writeString(this.deliveryStreetNumber);
        dest.writeString(this.deliverySuburb);
        dest.writeString(this.customer_marketing_material);
        dest.writeString(this.remember_details);
        dest.writeString(this.braintree_customer_id);
        dest.writeString(this.fb_user_id);
        dest.writeString(this.__status);
        // Written with its null, so a Customer with no customer_id yet reads back without one.
        dest.writeValue(this.customer_id);
    }

    /**
     * Android looks up this static field by name to rebuild Customers from a Parcel. newArray only
     * allocates an empty array of the given size.
     */
    public static final Creator<Customer> CREATOR = new Creator<Customer>() {
        @Override
        public Customer createFromParcel(Parcel in) {
            return new Customer(in);
        }

        @Override
        public Customer[] newArray(int size) {
            return new Customer[size];
        }
    };
}
