/*
 * Opens the web shop for pickup before each test, then drives it the way the page would: a
 * page-finished event for a browse or checkout URL, and Droid calls named setData (a value and a
 * key) or sendData (one string). Results are read from the activity's views, the drawer's lock
 * mode, the web view's last loaded URL and last evaluated script, and the static selection flags
 * of WebViewFragment and PickupDeliveryFragment.
 */
package store.dpos.com.fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static store.dpos.com.TestSupport.*;
import static store.dpos.com.fragments.OrderingJobs.*;

import android.content.DialogInterface;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import store.dpos.com.R;
import store.dpos.com.TestSupport;
import store.dpos.com.activities.MainActivity;
import store.dpos.com.activities.OrderingActivity;
import store.dpos.com.utils.TempDataUtil;

/** Ordering in the store's web shop, the page talking to the app through its Droid interface. */
@RunWith(RobolectricTestRunner.class)
public class WebViewJobTest {
    private OrderingActivity activity;
    private WebView web;

    @Before
    public void openWebShopForPickup() {
        TestSupport.freshStart();
        // clockAt is called before jane() builds the activity, so whatever it fixes is already in
        // place when the shop first opens.
        clockAt("Australia/Sydney", "2024-07-22T12:30");
        activity = jane();
        click(activity, R.id.viewPickup);
        web = webShop(activity);
    }

    private int drawerLock() {
        return ((DrawerLayout) activity.findViewById(R.id.drawerLayout)).getDrawerLockMode(Gravity.START);
    }

    /**
     * Clicks the bottom button, which opens a confirm dialog, presses the given button of the
     * latest dialog, and calls idle() before the caller's next check.
     */
    private void placeOrder(int button) {
        click(activity, R.id.btnViewCart);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(button).performClick();
        idle();
    }

    @Test
    public void cartCheckoutAndPaymentToFinishedOrder() throws Exception {
        // The browse URL is expected to carry shop 101, the current auth token and
        // order_type=pickup, the type clicked in setUp.
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("https://127.0.0.1:18080/shop/101/?page=browse&Authorization="
                + TempDataUtil.getInstance().getAuthToken() + "&order_type=pickup", url);
        pageFinished(web, url);
        assertTrue(visible(activity, R.id.checkoutView));
        assertTrue(WebViewFragment.isOptionSelected);

        // setData's second argument picks the target: CART's value appears with a dollar sign as
        // the cart total, STORE's as the header name, and WRAP true shows the cart label and locks
        // the drawer closed until WRAP false unlocks it.
        droid(web, "setData", "24.50", "CART");
        droid(web, "setData", "Harbourside Kitchen", "STORE");
        assertEquals("$24.50", text(activity, R.id.txtCartTotal));
        assertEquals("Harbourside Kitchen", text(activity, R.id.headStoreName));
        droid(web, "setData", "true", "WRAP");
        assertTrue(visible(activity, R.id.txtYourCart));
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawerLock());
        droid(web, "setData", "false", "WRAP");
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawerLock());

        // Once the checkout page has finished, the bottom button reads Place order, and a
        // confirmed dialog makes the app run a script that clicks the page's #pay element.
        pageFinished(web, url.replace("page=browse", "page=checkout"));
        assertEquals("Place order", text(activity, R.id.btnViewCart));
        placeOrder(DialogInterface.BUTTON_POSITIVE);
        assertEquals("$('#pay').click();", shadowOf(web).getLastEvaluatedJavascript());

        // Each sendData string moves the loader on: a client id with a total shows it over the
        // hidden checkout, a payment type and then an order id change its text, and the string
        // undefined hides it, shows the fragment's last page and clears both selection flags.
        droid(web, "sendData", "client_id=101&total=24.50");
        assertTrue(visible(activity, R.id.paymentLoader));
        assertFalse(visible(activity, R.id.checkoutView));
        droid(web, "sendData", "payment_type=credit_card&nonce=abc");
        assertEquals("Processing payment...", text(activity, R.id.txtLoadingState));
        droid(web, "sendData", "order_id=7001");
        assertEquals("Checking store for order...", text(activity, R.id.txtLoadingState));
        droid(web, "sendData", "undefined");
        assertFalse(visible(activity, R.id.paymentLoader));
        assertTrue(((WebViewFragment) shown(activity)).isLastPageShown());
        assertFalse(PickupDeliveryFragment.hasSelected);
        assertFalse(WebViewFragment.isOptionSelected);
    }

    /** Cancelled confirm, a basket request with an order type, and a store notice: no order is taken. */
    @Test
    public void cancelledOrNoticedPaymentTakesNoOrder() throws Exception {
        String url = shadowOf(web).getLastLoadedUrl().replace("page=browse", "page=checkout");
        pageFinished(web, url);
        placeOrder(DialogInterface.BUTTON_NEGATIVE);
        // With the dialog cancelled, the pay click must not be the last script run.
        assertFalse(shadowOf(web).getLastEvaluatedJavascript().contains("$('#pay').click()"));

        // A payload with order_type and plu does not start the loader, though it also has a client
        // id; one with a total does, and an HTML notice then hides it without the last page and
        // with hasSelected still set.
        droid(web, "sendData", "client_id=101&order_type=pickup&plu=P001");
        assertFalse(visible(activity, R.id.paymentLoader));
        droid(web, "sendData", "client_id=101&total=18.00");
        assertTrue(visible(activity, R.id.paymentLoader));
        droid(web, "sendData", "<b>Notice</b>: store offline");
        assertFalse(visible(activity, R.id.paymentLoader));
        assertFalse(((WebViewFragment) shown(activity)).isLastPageShown());
        assertTrue(PickupDeliveryFragment.hasSelected);
    }

    /** A store that is not stored (103): nothing to order from, so the app logs out to the login screen. */
    @Test
    public void aStoreThatIsNotStoredLogsOut() {
        // The check is only that MainActivity was started and this activity is finishing.
        activity.switchFragment(WebViewFragment.newInstance(103, TempDataUtil.getInstance().getAuthToken()), "", R.id.nav_order_now);
        started(activity, MainActivity.class);
        assertTrue(activity.isFinishing());
    }

    /** A custom page of the shop, without the checkout bar; the cart panel does not apply there. */
    @Test
    public void customPageOpensWithoutCheckoutBar() throws Exception {
        String token = TempDataUtil.getInstance().getAuthToken();
        activity.switchFragment(WebViewFragment.newInstanceWithCustomPage(101, token, "payment_method"), "", R.id.nav_order_now);
        idle();
        WebView page = webShop(activity);
        // Unlike the browse URL, the custom page's URL names the page and has no order_type, and
        // the header shows a title for payment_method instead of a store name.
        assertEquals("https://127.0.0.1:18080/shop/101/?page=payment_method&Authorization=" + token,
                shadowOf(page).getLastLoadedUrl());
        assertEquals("Payment Method", text(activity, R.id.headStoreName));
        pageFinished(page, shadowOf(page).getLastLoadedUrl());
        // The same WRAP true that locked the drawer on the browse page leaves it unlocked here,
        // with the checkout view still hidden.
        droid(page, "setData", "true", "WRAP");
        assertFalse(visible(activity, R.id.checkoutView));
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawerLock());
    }
}
