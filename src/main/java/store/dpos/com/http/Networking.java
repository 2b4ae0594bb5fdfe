/*
 * Wraps the app's HTTP API behind static methods: each builds a Retrofit call from a cached
 * service interface, enqueues it asynchronously, and turns the outcome into one of the app's
 * callback interfaces, mostly success versus an error message. The static initializer runs init
 * once on class load. init reads the base URL and account id from manifest meta-data, builds an
 * OkHttp client whose TLS trust comes from a certificate bundled as a raw resource, and creates
 * the service proxies the request methods depend on. Sign-in, customer save, store-location and
 * street downloads also persist results through the application's Realm transaction queue, while
 * order history is parsed by hand from raw JSON. Separate helpers hash strings with MD5 and
 * install a process-wide HttpsURLConnection socket factory.
 */
package store.dpos.com.http;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import io.realm.Realm;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import store.dpos.com.R;
import store.dpos.com.application.ZeusApplication;
import store.dpos.com.geofencing.GeofenceUtil;
import store.dpos.com.interfaces.AddressCallback;
import store.dpos.com.interfaces.BraintreeTokenCallback;
import store.dpos.com.interfaces.CreditCardListCallback;
import store.dpos.com.interfaces.LoyaltyCallback;
import store.dpos.com.interfaces.NotificationCallback;
import store.dpos.com.interfaces.OrderHistoryCallback;
import store.dpos.com.interfaces.PickupDeliveryCallback;
import store.dpos.com.interfaces.SimpleCallback;
import store.dpos.com.interfaces.StreetsCallback;
import store.dpos.com.model.Address;
import store.dpos.com.model.AddressResponse;
import store.dpos.com.model.CommonResponse;
import store.dpos.com.model.Customer;
import store.dpos.com.model.CustomerDetails;
import store.dpos.com.model.CustomerPushDetails;
import store.dpos.com.model.CustomerPushResponse;
import store.dpos.com.model.Loyalty;
import store.dpos.com.model.Notification;
import store.dpos.com.model.NotificationResponse;
import store.dpos.com.model.OOCreditCard;
import store.dpos.com.model.Order;
import store.dpos.com.model.OrderItem;
import store.dpos.com.model.StoreInfo;
import store.dpos.com.model.StoreLocations;
import store.dpos.com.model.Street;
import store.dpos.com.realm.RealmTransactionQueue;
import store.dpos.com.utils.CurrentLocationThemeMgr;
import store.dpos.com.utils.StringUtil;
import store.dpos.com.utils.TempDataUtil;

public class Networking {
    private static final String TAG = "NetworkingTAG";

    /**
     * Completion contract for requests that return no data; onError receives either the transport
     * failure or, in forgotPassword, an IOException carrying the HTTP status.
     */
    public interface NetworkingInterface {
        void onSuccess();
        void onError(Throwable t);
    }

    /**
     * Outcome of sign-in and customer-save calls, delivered by SignInCallback; on401 is reported
     * apart from onError so callers can tell an HTTP 401 from a missing customer or a network
     * failure.
     */
    public interface SignInInterface {
        void onSuccess(Customer customer);
        void onError();
        void on401();
    }

    /**
     * Retrofit bound to the manifest base URL; createServices builds every cached service from it,
     * and forgotPassword creates its service from it on each call.
     */
    private static Retrofit RETRO_FIT;
    /**
     * Built in init on the same OkHttp client, so the same trust and hostname rules apply, but
     * with a fixed base URL instead of the manifest one.
     */
    private static Retrofit RETRO_FIT_API2;
    private static Retrofit SCALAR_RETRO_FIT;

    /**
     * Service proxies created once by createServices; they are set only after init succeeds, which
     * the request methods rely on.
     */
    private static PaymentMethodHttpInterface paymentService;
    private static LocationsHttpInterface locationService;
    private static SocialLoginHttpInterface socialLoginService;
    private static LoginHttpInterface loginService;
    private static StreetsHttpInterface streetService;
    private static CustomerHttpInterface customerService;
    private static NotificationsHttpInterface notificationService;
    private static OrdersHttpInterface orderService;

    /**
     * Account id from the manifest meta-data entry com.dpos.accountId, set in init; Bundle.getInt
     * yields 0 when the entry is absent. It is sent as account_id with login, registration, the
     * email and street checks, store locations and address edits.
     */
    public static int ACCOUNT_ID;

