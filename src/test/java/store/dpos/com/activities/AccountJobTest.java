package store.dpos.com.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static store.dpos.com.TestSupport.EMAIL;
import static store.dpos.com.TestSupport.PASSWORD;
import static store.dpos.com.TestSupport.facebookToken;
import static store.dpos.com.TestSupport.idle;
import static store.dpos.com.TestSupport.launch;
import static store.dpos.com.TestSupport.logIn;
import static store.dpos.com.TestSupport.loginScreen;
import static store.dpos.com.TestSupport.open;
import static store.dpos.com.TestSupport.select;
import static store.dpos.com.TestSupport.started;
import static store.dpos.com.TestSupport.text;
import static store.dpos.com.TestSupport.type;
import static store.dpos.com.activities.RegisterJobTest.tapForToast;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.preference.PreferenceManager;
import android.view.View;

import com.facebook.AccessToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import store.dpos.com.R;
import store.dpos.com.TestSupport;
import store.dpos.com.fragments.LoginFragment;
import store.dpos.com.fragments.OrderHistoryFragment;
import store.dpos.com.geofencing.GeofenceTransitionsIntentService;
import store.dpos.com.utils.TempDataUtil;

/** The customer edits the account details, and logs out. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobTest {

    @Before
    public void setUp() {
        // Resets the backend's seed data, its clock and the app's static session, so Jane's edits
        // in one test never reach the other.
        TestSupport.freshStart();
    }

    /** Drawer Account: the profile opens on the store page, whose tap shows the account page. */
    private static NewUserFlowActivity openAccount(OrderingActivity ordering) {
        select(ordering, R.id.nav_account);
        Intent profile = started(ordering, NewUserFlowActivity.class);
        // The profile opens for the signed-in customer, who is customer 1 in the seed data.
        assertEquals(1, profile.getIntExtra("CustomerId", 0));
        NewUserFlowActivity account = open(NewUserFlowActivity.class, profile);
        RegisterJobTest.storeRow(account, 0, "Harbourside Kitchen", "- km").performClick();
        idle();
        // The account page fills its fields from the backend, so the test waits until Jane's
        // e-mail shows before it reads or types anything.
        TestSupport.waitFor(() -> "jane@example.com".equals(text(account, R.id.email)));
        return account;
    }

    @Test
    public void customerEditsAccountDetailsThenLogsOutFromThere() throws Exception {
        MainActivity main = loginScreen();
        logIn(main, EMAIL, PASSWORD);
        // built here so that the profile update's start can come back to the running screen
        ActivityController<OrderingActivity> controller =
                Robolectric.buildActivity(OrderingActivity.class, started(main, OrderingActivity.class)).setup();
        idle();
        OrderingActivity ordering = controller.get();
        assertEquals("Hello Jane Citizen!", text(ordering, R.id.txtIntro));

        NewUserFlowActivity account = openAccount(ordering);
        // The e-mail cannot be edited on this page.
        assertFalse(account.findViewById(R.id.email).isEnabled());
        assertEquals("Jane", text(account, R.id.firstname));
        type(account, R.id.firstname, "Janet");
        type(account, R.id.phonenumber, "0298765432");
        // Three characters are under the six-character minimum, so the tap only shows the toast.
        type(account, R.id.password, "abc");
        tapForToast(account, R.id.letsgobtn, "The password must be at least 6 characters long.");
        // An empty password passes that check, as the successful save below shows.
        type(account, R.id.password, "");
        RegisterJobTest.tapOffline(account, R.id.letsgobtn);

        account.findViewById(R.id.letsgobtn).performClick();
        // The screen finishes once the save succeeds, and it then starts the ordering screen with
        // the update.
        TestSupport.waitFor(account::isFinishing);
        // The ordering screen is single in its task: the start comes back to the running screen
        Intent update = shadowOf(account).getNextStartedActivity();
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, ordering.getPackageManager()
                .getActivityInfo(update.getComponent(), 0).launchMode);
        // Delivers that Intent to the running screen, as the single-task launch mode would on a
        // device.
        controller.newIntent(update);
        idle();
        assertEquals("Hello Janet Citizen!", text(ordering, R.id.txtIntro));

        account = openAccount(ordering);
        assertEquals(View.VISIBLE, account.findViewById(R.id.txtLogout).getVisibility());
        account.findViewById(R.id.txtLogout).performClick();
        // Confirms the logout dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(account.isFinishing());
        // Hands the account screen's result code to the ordering screen, which finishes on it.
        shadowOf(ordering).receiveResult(account.getIntent(), shadowOf(account).getResultCode(), null);
        assertTrue(ordering.isFinishing());
        // Logging in again shows the names that the backend saved
        MainActivity login = open(ordering, MainActivity.class);
        // the home screens' reorder prompts are still listed: the next start must be the login's
        shadowOf(login).clearNextStartedActivities();
        logIn(login, EMAIL, PASSWORD);
        assertEquals("Hello Janet Citizen!", text(open(login, OrderingActivity.class), R.id.txtIntro));
    }

    @Test
    public void logoutEndsTheSessionAndTheNextLaunchShowsTheLoginScreen() {
        MainActivity start = loginScreen();
        // Ticks the remember-me box, so REMEMBER_ME is stored and logout has something to remove.
        start.findViewById(R.id.autoLogin).performClick();
        logIn(start, EMAIL, PASSWORD);
        OrderingActivity ordering = open(start, OrderingActivity.class);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ordering);
        assertTrue(prefs.getBoolean("REMEMBER_ME", false));
        // Waits for the order history to load, so the null check after logout proves that logout
        // cleared it.
        TestSupport.waitFor(() -> OrderHistoryFragment.savedOrders != null);
        // A Facebook session that the SDK still keeps
        AccessToken.setCurrentAccessToken(facebookToken("fb-token-jane", 3600_000L));

        select(ordering, R.id.nav_logout);
        assertTrue(ordering.isFinishing());
        Intent login = shadowOf(ordering).getNextStartedActivity();
        // Logout clears the in-memory session, the saved orders, each stored login preference, the
        // Facebook token and the customer token kept in the geofence service's preferences.
        assertNull(TempDataUtil.getInstance().getAuthToken());
        assertNull(TempDataUtil.getInstance().getCurrentUser());
        assertNull(OrderHistoryFragment.savedOrders);
        assertFalse(prefs.contains("REMEMBER_ME") || prefs.contains("TOKEN") || prefs.contains(LoginFragment.PREF_IS_GOOGLE_LOGGED_IN));
        assertNull(AccessToken.getCurrentAccessToken());
        assertFalse(ordering.getSharedPreferences(GeofenceTransitionsIntentService.PREF_NAME, Context.MODE_PRIVATE)
                .contains(GeofenceTransitionsIntentService.PREF_CUSTOMER_TOKEN));
        MainActivity main = open(MainActivity.class, login);
        // The login screen still shows Jane's e-mail even though the remember-me preferences are
        // gone.
        assertEquals("jane@example.com", text(main, R.id.emailEditText));

        // A new launch opens the login screen again, since nothing is remembered.
        started(launch(), MainActivity.class);
    }
}
