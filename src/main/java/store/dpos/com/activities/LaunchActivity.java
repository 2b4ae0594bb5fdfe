/*
 * Routes the user from app start to the next screen by trying an automatic sign-in. A valid,
 * unexpired Facebook token goes through Facebook sign-in. Otherwise, saved remember-me credentials
 * go through email login, and any other case opens MainActivity. Each sign-in callback branch
 * starts one activity and then finishes this one, so the launch screen does not stay on the back
 * stack. Store locations are requested up front, and the Facebook new-user path later reads the
 * last stored location from Realm.
 */
package store.dpos.com.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;

import io.realm.Realm;

import store.dpos.com.application.ZeusApplication;
import store.dpos.com.fragments.WebViewFragment;
import store.dpos.com.http.Networking;
import store.dpos.com.model.Customer;
import store.dpos.com.model.StoreLocations;
import store.dpos.com.utils.CurrentLocationThemeMgr;
import store.dpos.com.utils.TempDataUtil;

public class LaunchActivity extends AppCompatActivity {
    private static final String TAG = "LaunchActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The SDK is initialized first so that getCurrentAccessToken can return a token cached by
        // an earlier Facebook login.
        FacebookSdk.sdkInitialize(this.getApplicationContext());
        AccessToken accessToken = AccessToken.getCurrentAccessToken();

        // The download is started without waiting for its result, and the routing below goes on at
        // once.
        Networking.downloadStoreLocations(null);

        // An expired token is treated like no token and falls through to the stored credentials.
        if (accessToken != null && !accessToken.isExpired()) {
            signinToAppWithToken(accessToken.getToken());
        }
        else {
            // Fall back to the remembered credentials, if any
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ZeusApplication.getInstance());
            // Remember-me must be on and both USERNAME and TOKEN must be non-empty; a missing key
            // reads as false or "", which leads to MainActivity.
            boolean shouldRemember = prefs.getBoolean("REMEMBER_ME", false);

            if (shouldRemember) {
                String username = prefs.getString("USERNAME", "");
                String token = prefs.getString("TOKEN", "");

                if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(token)) {
                    // The stored TOKEN is the password's MD5, which the call sends as it is.
                    Networking.loginWithEmailAndPassword(username, token, new Networking.SignInInterface() {
                        @Override
                        public void onSuccess(Customer customer) {
                            // A null or non-positive customer id, for example 0, counts as a
                            // failed sign-in and opens the login screen instead of ordering.
                            if (customer.getCustomer_id() == null || customer.getCustomer_id() < 1) {
                                startMainActivity();
                            } else {
                                Intent orderMenuActivityIntent = new Intent(LaunchActivity.this, OrderingActivity.class);
                                orderMenuActivityIntent.putExtra("CustomerId", customer.getCustomer_id());
                                orderMenuActivityIntent.putExtra("CustomerObj", customer);
                                // The access token is stored before OrderingActivity starts, so it
                                // is already set in TempDataUtil when that screen opens.
                                TempDataUtil.getInstance().setAuthToken(customer.getAccess_token());

                                // A client id of 0 or less leaves the current theme location
                                // unchanged.
                                if (customer.getClient_id() > 0) {
                                    CurrentLocationThemeMgr.getInstance().changeLocation(customer.getClient_id());
                                }

                                WebViewFragment.clearCacheLater();

                                startActivity(orderMenuActivityIntent);
                                finish();
                            }
                        }

                        @Override
                        public void onError() {
                            // In this remember-me path, login errors and 401 responses go to
                            // MainActivity silently, unlike the Facebook path, which shows a toast
                            // first.
                            startMainActivity();
                        }

                        @Override
                        public void on401() {
                            startMainActivity();
                        }
                    });

                    // Returning here keeps the fallback below from opening MainActivity while the
                    // login request is still pending; the callbacks above handle navigation.
                    return;
                }
            }

            startMainActivity();
        }
    }

    /**
     * Shared fallback for every failure branch; finishing removes the launch screen so back does
     * not return to it.
     */
    private void startMainActivity() {
        Intent startMainActivityIntent = new Intent(LaunchActivity.this, MainActivity.class);
        startActivity(startMainActivityIntent);
        finish();
    }

    /**
     * Signs in with the Facebook token and picks the next screen from the returned customer. A
     * customer with no valid customer id goes to MainActivity. One with a client id below 1 goes
     * to the new-user flow flagged as a Facebook registration, and anyone else goes straight to
     * OrderingActivity.
     */
    private void signinToAppWithToken(String token) {
        Networking.signInWithFacebook(token, new Networking.SignInInterface() {
            @Override
            public void onSuccess(Customer customer) {
                Log.i(TAG, "onSuccess: " + customer.getClient_id());
                if (customer.getCustomer_id() == null || customer.getCustomer_id() < 1) {
                    startMainActivity();
                } else {
                    if (customer.getClient_id() < 1) {
                        Intent newUserSetup = new Intent(LaunchActivity.this, NewUserFlowActivity.class);
                        newUserSetup.putExtra("CustomerId", customer.getCustomer_id());
                        Realm realm = ZeusApplication.getInstance().getRealm();
                        // The client id handed to the new-user flow comes from the last
                        // StoreLocations row in Realm, the data requested by
                        // downloadStoreLocations in onCreate.
                        final StoreLocations storeLocations = realm.where(StoreLocations.class).findAll().last();
                        newUserSetup.putExtra(NewUserFlowActivity.ARG_CLIENT_ID, storeLocations.getClient_id());
                        newUserSetup.putExtra(NewUserFlowActivity.ARG_IS_FB, true);
                        newUserSetup.putExtra(NewUserFlowActivity.ARG_IS_FB_REGISTER, true);
                        // The Realm instance is closed once the id has been copied into the
                        // intent, before this activity starts the next one and finishes.
                        realm.close();
                        startActivity(newUserSetup);
                        finish();
                    } else {
                        Intent orderMenuActivityIntent = new Intent(LaunchActivity.this, OrderingActivity.class);
                        WebViewFragment.clearCacheLater();
                        orderMenuActivityIntent.putExtra("CustomerId", customer.getCustomer_id());
                        orderMenuActivityIntent.putExtra("CustomerObj", customer);
                        TempDataUtil.getInstance().setAuthToken(customer.getAccess_token());

                        if (customer.getClient_id() > 0) {
                            CurrentLocationThemeMgr.getInstance().changeLocation(customer.getClient_id());
                        }

                        startActivity(orderMenuActivityIntent);
                        finish();
                    }
                }
            }

            @Override
            public void onError() {
                Toast.makeText(LaunchActivity.this, "Error logging in", Toast.LENGTH_SHORT).show();
                startMainActivity();
            }

            @Override
            public void on401() {
                Toast.makeText(LaunchActivity.this, "Username or password incorrect", Toast.LENGTH_SHORT).show();
                startMainActivity();
            }
        });
    }
}
