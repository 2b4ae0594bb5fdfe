/*
 * Exercises the login screen's social sign-in against a backend that is started fresh for each
 * test. It covers offline refusal, Facebook and Google sign-in for new and returning customers, a
 * sign-in answered across a screen rotation, and the store list reloading after the connection
 * returns. The external sign-in screens never run. The tests catch the intent the login screen
 * starts for a result and answer it themselves, either with a LoginResult or with an Intent that
 * carries a Google account or status. The tests then check where the customer is sent from the
 * started intents' extras and the texts shown.
 */
package store.dpos.com.fragments;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static store.dpos.com.TestSupport.facebookToken;
import static store.dpos.com.TestSupport.idle;
import static store.dpos.com.TestSupport.layout;
import static store.dpos.com.TestSupport.loginFragment;
import static store.dpos.com.TestSupport.loginScreen;
import static store.dpos.com.TestSupport.offline;
import static store.dpos.com.TestSupport.open;
import static store.dpos.com.TestSupport.registeredFacebookCustomer;
import static store.dpos.com.TestSupport.select;
import static store.dpos.com.TestSupport.started;
import static store.dpos.com.TestSupport.text;
import static store.dpos.com.TestSupport.type;
import static store.dpos.com.activities.RegisterJobTest.assertOrderingAs;
import static store.dpos.com.activities.RegisterJobTest.giveAddress;
import static store.dpos.com.activities.RegisterJobTest.nextToAddress;
import static store.dpos.com.activities.RegisterJobTest.storeRow;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.Status;

import io.realm.Realm;

import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.Base64;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import store.dpos.com.R;
import store.dpos.com.TestSupport;
import store.dpos.com.activities.MainActivity;
import store.dpos.com.activities.NewUserFlowActivity;
import store.dpos.com.activities.OrderingActivity;
import store.dpos.com.application.ZeusApplication;
import store.dpos.com.geofencing.GeofenceUtil;
import store.dpos.com.model.Customer;
import store.dpos.com.model.StoreLocations;
import store.dpos.com.utils.CurrentLocationThemeMgr;

