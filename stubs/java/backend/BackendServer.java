/*
 * Answers the app's HTTP paths, the Braintree client API and the SNS endpoint call from in-memory
 * tables; unlike the Braintree gateway and SNS, it reads no request signature or credentials
 * beyond the fingerprints it hands out itself, and it knows only the two Braintree paths and the
 * one SNS action it routes.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.Duration;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.UnaryOperator;
import java.util.stream.Collectors;

import backend.BackendData.Account;
import backend.BackendData.Address;
import backend.BackendData.Card;
import backend.BackendData.Customer;
import backend.BackendData.FacebookProfile;
import backend.BackendData.Notification;
import backend.BackendData.Order;
import backend.BackendData.PasswordReset;
import backend.BackendData.PushDetails;
import backend.BackendData.Stamp;
import backend.BackendData.Store;
import backend.BackendData.Street;

/**
 * Stand-in for the app's backend: a small HTTP server on 127.0.0.1:18080 that answers every path
 * of the app's Retrofit interfaces ({@code store.dpos.com.http.Networking}) from in-memory state
 * ({@link BackendData}, seeded from {@code stubs/backend-data.json}). It also answers the few
 * outside calls that the real client libraries make: the Braintree client's configuration and
 * card tokenizing, and SNS {@code CreatePlatformEndpoint}. Billing and push are not rebuilt; those
 * are plain answers that let the real clients run. Each request served is printed to stdout.
 *
 * <p>From a test: {@code BackendServer.start()} (idempotent) and {@code reset()} between tests.
 * On its own: run {@link #main}.
 */
public final class BackendServer {

    public static final int PORT = 18080;

    /**
     * The HTTP server and the instance that answers on it are also kept in the system properties:
     * each Robolectric sandbox loads these classes again, and a later one takes over the port.
     */
    private static final String SHARED_SERVER_KEY = "backend.BackendServer.http";
    private static final String SHARED_OWNER_KEY = "backend.BackendServer.owner";
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");

    private static BackendServer running;

    private final HttpServer http;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private BackendData data;
    private Clock clock = Clock.systemDefaultZone();

    private interface Handler {
        Reply handle(Request request);
    }

    /** Starts the server, or returns the one already running in this JVM (and class loader). */
    public static synchronized BackendServer start() {
        Properties shared = System.getProperties();
        if (running == null) {
            HttpServer http;
            if (shared.get(SHARED_SERVER_KEY) instanceof HttpServer) {
                http = (HttpServer) shared.get(SHARED_SERVER_KEY);
            } else {
                try {
                    http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
                } catch (IOException e) {
                    throw new IllegalStateException("Cannot start the backend stand-in on port " + PORT, e);
                }
                http.setExecutor(Executors.newCachedThreadPool(runnable -> {
                    Thread thread = new Thread(runnable, "backend-stand-in");
                    thread.setDaemon(true);
                    return thread;
                }));
                http.start();
                shared.put(SHARED_SERVER_KEY, http);
            }
            running = new BackendServer(http);
        }
        if (shared.get(SHARED_OWNER_KEY) != running) {
            try {
                running.http.removeContext("/");
            } catch (IllegalArgumentException noContextYet) {
                // the first start in this JVM
            }
            running.http.createContext("/", running::serve);
            shared.put(SHARED_OWNER_KEY, running);
        }
        return running;
    }

    public static void main(String[] args) {
        BackendServer server = start();
        System.out.println("Backend stand-in listening on " + server.baseUrl());
    }

    private BackendServer(HttpServer http) {
        this.http = http;
        this.data = BackendData.load();
        addRoutes();
    }

    /** Puts every table back to the seed and the clock back to the system clock. */
    public synchronized void reset() {
        data = BackendData.load();
        clock = Clock.systemDefaultZone();
    }

