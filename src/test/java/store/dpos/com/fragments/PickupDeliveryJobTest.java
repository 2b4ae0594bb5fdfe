package store.dpos.com.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static store.dpos.com.fragments.OrderingJobs.*;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import store.dpos.com.R;
import store.dpos.com.TestSupport;
import store.dpos.com.activities.OrderDetailsActivity;
import store.dpos.com.activities.OrderingActivity;
import store.dpos.com.utils.TempDataUtil;

/** Jobs 13 and 15: the home screen's store status and options, and its last-order prompt. */
@RunWith(RobolectricTestRunner.class)
public class PickupDeliveryJobTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestSupport.freshStart();
    }

    @Test
    public void openStoreOffersPickupAndDeliveryWithEstimates() {
        clockAt(server, "Australia/Sydney", "2024-07-22T12:30");
        OrderingActivity home = signIn(EMAIL, PASSWORD);
        awaitStatus(home);

        assertEquals("Hello Jane Citizen!", text(home, R.id.txtIntro));
        assertEquals("15 mins. est.", text(home, R.id.txtPickupEst));
        assertEquals("35 mins. est.", text(home, R.id.txtDeliveryEst));
        assertTrue(visible(home, R.id.viewSeparator));
        click(home, R.id.viewDelivery);
        assertEquals("https://127.0.0.1:18080/shop/101/?page=browse&Authorization="
                + TempDataUtil.getInstance().getAuthToken() + "&order_type=delivery", shadowOf(webShop(home)).getLastLoadedUrl());
    }

    /** A guest has no last order and no loyalty; before 11:00 the store only takes pickups. */
    @Test
    public void guestBeforeDeliveryHoursGetsPickupOnly() {
        clockAt(server, "Australia/Sydney", "2024-07-22T10:30");
        OrderingActivity home = signIn(null, null);
        awaitStatus(home);

        assertEquals("Hello Guest!", text(home, R.id.txtIntro));
        assertTrue(visible(home, R.id.viewPickup));
        assertFalse(visible(home, R.id.viewDelivery));
        assertFalse(visible(home, R.id.viewLoyalty));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        click(home, R.id.viewPickup);
        assertEquals("https://127.0.0.1:18080/shop/101/?page=browse&Authorization=&order_type=pickup",
                shadowOf(webShop(home)).getLastLoadedUrl());
    }

    /** Closed: a countdown to opening, which reloads the status and shows the options that opened. */
    @Test
    public void closedStoreCountsDownAndOpensByItself() {
        clockAt(server, "Australia/Sydney", "2024-07-22T09:59:55");
        OrderingActivity home = signIn(EMAIL, PASSWORD);
        awaitStatus(home);

        assertTrue(visible(home, R.id.viewOffline));
        assertEquals("Sorry, the store is closed right now.", text(home, R.id.txtOffline));
        assertEquals("00h 00m 05s", text(home, R.id.cdTimer));
        assertFalse(PickupDeliveryFragment.isStoreOpen);

        clockAt(server, "Australia/Sydney", "2024-07-22T10:00:05");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        awaitStatus(home);
        TestSupport.waitFor(() -> visible(home, R.id.viewOnline));
        assertTrue(visible(home, R.id.viewPickup));
        assertFalse(visible(home, R.id.viewDelivery));
        // only now, with the store open, does the last order come up
        next(OrderDetailsActivity.class);
    }

    /** Job 15: the last order is offered for reorder; reordering opens the web shop, which adds its items. */
    @Test
    public void lastOrderPromptReordersIntoWebShop() {
        clockAt(server, "Australia/Sydney", "2024-07-22T12:30");
        OrderingActivity home = signIn(EMAIL, PASSWORD);
        Intent prompt = next(OrderDetailsActivity.class);
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, prompt).setup().get();

        assertEquals("Hi Jane!", text(details, R.id.txtHeader));
        assertEquals("You ordered last Jul 20, 2024 06:10 PM, would you like to reorder?", text(details, R.id.txtSubHeader));
        assertEquals("$32.00", text(details, R.id.txtTotal));
        RecyclerView items = rows(details, R.id.rvOrderSummary);
        assertEquals(2, items.getChildCount());
        assertEquals("Pepperoni Pizza", text(items.getChildAt(0), R.id.txtMainItem));
        assertEquals("1 Extra Cheese \n1 Gluten Free Base \n", text(items.getChildAt(0), R.id.txtSubItem));
        assertEquals("$4.50", text(items.getChildAt(1), R.id.txtMainPrice));

        click(details, R.id.btnReorder);
        assertTrue(details.isFinishing());
        shadowOf(home).receiveResult(prompt, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        idle();
        WebView web = webShop(home);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.endsWith("&order_type=delivery"));
        pageFinished(web, url);
        assertTrue(awaitScript(web, "reorder.php").contains("'order_id':'1010'"));
    }
}