/** Jobs of the login screen's fragment: Facebook and Google sign-in, stores again on reconnecting. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentJobTest {
    /**
     * Kept so a test can set the backend's clock.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestSupport.freshStart();
    }

    /** The activity just started for a result; it is taken off the list of plain starts too. */
    private static IntentForResult startedForResult(Activity from) {
        // The non-null assert also fails at once if the click started nothing.
        assertNotNull(shadowOf(from).getNextStartedActivity());
        return shadowOf(from).getNextStartedActivityForResult();
    }

    @Test
    public void firstFacebookSignInGoesOnToRegistration() {
        MainActivity main = loginScreen();
        offline(true);
        main.findViewById(R.id.btnCustomFbButton).performClick();
        assertEquals(main.getString(R.string.internet_unavailable), ShadowToast.getTextOfLatestToast());
        // Peeking checks that nothing was started without removing anything from the queue.
        assertNull(shadowOf(main).peekNextStartedActivity());

        offline(false);
        main.findViewById(R.id.btnCustomFbButton).performClick();
        IntentForResult facebookLogin = startedForResult(main);
        assertEquals(FacebookActivity.class.getName(), facebookLogin.intent.getComponent().getClassName());

        // Facebook's login dialog answers with the new user's token
        AccessToken token = facebookToken("fb-token-sam", 3600_000L);
        // Calls the fragment's Facebook callback directly with the result the dialog would return.
        loginFragment(main).onSuccess(new LoginResult(token, token.getPermissions(), Collections.emptySet()));
        Intent registration = started(main, NewUserFlowActivity.class);
        // Both new-customer tests, Facebook and Google, expect CustomerId 2 from a fresh backend.
        assertEquals(2, registration.getIntExtra("CustomerId", 0));
        assertTrue(registration.getBooleanExtra(NewUserFlowActivity.ARG_IS_FB_REGISTER, false));
        // two stores: the registration asks which one
        assertEquals(-9999999, registration.getIntExtra(NewUserFlowActivity.ARG_CLIENT_ID, 0));
    }

    @Test
    public void returningFacebookCustomerGoesToOrdering() {
        registeredFacebookCustomer("fb-token-ann");
        MainActivity main = loginScreen();
        AccessToken token = facebookToken("fb-token-ann", 3600_000L);
        loginFragment(main).onSuccess(new LoginResult(token, token.getPermissions(), Collections.emptySet()));

        OrderingActivity ordering = open(main, OrderingActivity.class);
        assertTrue(main.isFinishing());
        // The store the returning customer signs in under becomes the current location;
        // harbourside() reads store 101, so this is the other store.
        assertEquals(102, CurrentLocationThemeMgr.getInstance().getCurrentLocation().getClient_id());
        assertEquals("Hello Ann Lee!", text(ordering, R.id.txtIntro));
    }

    /** The screen turns while Facebook's sign-in is being answered; the turned screen signs in. */
    @Test
    public void signInAnsweredAfterTheScreenTurnedIsLeftToTheNewScreen() {
        registeredFacebookCustomer("fb-token-ann");
        ActivityController<MainActivity> login = Robolectric.buildActivity(MainActivity.class,
                started(TestSupport.launch(), MainActivity.class)).setup();
        // Waits until both stores are saved, so the login screen's store download has finished
        // before the sign-in is answered.
        TestSupport.waitFor(() -> TestSupport.storesSaved() == 2);
        AccessToken token = facebookToken("fb-token-ann", 3600_000L);
        LoginResult result = new LoginResult(token, token.getPermissions(), Collections.emptySet());
        loginFragment(login.get()).onSuccess(result);
        // recreate destroys the first screen and builds a new one, as a rotation does. The same
        // result is then given to the new fragment, and ordering must open from the recreated
        // screen.
        MainActivity turned = login.recreate().get();
        loginFragment(turned).onSuccess(result);
        assertEquals("Hello Ann Lee!", text(open(turned, OrderingActivity.class), R.id.txtIntro));
    }

    /** Play services' sign-in answers with the account and its id token, a JWT (its own JSON form). */
    private static void signedInWithGoogle(MainActivity main, IntentForResult signIn) throws Exception {
        String claims = "{\"sub\":\"g-1\",\"email\":\"noor.haddad@example.org\",\"given_name\":\"Noor\",\"family_name\":\"Haddad\"}";
        // The token is three parts joined by dots. The first two are URL-safe base64 without
        // padding of the header and claims JSON, and the third is a fixed literal.
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        String idToken = base64.encodeToString("{\"alg\":\"RS256\"}".getBytes(UTF_8)) + "."
                + base64.encodeToString(claims.getBytes(UTF_8)) + ".c2lnbmF0dXJl";
        // GoogleSignInAccount.zaa is given the account JSON with the token embedded under tokenId.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"g-1\",\"tokenId\":\"" + idToken + "\","
                + "\"email\":\"noor.haddad@example.org\",\"givenName\":\"Noor\",\"familyName\":\"Haddad\","
                + "\"expirationTime\":\"9999999999\",\"grantedScopes\":[\"email\"],\"obfuscatedIdentifier\":\"g-1\"}");
        // The account arrives as an OK result under the googleSignInAccount extra, as the sign-in
        // activity's answer would.
        shadowOf(main).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
    }

    @Test
    public void googleSignInRunsThroughPlayServicesSignInToRegistrationAndOrdering() throws Exception {
        MainActivity main = loginScreen();
        main.findViewById(R.id.btnGoogleLogin).performClick();
        IntentForResult signIn = startedForResult(main);
        assertEquals(SignInHubActivity.class.getName(), signIn.intent.getComponent().getClassName());

        // the user backs out of Google's account picker: nothing happens
        Intent cancelled = new Intent().putExtra("googleSignInStatus", new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED));
        // A cancelled status is delivered under googleSignInStatus with RESULT_CANCELED.
        shadowOf(main).receiveResult(signIn.intent, Activity.RESULT_CANCELED, cancelled);
        idle();
        assertNull(shadowOf(main).peekNextStartedActivity());

        main.findViewById(R.id.btnGoogleLogin).performClick();
        signedInWithGoogle(main, startedForResult(main));
        Intent registration = started(main, NewUserFlowActivity.class);
        assertTrue(registration.getBooleanExtra("ARG_IS_GOOGLE", false));
        assertEquals(2, registration.getIntExtra("CustomerId", 0));
        NewUserFlowActivity flow = open(NewUserFlowActivity.class, registration);
        storeRow(flow, 1, "Riverside Kitchen", "- km").performClick();
        idle();
        layout(flow);
        // the backend read the names and e-mail from the id token's claims
        assertEquals("Noor Haddad noor.haddad@example.org", text(flow, R.id.firstname) + " "
                + text(flow, R.id.lastname) + " " + text(flow, R.id.email));
        // The e-mail taken from the token is shown but cannot be edited.
        assertFalse(flow.findViewById(R.id.email).isEnabled());
        type(flow, R.id.phonenumber, "0412345678");
        giveAddress(flow, nextToAddress(flow), "Beaufort Street", "3");
        // assertOrderingAs checks that registration ends on ordering under store 102 with the
        // expected greeting.
        OrderingActivity ordering = assertOrderingAs(flow, 102, "Hello Noor Haddad!");

        // after logging out, the same Google account goes straight to ordering
        select(ordering, R.id.nav_logout);
        main = open(ordering, MainActivity.class);
        main.findViewById(R.id.btnGoogleLogin).performClick();
        signedInWithGoogle(main, startedForResult(main));
        // A known Google account skips registration; the Customer sent to ordering is checked by
        // its e-mail.
        Intent again = started(main, OrderingActivity.class);
        assertEquals("noor.haddad@example.org", ((Customer) again.getParcelableExtra("CustomerObj")).getEmail());
    }

    @Test
    public void storesDownloadAgainWhenTheConnectionComesBack() throws InterruptedException {
        // 03:00 in Sydney: Harbourside Kitchen is closed when the login screen downloads the stores
        server.setClock(Clock.fixed(Instant.parse("2024-05-14T17:00:00Z"), ZoneOffset.UTC));
        loginScreen();
        // Waits until the first download has saved store 101 as closed.
        TestSupport.waitFor(() -> harbourside() != null && !harbourside().isStore_open());

        // Moves the backend to a time at which the store is open; the saved store changes only
        // when the stores are downloaded again.
        server.setClock(Clock.fixed(Instant.parse("2024-05-15T02:00:00Z"), ZoneOffset.UTC));
        offline(true);
        ZeusApplication.getInstance().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Ten rounds of idling with 50 ms sleeps, about half a second, let any work started by the
        // offline broadcast run; the store stays closed because nothing is downloaded while
        // offline.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertFalse(harbourside().isStore_open());

        offline(false);
        ZeusApplication.getInstance().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Coming back online triggers a new download, which saves the store as open.
        TestSupport.waitFor(() -> harbourside().isStore_open());
        // each download replaces the fences: one for each of the two stores
        assertEquals(2, GeofenceUtil.getInstance().getGeofences().size());
    }

    /**
     * Reads store 101 from Realm on every call, so polling sees each download's result; findFirst
     * gives null until a download has saved that store.
     */
    private static StoreLocations harbourside() {
        Realm realm = ZeusApplication.getInstance().getRealm();
        StoreLocations store = realm.where(StoreLocations.class).equalTo("client_id", 101).findFirst();
        realm.close();
        return store;
    }
}
