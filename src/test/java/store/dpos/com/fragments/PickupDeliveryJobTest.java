/*
 * Drives the home screen after sign-in at fixed backend times. At 12:30 the open store shows
 * pickup and delivery estimates and opens the web shop with the sign-in token and order type in
 * the URL. A guest at 10:30 gets pickup only and no last-order prompt. At 09:59:55 the closed
 * store counts down, then reloads itself once the clock and main looper pass opening. A signed-in
 * user is shown the last order, whose reorder reaches the shop. Each test fixes the clock before
 * signing in, and most wait for the loading dialog to close before reading the screen.
 */
package store.dpos.com.fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static store.dpos.com.TestSupport.*;
import static store.dpos.com.fragments.OrderingJobs.*;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import store.dpos.com.R;
import store.dpos.com.TestSupport;
import store.dpos.com.activities.OrderDetailsActivity;
import store.dpos.com.activities.OrderingActivity;
import store.dpos.com.utils.TempDataUtil;

/** The home screen's store status and options, and its last-order prompt. */
@RunWith(RobolectricTestRunner.class)
public class PickupDeliveryJobTest {
    @Before
    public void setUp() {
        TestSupport.freshStart();
    }

    @Test
    public void openStoreOffersPickupAndDeliveryWithEstimates() {
        clockAt("Australia/Sydney", "2024-07-22T12:30");
        OrderingActivity home = signIn(EMAIL, PASSWORD);
        // Reading the texts before the "Loading store info..." dialog closes could see them
        // unfilled.
        awaitStatus();

        assertEquals("Hello Jane Citizen!", text(home, R.id.txtIntro));
        assertEquals("15 mins. est.", text(home, R.id.txtPickupEst));
        assertEquals("35 mins. est.", text(home, R.id.txtDeliveryEst));
        assertTrue(visible(home, R.id.viewSeparator));
        click(home, R.id.viewDelivery);
        // The expected URL is built from the token currently held by TempDataUtil, so it only
        // matches if the signed-in token is passed on; the guest's URL below has an empty
        // Authorization.
        assertEquals("https://127.0.0.1:18080/shop/101/?page=browse&Authorization="
                + TempDataUtil.getInstance().getAuthToken() + "&order_type=delivery", shadowOf(webShop(home)).getLastLoadedUrl());
    }

    /** A guest has no last order and no loyalty; before 11:00 the store only takes pickups. */
    @Test
    public void guestBeforeDeliveryHoursGetsPickupOnly() {
        clockAt("Australia/Sydney", "2024-07-22T10:30");
        OrderingActivity home = signIn(null, null);
        awaitStatus();

        assertEquals("Hello Guest!", text(home, R.id.txtIntro));
        assertTrue(visible(home, R.id.viewPickup));
        assertFalse(visible(home, R.id.viewDelivery));
        assertFalse(visible(home, R.id.viewLoyalty));
        // No activity was started, so a guest gets no last-order prompt.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        click(home, R.id.viewPickup);
        // The Authorization parameter is present but empty.
        assertEquals("https://127.0.0.1:18080/shop/101/?page=browse&Authorization=&order_type=pickup",
                shadowOf(webShop(home)).getLastLoadedUrl());
    }

    /** Closed: a countdown to opening, which reloads the status and shows the options that opened. */
    @Test
    public void closedStoreCountsDownAndOpensByItself() {
        clockAt("Australia/Sydney", "2024-07-22T09:59:55");
        OrderingActivity home = signIn(EMAIL, PASSWORD);
        awaitStatus();

        assertTrue(visible(home, R.id.viewOffline));
        assertEquals("Sorry, the store is closed right now.", text(home, R.id.txtOffline));
        // 09:59:55 is 5 seconds before the 10:00 opening, hence 00h 00m 05s.
        assertEquals("00h 00m 05s", text(home, R.id.cdTimer));
        assertFalse(PickupDeliveryFragment.isStoreOpen);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The backend clock is moved past opening first, so the status reloaded when the countdown
        // ends finds the store open.
        clockAt("Australia/Sydney", "2024-07-22T10:00:05");
        // Advancing the main looper by the 5 seconds lets the countdown finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The reload shows a new loading dialog; awaitStatus waits on the latest ProgressDialog,
        // not the first.
        awaitStatus();
        assertTrue(visible(home, R.id.viewPickup));
        // At 10:00 delivery stays hidden, as in the guest test before 11:00.
        assertFalse(visible(home, R.id.viewDelivery));
        // only now, open, does the last order come up
        started(home, OrderDetailsActivity.class);
    }

    /** The last order is offered for reorder; reordering opens the web shop, which adds its items. */
    @Test
    public void lastOrderPromptReordersIntoWebShop() {
        clockAt("Australia/Sydney", "2024-07-22T12:30");
        OrderingActivity home = signIn(EMAIL, PASSWORD);
        // The prompt's Intent is taken straight after sign-in, without awaitStatus, because this
        // test needs only the details screen.
        Intent prompt = started(home, OrderDetailsActivity.class);
        OrderDetailsActivity details = open(OrderDetailsActivity.class, prompt);

        assertEquals("Hi Jane!", text(details, R.id.txtHeader));
        assertEquals("You ordered last Jul 20, 2024 06:10 PM, would you like to reorder?", text(details, R.id.txtSubHeader));
        assertEquals("$32.00", text(details, R.id.txtTotal));
        RecyclerView items = rows(details, R.id.rvOrderSummary);
        // Laying the summary out makes its two item rows exist.
        assertEquals(2, items.getChildCount());
        // Each sub-item line ends with a space and a newline, and the comparison is exact.
        assertEquals("1 Extra Cheese \n1 Gluten Free Base \n", text(items.getChildAt(0), R.id.txtSubItem));
        assertEquals("$4.50", text(items.getChildAt(1), R.id.txtMainPrice));

        // The script must name order 1010, the last order, not the 1008 reordered from the
        // history.
        assertTrue(reorder(home, prompt, details, "delivery").contains("'order_id':'1010'"));
    }
}
