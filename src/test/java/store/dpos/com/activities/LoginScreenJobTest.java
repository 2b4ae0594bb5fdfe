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

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import store.dpos.com.R;
import store.dpos.com.TestSupport;
import store.dpos.com.application.ZeusApplication;
import store.dpos.com.utils.CurrentLocationThemeMgr;
import store.dpos.com.utils.TempDataUtil;

/** Jobs of the login screen: e-mail login, forgot password, guest, device location, Back. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenJobTest {

    @Before
    public void setUp() {
        // a Wednesday, 12:00 in Sydney: Harbourside Kitchen is open for pickup and delivery
        TestSupport.freshStart().setClock(Clock.fixed(Instant.parse("2024-05-15T02:00:00Z"), ZoneOffset.UTC));
    }

    /** The launcher, with nothing remembered, opens the login screen, which downloads the stores. */
    public static MainActivity loginScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started(launch(), MainActivity.class)).setup().get();
        TestSupport.waitFor(() -> CurrentLocationThemeMgr.getInstance().getCurrentLocation() != null);
        return main;
    }

    static LaunchActivity launch() {
        return Robolectric.buildActivity(LaunchActivity.class).setup().get();
    }

    /** Waits for the next screen that the activity starts. */
    public static Intent started(Activity from, Class<?> expected) {
        TestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    public static OrderingActivity ordering(Activity from) {
        return Robolectric.buildActivity(OrderingActivity.class, started(from, OrderingActivity.class)).setup().get();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static ConnectivityManager connectivity() {
        return ZeusApplication.getInstance().getSystemService(ConnectivityManager.class);
    }

    @Test
    public void emailLoginOpensOrderingForTheCustomer() {
        MainActivity main = loginScreen();
        type(main, R.id.emailEditText, "jane@example.com");
        type(main, R.id.passwordEditText, "secret1");
        main.findViewById(R.id.login_button_main).performClick();

        OrderingActivity ordering = ordering(main);
        assertTrue(main.isFinishing());
        assertEquals("Hello Jane Citizen!", text(ordering, R.id.txtIntro));
        assertNotNull(TempDataUtil.getInstance().getAuthToken());
    }

    @Test
    public void emailLoginMistakesKeepTheUserOnTheLoginScreen() {
        MainActivity main = loginScreen();
        type(main, R.id.emailEditText, "jane@example.com");
        main.findViewById(R.id.login_button_main).performClick();
        assertEquals("Please enter email address and password", ShadowToast.getTextOfLatestToast());

        type(main, R.id.passwordEditText, "secret2");
        main.findViewById(R.id.login_button_main).performClick();
        TestSupport.waitFor(() -> "Username or password incorrect".equals(ShadowToast.getTextOfLatestToast()));

        type(main, R.id.passwordEditText, "secret1");
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        main.findViewById(R.id.login_button_main).performClick();
        assertEquals(main.getString(R.string.internet_unavailable), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    private static void forgotPassword(MainActivity main, String email) {
        main.findViewById(R.id.forgotPassword).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).setText(email);
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void forgotPasswordSendsTheResetMailAndChecksTheAddress() {
        MainActivity main = loginScreen();
        forgotPassword(main, "jane@example");
        assertEquals(main.getString(R.string.invalid_email), ShadowToast.getTextOfLatestToast());

        forgotPassword(main, "jane@example.com");
        String sent = main.getString(R.string.lost_password_email_sent);
        TestSupport.waitFor(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void guestOrdersWithoutAnAccount() {
        MainActivity main = loginScreen();
        NetworkInfo online = connectivity().getActiveNetworkInfo();
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        main.findViewById(R.id.login_button_guest).performClick();
        assertEquals(main.getString(R.string.internet_unavailable), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        shadowOf(connectivity()).setActiveNetworkInfo(online);
        main.findViewById(R.id.login_button_guest).performClick();
        OrderingActivity ordering = ordering(main);
        assertEquals("Hello Guest!", text(ordering, R.id.txtIntro));
        TestSupport.waitFor(() -> ordering.findViewById(R.id.viewOnline).getVisibility() == View.VISIBLE);
        assertEquals("15 mins. est.", text(ordering, R.id.txtPickupEst));

        ordering.findViewById(R.id.viewPickup).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = ordering.findViewById(R.id.webView);
        TestSupport.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("https://127.0.0.1:18080/shop/101/?page=browse&Authorization=&order_type=pickup", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void deviceLocationGivesStoreDistances() {
        MainActivity main = loginScreen();
        // Play services connected: without a location permission the screen asks for both
        main.onConnected(null);
        PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION}, request.requestedPermissions);
        // coarse only is not enough here: no location is fetched
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertNull(ZeusApplication.getInstance().getLocation());

        // the fused location provider hands in an update, in central Perth
        Location perth = new Location("fused");
        perth.setLatitude(-31.9523);
        perth.setLongitude(115.8613);
        main.onLocationChanged(perth);

        main.findViewById(R.id.login_button_guest).performClick();
        OrderingActivity ordering = ordering(main);
        ((NavigationView) ordering.findViewById(R.id.navView)).getMenu().performIdentifierAction(R.id.nav_stores, 0);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView stores = ordering.findViewById(R.id.rvStores);
        // Harbourside Kitchen in Sydney, then Riverside Kitchen in Perth
        assertEquals("3291 km", text(stores.getChildAt(0), R.id.txtStoreDistance));
        assertEquals("0 km", text(stores.getChildAt(1), R.id.txtStoreDistance));
    }

    @Test
    public void backTwiceLeavesTheLoginScreen() {
        MainActivity main = loginScreen();
        main.onBackPressed();
        assertEquals(main.getString(R.string.press_back), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
