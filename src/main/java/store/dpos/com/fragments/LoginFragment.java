/*
 * Signs a customer into the app with a Facebook or Google token and sends them on to ordering or
 * to new-user setup. A token can come from three places: an unexpired Facebook access token found
 * when the view is created, the Facebook login callback, or the Google sign-in activity result.
 * Each one reaches signinToAppWithToken, which calls the matching Networking sign-in with a
 * callback from getSocialLoginCallback. That callback decides where the customer goes, and it also
 * records whether the sign-in was a Google one. When the Google client connects, that record is
 * read to decide whether to restart Google sign-in by itself. Between onStart and onStop the
 * fragment listens on the EventBus for connectivity and location changes and re-themes its views
 * on a location change.
 */
package store.dpos.com.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmModel;
import io.realm.RealmQuery;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import store.dpos.com.R;
import store.dpos.com.activities.MainActivity;
import store.dpos.com.activities.NewUserFlowActivity;
import store.dpos.com.activities.OrderingActivity;
import store.dpos.com.application.ZeusApplication;
import store.dpos.com.bindings.logn.LoginPageDataBindings;
import store.dpos.com.databinding.FragmentLoginBinding;
import store.dpos.com.http.Networking;
import store.dpos.com.model.ChangeLocationEvent;
import store.dpos.com.model.ConnectionEvent;
import store.dpos.com.model.Customer;
import store.dpos.com.model.GoogleInfo;
import store.dpos.com.model.StoreLocations;
import store.dpos.com.utils.CurrentLocationThemeMgr;
import store.dpos.com.utils.TempDataUtil;

/**
 * One instance takes the Facebook login result, the Realm change callback (which does nothing),
 * and the Google client's connection and failure callbacks, so each of them can reach the fields
 * set up in onCreateView.
 */
