/*
 * Takes a guest from the login screen into the web shop, turns the shop's login link into the
 * app's own login screen, and returns them to checkout as a customer. guestAtCheckoutLogin does
 * the part both tests share, up to the point where the ordering screen starts the login activity.
 * Each test then opens MainActivity from the captured intent and either logs in or registers
 * through RegisterJobTest's helpers. Robolectric passes no activity result on by itself, so the
 * tests hand each result back by hand, and backAtCheckout checks the checkout URL and drawer that
 * follow.
 */
package store.dpos.com.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static store.dpos.com.TestSupport.EMAIL;
import static store.dpos.com.TestSupport.PASSWORD;
import static store.dpos.com.TestSupport.idle;
import static store.dpos.com.TestSupport.logIn;
import static store.dpos.com.TestSupport.loginScreen;
import static store.dpos.com.TestSupport.open;
import static store.dpos.com.TestSupport.webShop;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import store.dpos.com.R;
import store.dpos.com.TestSupport;
import store.dpos.com.model.Customer;

/**
 * A guest who reaches checkout in the web shop logs in, or registers, and goes on to
 * checkout with the new token.
 */
@RunWith(RobolectricTestRunner.class)
public class GuestCheckoutJobTest {

    @Before
    public void setUp() {
        // Runs before each test, so both start from the state TestSupport.freshStart sets up.
        TestSupport.freshStart();
    }

    /** A guest picks pickup, the web shop opens and its checkout link leads to the login page. */
    private static OrderingActivity guestAtCheckoutLogin() {
        MainActivity main = loginScreen();
        main.findViewById(R.id.login_button_guest).performClick();
        OrderingActivity ordering = open(main, OrderingActivity.class);
        ordering.findViewById(R.id.viewPickup).performClick();
        idle();
        WebView web = webShop(ordering);
        // The empty Authorization value is how the shop URL looks for a guest, who has no token.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("page=browse&Authorization=&order_type=pickup"));

        // The login URL keeps the store path and the other parameters and only swaps the page,
        // e.g. "page=browse&Authorization=&order_type=pickup" becomes
        // "page=login&Authorization=&order_type=pickup".
        String login = shadowOf(web).getLastLoadedUrl().replace("page=browse", "page=login");
        // True means the WebViewClient handles the link itself instead of loading it, and it shows
        // the dialog read next.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, login));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the dialog starts the login activity, which the tests pick up with
        // getNextStartedActivity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return ordering;
    }

    /** The customer comes back to the ordering screen, which goes on to checkout with their token. */
    private static void backAtCheckout(OrderingActivity ordering, Intent loginIntent, MainActivity login, String name) {
        // The login screen finishes only after its own network work, so this waits for it.
        TestSupport.waitFor(login::isFinishing);
        assertEquals(MainActivity.RES_CUSTOMER, shadowOf(login).getResultCode());
        // The result goes back against the same intent the ordering screen used to start the
        // login, as Android would match it.
        shadowOf(ordering).receiveResult(loginIntent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        idle();
        Customer customer = shadowOf(login).getResultIntent().getParcelableExtra(MainActivity.BDL_CUSTOMER);
        assertEquals(name, customer.getFirstName());
        WebView web = ordering.findViewById(R.id.webView);
        // The ordering screen reloads the shop at the checkout page with the new token, e.g.
        // "...?page=checkout&Authorization=" followed by the customer's access token.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("?page=checkout&Authorization=" + customer.getAccess_token()));
        // The account item is hidden for a guest, so seeing it shows that the ordering screen now
        // treats the user as a customer.
        assertTrue(((android.support.design.widget.NavigationView) ordering.findViewById(R.id.navView))
                .getMenu().findItem(R.id.nav_account).isVisible());
    }

    @Test
    public void guestLogsInAtCheckoutAndGoesOnToCheckout() {
        OrderingActivity ordering = guestAtCheckoutLogin();
        Intent loginIntent = shadowOf(ordering).getNextStartedActivity();
        MainActivity login = open(MainActivity.class, loginIntent);
        logIn(login, EMAIL, PASSWORD);
        backAtCheckout(ordering, loginIntent, login, "Jane");
    }

    @Test
    public void guestRegistersAtCheckoutAndGoesOnToCheckout() {
        OrderingActivity ordering = guestAtCheckoutLogin();
        Intent loginIntent = shadowOf(ordering).getNextStartedActivity();
        MainActivity login = open(MainActivity.class, loginIntent);
        login.findViewById(R.id.registerText).performClick();
        Intent registerIntent = shadowOf(login).getNextStartedActivity();
        NewUserFlowActivity flow = open(NewUserFlowActivity.class, registerIntent);
        // No device location is given in this test, so the first store's distance reads "- km".
        RegisterJobTest.storeRow(flow, 0, "Harbourside Kitchen", "- km").performClick();
        idle();
        RegisterJobTest.fillAccount(flow, "sam@example.com", "0412345678", "hunter2");
        RegisterJobTest.giveAddress(flow, RegisterJobTest.nextToAddress(flow), "Crown Street", "8");
        // The registration result goes to the login screen, which then finishes with its own
        // customer result; backAtCheckout checks that result.
        shadowOf(login).receiveResult(registerIntent, shadowOf(flow).getResultCode(), shadowOf(flow).getResultIntent());
        backAtCheckout(ordering, loginIntent, login, "Sam");
    }
}
