/*
 * Drives the order history reached from the navigation drawer against the test backend, whose
 * clock each test fixes before signing in. One test, with the store open, checks the list's order
 * and totals, opens the third order's details and reorders it into the web shop. The other, at a
 * time when the store is closed, opens the newest order and checks that the details screen shows a
 * notice instead of the reorder buttons.
 */
package store.dpos.com.fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static store.dpos.com.TestSupport.*;
import static store.dpos.com.fragments.OrderingJobs.*;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import store.dpos.com.R;
import store.dpos.com.TestSupport;
import store.dpos.com.activities.OrderDetailsActivity;
import store.dpos.com.activities.OrderingActivity;

/** The order history from the drawer, an order's details, and reordering it. */
@RunWith(RobolectricTestRunner.class)
public class OrderHistoryJobTest {
    /**
     * Runs before each test; the clock is set inside each test instead, because the two tests need
     * different times of day.
     */
    @Before
    public void setUp() {
        TestSupport.freshStart();
    }

    @Test
    public void historyListsOrdersNewestFirstAndReordersOne() {
        clockAt("Australia/Sydney", "2024-07-22T12:30");
        OrderingActivity activity = jane();

        select(activity, R.id.nav_order_history);
        RecyclerView list = rows(activity, R.id.rvOrderHistoryList);
        // rows lays the list out at 1080×4000 px so that all ten rows are created as children; a
        // RecyclerView only creates the rows that fit, so a short layout would leave the count
        // below ten.
        assertEquals(10, list.getChildCount());
        assertEquals("$32.00", text(list.getChildAt(0), R.id.txtOrderTotal));
        assertEquals("$25.00", text(list.getChildAt(1), R.id.txtOrderTotal));
        assertEquals("$26.50", text(list.getChildAt(9), R.id.txtOrderTotal));
        assertTrue(text(list.getChildAt(9), R.id.txtOrderDate).startsWith("Ordered "));

        // The captured Intent is needed later, since reorder returns the details screen's result
        // to this activity through it.
        list.getChildAt(2).performClick();
        Intent request = started(activity, OrderDetailsActivity.class);
        OrderDetailsActivity details = open(OrderDetailsActivity.class, request);
        assertEquals("Jun 18, 2024 06:55 PM", text(details, R.id.txtOrderDate));
        assertEquals("delivery", text(details, R.id.txtOrderType));
        assertEquals("$21.00", text(details, R.id.txtTotal));
        // The header is hidden here, whereas the last-order prompt shows one.
        assertFalse(visible(details, R.id.viewHeader));

        // The script has to name order 1008, the order opened from the third row, so the reorder
        // carries that order and not another.
        assertTrue(reorder(activity, request, details, "delivery").contains("'order_id':'1008'"));
    }

    /** With the store closed (no prompt came), the history downloads itself and no reorder is offered. */
    @Test
    public void closedStoreOffersNoReorder() {
        clockAt("Australia/Sydney", "2024-07-22T23:00");
        // signIn is used with awaitStatus so the drawer is only used after the last "Loading store
        // info..." progress dialog has closed.
        OrderingActivity activity = signIn(EMAIL, PASSWORD);
        awaitStatus();

        select(activity, R.id.nav_order_history);
        // Waits for the ten rows, which arrive once the history has downloaded.
        TestSupport.waitFor(() -> rows(activity, R.id.rvOrderHistoryList).getChildCount() == 10);
        rows(activity, R.id.rvOrderHistoryList).getChildAt(0).performClick();
        OrderDetailsActivity details = open(activity, OrderDetailsActivity.class);
        assertEquals("$32.00", text(details, R.id.txtTotal));
        assertTrue(visible(details, R.id.txtReorderingUnavailable));
        assertFalse(visible(details, R.id.viewReorderButtons));
    }
}
