/*
 * Tests the saved-card list. The setup signs in, opens payment methods from the drawer and waits
 * until the two saved cards are listed. Tapping add waits until the card.io scan activity is
 * started for a result, and a CreditCard is then handed back as that activity's result, so no real
 * scanner is needed. One test adds a scanned card and deletes a saved one by swiping. The other
 * checks a cancelled scan, a card refused for lacking an expiry, and a tap made offline. The
 * qualifiers fix a 360×640 dp xxhdpi screen, which sets the pixel sizes that the swipe works in.
 */
package store.dpos.com.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import store.dpos.com.R;
import store.dpos.com.TestSupport;
import store.dpos.com.activities.OrderingActivity;

/** Saved cards, listed, added from a card scan (handed back where card.io would) through Braintree, deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SavedCardJobTest {
    private OrderingActivity ordering;

    @Before
    public void janeOpensHerCards() {
        TestSupport.freshStart();
        ordering = TestSupport.jane();
        TestSupport.select(ordering, R.id.nav_payment_methods);
        TestSupport.waitFor(() -> rows().size() == 2);
    }

    /**
     * Each row reads as its card type and "ending in" text joined by a space, e.g. "Visa ending in
     * 1111".
     */
    private List<String> rows() {
        return OrderingJobs.rowTexts(ordering, R.id.rvCreditCards, R.id.txtCCType, R.id.txtCCEnding);
    }

    /** The add button: a client token from the backend, the Braintree client, then the scanner opens. */
    private Intent tapAddUntilTheScannerOpens() {
        ordering.findViewById(R.id.fabAddCC).performClick();
        // peek leaves the started Intent queued; getNext on the next line takes it, so a later tap
        // is judged only by what it starts itself.
        TestSupport.waitFor(() -> shadowOf(ordering).peekNextStartedActivityForResult() != null);
        Intent scan = shadowOf(ordering).getNextStartedActivityForResult().intent;
        assertEquals(CardIOActivity.class.getName(), scan.getComponent().getClassName());
        // Both extras default to false here, so this passes only if the app asked for both expiry
        // and CVV.
        assertTrue(scan.getBooleanExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, false) && scan.getBooleanExtra(CardIOActivity.EXTRA_REQUIRE_CVV, false));
        return scan;
    }

    private void scanned(Intent scan, CreditCard card) {
        // RESULT_CARD_INFO with the card under EXTRA_SCAN_RESULT is the result a successful
        // card.io scan returns.
        shadowOf(ordering).receiveResult(scan, CardIOActivity.RESULT_CARD_INFO,
                new Intent().putExtra(CardIOActivity.EXTRA_SCAN_RESULT, card));
    }

    @Test
    public void aScannedCardIsAddedAndASavedOneDeletedBySwiping() {
        assertEquals(Arrays.asList("Visa ending in 1111", "MasterCard ending in 4444"), rows());

        // The card is number, expiry month 11, year 2031, CVV 737, then no postal code and no
        // cardholder name.
        scanned(tapAddUntilTheScannerOpens(), new CreditCard("4242424242424242", 11, 2031, "737", null, null));
        TestSupport.waitFor(() -> rows().size() == 3);
        assertEquals("Card added.", ShadowToast.getTextOfLatestToast());
        // The new card comes third, after the two saved ones.
        assertEquals("Visa ending in 4242", rows().get(2));

        RecyclerView list = ordering.findViewById(R.id.rvCreditCards);
        // Row 0 is the Visa ending 1111; swipeAndDelete drags it 600 px left, checks that the
        // surface slid by the delete button's width, taps delete, confirms, and returns the
        // prompt's question.
        assertEquals("Do you want to delete this card?", OrderingJobs.swipeAndDelete(list.getChildAt(0), R.id.btnDeleteCreditCard));
        TestSupport.waitFor(() -> rows().size() == 2);
        // Removing the first card leaves the MasterCard first and the new Visa after it.
        assertEquals(Arrays.asList("MasterCard ending in 4444", "Visa ending in 4242"), rows());
    }

    @Test
    public void aCancelledScanAddsNothingAnIncompleteCardIsRefusedAndOfflineNothingStarts() {
        // A cancel comes back with no data; nothing is added, as the count of two checked below
        // shows.
        shadowOf(ordering).receiveResult(tapAddUntilTheScannerOpens(), Activity.RESULT_CANCELED, null);
        // scanned without the expiry date
        scanned(tapAddUntilTheScannerOpens(), new CreditCard("5555555555554444", 0, 0, "123", null, null));
        // Month and year 0 stand for a scan with no expiry, which the app refuses with this toast.
        TestSupport.waitFor(() -> "Credit card is invalid".equals(ShadowToast.getTextOfLatestToast()));
        // A dialog shown while handling the card is closed again after the refusal.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, rows().size());

        // Offline, the toast appears as soon as add is tapped, so it is read before idling.
        TestSupport.offline(true);
        ordering.findViewById(R.id.fabAddCC).performClick();
        assertEquals(ordering.getString(R.string.internet_unavailable), ShadowToast.getTextOfLatestToast());
        TestSupport.idle();
        // Even after idling, no scan activity was started.
        assertNull(shadowOf(ordering).getNextStartedActivityForResult());
    }
}