    /** Sets the clock that store hours, expiry dates and timestamps are computed from. */
    public synchronized void setClock(Clock clock) {
        this.clock = clock;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private void addRoutes() {
        routes.put("POST /store-locations.php", this::storeLocations);
        routes.put("POST /delivery-pickup.php", this::deliveryPickup);
        routes.put("POST /login.php", this::login);
        routes.put("POST /fblogin.php", r -> socialLogin(r, "fb_access_token"));
        routes.put("POST /googlelogin.php", r -> socialLogin(r, "google_id_token"));
        routes.put("POST /forgot-password.php", this::forgotPassword);
        routes.put("POST /check-email.php", this::checkEmail);
        routes.put("POST /check_street.php", this::checkStreet);
        routes.put("POST /save-customer.php", this::insertCustomer);
        routes.put("PUT /save-customer.php", this::updateCustomer);
        routes.put("POST /delete-customer", this::deleteCustomer);
        routes.put("POST /streets.php", this::streets);
        routes.put("POST /customer_push_details.php", this::pushDetails);
        routes.put("PUT /customer_push_details.php", this::pushDetails);
        routes.put("POST /loyalty.php", this::loyalty);
        routes.put("POST /customer.php", this::addresses);
        routes.put("POST /customer-address-add.php", r -> saveAddress(r, false));
        routes.put("PUT /customer-address-update.php", r -> saveAddress(r, true));
        routes.put("POST /customer-address-delete.php", this::deleteAddress);
        routes.put("POST /create-notification.php", this::createNotification);
        routes.put("POST /order-history.php", this::orderHistory);
        routes.put("GET /create_braintree_token.php", this::braintreeToken);
        routes.put("POST /get_credit_card.php", this::creditCards);
        routes.put("POST /remove_credit_card.php", this::removeCreditCard);
        routes.put("POST /add_payment_nonce.php", this::addPaymentNonce);
        routes.put("GET /braintree/client_api/v1/configuration", this::braintreeConfiguration);
        routes.put("POST /braintree/client_api/v1/payment_methods/credit_cards", this::braintreeTokenize);
        routes.put("POST /sns", this::createPlatformEndpoint);
    }

    // ---------------------------------------------------------------------------------------------
    // HTTP plumbing

    private static final class Request {
        String method;
        String path;
        String body;
        String baseUrl;
        Map<String, String> params = new HashMap<>();

        String param(String name) {
            return params.get(name);
        }
    }

    private static final class Reply {
        final int status;
        final String contentType;
        final String body;

        Reply(int status, String contentType, String body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** Ends a request with a non-2xx status (or a chosen body); thrown from the handlers. */
    private static final class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final JsonObject body;

        Failure(int status, String message) {
            super(message);
            this.status = status;
            this.body = new JsonObject();
            body.addProperty("message", message);
        }

        Failure(int status, JsonObject body) {
            super(body.toString());
            this.status = status;
            this.body = body;
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = readRequest(exchange);
            synchronized (this) {
                reply = route(request);
            }
        } catch (Failure failure) {
            reply = json(failure.status, failure.body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = json(500, new Failure(500, e.toString()).body);
        }
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " " + reply.status);
        byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply route(Request request) {
        String path = request.path.startsWith("/sns") ? "/sns" : request.path;
        Handler handler = routes.get(request.method + " " + path);
        if (handler != null) {
            return handler.handle(request);
        }
        for (String key : routes.keySet()) {
            if (key.endsWith(" " + path)) {
                throw new Failure(405, "Method not allowed");
            }
        }
        throw new Failure(404, "Not found");
    }

    private static Request readRequest(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        request.path = exchange.getRequestURI().getPath();
        String host = exchange.getRequestHeaders().getFirst("Host");
        request.baseUrl = "http://" + (host != null ? host : "127.0.0.1:" + PORT) + "/";
        try (InputStream in = exchange.getRequestBody()) {
            request.body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        parsePairs(exchange.getRequestURI().getRawQuery(), BackendServer::decode, request.params);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parsePairs(request.body, BackendServer::decode, request.params);
        }
        return request;
    }

    /**
     * Reads {@code a=1&b=2} text (form, query, or the registration body), split on {@code &} and
     * the first {@code =}, each name and value passed through {@code decode}; the first value of a
     * name counts.
     */
    private static void parsePairs(String text, UnaryOperator<String> decode, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = decode.apply(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode.apply(pair.substring(eq + 1));
            into.putIfAbsent(name, value);
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new Failure(400, "Bad form encoding");
        }
    }

    /** The request's body read as JSON of the given type; 400 if it is not that or is empty. */
    private <T> T jsonBody(Request request, Class<T> type) {
        T body;
        try {
            body = gson.fromJson(request.body, type);
        } catch (JsonParseException e) {
            throw new Failure(400, "The body is not the JSON expected");
        }
        if (body == null) {
            throw new Failure(400, "Empty body");
        }
        return body;
    }

    private Reply json(Object body) {
        return json(200, body);
    }

    private Reply json(int status, Object body) {
        return new Reply(status, "application/json; charset=UTF-8", gson.toJson(body));
    }

    private static JsonObject single(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }

    /** The {@code {"response_code":n,"message":"..."}} answer of the address, street and card calls. */
    private Reply result(int code, String message) {
        JsonObject object = new JsonObject();
        object.addProperty("response_code", code);
        object.addProperty("message", message);
        return json(object);
    }

    private static String required(Request request, String name) {
        String value = request.param(name);
        if (isEmpty(value)) {
            throw new Failure(400, "Missing " + name);
        }
        return value;
    }

    private static int intParam(Request request, String name) {
        String value = required(request, name);
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new Failure(400, name + " is not a number");
        }
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    private String randomHex(int bytes) {
        byte[] raw = new byte[bytes];
        random.nextBytes(raw);
        return HexFormat.of().formatHex(raw);
    }

    private ZonedDateTime now(String timezone) {
        return ZonedDateTime.now(clock).withZoneSameInstant(timezone == null ? clock.getZone() : ZoneId.of(timezone));
    }

    private static double round2(double value) {
        return Math.round(value * 100) / 100.0;
    }

    // ---------------------------------------------------------------------------------------------
    // Customers and sign-in

    private Customer tokenCustomer(String accessToken) {
        Customer customer = data.customerByToken(accessToken);
        if (customer == null) {
            throw new Failure(401, "Unknown access token");
        }
        return customer;
    }

    private Account requiredAccount(int accountId) {
        Account account = data.account(accountId);
        if (account == null) {
            throw new Failure(404, "Unknown account " + accountId);
        }
        return account;
    }

    /** A customer's client id must be one of its account's stores, or 0 for none chosen yet. */
    private int checkedClientId(int accountId, String text) {
        int clientId;
        try {
            clientId = isEmpty(text) ? 0 : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            throw new Failure(400, "client_id is not a number");
        }
        if (clientId != 0) {
            Store store = data.store(clientId);
            if (store == null || store.account_id != accountId) {
                throw new Failure(400, "Unknown store " + clientId);
            }
        }
        return clientId;
    }

    /** The {@code {"customer":{...}}} answer of every sign-in; it never carries the password. */
    private Reply signedIn(Customer customer) {
        if (customer.access_token == null) {
            customer.access_token = randomHex(16);
        }
        JsonObject object = gson.toJsonTree(customer).getAsJsonObject();
        object.remove("account_id");
        object.remove("customer_password");
        object.remove("google_id");
        return json(single("customer", object));
    }

    private Reply login(Request request) {
        int accountId = intParam(request, "account_id");
        String email = required(request, "email");
        String password = request.param("password");
        Customer customer = data.customerByEmail(accountId, email);
        if (customer == null || isEmpty(customer.customer_password) || !customer.customer_password.equals(password)) {
            throw new Failure(401, "Username or password incorrect");
        }
        return signedIn(customer);
    }

    /** The claims of a Google id token that a backend reads. */
    private static final class GoogleClaims {
        String sub;
        String email;
        String given_name;
        String family_name;
    }

    /**
     * Facebook can't be asked here: its token itself is the user's identity, and a new Facebook
     * user's names and e-mail come from the data file's {@code facebook_profiles}. A Google id
     * token is a JWT whose middle part holds the user's claims; with no Google keys here, its
     * signature is not checked.
     */
    private Reply socialLogin(Request request, String tokenName) {
        int accountId = intParam(request, "account_id");
        String token = request.param(tokenName);
        if (isEmpty(token)) {
            throw new Failure(401, "Invalid sign-in token");
        }
        requiredAccount(accountId);
        boolean facebook = tokenName.equals("fb_access_token");
        GoogleClaims claims = null;
        if (!facebook) {
            try {
                claims = gson.fromJson(new String(Base64.getUrlDecoder().decode(token.split("\\.")[1]), StandardCharsets.UTF_8), GoogleClaims.class);
            } catch (RuntimeException e) {
                // no middle part, not base64url or not JSON: left null, and refused below
            }
            if (claims == null || isEmpty(claims.sub)) {
                throw new Failure(401, "Invalid sign-in token");
            }
        }
        String identity = facebook ? token : claims.sub;
        Customer known = BackendData.first(data.customers, customer -> customer.account_id == accountId
                && identity.equals(facebook ? customer.fb_user_id : customer.google_id));
        if (known != null) {
            return signedIn(known);
        }
        Customer customer = new Customer();
        customer.account_id = accountId;
        customer.customer_id = data.nextCustomerId();
        if (facebook) {
            customer.fb_user_id = token;
            // the names and e-mail that Facebook gives for the token, where the data file has them
            FacebookProfile profile = BackendData.first(data.facebook_profiles, candidate -> token.equals(candidate.fb_access_token));
            if (profile != null) {
                customer.customer_first_name = profile.first_name;
                customer.customer_last_name = profile.last_name;
                customer.email = profile.email;
            }
        } else {
            customer.google_id = identity;
            customer.customer_first_name = claims.given_name;
            customer.customer_last_name = claims.family_name;
            customer.email = claims.email;
        }
        data.customers.add(customer);
        return signedIn(customer);
    }

    private Reply forgotPassword(Request request) {
        int accountId = intParam(request, "account_id");
        String email = required(request, "email");
        Customer customer = data.customerByEmail(accountId, email);
        if (customer != null) {
            PasswordReset reset = new PasswordReset();
            reset.account_id = accountId;
            reset.customer_id = customer.customer_id;
            reset.email = customer.email;
            reset.time = now(null).format(DATE_TIME);
            data.password_resets.add(reset);
            System.out.println("Password reset mail for " + customer.email);
        }
        JsonObject object = new JsonObject();
        object.addProperty("message", "If the e-mail is registered, a reset link is on its way");
        return json(object);
    }

    private Reply checkEmail(Request request) {
        int accountId = intParam(request, "account_id");
        String email = required(request, "email");
        if (data.customerByEmail(accountId, email) != null) {
            throw new Failure(409, "Email already exists");
        }
        return result(0, "Email is free");
    }

    /**
     * Registration: the body is a JSON string whose text is {@code key=value&...} with each value
     * percent-encoded, read as a form; the text {@code null} stands for an empty value.
     */
    private Reply insertCustomer(Request request) {
        Request fields = new Request();
        parsePairs(jsonBody(request, String.class), BackendServer::decode, fields.params);
        fields.params.replaceAll((name, value) -> value.equals("null") ? "" : value);
        int accountId = intParam(fields, "account_id");
        requiredAccount(accountId);
        String email = required(fields, "customer_email").trim();
        if (!email.contains("@")) {
            throw new Failure(400, "Invalid e-mail");
        }
        if (data.customerByEmail(accountId, email) != null) {
            throw new Failure(409, "Email already exists");
        }
        Customer customer = new Customer();
        customer.account_id = accountId;
        customer.customer_id = data.nextCustomerId();
        customer.client_id = checkedClientId(accountId, fields.param("client_id"));
        customer.email = email;
        customer.customer_password = fields.param("customer_password");
        customer.customer_first_name = fields.param("customer_first_name");
        customer.customer_last_name = fields.param("customer_last_name");
        customer.customer_phone = fields.param("customer_phone");
        customer.customer_unit_number = fields.param("customer_unit_number");
        customer.customer_street_number = fields.param("customer_street_number");
        customer.customer_street_name = fields.param("customer_street_name");
        customer.customer_suburb = fields.param("customer_suburb");
        data.customers.add(customer);
        addFirstAddress(customer, fields.param("lat"), fields.param("lng"));
        return signedIn(customer);
    }

    /** Both PUT forms: with and without the delivery address; absent fields stay as they are. */
    private Reply updateCustomer(Request request) {
        Customer customer = tokenCustomer(request.param("access_token"));
        if (request.param("client_id") != null) {
            customer.client_id = checkedClientId(customer.account_id, request.param("client_id"));
        }
        customer.customer_first_name = request.params.getOrDefault("customer_first_name", customer.customer_first_name);
        customer.customer_last_name = request.params.getOrDefault("customer_last_name", customer.customer_last_name);
        customer.customer_phone = request.params.getOrDefault("customer_phone", customer.customer_phone);
        customer.customer_unit_number = request.params.getOrDefault("customer_unit_number", customer.customer_unit_number);
        customer.customer_street_number = request.params.getOrDefault("customer_street_number", customer.customer_street_number);
        customer.customer_street_name = request.params.getOrDefault("customer_street_name", customer.customer_street_name);
        customer.customer_suburb = request.params.getOrDefault("customer_suburb", customer.customer_suburb);
        if (!isEmpty(request.param("customer_password"))) {
            customer.customer_password = request.param("customer_password");
        }
        if (request.param("customer_street_name") != null) {
            addFirstAddress(customer, null, null);
        }
        return signedIn(customer);
    }

    /** A customer's first delivery address (from registration) becomes their first address row. */
    private void addFirstAddress(Customer customer, String lat, String lng) {
        if (BackendData.first(data.addresses, address -> address.customer_id == customer.customer_id) != null) {
            return;
        }
        if (isEmpty(customer.customer_street_name) || isEmpty(customer.customer_suburb)) {
            return;
        }
        Street street = data.findStreet(customer.account_id, customer.customer_street_name, customer.customer_suburb);
        if (street == null) {
            return;
        }
        Address address = new Address();
        address.details_id = data.nextAddressId();
        address.customer_id = customer.customer_id;
        address.account_id = customer.account_id;
        address.client_id = street.client_id;
        address.customer_street_name = street.street;
        address.customer_suburb = street.suburb;
        address.customer_street_number = customer.customer_street_number;
        address.customer_unit_number = customer.customer_unit_number;
        address.lat = number(lat);
        address.lng = number(lng);
        data.addresses.add(address);
    }

    private Reply deleteCustomer(Request request) {
        String fbUserId = required(request, "fb_user_id");
        Customer customer = BackendData.first(data.customers, known -> fbUserId.equals(known.fb_user_id));
        if (customer == null) {
            throw new Failure(404, "No customer with that Facebook user");
        }
        data.customers.remove(customer);
        int id = customer.customer_id;
        data.addresses.removeIf(address -> address.customer_id == id);
        data.cards.removeIf(card -> card.customer_id == id);
        data.stamps.removeIf(stamp -> stamp.customer_id == id);
        data.orders.removeIf(order -> order.customer_id == id);
        data.push_details.removeIf(push -> push.customer_id == id);
        return result(0, "Customer deleted");
    }

    // ---------------------------------------------------------------------------------------------
    // Stores and streets

    private Reply storeLocations(Request request) {
        int accountId = intParam(request, "account_id");
        requiredAccount(accountId);
        JsonArray locations = new JsonArray();
        for (Store store : data.stores(accountId)) {
            JsonObject location = gson.toJsonTree(store).getAsJsonObject();
            location.remove("hours");
            location.remove("ordering");
            location.addProperty("store_open", new StoreStatus(store).open);
            locations.add(location);
        }
        return json(single("locations", locations));
    }

    /** A store's state at the clock's instant in its own time zone, from its opening hours. */
    private final class StoreStatus {
        final ZonedDateTime now;
        final boolean open;
        /** The hours of today if open now, else of the next opening; null if the store never opens. */
        String openTime;
        String closeTime;
        ZonedDateTime nextOpening;
        ZonedDateTime preOrderStart;

        StoreStatus(Store store) {
            now = now(store.timezone);
            String[] today = hours(store, now);
            open = today != null && !now.toLocalTime().isBefore(time(today[0])) && now.toLocalTime().isBefore(time(today[1]));
            if (open) {
                openTime = time(today[0]).format(TIME);
                closeTime = time(today[1]).format(TIME);
                return;
            }
            for (int day = 0; day <= 7 && nextOpening == null; day++) {
                ZonedDateTime date = now.plusDays(day);
                String[] window = hours(store, date);
                if (window != null) {
                    ZonedDateTime opening = date.toLocalDate().atTime(time(window[0])).atZone(now.getZone());
                    if (opening.isAfter(now)) {
                        nextOpening = opening;
                        openTime = time(window[0]).format(TIME);
                        closeTime = time(window[1]).format(TIME);
                    }
                }
            }
            if (nextOpening != null && store.ordering != null && store.ordering.pre_order_minutes > 0) {
                preOrderStart = nextOpening.minusMinutes(store.ordering.pre_order_minutes);
            }
        }

        boolean preOrdering() {
            return preOrderStart != null && !now.isBefore(preOrderStart);
        }

        /** Time until the store opens, {@code HH:mm:ss} (hours may pass 24); 0 when open. */
        String remainingTime() {
            long seconds = nextOpening == null ? 0 : Duration.between(now, nextOpening).getSeconds();
            return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }

        private String[] hours(Store store, ZonedDateTime date) {
            String text = store.hours == null ? null : store.hours.get(date.getDayOfWeek().name().toLowerCase());
            return isEmpty(text) ? null : text.trim().split("-");
        }
    }

    private static LocalTime time(String text) {
        return LocalTime.parse(text.trim());
    }

    private Reply deliveryPickup(Request request) {
        Store store = data.store(intParam(request, "client_id"));
        if (store == null) {
            throw new Failure(404, "Unknown store");
        }
        StoreStatus status = new StoreStatus(store);
        boolean preOrdering = status.preOrdering();
        boolean preOrderOn = store.ordering != null && store.ordering.pre_order_minutes > 0;

        JsonObject storeJson = new JsonObject();
        storeJson.addProperty("store_open", status.open);
        storeJson.addProperty("status", status.open ? "online" : "offline");
        storeJson.addProperty("open_time", status.openTime != null ? status.openTime : "");
        storeJson.addProperty("close_time", status.closeTime != null ? status.closeTime : "");
        storeJson.addProperty("remaining_time", status.remainingTime());
        storeJson.addProperty("current_store_time", status.now.format(DATE_TIME));
        storeJson.addProperty("pre-order", preOrderOn ? 1 : 0);
        storeJson.addProperty("pre-order_start_time", status.preOrderStart != null ? status.preOrderStart.format(TIME) : "");

        String orderingStatus = status.open ? "taking_orders" : preOrdering ? "preordering" : "closed";
        JsonObject pickup = new JsonObject();
        pickup.addProperty("status", orderingStatus);
        pickup.addProperty("estimate_time", store.ordering != null ? store.ordering.pickup_estimate : 0);

        JsonObject delivery = new JsonObject();
        boolean delivers = store.ordering != null && store.ordering.delivery_start != null && store.ordering.delivery_end != null;
        boolean available;
        if (!delivers) {
            available = false;
        } else if (status.open) {
            LocalTime now = status.now.toLocalTime();
            available = !now.isBefore(time(store.ordering.delivery_start)) && now.isBefore(time(store.ordering.delivery_end));
        } else {
            available = preOrdering;
        }
        delivery.addProperty("status", available ? orderingStatus : "closed");
        delivery.addProperty("estimate_time", store.ordering != null ? store.ordering.delivery_estimate : 0);
        delivery.addProperty("available", available);
        delivery.addProperty("start", delivers ? time(store.ordering.delivery_start).format(TIME) : "");
        delivery.addProperty("end", delivers ? time(store.ordering.delivery_end).format(TIME) : "");

        JsonObject info = new JsonObject();
        info.add("store", storeJson);
        info.add("pickup", pickup);
        info.add("delivery", delivery);
        return json(info);
    }

    /** Both forms: the streets of one store ({@code client_id}) or of the account ({@code account_id}). */
    private Reply streets(Request request) {
        List<Street> streets;
        if (request.param("client_id") != null) {
            int clientId = intParam(request, "client_id");
            if (data.store(clientId) == null) {
                throw new Failure(404, "Unknown store");
            }
            streets = BackendData.where(data.streets, street -> street.client_id == clientId);
        } else {
            int accountId = intParam(request, "account_id");
            requiredAccount(accountId);
            streets = data.streetsOfAccount(accountId);
        }
        return json(single("streets", gson.toJsonTree(streets)));
    }

    private Reply checkStreet(Request request) {
        int accountId = intParam(request, "account_id");
        String name = required(request, "customer_street_name");
        String suburb = required(request, "customer_suburb");
        if (data.findStreet(accountId, name, suburb) == null) {
            return result(1, "Sorry, we don't deliver to " + name.trim() + ", " + suburb.trim());
        }
        return result(0, "OK");
    }

    // ---------------------------------------------------------------------------------------------
    // Addresses

    private JsonObject addressJson(Address address) {
        JsonObject object = gson.toJsonTree(address).getAsJsonObject();
        Store store = data.store(address.client_id);
        object.addProperty("client_account_name", store != null ? store.client_account_name : "");
        return object;
    }

    private Reply addresses(Request request) {
        Customer customer = tokenCustomer(request.param("access_token"));
        JsonArray addresses = new JsonArray();
        for (Address address : BackendData.where(data.addresses, address -> address.customer_id == customer.customer_id)) {
            addresses.add(addressJson(address));
        }
        return json(single("customer", single("addresses", addresses)));
    }

    /** Adds an address, or updates one of the token's customer; the store is the one delivering to its street. */
    private Reply saveAddress(Request request, boolean update) {
        Customer customer = tokenCustomer(request.param("access_token"));
        Address address;
        if (update) {
            int detailsId = intParam(request, "details_id");
            address = BackendData.first(data.addresses,
                    candidate -> candidate.details_id == detailsId && candidate.customer_id == customer.customer_id);
            if (address == null) {
                return result(1, "Address not found");
            }
        } else {
            address = new Address();
            address.lat = "0";
            address.lng = "0";
        }
        String name = request.params.getOrDefault("customer_street_name", address.customer_street_name);
        String suburb = request.params.getOrDefault("customer_suburb", address.customer_suburb);
        if (isEmpty(name) || isEmpty(suburb)) {
            return result(1, "Please choose a street and suburb");
        }
        Street street = data.findStreet(customer.account_id, name, suburb);
        if (street == null) {
            return result(1, "Sorry, we don't deliver to " + name.trim() + ", " + suburb.trim());
        }
        String lat = request.params.getOrDefault("lat", address.lat);
        String lng = request.params.getOrDefault("lng", address.lng);
        try {
            Double.parseDouble(lat);
            Double.parseDouble(lng);
        } catch (NumberFormatException e) {
            return result(1, "Invalid location");
        }
        address.customer_street_name = street.street;
        address.customer_suburb = street.suburb;
        address.client_id = street.client_id;
        address.account_id = customer.account_id;
        address.customer_id = customer.customer_id;
        address.lat = lat.trim();
        address.lng = lng.trim();
        address.customer_street_number = request.params.getOrDefault("customer_street_number", address.customer_street_number);
        address.customer_unit_number = request.params.getOrDefault("customer_unit_number", address.customer_unit_number);
        address.customer_building_name = request.params.getOrDefault("customer_building_name", address.customer_building_name);
        address.customer_postcode = request.params.getOrDefault("customer_postcode", address.customer_postcode);
        address.customer_state = request.params.getOrDefault("customer_state", address.customer_state);
        if (update) {
            return result(0, "Address updated");
        }
        address.details_id = data.nextAddressId();
        data.addresses.add(address);
        return result(0, "Address added");
    }

    private Reply deleteAddress(Request request) {
        Customer customer = tokenCustomer(request.param("access_token"));
        int detailsId = intParam(request, "details_id");
        if (!data.addresses.removeIf(address -> address.details_id == detailsId && address.customer_id == customer.customer_id)) {
            throw new Failure(404, "Address not found");
        }
        return result(0, "Address deleted");
    }

    /** A numeric string for a latitude or longitude; "0" when none was sent. */
    private static String number(String text) {
        if (isEmpty(text)) {
            return "0";
        }
        try {
            Double.parseDouble(text);
            return text.trim();
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Loyalty, orders, notifications, push details

    private double orderTotal(int orderId) {
        Order order = data.order(orderId);
        return order != null ? order.total : 0;
    }

    private double averageTotal(List<Stamp> stamps) {
        return round2(stamps.stream().mapToDouble(stamp -> orderTotal(stamp.order_id)).average().orElse(0));
    }

    /**
     * The customer's card: stamps not redeemed, oldest first, fill cards of
     * {@code number_of_orders}; each full card is a token to claim, the rest are collected.
     * Redeemed stamps are grouped by their redemption.
     */
    private Reply loyalty(Request request) {
        Customer customer = tokenCustomer(request.param("access_token"));
        Account account = requiredAccount(customer.account_id);
        List<Stamp> unredeemed = new ArrayList<>();
        Map<String, List<Stamp>> redemptions = new TreeMap<>();
        for (Stamp stamp : data.stamps) {
            if (stamp.customer_id != customer.customer_id) {
                continue;
            }
            if (stamp.redemption_date == null) {
                unredeemed.add(stamp);
            } else {
                redemptions.computeIfAbsent(stamp.redemption_date, date -> new ArrayList<>()).add(stamp);
            }
        }
        unredeemed.sort(Comparator.comparingInt(stamp -> stamp.id));
        int perCard = account.number_of_orders;
        int fullCards = perCard > 0 ? unredeemed.size() / perCard : 0;

        JsonArray remaining = new JsonArray();
        for (int card = 0; card < fullCards; card++) {
            List<Stamp> stamps = unredeemed.subList(card * perCard, (card + 1) * perCard);
            JsonObject token = new JsonObject();
            token.addProperty("ids", stamps.stream().map(stamp -> String.valueOf(stamp.id)).collect(Collectors.joining("_")));
            token.addProperty("price", averageTotal(stamps));
            remaining.add(token);
        }
        List<Stamp> collectedStamps = unredeemed.subList(fullCards * perCard, unredeemed.size());
        JsonArray collected = new JsonArray();
        for (Stamp stamp : collectedStamps) {
            JsonObject item = new JsonObject();
            item.addProperty("id", stamp.id);
            collected.add(item);
        }
        JsonArray redeemed = new JsonArray();
        for (Map.Entry<String, List<Stamp>> redemption : redemptions.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("total_average", averageTotal(redemption.getValue()));
            item.addProperty("order_count", redemption.getValue().size());
            item.addProperty("redemption_date", redemption.getKey());
            redeemed.add(item);
        }

        JsonObject loyalty = new JsonObject();
        loyalty.addProperty("customer_id", customer.customer_id);
        loyalty.addProperty("loyalty_plu", account.loyalty_plu);
        loyalty.addProperty("number_of_orders", account.number_of_orders);
        loyalty.addProperty("loyalty_scheme", account.loyalty_scheme);
        loyalty.addProperty("reward_price", averageTotal(collectedStamps));
        loyalty.add("collected_items", collected);
        loyalty.add("remaining_token", remaining);
        loyalty.add("redeemed_items", redeemed);
        return json(single("loyalty", loyalty));
    }

    /** The customer's orders, newest first; items keep their cart ids and parent ids (0 for top level). */
    private Reply orderHistory(Request request) {
        Customer customer = tokenCustomer(request.param("access_token"));
        List<Order> orders = BackendData.where(data.orders, order -> order.customer_id == customer.customer_id);
        orders.sort(Comparator.comparing((Order order) -> order.order_time)
                .thenComparingInt(order -> order.order_id).reversed());
        JsonArray array = new JsonArray();
        for (Order order : orders) {
            JsonObject object = gson.toJsonTree(order).getAsJsonObject();
            object.remove("customer_id");
            array.add(object);
        }
        return json(single("orders", array));
    }

    /** The geofence's "approaching" notice, stored for the store's staff; answered under "ntoification" (sic). */
    private Reply createNotification(Request request) {
        JsonObject body = jsonBody(request, JsonObject.class);
        Customer customer = tokenCustomer(text(body, "customer_token"));
        Notification notification = new Notification();
        notification.id = data.nextNotificationId();
        notification.customer_id = customer.customer_id;
        notification.client_id = customer.client_id;
        notification.notification_title = text(body, "notification_title");
        notification.notification_type = text(body, "notification_type");
        notification.notification = text(body, "notification");
        Store store = data.store(customer.client_id);
        notification.time = now(store != null ? store.timezone : null).format(DATE_TIME);
        data.notifications.add(notification);
        JsonObject answer = new JsonObject();
        answer.addProperty("notification", notification.notification);
        return json(single("ntoification", answer));
    }

    private static String text(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    /** Upserts the push registration of (account, store, customer). */
    private Reply pushDetails(Request request) {
        int accountId = intParam(request, "account_id");
        int clientId = intParam(request, "client_id");
        int customerId = intParam(request, "customer_id");
        Customer customer = data.customer(customerId);
        if (customer == null || customer.account_id != accountId) {
            throw new Failure(404, "Customer not found");
        }
        PushDetails details = BackendData.first(data.push_details, candidate -> candidate.account_id == accountId
                && candidate.client_id == clientId && candidate.customer_id == customerId);
        if (details == null) {
            details = new PushDetails();
            details.account_id = accountId;
            details.client_id = clientId;
            details.customer_id = customerId;
            data.push_details.add(details);
        }
        details.token = request.param("token");
        details.endpoint_arn = request.param("endpoint_arn");
        details.platform_arn = request.param("platform_arn");
        return json(single("customer", gson.toJsonTree(details)));
    }

    // ---------------------------------------------------------------------------------------------
    // Saved cards, with the Braintree client API the Braintree 2.7.0 client calls

    private Reply creditCards(Request request) {
        Customer customer = tokenCustomer(request.param("access_token"));
        JsonArray cards = new JsonArray();
        for (Card card : BackendData.where(data.cards, card -> card.customer_id == customer.customer_id)) {
            JsonObject object = new JsonObject();
            object.addProperty("card_token", card.card_token);
            object.addProperty("card_type", card.card_type);
            object.addProperty("card_last4", card.card_last4);
            object.addProperty("card_image", request.baseUrl + "braintree/images/"
                    + card.card_type.toLowerCase().replace(' ', '_') + ".png");
            cards.add(object);
        }
        return json(cards);
    }

    private Reply removeCreditCard(Request request) {
        String token = required(request, "token");
        if (!data.cards.removeIf(card -> card.card_token.equals(token))) {
            return result(1, "Card not found");
        }
        return result(0, "Card removed");
    }

    /** A client token (base64 JSON) whose configuration URL points back at this server. */
    private Reply braintreeToken(Request request) {
        Customer customer = tokenCustomer(request.param("access_token"));
        String fingerprint = randomHex(16);
        data.fingerprints.put(fingerprint, customer.customer_id);
        JsonObject token = new JsonObject();
        token.addProperty("version", 2);
        token.addProperty("authorizationFingerprint", fingerprint);
        token.addProperty("configUrl", request.baseUrl + "braintree/client_api/v1/configuration");
        token.addProperty("environment", "development");
        token.addProperty("merchantId", "account" + customer.account_id);
        String clientToken = Base64.getEncoder().encodeToString(gson.toJson(token).getBytes(StandardCharsets.UTF_8));
        return json(single("clientToken", new JsonPrimitive(clientToken)));
    }

    private Customer fingerprintCustomer(String fingerprint) {
        Integer customerId = fingerprint == null ? null : data.fingerprints.get(fingerprint);
        Customer customer = customerId == null ? null : data.customer(customerId);
        if (customer == null) {
            throw new Failure(401, "Invalid authorization fingerprint");
        }
        return customer;
    }

    /**
     * The configuration is fixed, with four card types and PayPal and 3-D Secure off, whereas the
     * Braintree gateway answers with each merchant's own settings.
     */
    private Reply braintreeConfiguration(Request request) {
        Customer customer = fingerprintCustomer(request.param("authorizationFingerprint"));
        JsonObject configuration = new JsonObject();
        configuration.addProperty("clientApiUrl", request.baseUrl + "braintree/client_api");
        configuration.addProperty("environment", "development");
        configuration.addProperty("merchantId", "account" + customer.account_id);
        configuration.add("challenges", new JsonArray());
        JsonArray types = new JsonArray();
        for (String type : new String[]{"Visa", "MasterCard", "American Express", "Discover"}) {
            types.add(type);
        }
        configuration.add("creditCards", single("supportedCardTypes", types));
        configuration.addProperty("paypalEnabled", false);
        configuration.addProperty("threeDSecureEnabled", false);
        return json(configuration);
    }

    /** Tokenizes {@code {"creditCard":{number, expirationDate or month/year, cvv}}} into a nonce made from the card. */
    private Reply braintreeTokenize(Request request) {
        JsonObject body = jsonBody(request, JsonObject.class);
        Customer customer = fingerprintCustomer(text(body, "authorizationFingerprint"));
        JsonObject card = body.has("creditCard") && body.get("creditCard").isJsonObject()
                ? body.getAsJsonObject("creditCard") : new JsonObject();
        String number = text(card, "number") == null ? "" : text(card, "number").replaceAll("[ -]", "");
        if (!number.matches("\\d{12,19}") || !luhn(number)) {
            throw cardError("number", "Credit card number is invalid");
        }
        String expiration = expiration(card);
        if (expiration == null) {
            throw cardError("expirationDate", "Expiration date is invalid");
        }
        String cvv = text(card, "cvv");
        if (cvv != null && !cvv.matches("\\d{3,4}")) {
            throw cardError("cvv", "CVV must be 3 or 4 digits");
        }
        Card vaultable = new Card();
        vaultable.customer_id = customer.customer_id;
        vaultable.card_type = cardType(number);
        vaultable.card_last4 = number.substring(number.length() - 4);
        vaultable.card_expiration = expiration;
        String nonce = UUID.randomUUID().toString();
        data.nonces.put(nonce, vaultable);

        JsonObject details = new JsonObject();
        details.addProperty("cardType", vaultable.card_type);
        details.addProperty("lastTwo", number.substring(number.length() - 2));
        JsonObject method = new JsonObject();
        method.addProperty("type", "CreditCard");
        method.addProperty("nonce", nonce);
        method.addProperty("description", "ending in " + number.substring(number.length() - 2));
        method.addProperty("default", false);
        method.add("details", details);
        JsonArray methods = new JsonArray();
        methods.add(method);
        return json(201, single("creditCards", methods));
    }

    /** The card's expiry as {@code MM/yyyy}, or null if it is unreadable or already past. */
    private String expiration(JsonObject card) {
        String month = text(card, "expirationMonth");
        String year = text(card, "expirationYear");
        String date = text(card, "expirationDate");
        if (date != null && date.contains("/")) {
            month = date.substring(0, date.indexOf('/'));
            year = date.substring(date.indexOf('/') + 1);
        }
        try {
            int m = Integer.parseInt(month.trim());
            int y = Integer.parseInt(year.trim());
            y = y < 100 ? y + 2000 : y;
            if (m < 1 || m > 12 || YearMonth.of(y, m).isBefore(YearMonth.now(clock))) {
                return null;
            }
            return String.format("%02d/%d", m, y);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Failure cardError(String field, String message) {
        JsonObject fieldError = new JsonObject();
        fieldError.addProperty("field", field);
        fieldError.addProperty("message", message);
        JsonArray fieldErrors = new JsonArray();
        fieldErrors.add(fieldError);
        JsonObject cardErrors = new JsonObject();
        cardErrors.addProperty("field", "creditCard");
        cardErrors.add("fieldErrors", fieldErrors);
        JsonArray errors = new JsonArray();
        errors.add(cardErrors);
        JsonObject body = new JsonObject();
        body.add("error", single("message", new JsonPrimitive("Credit card is invalid")));
        body.add("fieldErrors", errors);
        return new Failure(422, body);
    }

    private static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    private static String cardType(String number) {
        if (number.startsWith("4")) {
            return "Visa";
        }
        if (number.matches("5[1-5].*") || number.matches("2[2-7].*")) {
            return "MasterCard";
        }
        if (number.matches("3[47].*")) {
            return "American Express";
        }
        if (number.startsWith("6011") || number.startsWith("65")) {
            return "Discover";
        }
        return "Unknown";
    }

    /** Vaults the card a nonce stands for, for the customer it was made for. */
    private Reply addPaymentNonce(Request request) {
        Customer customer = tokenCustomer(request.param("access_token"));
        Card card = data.nonces.get(required(request, "nonce"));
        if (card == null || card.customer_id != customer.customer_id) {
            return result(1, "Unknown payment method nonce");
        }
        data.nonces.remove(request.param("nonce"));
        card.card_token = randomHex(16);
        data.cards.add(card);
        return result(0, "Card added");
    }

    // ---------------------------------------------------------------------------------------------
    // SNS CreatePlatformEndpoint, as the AWS Android SDK posts it

    private Reply createPlatformEndpoint(Request request) {
        // Only CreatePlatformEndpoint is answered, where SNS has many actions; the request's AWS
        // signature is never read, where SNS refuses an unsigned or wrongly signed request, and
        // any application ARN containing :app/ is accepted, where SNS answers NotFound for an
        // application that does not exist.
        String action = request.param("Action");
        if (!"CreatePlatformEndpoint".equals(action)) {
            return snsError("InvalidAction", "Action " + action + " is not supported");
        }
        String application = request.param("PlatformApplicationArn");
        String token = request.param("Token");
        if (application == null || !application.contains(":app/")) {
            return snsError("InvalidParameter", "Invalid parameter: PlatformApplicationArn");
        }
        if (isEmpty(token)) {
            return snsError("InvalidParameter", "Invalid parameter: Token");
        }
        String endpointArn = application.replaceFirst(":app/", ":endpoint/") + "/"
                + UUID.nameUUIDFromBytes(token.getBytes(StandardCharsets.UTF_8));
        data.endpoints.put(endpointArn, token);
        String xml = "<CreatePlatformEndpointResponse xmlns=\"http://sns.amazonaws.com/doc/2010-03-31/\">\n"
                + "  <CreatePlatformEndpointResult>\n"
                + "    <EndpointArn>" + xml(endpointArn) + "</EndpointArn>\n"
                + "  </CreatePlatformEndpointResult>\n"
                + "  <ResponseMetadata>\n"
                + "    <RequestId>" + UUID.randomUUID() + "</RequestId>\n"
                + "  </ResponseMetadata>\n"
                + "</CreatePlatformEndpointResponse>\n";
        return new Reply(200, "text/xml", xml);
    }

    private static Reply snsError(String code, String message) {
        String xml = "<ErrorResponse xmlns=\"http://sns.amazonaws.com/doc/2010-03-31/\">\n"
                + "  <Error>\n"
                + "    <Type>Sender</Type>\n"
                + "    <Code>" + code + "</Code>\n"
                + "    <Message>" + xml(message) + "</Message>\n"
                + "  </Error>\n"
                + "  <RequestId>" + UUID.randomUUID() + "</RequestId>\n"
                + "</ErrorResponse>\n";
        return new Reply(400, "text/xml", xml);
    }

    private static String xml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
