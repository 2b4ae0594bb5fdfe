/*
 * Covers the login screen's jobs one test at a time: e-mail login and its error toasts, the
 * forgot-password dialog, guest entry with and without a network connection, location permission
 * and updates leading to store distances, and leaving with Back twice. Every test starts from
 * freshStart with the clock fixed. Steps that reach the backend are waited for through waitFor on
 * a toast or a view state. Checks that fail on the device itself, such as missing fields, a bad
 * e-mail or no connection, show their toast at once.
 */
package store.dpos.com.activities;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static store.dpos.com.TestSupport.EMAIL;
import static store.dpos.com.TestSupport.PASSWORD;
import static store.dpos.com.TestSupport.idle;
import static store.dpos.com.TestSupport.logIn;
import static store.dpos.com.TestSupport.loginScreen;
import static store.dpos.com.TestSupport.offline;
import static store.dpos.com.TestSupport.open;
import static store.dpos.com.TestSupport.select;
import static store.dpos.com.TestSupport.text;
import static store.dpos.com.TestSupport.type;
import static store.dpos.com.TestSupport.webShop;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.location.Location;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import store.dpos.com.R;
import store.dpos.com.TestSupport;
import store.dpos.com.application.ZeusApplication;
import store.dpos.com.utils.TempDataUtil;

/** Jobs of the login screen: e-mail login, forgot password, guest, device location, Back. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenJobTest {

    /**
     * The fixed instant is 02:00 UTC; Sydney is ten hours ahead at that date, which gives noon.
     */
    @Before
    public void setUp() {
        // a Wednesday, 12:00 in Sydney: Harbourside Kitchen is open for pickup and delivery
        TestSupport.freshStart().setClock(Clock.fixed(Instant.parse("2024-05-15T02:00:00Z"), ZoneOffset.UTC));
    }

    @Test
    public void emailLoginOpensOrderingForTheCustomer() {
        MainActivity main = loginScreen();
        logIn(main, EMAIL, PASSWORD);

        OrderingActivity ordering = open(main, OrderingActivity.class);
        assertTrue(main.isFinishing());
        assertEquals("Hello Jane Citizen!", text(ordering, R.id.txtIntro));
        // A successful login leaves the customer's token in the shared TempDataUtil for later
        // requests.
        assertNotNull(TempDataUtil.getInstance().getAuthToken());
    }

    @Test
    public void emailLoginMistakesKeepTheUserOnTheLoginScreen() {
        MainActivity main = loginScreen();
        type(main, R.id.emailEditText, "jane@example.com");
        main.findViewById(R.id.login_button_main).performClick();
        // With the password empty, the toast comes at once and no request is made.
        assertEquals("Please enter email address and password", ShadowToast.getTextOfLatestToast());

        type(main, R.id.passwordEditText, "secret2");
        main.findViewById(R.id.login_button_main).performClick();
        // A wrong password is only refused by the backend, so the toast arrives later and is
        // waited for.
        TestSupport.waitFor(() -> "Username or password incorrect".equals(ShadowToast.getTextOfLatestToast()));

        type(main, R.id.passwordEditText, "secret1");
        offline(true);
        main.findViewById(R.id.login_button_main).performClick();
        // Without a connection the screen refuses before sending anything, so no activity starts
        // and the screen stays open.
        assertEquals(main.getString(R.string.internet_unavailable), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    /**
     * Opens the dialog, types the address into the first child of its custom view, confirms, and
     * lets posted work run.
     */
    private static void forgotPassword(MainActivity main, String email) {
        main.findViewById(R.id.forgotPassword).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).setText(email);
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void forgotPasswordSendsTheResetMailAndChecksTheAddress() {
        MainActivity main = loginScreen();
        forgotPassword(main, "jane@example");
        // "jane@example" is refused on the device and never sent.
        assertEquals(main.getString(R.string.invalid_email), ShadowToast.getTextOfLatestToast());

        forgotPassword(main, "jane@example.com");
        String sent = main.getString(R.string.lost_password_email_sent);
        // The confirmation toast comes only after the backend replies.
        TestSupport.waitFor(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void guestOrdersWithoutAnAccount() {
        MainActivity main = loginScreen();
        offline(true);
        main.findViewById(R.id.login_button_guest).performClick();
        // Guest entry also needs a connection, and is refused without one.
        assertEquals(main.getString(R.string.internet_unavailable), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        offline(false);
        main.findViewById(R.id.login_button_guest).performClick();
        OrderingActivity ordering = open(main, OrderingActivity.class);
        assertEquals("Hello Guest!", text(ordering, R.id.txtIntro));
        // The online view appears only once the store's status has been fetched.
        TestSupport.waitFor(() -> ordering.findViewById(R.id.viewOnline).getVisibility() == View.VISIBLE);
        assertEquals("15 mins. est.", text(ordering, R.id.txtPickupEst));

        ordering.findViewById(R.id.viewPickup).performClick();
        idle();
        WebView web = webShop(ordering);
        // A guest's shop URL is the store's shop address plus the browse page, an empty
        // Authorization and the chosen order type.
        assertEquals("https://127.0.0.1:18080/shop/101/?page=browse&Authorization=&order_type=pickup", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void deviceLocationGivesStoreDistances() {
        MainActivity main = loginScreen();
        // Play services connected: without a location permission the screen asks for both
        main.onConnected(null);
        PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Both permissions are asked for in one request, fine location first and coarse second.
        assertArrayEquals(new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION}, request.requestedPermissions);
        // coarse only is not enough here: no location is fetched
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertNull(ZeusApplication.getInstance().getLocation());

        // the fused location provider hands in an update, in central Perth
        Location perth = new Location("fused");
        perth.setLatitude(-31.9523);
        perth.setLongitude(115.8613);
        // An update delivered to the screen becomes the app's location, which the store list then
        // measures from.
        main.onLocationChanged(perth);

        main.findViewById(R.id.login_button_guest).performClick();
        OrderingActivity ordering = open(main, OrderingActivity.class);
        select(ordering, R.id.nav_stores);
        RecyclerView stores = ordering.findViewById(R.id.rvStores);
        // Harbourside Kitchen in Sydney, then Riverside Kitchen in Perth
        assertEquals("3291 km", text(stores.getChildAt(0), R.id.txtStoreDistance));
        // The Perth store is less than a kilometre from the given point, so it shows as "0 km".
        assertEquals("0 km", text(stores.getChildAt(1), R.id.txtStoreDistance));
    }

    @Test
    public void backTwiceLeavesTheLoginScreen() {
        MainActivity main = loginScreen();
        main.onBackPressed();
        // The first Back only warns with a toast and keeps the screen open.
        assertEquals(main.getString(R.string.press_back), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        // A second Back right after the first one closes the screen.
        assertTrue(main.isFinishing());
    }
}
