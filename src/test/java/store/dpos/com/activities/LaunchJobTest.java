/*
 * Covers what happens when the app starts: the store download and the theme it sets, routing from
 * LaunchActivity either straight to ordering or to the login screen, and how the remember-me
 * preferences decide between them. Each test begins from freshStart. Some tests first set up the
 * state of an earlier session, such as a Facebook access token, saved stores or remembered
 * preferences, and then start LaunchActivity to see where it leads. The store download runs in the
 * background, so the tests wait until both stores are saved before they check the results.
 */
package store.dpos.com.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static store.dpos.com.TestSupport.EMAIL;
import static store.dpos.com.TestSupport.PASSWORD;
import static store.dpos.com.TestSupport.facebookToken;
import static store.dpos.com.TestSupport.launch;
import static store.dpos.com.TestSupport.logIn;
import static store.dpos.com.TestSupport.loginScreen;
import static store.dpos.com.TestSupport.open;
import static store.dpos.com.TestSupport.registeredFacebookCustomer;
import static store.dpos.com.TestSupport.started;
import static store.dpos.com.TestSupport.storesSaved;
import static store.dpos.com.TestSupport.text;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.widget.CheckBox;

import com.facebook.AccessToken;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import store.dpos.com.R;
import store.dpos.com.TestSupport;
import store.dpos.com.application.ZeusApplication;
import store.dpos.com.geofencing.GeofenceUtil;
import store.dpos.com.http.Networking;
import store.dpos.com.utils.CurrentLocationThemeMgr;

/** Jobs of the app's start: store download, routing to ordering or login, remember me. */
@RunWith(RobolectricTestRunner.class)
public class LaunchJobTest {

    @Before
    public void setUp() {
        TestSupport.freshStart();
    }

    @Test
    public void launchDownloadsTheStoresAndThemesTheLoginScreenWithTheFirst() {
        MainActivity main = loginScreen();
        // The download runs in the background and saves the two stores the backend serves; nothing
        // below is meaningful before both are in.
        TestSupport.waitFor(() -> storesSaved() == 2);

        // With no customer yet, the first downloaded store becomes the current location.
        assertEquals("Harbourside Kitchen", CurrentLocationThemeMgr.getInstance().getCurrentLocation().getClient_account_name());
        // The login button takes its background from the current store's button colour, here the
        // opaque red 0xFFC62828.
        assertEquals(0xFFC62828, ((ColorDrawable) main.findViewById(R.id.login_button_main).getBackground()).getColor());
        // There is one geofence request id per saved store, in the order the stores came.
        assertEquals(Arrays.asList("GeofenceUtil101", "GeofenceUtil102"), GeofenceUtil.getInstance().getRequestIds());
    }

    @Test
    public void liveFacebookTokenGoesStraightToOrdering() {
        // an earlier session: the customer registered through Facebook at Riverside Kitchen, stores saved
        registeredFacebookCustomer("fb-token-ann");
        // The download is started directly, with no screen passed, as it would have run in the
        // earlier session.
        Networking.downloadStoreLocations(null);
        TestSupport.waitFor(() -> storesSaved() == 2);
        // The token is given an hour (3600000 ms) of life, so the SDK treats it as still valid at
        // launch.
        AccessToken.setCurrentAccessToken(facebookToken("fb-token-ann", 3600_000L));

        LaunchActivity launch = launch();
        OrderingActivity ordering = open(launch, OrderingActivity.class);
        assertTrue(launch.isFinishing());
        assertEquals("Hello Ann Lee!", text(ordering, R.id.txtIntro));
        // The current store switches from the first downloaded store to the customer's own store.
        assertEquals("Riverside Kitchen", CurrentLocationThemeMgr.getInstance().getCurrentLocation().getClient_account_name());
    }

    @Test
    public void rememberedLoginLogsInByItselfAtTheNextLaunch() {
        MainActivity main = loginScreen();
        // Remember me is ticked before logging in, so that this login is the one that gets kept.
        main.findViewById(R.id.autoLogin).performClick();
        logIn(main, EMAIL, PASSWORD);
        // the open store's home screen asks "reorder?" first
        started(open(main, OrderingActivity.class), OrderDetailsActivity.class);
        // the password itself is not kept: only the MD5 that the login sends
        assertEquals(Networking.md5(PASSWORD), PreferenceManager.getDefaultSharedPreferences(main).getString("TOKEN", null));

        // The second launch signs in with the kept e-mail and MD5 by itself, without showing the
        // login screen.
        OrderingActivity ordering = open(launch(), OrderingActivity.class);
        // The customer id 1 comes from the login response, not from the screen.
        assertEquals(1, ordering.getIntent().getIntExtra("CustomerId", 0));
        assertEquals("Hello Jane Citizen!", text(ordering, R.id.txtIntro));
    }

    @Test
    public void expiredFacebookTokenAndStaleRememberedPasswordLeadToTheLoginScreen() {
        // A negative lifetime makes the token expired a minute ago, so the Facebook path is not
        // taken.
        AccessToken.setCurrentAccessToken(facebookToken("fb-token-ann", -60_000L));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ZeusApplication.getInstance());
        // The kept MD5 is of a password the backend refuses, so the automatic login fails and the
        // launch falls back to the login screen.
        prefs.edit().putBoolean("REMEMBER_ME", true).putString("USERNAME", EMAIL).putString("TOKEN", Networking.md5("old-secret")).apply();

        LaunchActivity launch = launch();
        MainActivity main = open(launch, MainActivity.class);
        assertTrue(launch.isFinishing());

        // the login screen offers the remembered e-mail with remember me ticked
        assertEquals("jane@example.com", text(main, R.id.emailEditText));
        assertTrue(((CheckBox) main.findViewById(R.id.autoLogin)).isChecked());
        assertFalse(main.isFinishing());

        // logging in with remember me unticked forgets the remembered login, but keeps the e-mail
        main.findViewById(R.id.autoLogin).performClick();
        logIn(main, EMAIL, PASSWORD);
        started(main, OrderingActivity.class);
        // Both keys have to be removed, not just set to false or empty, for this to pass.
        assertFalse(prefs.contains("REMEMBER_ME") || prefs.contains("TOKEN"));
        assertEquals(EMAIL, prefs.getString("USERNAME", null));
    }
}
