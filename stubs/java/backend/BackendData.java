package backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;
import java.util.stream.Collectors;

/**
 * The backend stand-in's state: every table it keeps, held in memory. It is seeded from the data
 * file {@code stubs/backend-data.json} (read from the working directory, the project root) and is
 * changed only by the requests that {@link BackendServer} serves. Field names are the JSON keys
 * of the data file and, where the app reads the same object, of the answers.
 */
final class BackendData {

    static final String SEED_FILE = "stubs/backend-data.json";

    static final class Account {
        int account_id;
        String loyalty_plu;
        int number_of_orders;
        int loyalty_scheme;
    }

    static final class Store {
        int account_id;
        int client_id;
        String client_code;
        String client_url;
        String client_account_name;
        String client_address;
        String client_suburb;
        String client_postcode;
        String client_state;
        double lat;
        double lng;
        String client_phone;
        String timezone;
        String mobile_background_image_url;
        String mobile_logo_url;
        String mobile_background_colour;
        String mobile_font_colour;
        String mobile_header_colour;
        String mobile_primary_colour;
        String mobile_secondary_colour;
        String mobile_label_colour;
        String mobile_button_colour;
        String mobile_button_corner_radius;
        String mobile_button_text_colour;
        /** Opening hours by lower-case day name ("monday"...), each "HH:mm-HH:mm"; a missing day is closed. */
        Map<String, String> hours;
        Ordering ordering;
    }

    static final class Ordering {
        /** How long before opening pre-ordering starts; 0 turns pre-ordering off. */
        int pre_order_minutes;
        int pickup_estimate;
        int delivery_estimate;
        /** The delivery window within opening hours, "HH:mm:ss"; null when the store does not deliver. */
        String delivery_start;
        String delivery_end;
    }

    static final class Street {
        int client_id;
        String street;
        String suburb;
    }

    static final class Customer {
        int account_id;
        int customer_id;
        int client_id;
        String email;
        /** The MD5 hex string the app sends; compared as it is, never hashed here. */
        String customer_password;
        String customer_first_name;
        String customer_last_name;
        String customer_phone;
        String customer_unit_number;
        String customer_street_number;
        String customer_street_name;
        String customer_suburb;
        String access_token;
        String fb_user_id;
        String google_id;
    }

    /** What Facebook would tell the backend about the user of an access token. */
    static final class FacebookProfile {
        String fb_access_token;
        String first_name;
        String last_name;
        String email;
    }

    static final class Address {
        int details_id;
        int customer_id;
        int client_id;
        int account_id;
        String customer_street_number;
        String customer_unit_number;
        String customer_street_name;
        String customer_building_name;
        String customer_postcode;
        String customer_state;
        String customer_suburb;
        String lat;
        String lng;
    }

    static final class Card {
        String card_token;
        int customer_id;
        String card_type;
        String card_last4;
        String card_expiration;
    }

    static final class Order {
        int order_id;
        int customer_id;
        int client_id;
        String order_time;
        String order_type;
        String payment_type;
        double total;
        double discount_total;
        List<OrderItem> items = new ArrayList<>();
    }

    static final class OrderItem {
        long cart_id;
        /** The cart_id of the item this one belongs to; 0 for a top-level item. */
        long parent_id;
        String plu;
        String description;
        int count;
        double price;
    }

    static final class Stamp {
        int id;
        int customer_id;
        int order_id;
        /** "yyyy-MM-dd HH:mm:ss" once the stamp was redeemed; null while it is collected. */
        String redemption_date;
    }

    static final class PushDetails {
        int account_id;
        int client_id;
        int customer_id;
        String token;
        String endpoint_arn;
        String platform_arn;
    }

    static final class Notification {
        int id;
        int customer_id;
        int client_id;
        String notification_title;
        String notification_type;
        String notification;
        String time;
    }

    static final class PasswordReset {
        int account_id;
        int customer_id;
        String email;
        String time;
    }

    List<Account> accounts = new ArrayList<>();
    List<Store> stores = new ArrayList<>();
    List<Street> streets = new ArrayList<>();
    List<Customer> customers = new ArrayList<>();
    List<Address> addresses = new ArrayList<>();
    List<Card> cards = new ArrayList<>();
    List<Order> orders = new ArrayList<>();
    List<Stamp> stamps = new ArrayList<>();
    List<PushDetails> push_details = new ArrayList<>();
    List<Notification> notifications = new ArrayList<>();
    List<PasswordReset> password_resets = new ArrayList<>();
    List<FacebookProfile> facebook_profiles = new ArrayList<>();

    /** Braintree authorization fingerprints handed out in client tokens, to the customer id. */
    transient Map<String, Integer> fingerprints = new HashMap<>();
    /** Card nonces made by tokenizing, not yet vaulted, to the card they stand for. */
    transient Map<String, Card> nonces = new HashMap<>();
    /** SNS endpoints made by CreatePlatformEndpoint, to the device token. */
    transient Map<String, String> endpoints = new HashMap<>();

    static BackendData load() {
        Path file = Paths.get(SEED_FILE);
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            // Gson builds the object with its constructor, so the transient maps start empty
            return new Gson().fromJson(reader, BackendData.class);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + file.toAbsolutePath()
                    + " (run from the project root)", e);
        }
    }

    /** The first row of a table that passes the test, or null. */
    static <T> T first(List<T> rows, Predicate<? super T> test) {
        return rows.stream().filter(test).findFirst().orElse(null);
    }

    /** The rows of a table that pass the test, in table order. */
    static <T> List<T> where(List<T> rows, Predicate<? super T> test) {
        return rows.stream().filter(test).collect(Collectors.toList());
    }

    /** One more than the largest id in a table (1 for an empty table). */
    private static <T> int nextId(List<T> rows, ToIntFunction<? super T> id) {
        return rows.stream().mapToInt(id).max().orElse(0) + 1;
    }

    Account account(int accountId) {
        return first(accounts, account -> account.account_id == accountId);
    }

    List<Store> stores(int accountId) {
        return where(stores, store -> store.account_id == accountId);
    }

    Store store(int clientId) {
        return first(stores, store -> store.client_id == clientId);
    }

    List<Street> streetsOfAccount(int accountId) {
        return where(streets, street -> {
            Store store = store(street.client_id);
            return store != null && store.account_id == accountId;
        });
    }

    /** The street of the account with this name and suburb (ignoring case and outer spaces), or null. */
    Street findStreet(int accountId, String name, String suburb) {
        return first(streetsOfAccount(accountId), street -> street.street.trim().equalsIgnoreCase(name.trim())
                && street.suburb.trim().equalsIgnoreCase(suburb.trim()));
    }

    Customer customerByToken(String accessToken) {
        if (accessToken == null || accessToken.isEmpty()) {
            return null;
        }
        return first(customers, customer -> accessToken.equals(customer.access_token));
    }

    Customer customerByEmail(int accountId, String email) {
        return first(customers, customer -> customer.account_id == accountId && customer.email != null
                && customer.email.equalsIgnoreCase(email.trim()));
    }

    Customer customer(int customerId) {
        return first(customers, customer -> customer.customer_id == customerId);
    }

    int nextCustomerId() {
        return nextId(customers, customer -> customer.customer_id);
    }

    int nextAddressId() {
        return nextId(addresses, address -> address.details_id);
    }

    int nextNotificationId() {
        return nextId(notifications, notification -> notification.id);
    }

    Order order(int orderId) {
        return first(orders, order -> order.order_id == orderId);
    }
}