    static {
        // Runs once, on first use of the class, so the first call to any static member triggers
        // manifest reading and client setup; an exception is printed and not rethrown, which
        // leaves the service fields unset.
        try {
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Requests a payment client token for the signed-in customer by GET, with access_token as a
     * query parameter; success needs a reply whose clientToken entry is present and non-empty,
     * otherwise the fixed retry message is reported.
     */
    public static void createBraintreeToken(String accessToken, final BraintreeTokenCallback callback){
        paymentService.getClientToken(accessToken).enqueue(new retrofit2.Callback<Map<String, String>>() {
            @Override
            public void onResponse(Call<Map<String, String>> call, Response<Map<String, String>> response) {
                if(callback != null){
                    // An empty string counts as failure: a body of {"clientToken":""} leads to
                    // onError rather than onSuccess.
                    if(response.body() != null && response.body().get("clientToken") != null && !response.body().get("clientToken").isEmpty()){
                        callback.onSuccess(response.body().get("clientToken"));
                    } else {
                        callback.onError("Cannot generate token, please try again");
                    }
                }
            }

            @Override
            public void onFailure(Call<Map<String, String>> call, Throwable t) {
                if(callback != null){
                    callback.onError(t.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * Any non-null body is success, an empty list included, so callers must handle zero cards; a
     * non-2xx reply has a null body in Retrofit and is reported as an error.
     */
    public static void getCreditCardList(String accessToken, final CreditCardListCallback callback){
        paymentService.getCreditCardList(accessToken).enqueue(new retrofit2.Callback<List<OOCreditCard>>() {
            @Override
            public void onResponse(Call<List<OOCreditCard>> call, Response<List<OOCreditCard>> response) {
                if(callback != null){
                    if(response.body() != null){
                        callback.onSuccess(response.body());
                    } else {
                        callback.onError("Something went wrong");
                    }
                }
            }

            @Override
            public void onFailure(Call<List<OOCreditCard>> call, Throwable t) {
                if(callback != null){
                    callback.onError(t.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * Removes a saved card by its token alone, with no access token sent; response_code 0 means
     * success, and any other code forwards the server's message.
     */
    public static void removeCreditCard(String cardToken, final SimpleCallback callback){
        paymentService.removeCreditCard(cardToken).enqueue(new retrofit2.Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if(callback != null){
                    if(response.body() != null) {
                        if (response.body().getResponse_code() == 0) {
                            callback.onSuccess();
                        } else {
                            callback.onError(response.body().getMessage());
                        }
                    } else {
                        callback.onError("Something went wrong");
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if(callback != null){
                    callback.onError(t.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * Posts the payment nonce together with the access token to attach a new card; success follows
     * the same response_code 0 rule as removeCreditCard.
     */
    public static void addCreditCard(String accessToken, String nonce, final SimpleCallback callback){
        paymentService.addCreditCard(accessToken, nonce).enqueue(new retrofit2.Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if(callback != null){
                    if(response.body() != null) {
                        if (response.body().getResponse_code() == 0) {
                            callback.onSuccess();
                        } else {
                            callback.onError(response.body().getMessage());
                        }
                    } else {
                        callback.onError("Something went wrong");
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if(callback != null){
                    callback.onError(t.getLocalizedMessage());
                }
            }
        });
    }


    /**
     * Shared Retrofit callback for every request that answers with a {"customer": ...} map: login,
     * social sign-in and customer save. It maps the response onto SignInInterface and, on success,
     * queues a Realm upsert of the returned customer.
     */
    private static class SignInCallback implements retrofit2.Callback<Map<String, Customer>> {
        @Nullable
        private SignInInterface callback;
        /**
         * The customer the caller submitted, or null for logins; when set, its email and
         * fb_user_id replace those in the server's copy before it is stored.
         */
        private Customer updatedCustomer;

        public SignInCallback(@Nullable SignInInterface callback, @Nullable Customer customer){
            this.callback = callback;
            updatedCustomer = customer;
        }
        @Override
        public void onResponse(Call<Map<String, Customer>> call, Response<Map<String, Customer>> response) {
            // 401 is tested first and apart from the body, because a non-2xx Retrofit reply has a
            // null body and would otherwise fall into onError.
            if(response.code() == 401){
                if (callback != null) {
                    callback.on401();
                }
            } else {
                // Covers non-2xx codes other than 401 as well as a 2xx body without a customer
                // entry.
                if (response.body() == null || response.body().get("customer") == null) {
                    if (callback != null) {
                        callback.onError();
                    }
                } else {
                    final Customer customer = response.body().get("customer");
                    // The callback fires before the Realm write is even queued, so a caller
                    // reading Realm at once in onSuccess may not yet see this customer.
                    if (callback != null) {
                        callback.onSuccess(customer);
                    }


                    // The write runs through the application's transaction queue rather than here;
                    // the transaction captures the final customer variable.
                    ZeusApplication.getInstance().getRealmTransactionQueue()
                            .addTransaction(new RealmTransactionQueue.ZeusTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    // Only when a submitted customer exists do its values
                                    // overwrite the server's, e.g. a reply carrying no fb_user_id
                                    // still stores the one the caller sent.
                                    if (updatedCustomer != null) {
                                        customer.setEmail(updatedCustomer.getEmail());
                                        customer.setFb_user_id(updatedCustomer.getFb_user_id());
                                    }
                                    // copyToRealmOrUpdate replaces an existing row with the same
                                    // primary key instead of adding a second one.
                                    realm.copyToRealmOrUpdate(customer);
                                }
                            }));
                }
            }
        }

        @Override
        public void onFailure(Call call, Throwable t) {
            Log.e(TAG, "onResponse: Error" + t.getMessage(), t);
            if(callback != null){
                callback.onError();
            }
        }

    }


    /**
     * Chooses the request from the customer's __status: "N" posts toStringCreate(ACCOUNT_ID) as
     * the body to create the account, "U" sends a form PUT that includes the delivery unit, street
     * number, street and suburb. Any other status, null included, only logs a warning and returns,
     * so the callback is not invoked.
     */
    public static void processFacebookRegister(final Customer customer, @Nullable final SignInInterface callback) {
        Call<Map<String, Customer>> call;

        // Calling equals on the literal keeps a null __status from throwing a
        // NullPointerException.
        if ("N".equals(customer.get__status())) {
            call = customerService.insert(customer.toStringCreate(ACCOUNT_ID));
        } else if ("U".equals(customer.get__status())) {
            Log.i(TAG, "processCustomer: " + customer.toStringUpdate());
            call = customerService.update(customer.getAccess_token(), customer.getClient_id(), customer.getFirstName(), customer.getSurname(),
                    customer.getPhoneNumber(), customer.getDeliveryUnitNumber(), customer.getDeliveryStreetNumber(),
                    customer.getDeliveryStreet(), customer.getDeliverySuburb(), customer.getPassword());
        } else {
            Log.w(TAG, "processCustomer: Customer does nt have a valid update status. Has anything been changed?");
            return;
        }
        // Passing the submitted customer lets SignInCallback keep its email and fb_user_id when it
        // stores the server's reply.
        call.enqueue(new SignInCallback(callback, customer));
    }



    /**
     * Same status rules as processFacebookRegister, except that the "U" branch uses
     * updateWithoutAddress, so only name, phone and password are sent and no address fields go
     * out.
     */
    public static void processCustomer(final Customer customer, @Nullable final SignInInterface callback) {
        Call<Map<String, Customer>> call;

        if ("N".equals(customer.get__status())) {
            call = customerService.insert(customer.toStringCreate(ACCOUNT_ID));
        } else if ("U".equals(customer.get__status())) {
            Log.i(TAG, "processCustomer: " + customer.toStringUpdate());
            // A null password is left out of the form, since Retrofit omits @Field parameters
            // whose value is null.
            call = customerService.updateWithoutAddress(customer.getAccess_token(), customer.getClient_id(), customer.getFirstName(), customer.getSurname(),
                    customer.getPhoneNumber(), customer.getPassword());
        } else {
            Log.w(TAG, "processCustomer: Customer does nt have a valid update status. Has anything been changed?");
            return;
        }
        call.enqueue(new SignInCallback(callback, customer));
    }

    /**
     * Asks whether an email is free for this account; nothing is sent when the callback is null.
     * Status 200 means available, and every other status, a 500 included, is reported with the
     * message that the email already exists.
     */
    public static void checkEmail(String email, final SimpleCallback simpleCallback){
        if(simpleCallback != null){
            customerService.checkEmail(ACCOUNT_ID, email).enqueue(new retrofit2.Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    if(response.code() == 200){
                        simpleCallback.onSuccess();
                    } else {
                        simpleCallback.onError("Email already exists");
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    simpleCallback.onError("Something went wrong");
                }
            });
        }
    }

    /**
     * Validates a street and suburb for the account; response_code 0 is success and any other code
     * passes the server's message on. As with checkEmail, no request is made without a callback.
     */
    public static void checkStreet(String streetName, String suburb, final SimpleCallback simpleCallback){
        if(simpleCallback != null){
            customerService.checkStreet(ACCOUNT_ID, streetName, suburb).enqueue(new retrofit2.Callback<AddressResponse>() {
                @Override
                public void onResponse(Call<AddressResponse> call, Response<AddressResponse> response) {
                    // A null body covers non-2xx replies and an empty payload alike.
                    if(response == null || response.body() == null){
                        simpleCallback.onError("Something went wrong");
                    } else {
                        if(response.body().getResponse_code() == 0){
                            simpleCallback.onSuccess();
                        } else simpleCallback.onError(response.body().getMessage());
                    }
                }

                @Override
                public void onFailure(Call<AddressResponse> call, Throwable t) {
                    simpleCallback.onError("Something went wrong");
                }
            });
        }
    }

    /**
     * Creates the service from RETRO_FIT on each call instead of using a cached one. A 2xx reply
     * is success; otherwise onError gets an IOException whose message names the status, e.g. "HTTP
     * 404" for a 404 reply.
     */
    public static void forgotPassword(String email, @Nullable final NetworkingInterface networkingInterface) {
        ForgotPasswordHttpInterface service =
                RETRO_FIT.create(ForgotPasswordHttpInterface.class);
        Call<ResponseBody> call = service.passwordReset(ACCOUNT_ID, email);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i(TAG, "onResponse: Success");
                if (networkingInterface != null) {
                    if (response.isSuccessful()) {
                        networkingInterface.onSuccess();
                    } else {
                        networkingInterface.onError(new IOException("HTTP " + response.code()));
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "onFailure: Failure", t);
                if (networkingInterface != null) {
                    networkingInterface.onError(t);
                }
            }
        });
    }

    /**
     * The password value is sent unchanged; this method hashes nothing, and a null callback still
     * sends the request with the reply only stored.
     */
    public static void loginWithEmailAndPassword(String email, String passwordMd5, @Nullable final SignInInterface callback) {
        Log.i(TAG, "loginWithEmailAndPassword: " + email);
        final Call<Map<String, Customer>> loginCall = loginService.loginWithEmailAndPassword(ACCOUNT_ID, email, passwordMd5);
        loginCall.enqueue(new SignInCallback(callback, null));
    }

    /**
     * Exchanges a Facebook access token for a customer; the null submitted customer means the
     * server's copy is stored as returned.
     */
    public static void signInWithFacebook(String facebookToken, @Nullable SignInInterface callback) {
        Call<Map<String, Customer>> facebookSigninCall = socialLoginService.signInWithFacebook(ACCOUNT_ID, facebookToken);
        facebookSigninCall.enqueue(new SignInCallback(callback, null));
    }

    /**
     * Same flow for a Google ID token, posted as google_id_token.
     */
    public static void signInWithGoogle(String googleToken, @Nullable SignInInterface callback) {
        Call<Map<String, Customer>> googleSigninCall = socialLoginService.signInWithGoogle(ACCOUNT_ID, googleToken);
        googleSigninCall.enqueue(new SignInCallback(callback, null));
    }

    /**
     * Fetches the account's store locations. With a non-empty "locations" list, the first entry
     * becomes the current location if none is set yet, geofences are registered for all entries,
     * and the callback plus postLocation run; the list is then queued for Realm storage whenever
     * the body was non-null.
     */
    public static void downloadStoreLocations(final SimpleCallback callback) {
        Call<Map<String, List<StoreLocations>>> locationsCall = locationService.getLocation(ACCOUNT_ID);
        locationsCall.enqueue(new retrofit2.Callback<Map<String, List<StoreLocations>>>() {
            @Override
            public void onResponse(Call<Map<String, List<StoreLocations>>> call, Response<Map<String, List<StoreLocations>>> response) {
                if (response.body() == null) {
                    if(callback != null) {
                        callback.onError("Something went wrong");
                    }
                } else {
                    final List<StoreLocations> storeLocationsList = response.body().get("locations");
                    // Example: for a list of three stores and no current location, store 0 becomes
                    // current; with a location already chosen, that one is kept and only the
                    // geofences and the stored list change.
                    if(storeLocationsList != null && storeLocationsList.size() > 0){
                        if(CurrentLocationThemeMgr.getInstance().getCurrentLocation() == null){
                            CurrentLocationThemeMgr.getInstance().changeLocation(storeLocationsList.get(0));
                        }
                        // Geofences are added for every downloaded store, not only the current
                        // one.
                        GeofenceUtil.getInstance().addGeofences(storeLocationsList);

                        if(callback != null) {
                            callback.onSuccess();
                            // postLocation runs only when a callback was supplied, after onSuccess
                            // has returned.
                            CurrentLocationThemeMgr.getInstance().postLocation();
                        }
                    } else if(callback != null) {
                        callback.onError("Something went wrong");
                    }
                    // Queued after the callbacks, so listeners notified above may run before the
                    // locations are stored.
                    ZeusApplication.getInstance().getRealmTransactionQueue()
                            .addTransaction(new RealmTransactionQueue.ZeusTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.copyToRealmOrUpdate(storeLocationsList);
                        }
                    }));

                }
            }

            @Override
            public void onFailure(Call<Map<String, List<StoreLocations>>> call, Throwable t) {
                if(callback != null) {
                    callback.onError(t.getMessage());
                }
                Log.w(TAG, "onFailure: Networking error?", t);
            }
        });
    }

    /**
     * Loads pickup and delivery details for one store identified by its client id; any non-null
     * StoreInfo body is success.
     */
    public static void getPickupDeliveryInfo(int clientId, final PickupDeliveryCallback callback){
        Call<StoreInfo> pickupDeliveryCall = locationService.getPickupDeliveryInfo(clientId);
        pickupDeliveryCall.enqueue(new retrofit2.Callback<StoreInfo>() {
            @Override
            public void onResponse(Call<StoreInfo> call, Response<StoreInfo> response) {
                if(callback != null){
                    StoreInfo storeInfo = response.body();
                    if(storeInfo != null) {
                        callback.onSuccess(storeInfo);
                    } else {
                        callback.onError("Something went wrong");
                    }
                }
            }

            @Override
            public void onFailure(Call<StoreInfo> call, Throwable t) {
                if(callback != null){
                    callback.onError(t.getMessage());
                }
            }
        });

    }

    /**
     * Downloads streets for a single store's client id and stores the "streets" list through
     * Realm; onSuccess is called before that write is queued, so it signals that the download
     * finished, not that the streets are stored.
     */
    public static void downloadStreets(int clientId, final SimpleCallback callback) {
        Call<Map<String, List<Street>>> streetsCall = streetService.getStreets(clientId);
        streetsCall.enqueue(new retrofit2.Callback<Map<String, List<Street>>>() {
            @Override
            public void onResponse(Call<Map<String, List<Street>>> call, Response<Map<String, List<Street>>> response) {
                if (response.body() == null) {
                    if(callback != null) {
                        callback.onError("Something went wrong");
                    }
                } else {
                    final List<Street> list = response.body().get("streets");
                    if(callback != null){
                        callback.onSuccess();
                    }
                    ZeusApplication.getInstance().getRealmTransactionQueue()
                            .addTransaction(new RealmTransactionQueue.ZeusTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.copyToRealmOrUpdate(list);
                        }
                    }));
                }
            }

            @Override
            public void onFailure(Call<Map<String, List<Street>>> call, Throwable t) {
                if(callback != null) {
                    callback.onError(t.getMessage());
                }
                Log.w(TAG, "onFailure: Networking error?", t);
            }
        });
    }

    /**
     * Downloads streets for the whole account from the same streets.php endpoint, told apart only
     * by sending account_id instead of client_id. The list is kept in memory through TempDataUtil
     * instead of Realm and passed to the callback.
     */
    public static void downloadStreetsForAccount( final StreetsCallback callback){
        Call<Map<String, List<Street>>> streetsCall = streetService.getStreetsForAccount(ACCOUNT_ID);
        streetsCall.enqueue(new retrofit2.Callback<Map<String, List<Street>>>() {
            @Override
            public void onResponse(Call<Map<String, List<Street>>> call, Response<Map<String, List<Street>>> response) {
                if (response.body() == null) {
                    if(callback != null) {
                        callback.onError("Something went wrong");
                    }
                } else {
                    final List<Street> list = response.body().get("streets");
                    if(list != null) {
                        // Cached before the callback runs, so code inside onSuccess can already
                        // read the streets through TempDataUtil.
                        TempDataUtil.getInstance().setStreets(list);
                        if (callback != null) {
                            callback.onSuccess(list);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Map<String, List<Street>>> call, Throwable t) {
                if(callback != null) {
                    callback.onError(t.getMessage());
                }
                Log.w(TAG, "onFailure: Networking error?", t);
            }
        });
    }

    /**
     * Sends the device's push registration as a form PUT and only logs the outcome; no callback
     * reports back to the caller. The account id comes from the details object, not from
     * ACCOUNT_ID.
     */
    public static void insertOrUpdatePushDetails(CustomerPushDetails customerPushDetails ) {
        Call<CustomerPushResponse> pushCall = customerService.updatePushInfo(customerPushDetails.getAccount_id(), customerPushDetails.getClient_id(), customerPushDetails.getCustomer_id(),
                customerPushDetails.getToken(), customerPushDetails.getEndpoint_arn(), customerPushDetails.getPlatform_arn());
        pushCall.enqueue(new retrofit2.Callback<CustomerPushResponse>() {
            @Override
            public void onResponse(Call<CustomerPushResponse> call, Response<CustomerPushResponse> response) {
                if (response.body() != null) {
                  // A body without a customer entry is treated as a rejection, and its message is
                  // logged.
                  CustomerPushDetails pushDetails = response.body().getCustomer();
                    if(pushDetails != null) {
                        Log.d(TAG, "Push details:(inserted/updated!) " + pushDetails.getEndpoint_arn());
                    } else {
                        Log.e(TAG, "Push details err: " + (response.body().getMessage()));
                    }
                }
            }

            @Override
            public void onFailure(Call<CustomerPushResponse> call, Throwable t) {
                t.printStackTrace();
                Log.e(TAG, "Push details: Error on inserting push details: " + t.getMessage());
            }
        });

    }

    /**
     * Downloads the loyalty details of the logged in user
     * @param accessToken : Access token of the logged in user
     * @param loyaltyCallback : Callback that receives the loyalty details or the error
     */
    public   static void downloadLoyalty(String accessToken, LoyaltyCallback loyaltyCallback) {
        // The call is built even without a callback but only enqueued when one is given, so a null
        // callback means no request goes out.
        Call<Map<String,Loyalty>> call = customerService.getLoyalty(accessToken);
        if(loyaltyCallback!=null){
            call.enqueue(new retrofit2.Callback<Map<String, Loyalty>>() {
                @Override
                public void onResponse(Call<Map<String, Loyalty>> call, Response<Map<String, Loyalty>> response) {

                    if(response.body()!=null && response.body().get("loyalty") !=null) {
                        loyaltyCallback.onSuccess(response.body().get("loyalty"));
                        } else {
                        loyaltyCallback.onError("Something went wrong");
                        }
                }

                @Override
                public void onFailure(Call<Map<String, Loyalty>> call, Throwable t) {
                   if(t!=null) {
                       loyaltyCallback.onError(t.getMessage());
                   }
                }
            });
        }
    }

    /**
     * Fetches the customer record and hands only its address list to the callback; as in
     * downloadLoyalty, a null callback means the request is never sent.
     */
    public  static void downloadAdresses(String accessToken, AddressCallback addressCallback){
        Call<Map<String,CustomerDetails>> call = customerService.getAdressess(accessToken);
        if(addressCallback!=null){
            call.enqueue(new retrofit2.Callback<Map<String, CustomerDetails>>() {
                @Override
                public void onResponse(Call<Map<String, CustomerDetails>> call, Response<Map<String, CustomerDetails>> response) {

                    if(response.body()!=null && response.body().get("customer")!=null) {
                        addressCallback.onSuccess(response.body().get("customer").getAddresses());
                        } else {
                        addressCallback.onError("Something went wrong");
                        }

                }

                @Override
                public void onFailure(Call<Map<String, CustomerDetails>> call, Throwable t) {
                    addressCallback.onError(t.getMessage());
                }
            });
        }
    }

    /**
     * Adds an address for the signed-in customer. Nothing happens, and no callback fires, unless
     * the callback and address are non-null and cleanString leaves the token non-empty.
     * response_code 0 means success; otherwise the server's message is reported.
     */
    public  static void addAddress(Address address, String accessToken, final SimpleCallback simpleCallback){
        if(simpleCallback != null && address != null && !StringUtil.cleanString(accessToken).isEmpty()){
            // Latitude and longitude go out as strings in the form, alongside ACCOUNT_ID.
            Call<AddressResponse> call = customerService.addAddress(accessToken, address.getCustomer_street_name(), address.getCustomer_unit_number(),
                    address.getCustomer_building_name(), address.getCustomer_postcode(), address.getCustomer_state(), address.getCustomer_street_number(),
                    address.getCustomer_suburb(), address.getLat(), address.getLng(), ACCOUNT_ID);
            call.enqueue(new retrofit2.Callback<AddressResponse>() {
                @Override
                public void onResponse(Call<AddressResponse> call, Response<AddressResponse> response) {
                    if(response.body()!= null) {
                        if (response.body().getResponse_code() == 0) {
                            simpleCallback.onSuccess();
                        } else {
                            simpleCallback.onError(response.body().getMessage());
                        }
                    }else{
                        simpleCallback.onError("Something went wrong");
                    }
                }

                @Override
                public void onFailure(Call<AddressResponse> call, Throwable t) {
                    simpleCallback.onError(t.getMessage());
                }
            });
        }
    }

    /**
     * Same guard and response rules as addAddress; details_id selects which saved address the PUT
     * replaces.
     */
    public  static void updateAddress(Address address, String accessToken, final SimpleCallback simpleCallback){
        if(simpleCallback != null && address != null && !StringUtil.cleanString(accessToken).isEmpty()){
            Call<AddressResponse> call = customerService.updateAddress(address.getDetails_id(), accessToken, address.getCustomer_street_name(), address.getCustomer_unit_number(),
                    address.getCustomer_building_name(), address.getCustomer_postcode(), address.getCustomer_state(), address.getCustomer_street_number(),
                    address.getCustomer_suburb(), address.getLat(), address.getLng(), ACCOUNT_ID);
            call.enqueue(new retrofit2.Callback<AddressResponse>() {
                @Override
                public void onResponse(Call<AddressResponse> call, Response<AddressResponse> response) {
                    if(response.body()!= null) {
                        if (response.body().getResponse_code() == 0) {
                            simpleCallback.onSuccess();
                        } else {
                            simpleCallback.onError(response.body().getMessage());
                        }
                    }else{
                        simpleCallback.onError("Something went wrong");
                    }
                }

                @Override
                public void onFailure(Call<AddressResponse> call, Throwable t) {
                    simpleCallback.onError(t.getMessage());
                }
            });
        }
    }


    /**
     * Deletes a saved address; a detailsId of 0 or below is rejected before any request, again
     * without calling the callback. Only the HTTP status decides the result, since the reply has
     * no body type.
     */
    public  static void deleteAddress(int detailsId , String accessToken, final SimpleCallback simpleCallback){
        if(simpleCallback != null && detailsId > 0 && !StringUtil.cleanString(accessToken).isEmpty()){
            Call<Void> call = customerService.deleteAddress(detailsId, accessToken);
            call.enqueue(new retrofit2.Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    if(response.isSuccessful()) {
                        simpleCallback.onSuccess();
                    } else {
                        simpleCallback.onError("Something went wrong");
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    simpleCallback.onError(t.getMessage());
                }
            });
        }
    }

    /**
     * Builds an info notification for the customer identified by accessToken, e.g. the name Guest
     * gives the title "Guest is approaching" and the text "Guest is approaching the store", and
     * posts it as a JSON body.
     */
    public  static void createApproachingNotification(String accessToken, String name, final NotificationCallback callback){
        String notifTitle = name + " is approaching";
        String notif = notifTitle + " the store";
        String type = "info";
        Notification notification = new Notification();
        notification.setCustomer_token(accessToken);
        notification.setNotification_title(notifTitle);
        notification.setNotification_type(type);
        notification.setNotification(notif);
        Call<Map<String, NotificationResponse>> call = notificationService.createNotification(notification);
        call.enqueue(new retrofit2.Callback<Map<String, NotificationResponse>>() {
            @Override
            public void onResponse(Call<Map<String, NotificationResponse>> call, Response<Map<String, NotificationResponse>> response) {
                if(callback != null){
                    if(response.body() != null){
                        // Reads the entry stored under the key ntoification.
                        NotificationResponse notificationResponse = response.body().get("ntoification");
                        if(notificationResponse != null) {
                            callback.onSuccess(notificationResponse);
                        }
                    } else {
                        callback.onError("Something went wrong");
                    }
                }
            }

            @Override
            public void onFailure(Call<Map<String, NotificationResponse>> call, Throwable t) {
                if(callback != null){
                    callback.onError("Something went wrong : " + t.getMessage());
                }
            }
        });
    }


    /**
     * Fetches the raw response body and parses it with org.json instead of Gson. Orders are built
     * one by one; any exception during parsing discards the partial list and reports a parsing
     * error instead.
     */
    public static void downloadOrderHistory(String authToken, final OrderHistoryCallback callback){
        Call<ResponseBody> call = orderService.getOrderHistory(authToken);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(callback != null){
                    if(response.body() != null){
                        List<Order> orders = new ArrayList<>();
                        try {
                            // string() consumes the body stream, so the body can be read only
                            // once.
                            String mainStringData = response.body().string();
                            JSONObject mainObject = new JSONObject(mainStringData);
                            Log.d(TAG, mainObject.toString());
                            // getJSONArray throws when "orders" is missing or not an array, which
                            // ends in the parsing-error branch.
                            JSONArray ordersArray = mainObject.getJSONArray("orders");
                            for(int x = 0; x < ordersArray.length(); x++){
                                Order order = new Order();
                                order.setItems(new ArrayList<OrderItem>());
                                JSONObject orderJson = ordersArray.getJSONObject(x);
                                // order_id, order_time, order_type and payment_type are required:
                                // a missing one throws and fails the whole history.
                                order.setOrder_id(orderJson.getInt("order_id"));
                                // Totals fall back to 0.0 when the key is missing or not numeric,
                                // so one bad total does not fail the list.
                                try {
                                    order.setDiscount_total(orderJson.getDouble("discount_total"));
                                } catch (Exception ex){
                                    order.setDiscount_total(0.0);
                                }
                                try {
                                    order.setTotal(orderJson.getDouble("total"));
                                } catch (Exception ex){
                                    order.setTotal(0.0);
                                }
                                order.setOrder_time(orderJson.getString("order_time"));
                                order.setOrder_type(orderJson.getString("order_type"));
                                order.setPayment_type(orderJson.getString("payment_type"));
                                // Items are optional; an order without them keeps the empty list
                                // set above.
                                if(orderJson.has("items")){
                                    JSONArray itemsJsonArray = orderJson.getJSONArray("items");
                                    if(itemsJsonArray != null && itemsJsonArray.length() > 0){
                                        for(int y = 0; y < itemsJsonArray.length(); y++){
                                            OrderItem item = new OrderItem();
                                            JSONObject orderItemJson = itemsJsonArray.getJSONObject(y);
                                            // count, description and plu are required for each
                                            // item, like the order fields above.
                                            item.setCount(orderItemJson.getInt("count"));
                                            item.setDescription(orderItemJson.getString("description"));

                                            try {
                                                item.setCart_id(orderItemJson.getLong("cart_id"));
                                            } catch(Exception ex){
                                                if(orderItemJson.getString("parent_id") != null && !orderItemJson.getString("parent_id").isEmpty()){
                                                    item.setCart_id(Long.parseLong(orderItemJson.getString("parent_id")));
                                                } else {
                                                    item.setCart_id(0);
                                                }
                                            }
                                            item.setPlu(orderItemJson.getString("plu"));
                                            // getLong already accepts numeric strings, so the
                                            // fallback handles other text: an empty parent_id
                                            // string yields 0, while a missing key makes getString
                                            // throw and fails the whole parse.
                                            try {
                                                item.setParent_id(orderItemJson.getLong("parent_id"));
                                            } catch(Exception ex){
                                                if(orderItemJson.getString("parent_id") != null && !orderItemJson.getString("parent_id").isEmpty()){
                                                    item.setParent_id(Long.parseLong(orderItemJson.getString("parent_id")));
                                                } else {
                                                    item.setParent_id(0);
                                                }
                                            }

                                            // Same pattern for price: a value of "" fails
                                            // getDouble, getString then returns the empty text,
                                            // and the price becomes 0.0.
                                            try {
                                                item.setPrice(orderItemJson.getDouble("price"));
                                            } catch(Exception ex){
                                                String priceText = orderItemJson.getString("price");
                                                if(priceText != null && !priceText.isEmpty()){
                                                    item.setPrice(Double.parseDouble(priceText));
                                                } else{
                                                    item.setPrice(0.0);
                                                }
                                            }
                                            order.getItems().add(item);
                                        }
                                    }
                                }
                                // Orders with zero items, those without an items key included, are
                                // left out, e.g. two orders where one has no items yield a
                                // one-element list.
                                if(order.getItems().size() > 0){
                                    orders.add(order);
                                }
                            }
                            // Reached only when every order parsed, so callers get all orders or
                            // none.
                            callback.onSuccess(orders);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onError("Something went wrong on parsing");
                        }
                    } else {
                        // Non-2xx replies have a null body in Retrofit and land here.
                        callback.onError("Something went wrong");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(callback != null){
                    callback.onError(t.getMessage());
                }
            }
        });
    }

    /**
     * Reads com.dpos.baseUrl and com.dpos.accountId from the application's manifest meta-data, so
     * both must be declared there; builds one OkHttp client and two Retrofit instances on it, then
     * creates the cached services. It must finish before any request method runs.
     */
    private static void init() throws Exception {
        ZeusApplication applicaiton = ZeusApplication.getInstance();
        try {
            // GET_META_DATA is needed for ai.metaData to be filled in.
            ApplicationInfo ai = (applicaiton.getPackageManager()).getApplicationInfo(applicaiton.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            String API_URL = bundle.getString("com.dpos.baseUrl");
            ACCOUNT_ID = bundle.getInt("com.dpos.accountId");
            OkHttpClient client = new OkHttpClient.Builder()
                    .sslSocketFactory(getSSLSocketFactory(applicaiton))
                    .hostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String hostname, SSLSession session) {
                            Log.d("SSLTag", hostname);
                            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                        }
                    })
                    .build();

            // Retrofit requires the base URL to end with a slash; relative paths such as
            // store-locations.php resolve against it.
            RETRO_FIT = new Retrofit.Builder()
                    .baseUrl(API_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RETRO_FIT_API2 = new Retrofit.Builder()
                    .baseUrl("https://service.example/api2/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            // Must follow the RETRO_FIT assignment, since every service is created from it.
            createServices();

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Rethrown unchecked; the static initializer then prints it, leaving the services
            // unset.
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Each proxy is created once here and reused by the matching request methods rather than
     * rebuilt per request.
     */
    private static void createServices() {
        paymentService = RETRO_FIT.create(PaymentMethodHttpInterface.class);
        locationService = RETRO_FIT.create(LocationsHttpInterface.class);
        socialLoginService = RETRO_FIT.create(SocialLoginHttpInterface.class);
        loginService = RETRO_FIT.create(LoginHttpInterface.class);
        streetService = RETRO_FIT.create(StreetsHttpInterface.class);
        customerService = RETRO_FIT.create(CustomerHttpInterface.class);
        notificationService = RETRO_FIT.create(NotificationsHttpInterface.class);
        orderService = RETRO_FIT.create(OrdersHttpInterface.class);
    }


    /**
     * Returns the MD5 digest of s as lowercase hex, encoding s with the platform default charset;
     * if MD5 is unavailable it returns an empty string.
     */
    public static String md5(String s) {
        String hex = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes(Charset.defaultCharset()));
            byte[] hashBytes = digest.digest();
            // Signum 1 keeps the value non-negative even when the digest's first byte has its high
            // bit set.
            BigInteger bi = new BigInteger(1, hashBytes);
            // 16 digest bytes give 16 << 1 = 32, so the format is %032x; a digest starting with
            // 0x0a would print only 31 digits without this zero padding, which restores the
            // leading 0.
            hex = String.format("%0" + (hashBytes.length << 1) + "x", bi);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return hex;
    }

    /**
     * Builds an SSLContext that trusts only the bundled certificate, loaded into an empty key
     * store of the platform default type; the certificate's subject is printed to standard output.
     */
    private static SSLContext getSSLContext(android.content.Context application) throws Exception {
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        InputStream cert = application.getResources().openRawResource(R.raw.dpos_api);
        Certificate ca;
        ca = cf.generateCertificate(cert);
        System.out.println("ca=" + ((X509Certificate) ca).getSubjectDN());

        String keyStoreType = KeyStore.getDefaultType();
        KeyStore keyStore = KeyStore.getInstance(keyStoreType);
        keyStore.load(null, null);
        keyStore.setCertificateEntry("ca", ca);

        String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
        tmf.init(keyStore);

        SSLContext context = SSLContext.getInstance("SSL");
        context.init(null, tmf.getTrustManagers(), null);
        return context;
    }

    /**
     * Installs, as the process-wide default for HttpsURLConnection, a trust manager that accepts a
     * server chain if either the platform's trusted roots or the bundled certificate accept it.
     * This affects only HttpsURLConnection, not the OkHttp client built in init; any exception
     * skips installation and leaves the previous default in place.
     */
    public static void handleSSLHandshake() {
        try {
            TrustManagerFactory defaultTmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null key store makes the factory use the platform's system roots.
            defaultTmf.init((KeyStore) null);
            final X509TrustManager defaultTrustManager = (X509TrustManager) defaultTmf.getTrustManagers()[0];

            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            InputStream caInput = ZeusApplication.getInstance().getResources().openRawResource(R.raw.dpos_api);
            Certificate ca;
            try {
                ca = cf.generateCertificate(caInput);
            } finally {
                caInput.close();
            }
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", ca);
            TrustManagerFactory apiTmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            apiTmf.init(keyStore);
            final X509TrustManager apiTrustManager = (X509TrustManager) apiTmf.getTrustManagers()[0];

            TrustManager[] trustManagers = new X509TrustManager[]{new X509TrustManager() {
                public X509Certificate[] getAcceptedIssuers() {
                    // The accepted issuers are the union of both trust managers, system roots
                    // first.
                    List<X509Certificate> issuers = new ArrayList<>();
                    for (X509Certificate issuer : defaultTrustManager.getAcceptedIssuers()) {
                        issuers.add(issuer);
                    }
                    for (X509Certificate issuer : apiTrustManager.getAcceptedIssuers()) {
                        issuers.add(issuer);
                    }
                    return issuers.toArray(new X509Certificate[0]);
                }

                // Client certificates are checked against the platform roots only.
                public void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                    defaultTrustManager.checkClientTrusted(certs, authType);
                }

                // The platform check runs first; only if it rejects the chain is the bundled
                // certificate tried, and that check's exception then stands as the verdict.
                public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                    try {
                        defaultTrustManager.checkServerTrusted(certs, authType);
                    } catch (CertificateException e) {
                        apiTrustManager.checkServerTrusted(certs, authType);
                    }
                }
            }
            };

            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, trustManagers, new java.security.SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception ignored) {
        }
    }

    // Wraps the first trust manager: server certificates are checked against it,
    // client certificate errors are ignored.
    private static TrustManager[] getWrappedTrustManagers(TrustManager[] trustManagers) {
        // Assumes the array is non-empty and its first element is an X509TrustManager; otherwise
        // this throws.
        final X509TrustManager originalTrustManager = (X509TrustManager) trustManagers[0];
        return new TrustManager[]{
                new X509TrustManager() {
                    public X509Certificate[] getAcceptedIssuers() {
                        return originalTrustManager.getAcceptedIssuers();
                    }

                    public void checkClientTrusted(X509Certificate[] certs, String authType) {
                        try {
                            originalTrustManager.checkClientTrusted(certs, authType);
                        } catch (CertificateException ignored) {
                        }
                    }

                    // Server checks pass through unchanged, so server trust is decided by the
                    // wrapped manager alone.
                    public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                        originalTrustManager.checkServerTrusted(certs, authType);
                    }
                }
        };
    }

    /**
     * Loads the bundled certificate into an empty BKS key store under the alias ca, derives trust
     * managers from it, wraps them and returns a TLS socket factory; the client using it trusts
     * servers whose chain leads to that one certificate.
     */
    private static SSLSocketFactory getSSLSocketFactory(Context app) throws
            CertificateException, KeyStoreException, IOException,
            NoSuchAlgorithmException, KeyManagementException {

        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        InputStream caInput = app.getResources().openRawResource(R.raw.dpos_api);
        Certificate ca = cf.generateCertificate(caInput);
        caInput.close();
        KeyStore keyStore = KeyStore.getInstance("BKS");
        keyStore.load(null, null);
        keyStore.setCertificateEntry("ca", ca);
        String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
        tmf.init(keyStore);
        TrustManager[] wrappedTrustManagers = getWrappedTrustManagers(
                tmf.getTrustManagers());
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, wrappedTrustManagers, null);
        return sslContext.getSocketFactory();
    }

    /**
     * Paths in these service interfaces resolve against the base URL of the Retrofit instance that
     * creates them, and Gson parses the typed replies.
     */
    interface LocationsHttpInterface {
        /**
         * account_id travels as a URL query parameter on a POST that has no body.
         */
        @POST("store-locations.php")
        Call<Map<String, List<StoreLocations>>> getLocation(@Query("account_id") int account_id);
        @FormUrlEncoded
        @POST("delivery-pickup.php")
        Call<StoreInfo> getPickupDeliveryInfo(@Field("client_id") int clientId);

    }

    /**
     * Both social sign-in replies use the customer map format that SignInCallback reads.
     */
    interface SocialLoginHttpInterface {
        @FormUrlEncoded
        @POST("fblogin.php")
        Call<Map<String, Customer>> signInWithFacebook(@Field("account_id") int accountId,
                                                       @Field("fb_access_token") String facebookToken);

        @FormUrlEncoded
        @POST("googlelogin.php")
        Call<Map<String, Customer>> signInWithGoogle(@Field("account_id") int accountId,
                                                     @Field("google_id_token") String googleToken);
    }

    /**
     * The password field carries whatever loginWithEmailAndPassword was given.
     */
    interface LoginHttpInterface {
        @FormUrlEncoded
        @POST("login.php")
        Call<Map<String, Customer>> loginWithEmailAndPassword(@Field("account_id") int accountId,
                                                              @Field("email") String email,
                                                              @Field("password") String password);
    }

    /**
     * Both methods target streets.php; only the posted field name, client_id or account_id,
     * differs.
     */
    interface StreetsHttpInterface {
        @FormUrlEncoded
        @POST("streets.php")
        Call<Map<String, List<Street>>> getStreets(@Field("client_id") int clientId);

        @FormUrlEncoded
        @POST("streets.php")
        Call<Map<String, List<Street>>> getStreetsForAccount(@Field("account_id") int accountId);
    }

    interface CustomerHttpInterface {
        @POST("save-customer.php")
        Call<Map<String, Customer>> insert(@Body String customerString);

        /**
         * Full update including the delivery address fields; the password field is dropped when
         * null.
         */
        @FormUrlEncoded
        @PUT("save-customer.php")
        Call<Map<String, Customer>> update(@Field("access_token") String authToken,
                                           @Field("client_id") int clientId,
                                           @Field("customer_first_name") String first_name,
                                           @Field("customer_last_name") String surname,
                                           @Field("customer_phone") String phone,
                                           @Field("customer_unit_number") String unitNumber,
                                           @Field("customer_street_number") String streetNumber,
                                           @Field("customer_street_name") String street_name,
                                           @Field("customer_suburb") String suburb,
                                           @Field("customer_password") @Nullable String password);

        /**
         * Same endpoint and HTTP method as update, without the address fields.
         */
        @FormUrlEncoded
        @PUT("save-customer.php")
        Call<Map<String, Customer>> updateWithoutAddress(@Field("access_token") String authToken,
                                           @Field("client_id") int clientId,
                                           @Field("customer_first_name") String first_name,
                                           @Field("customer_last_name") String surname,
                                           @Field("customer_phone") String phone,
                                           @Field("customer_password") @Nullable String password);
        /**
         * The reply has no body type; checkEmail decides from the status code alone.
         */
        @FormUrlEncoded
        @POST("check-email.php")
        Call<Void> checkEmail(@Field("account_id") int account_id,
                              @Field("email") String email);

        @FormUrlEncoded
        @POST("check_street.php")
        Call<AddressResponse> checkStreet(@Field("account_id") int account_id,
                                @Field("customer_street_name") String street_name,
                                @Field("customer_suburb") String suburb);
        /**
         * POST variant of the push-details call; insertOrUpdatePushDetails uses the PUT variant
         * below.
         */
        @FormUrlEncoded
        @POST("customer_push_details.php")
        Call<CustomerPushResponse> insertPushInfo(@Field("account_id") int account_id, @Field("client_id") int client_id,
                                                  @Field("customer_id") int customer_id, @Field("token") String token,
                                                  @Field("endpoint_arn") String endpoint_arn, @Field("platform_arn") String platform_arn);

        @FormUrlEncoded
        @PUT("customer_push_details.php")
        Call<CustomerPushResponse> updatePushInfo(@Field("account_id") int account_id, @Field("client_id") int client_id,
                                                  @Field("customer_id") int customer_id, @Field("token") String token,
                                                  @Field("endpoint_arn") String endpoint_arn, @Field("platform_arn") String platform_arn);

        /**
         * The reply is a map whose loyalty entry downloadLoyalty reads.
         */
        @FormUrlEncoded
        @POST("loyalty.php")
        Call<Map<String, Loyalty>> getLoyalty(@Field("access_token") String access_token);

        /**
         * The reply is a map whose customer entry holds the address list.
         */
        @FormUrlEncoded
        @POST("customer.php")
        Call<Map<String,CustomerDetails>> getAdressess(@Field("access_token") String access_token);

        /**
         * lat and lng are posted as strings.
         */
        @FormUrlEncoded
        @POST("customer-address-add.php")
        Call<AddressResponse> addAddress(@Field("access_token") String access_token,
                                         @Field("customer_street_name") String customer_street_name,
                                         @Field("customer_unit_number") String customer_unit_number,
                                         @Field("customer_building_name") String customer_building_name,
                                         @Field("customer_postcode") String customer_postcode,
                                         @Field("customer_state") String customer_state,
                                         @Field("customer_street_number") String customer_street_number,
                                         @Field("customer_suburb") String customer_suburb,
                                         @Field("lat") String lat,
                                         @Field("lng") String lng,
                                         @Field("account_id") int account_id);

        /**
         * details_id identifies the saved address to change.
         */
        @FormUrlEncoded
        @PUT("customer-address-update.php")
        Call<AddressResponse> updateAddress(@Field("details_id") int details_id,
                                            @Field("access_token") String access_token,
                                            @Field("customer_street_name") String customer_street_name,
                                            @Field("customer_unit_number") String customer_unit_number,
                                            @Field("customer_building_name") String customer_building_name,
                                            @Field("customer_postcode") String customer_postcode,
                                            @Field("customer_state") String customer_state,
                                            @Field("customer_street_number") String customer_street_number,
                                            @Field("customer_suburb") String customer_suburb,
                                            @Field("lat") String lat,
                                            @Field("lng") String lng,
                                            @Field("account_id") int account_id);

        /**
         * Deletes by details_id, authorised by the access token; the reply is judged by status
         * only.
         */
        @FormUrlEncoded
        @POST("customer-address-delete.php")
        Call<Void> deleteAddress(@Field("details_id") int details_id,
                                            @Field("access_token") String access_token);


    }

    interface NotificationsHttpInterface{
        /**
         * Gson serializes the Notification to JSON as the request body.
         */
        @POST("create-notification.php")
        Call<Map<String, NotificationResponse>> createNotification(@Body Notification notification);
    }

    interface PaymentMethodHttpInterface{
        /**
         * A GET, so the access token is carried in the query string.
         */
        @GET("create_braintree_token.php")
        Call<Map<String, String>> getClientToken(@Query("access_token") String accessToken);

        @FormUrlEncoded
        @POST("get_credit_card.php")
        Call<List<OOCreditCard>> getCreditCardList(@Field("access_token") String access_token);

        /**
         * Sends only the card token field.
         */
        @FormUrlEncoded
        @POST("remove_credit_card.php")
        Call<CommonResponse> removeCreditCard(@Field("token") String tokenstr);

        @FormUrlEncoded
        @POST("add_payment_nonce.php")
        Call<CommonResponse> addCreditCard(@Field("access_token") String accessToken, @Field("nonce") String nonce);

    }

    /**
     * Not kept in a field; forgotPassword creates it from RETRO_FIT for each request.
     */
    interface ForgotPasswordHttpInterface {
        @FormUrlEncoded
        @POST("forgot-password.php")
        Call<ResponseBody> passwordReset(@Field("account_id") int account_id,
                                         @Field("email") String email);
    }

    /**
     * Posts fb_user_id as a form field to delete-customer and returns the raw body.
     */
    interface DeleteCustomerHttpInterface {
        @FormUrlEncoded
        @POST("delete-customer")
        Call<ResponseBody> deleteCustomerFB(@Field("fb_user_id") String fb_user_id);
    }

    /**
     * Returns the raw body so downloadOrderHistory can parse the JSON by hand.
     */
    interface OrdersHttpInterface{
        @FormUrlEncoded
        @POST("order-history.php")
        Call<ResponseBody> getOrderHistory(@Field("access_token") String access_token);
    }
}