public class LoginFragment extends Fragment implements FacebookCallback<LoginResult>, RealmChangeListener<RealmModel>,
        GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks {
    private static final String TAG = "LoginFragment";
    /**
     * Written only when a social sign-in leads to ordering or to the guest hand-back. It is true
     * for Google and false for Facebook. onConnected reads it to decide whether to start Google
     * sign-in again without a tap.
     */
    public static final String PREF_IS_GOOGLE_LOGGED_IN = "PREF_IS_GOOGLE_LOGGED_IN";
    private AppCompatButton btnGoogleLogin;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Passed with the Google sign-in intent. onActivityResult parses a result as a Google sign-in
     * result only when it carries this code.
     */
    private static final int RC_SIGN_IN = 1001;

    private AppCompatButton btnLoginGuest;
    private AppCompatButton btnRegister;
    private AppCompatButton btnLoginMain;
    private AppCompatButton btnCustomFbButton;

    private EditText edtEmail;
    private EditText edtPassword;
    private AppCompatCheckBox autoLogin;
    private TextView forgotPassword;
    private View viewLine1, viewLine2;
    private TextView or;
    private ImageView imgUser;
    private ImageView imgKey;
    private ImageView imgBackground, logoIV;
    /**
     * Set only when the host is a MainActivity and null otherwise, which is why every use below
     * checks it first.
     */
    private MainActivity mainActivity;
    /**
     * Assigned in onCreateView before setupGoogleLogin runs, so it is already set by the time the
     * Google client can call onConnected.
     */
    SharedPreferences sharedPreferences;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            mainActivity = (MainActivity) context;
        }
    }

    public MainActivity getMainActivity() {
        return mainActivity;
    }

    public static LoginFragment newInstance() {
        LoginFragment loginFragment = new LoginFragment();
        return loginFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView() called with: inflater = [" + inflater + "], container = [" + container + "], savedInstanceState = [" + savedInstanceState + "]");
        FragmentLoginBinding fragmentLoginBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false);
        fragmentLoginBinding.setLogin(LoginPageDataBindings.get(mainActivity));
        // The SDK is set up before the current token is read. A stored token that has not expired
        // signs in at once, without the Facebook dialog. The null Google account passed with it
        // marks the token as a Facebook one.
        FacebookSdk.sdkInitialize(FacebookSdk.getApplicationContext());
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null && !accessToken.isExpired()) {
            signinToAppWithToken(accessToken.getToken(), null);
        }
        // Has to exist before registerCallback below and before onActivityResult forwards results
        // to it. A new one is made each time the view is created.
        callbackManager = CallbackManager.Factory.create();
        View view = fragmentLoginBinding.getRoot();
        btnCustomFbButton = view.findViewById(R.id.btnCustomFbButton);
        LoginManager.getInstance().registerCallback(callbackManager, this);
        btnCustomFbButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Facebook login starts only when the online check returns true, and it asks for
                // the email read permission alone.
                if (ZeusApplication.checkOnlineWithToast(getActivity(), R.string.internet_unavailable)) {
                    LoginManager.getInstance().logInWithReadPermissions(LoginFragment.this, Arrays.asList("email"));
                }

            }
        });
        btnLoginMain = view.findViewById(R.id.login_button_main);
        btnRegister = view.findViewById(R.id.registerText);
        btnLoginGuest = view.findViewById(R.id.login_button_guest);
        btnGoogleLogin = view.findViewById(R.id.btnGoogleLogin);

        edtEmail = view.findViewById(R.id.emailEditText);
        edtPassword = view.findViewById(R.id.passwordEditText);

        autoLogin = view.findViewById(R.id.autoLogin);
        imgBackground = view.findViewById(R.id.imgBackground);
        forgotPassword = view.findViewById(R.id.forgotPassword);
        imgUser = view.findViewById(R.id.imgUser);
        imgKey = view.findViewById(R.id.imgKey);
        logoIV = view.findViewById(R.id.logoIV);
        viewLine1 = view.findViewById(R.id.viewLine1);
        viewLine2 = view.findViewById(R.id.viewLine2);
        or = view.findViewById(R.id.or);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ZeusApplication.getInstance());

        // This order matters: setupViews and updateTheme use views that are looked up just above,
        // and setupGoogleLogin needs btnGoogleLogin.
        setupViews();
        setupGoogleLogin();

        updateTheme();
        return view;
    }

    private void setupViews() {
        // In guest-login mode the logo is hidden and the guest button is relabelled so the user is
        // asked to log in to continue.
        if (mainActivity != null && mainActivity.isGuestLogin) {
            logoIV.setVisibility(View.GONE);
            btnLoginGuest.setText(R.string.login_to_continue);
        }
    }


    private void setupGoogleLogin() {
        // The web client ID is requested as the audience of the ID token, so the token returned by
        // Google is one that signInWithGoogle can send on.
        String serverToken = getActivity().getResources().getString(R.string.default_web_client_id);
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(serverToken)
                .requestProfile()
                .requestEmail()
                .build();
        // enableAutoManage ties connecting and disconnecting to the host activity and sends
        // failures to onConnectionFailed. addConnectionCallbacks sends a successful connection to
        // onConnected.
        mGoogleApiClient = new GoogleApiClient.Builder(FacebookSdk.getApplicationContext())
                .enableAutoManage(getActivity(), this)
                .addConnectionCallbacks(this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        btnGoogleLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the client is connected, the remembered Google account is signed out before
                // the intent is built, so each tap starts a fresh account choice instead of
                // reusing the last account.
                if (mGoogleApiClient.isConnected()) {
                    Auth.GoogleSignInApi.signOut(mGoogleApiClient);
                }
                initiateGoogleLogin();

            }
        });
    }

    private void initiateGoogleLogin() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    private void signinToAppWithToken(String token, GoogleSignInAccount googleSignInAccount) {
        // A null Google account means the token came from Facebook. Both Facebook paths pass null,
        // while handleGoogleSignInResult passes the account along with its ID token.
        boolean isFacebook = googleSignInAccount == null;

        if (mainActivity != null) {
            // The progress shown here is hidden in each branch of the callback (onSuccess, onError
            // and on401).
            mainActivity.showLoginProgress();
        }
        if (isFacebook) {
            Networking.signInWithFacebook(token, getSocialLoginCallback(null));
        } else {
            Networking.signInWithGoogle(token, getSocialLoginCallback(googleSignInAccount));
        }
    }

    private Networking.SignInInterface getSocialLoginCallback(final GoogleSignInAccount googleSignInAccount) {
        return new Networking.SignInInterface() {
            @Override
            public void onSuccess(Customer customer) {

                if (mainActivity != null) {
                    mainActivity.hideLoginProgress();
                }
                // An answer that arrives after this screen has gone (rotated or left) is dropped
                if (getContext() == null) {
                    return;
                }
                Log.i(TAG, "onSuccess: " + customer.getClient_id());
                // A missing customer id, or one below 1, counts as a failed sign-in. For example,
                // customer_id 0 falls to the last branch, which signs Google out and shows a
                // toast.
                if (customer.getCustomer_id() != null && customer.getCustomer_id() >= 1) {
                    // Going straight in needs a client id of at least 1. For Google it also needs
                    // a delivery suburb. With client_id 5 and no suburb, a Facebook customer goes
                    // to ordering but a Google customer goes to new-user setup.
                    if (customer.getClient_id() >= 1 && (googleSignInAccount == null || customer.getDeliverySuburb() != null)) {
                        // Saved before leaving the screen, so that the next onConnected knows
                        // whether to start Google sign-in again. A Facebook success writes false
                        // and turns that off.
                        sharedPreferences.edit().putBoolean(PREF_IS_GOOGLE_LOGGED_IN, googleSignInAccount != null).apply();
                        Intent orderMenuActivityIntent = new Intent(getContext(), OrderingActivity.class);
                        orderMenuActivityIntent.putExtra("CustomerId", customer.getCustomer_id());
                        orderMenuActivityIntent.putExtra("CustomerObj", customer);
                        // The access token is stored in the shared temporary data before the next
                        // activity starts, and switching the theme location to the customer's
                        // client follows.
                        TempDataUtil.getInstance().setAuthToken(customer.getAccess_token());
                        if (customer.getClient_id() > 0) {
                            CurrentLocationThemeMgr.getInstance().changeLocation(customer.getClient_id());
                        }
                        // In guest-login mode the customer is handed back to MainActivity instead
                        // of starting ordering from here.
                        if (mainActivity != null && mainActivity.isGuestLogin) {
                            mainActivity.finishWithCustomer(customer);
                        } else {
                            WebViewFragment.clearCacheLater();
                            // Ordering is started before MainActivity is finished, and
                            // getContext() was checked above, so it can still launch the activity.
                            getContext().startActivity(orderMenuActivityIntent);
                            if (mainActivity != null) {
                                mainActivity.finish();
                            }
                        }
                    } else {
                        // Reached when the customer id is valid but the client id is below 1, or
                        // when a Google customer has no delivery suburb.
                        Intent newUserSetup = new Intent(getContext(), NewUserFlowActivity.class);
                        newUserSetup.putExtra("CustomerId", customer.getCustomer_id());
                        Realm realm = ZeusApplication.getInstance().getRealm();
                        RealmQuery<StoreLocations> storeLocationsRealmQuery = realm.where(StoreLocations.class);
                        // With exactly one stored location, its client id is preset. With no
                        // locations or several, the fixed value -9999999 is passed instead.
                        if (storeLocationsRealmQuery.count() == 1) {
                            StoreLocations storeLocations = storeLocationsRealmQuery.findAll().last();
                            newUserSetup.putExtra(NewUserFlowActivity.ARG_CLIENT_ID, storeLocations.getClient_id());
                        } else {
                            newUserSetup.putExtra(NewUserFlowActivity.ARG_CLIENT_ID, -9999999);
                        }
                        // These two flags are set on both paths. A Google sign-in also adds
                        // ARG_IS_GOOGLE, and it adds the Google name and email only when the
                        // server returned no email.
                        newUserSetup.putExtra(NewUserFlowActivity.ARG_IS_FB, true);
                        newUserSetup.putExtra(NewUserFlowActivity.ARG_IS_FB_REGISTER, true);
                        if (googleSignInAccount != null) {
                            newUserSetup.putExtra("ARG_IS_GOOGLE", true);
                            GoogleInfo googleInfo = new GoogleInfo(googleSignInAccount.getGivenName(),
                                    googleSignInAccount.getFamilyName(),
                                    googleSignInAccount.getEmail());
                            if (customer.getEmail() == null) {
                                newUserSetup.putExtra("ARG_GOOGLE_INFO", googleInfo);
                            }
                        }
                        // The Realm is closed only after the location's client id has been read
                        // into the intent, so no managed object is used after it closes.
                        realm.close();
                        if (mainActivity != null && mainActivity.isGuestLogin) {
                            mainActivity.startRegisterActivityForGuest(newUserSetup);
                        } else {
                            getContext().startActivity(newUserSetup);
                        }
                    }
                } else {
                    // A failed Google account is signed out so the next attempt does not reuse it.
                    // mGoogleApiClient is checked before use here.
                    if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                        Auth.GoogleSignInApi.signOut(mGoogleApiClient);
                    }
                    Toast.makeText(FacebookSdk.getApplicationContext(), R.string.customer_null_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError() {
                if (mainActivity != null) {
                    mainActivity.hideLoginProgress();
                }
                // The application context is used for the toast, so the message can still be shown
                // if the fragment has been detached by then.
                Toast.makeText(FacebookSdk.getApplicationContext(), "Error logging in", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void on401() {
                if (mainActivity != null) {
                    mainActivity.hideLoginProgress();
                }
                Toast.makeText(FacebookSdk.getApplicationContext(), "Username or password incorrect", Toast.LENGTH_SHORT).show();
            }
        };
    }

    private CallbackManager callbackManager;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
        super.onActivityResult(requestCode, resultCode, data);
        // Facebook results are forwarded first, which delivers them to this fragment's onSuccess,
        // onCancel and onError. Google results are then picked out by RC_SIGN_IN.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleGoogleSignInResult(result);
        }
    }

    private void handleGoogleSignInResult(GoogleSignInResult result) {
        // A failed result only logs its status code and shows nothing to the user. A success with
        // a null account does nothing.
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            if (acct != null) {
                String token = acct.getIdToken();
                Log.d(TAG, "ID Token for google received");
                signinToAppWithToken(token, acct);
            }
        } else {
            Log.e(TAG, "ID Token for google: " + result.getStatus().getStatusCode());
        }
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        Log.d(TAG, "onSuccess() called with: loginResult = [" + loginResult + "]");
        // Success from the Facebook dialog. Passing null takes the Facebook sign-in path.
        signinToAppWithToken(loginResult.getAccessToken().getToken(), null);
    }

    @Override
    public void onCancel() {
        // Cancelling only logs. No progress is showing yet, because signinToAppWithToken has not
        // been called.
        Log.d(TAG, "onCancel() called");

    }

    @Override
    public void onError(FacebookException error) {
        // Only logged: no progress was shown, and the user gets no toast.
        Log.e(TAG, "onError: Facebook error", error);

    }


    @Override
    public void onChange(RealmModel element) {
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means the two subscribers below only run
        // while the fragment is started. postLocation is called after registration, so any event
        // it posts reaches this fragment.
        EventBus.getDefault().register(this);
        CurrentLocationThemeMgr.getInstance().postLocation();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onConnectionChangeEvent(ConnectionEvent event) {
        // Each time connectivity comes back, the store locations are downloaded again.
        if (event != null && event.isConnected()) {
            Networking.downloadStoreLocations(null);
        }
    }

    @Subscribe
    public void onChangeLocationEvent(ChangeLocationEvent event) {
        // An event with no location is ignored. Otherwise its colours are logged and every themed
        // view is styled again.
        if (event != null && event.getLocation() != null) {
            Log.d(TAG, "onChangeLocationEvent");
            logColors(event.getLocation());
            updateTheme();
        }
    }

    /**
     * Uses views looked up in onCreateView, so it can only run after them. The background and logo
     * are set through the application context.
     */
    private void updateTheme() {
        CurrentLocationThemeMgr themeMgr = CurrentLocationThemeMgr.getInstance();
        themeMgr.setButtonTheme(btnLoginMain);
        themeMgr.setButtonTextColorTheme(btnRegister);
        themeMgr.setButtonTextColorTheme(btnLoginGuest);
        themeMgr.setEditTextTheme(edtEmail);
        themeMgr.setEditTextTheme(edtPassword);
        themeMgr.setCheckboxTheme(autoLogin);
        themeMgr.setTextViewTheme(forgotPassword);
        themeMgr.setViewLineTheme(viewLine1);
        themeMgr.setViewLineTheme(viewLine2);
        themeMgr.setTextViewTheme(or);
        themeMgr.setImageViewTheme(imgUser);
        themeMgr.setImageViewTheme(imgKey);
        themeMgr.setMainBackground(FacebookSdk.getApplicationContext(), imgBackground);
        themeMgr.setLogoImage(FacebookSdk.getApplicationContext(), logoIV);
    }


    private void logColors(StoreLocations storeLocations) {
        Log.i(TAG, "btnColor: " + storeLocations.getMobile_button_colour());
        Log.i(TAG, "fontColor: " + storeLocations.getMobile_font_colour());
        Log.i(TAG, "bgColor: " + storeLocations.getMobile_background_colour());
        Log.i(TAG, "headerColor: " + storeLocations.getMobile_header_colour());
        Log.i(TAG, "primaryColor: " + storeLocations.getMobile_primary_colour());
        Log.i(TAG, "secondaryColor: " + storeLocations.getMobile_secondary_colour());
        Log.i(TAG, "labelColor: " + storeLocations.getMobile_label_colour());
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Connection failures are only logged.
        Log.e(TAG, "Error connection on google: " + connectionResult.getErrorMessage());
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Starts Google sign-in as soon as the client connects, but only if the last sign-in that
        // led to ordering or the guest hand-back was a Google one. The default is false, so Google
        // sign-in does not start by itself until a Google sign-in has once got that far.
        if (sharedPreferences.getBoolean(PREF_IS_GOOGLE_LOGGED_IN, false)) {
            initiateGoogleLogin();
        }

    }

    @Override
    public void onConnectionSuspended(int i) {

    }
}
