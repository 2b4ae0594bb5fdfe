package store.dpos.com.fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static store.dpos.com.TestSupport.*;
import static store.dpos.com.fragments.OrderingJobs.*;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import store.dpos.com.R;
import store.dpos.com.TestSupport;
import store.dpos.com.activities.OrderingActivity;

/** The loyalty screen (stamps, rewards, redeemed) and the home screen's loyalty box; a claim is redeemed in the web shop. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyJobTest {
    private OrderingActivity activity;

    @Before
    public void signedInAtOpenStore() {
        TestSupport.freshStart();
        // The clock is fixed before jane() signs in, so everything the app loads sees Monday 12:30
        // in Sydney.
        clockAt("Australia/Sydney", "2024-07-22T12:30");
        activity = jane();
    }

    private static int stampResource(RecyclerView stamps, int position) {
        ImageView stamp = stamps.getChildAt(position).findViewById(R.id.imgStamp);
        // Compares the resource the drawable was created from, not pixels, so a filled stamp and
        // an empty one are told apart by id.
        return shadowOf(stamp.getDrawable()).getCreatedFromResId();
    }

    /** Two stamps of four: the card's own claim stays disabled; the full card of the rewards list is claimed. */
    @Test
    public void loyaltyScreenClaimsRewardForDelivery() {
        select(activity, R.id.nav_loyalty);
        // The loyalty data arrives asynchronously; waiting on this label keeps every assertion
        // below on loaded values.
        TestSupport.waitFor(() -> text(activity, R.id.btnLoyaltyStamps).equals("2/4 Stamps"));
        assertEquals("You have collected 2/4 tokens with the average value of $28.50", text(activity, R.id.txtLoyaltyCollection));
        assertEquals("1 Rewards", text(activity, R.id.btnLoyaltyRewards));
        assertEquals("1 Redeemed", text(activity, R.id.btnLoyaltyRedeems));
        RecyclerView stamps = rows(activity, R.id.rvStamps);
        assertEquals(4, stamps.getChildCount());
        // a slot per order of the card: the collected ones filled, the rest empty
        assertEquals(R.drawable.stamp_filled, stampResource(stamps, 0));
        assertEquals(R.drawable.stamp_filled, stampResource(stamps, 1));
        assertEquals(R.drawable.stamp_empty, stampResource(stamps, 2));
        assertEquals(R.drawable.stamp_empty, stampResource(stamps, 3));
        // With 2 of 4 stamps the card is not full, so its own claim stays off.
        assertFalse(activity.findViewById(R.id.btnLoyaltyClaim).isEnabled());

        click(activity, R.id.btnLoyaltyRedeems);
        RecyclerView list = rows(activity, R.id.rvStamps);
        assertEquals("Number of orders: 4", text(list.getChildAt(0), R.id.txtOrderCount));
        assertEquals("2024-04-30 18:00:00", text(list.getChildAt(0), R.id.txtRedemptionDate));

        click(activity, R.id.btnLoyaltyRewards);
        list = rows(activity, R.id.rvStamps);
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).findViewById(R.id.btnClaim).performClick();
        // Runs the fragment change that the claim posted before checking which screen is shown.
        idle();
        assertTrue(shown(activity) instanceof PickupDeliveryFragment);
        // The pickup and delivery screen loads its store status first; tapping delivery before its
        // loading dialog goes would race that load.
        awaitStatus();
        click(activity, R.id.viewDelivery);
        assertTrue(shopScript(activity, "delivery", "redeem_stamp.php").contains("'tokens':'5_6_7_8'"));
    }

    /** The home screen's box: a reward to claim; claiming without a choice orders for pickup. */
    @Test
    public void homeBoxClaimsRewardForPickup() {
        TestSupport.waitFor(() -> visible(activity, R.id.viewLoyalty));
        assertEquals("Congratulations! You have earned a reward.", text(activity, R.id.txtLoyaltyInfo));
        click(activity, R.id.btnClaimNow);
        // A claim with no choice made sets pickup, which the shop URL's order type confirms.
        assertTrue(PickupDeliveryFragment.isPickup);
        assertTrue(shopScript(activity, "pickup", "redeem_stamp.php").contains("'tokens':'5_6_7_8'"));
    }
}
