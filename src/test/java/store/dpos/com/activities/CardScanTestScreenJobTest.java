/*
 * Opens the add-payment-method screen under Robolectric and collects every error its Braintree
 * fragment reports. One configuration failure is already there once the screen is set up. A
 * cancelled card.io scan adds no error. A scan that returns a card makes the fragment try again,
 * which gives a second failure. Each collected error must be a ConfigurationException whose
 * message names the Braintree sandbox host, since that host is the one the card was headed for.
 */
package store.dpos.com.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.braintreepayments.api.exceptions.ConfigurationException;
import com.braintreepayments.api.interfaces.BraintreeErrorListener;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import store.dpos.com.R;
import store.dpos.com.TestSupport;

/** The card-scan test screen; its Braintree client (the code's sandbox token) can't reach the sandbox here. */
@RunWith(RobolectricTestRunner.class)
public class CardScanTestScreenJobTest {

    @Test
    public void theScannedCardGoesToBraintreesSandboxACancelledScanDoesNot() {
        AddPaymentMethodActivity screen = Robolectric.buildActivity(AddPaymentMethodActivity.class).setup().get();
        List<Exception> errors = new ArrayList<>();
        // the configuration asked for when the screen opened has failed already
        screen.braintreeFragment.addListener((BraintreeErrorListener) errors::add);
        assertEquals(1, errors.size());

        screen.findViewById(R.id.btnGetCCDetails).performClick();
        // The card button starts card.io for a result; the intent captured here is the one the
        // result is delivered against.
        Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(CardIOActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(screen).receiveResult(scan, Activity.RESULT_CANCELED, null);
        // Any work that the cancelled result posted runs here, so an extra error from it would
        // already be counted.
        TestSupport.idle();
        assertEquals(1, errors.size());

        screen.findViewById(R.id.btnGetCCDetails).performClick();
        // The returned card carries a number, expiry month 10, year 2030 and a CVV, and no
        // cardholder name or postal code.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, CardIOActivity.RESULT_CARD_INFO,
                new Intent().putExtra(CardIOActivity.EXTRA_SCAN_RESULT, new CreditCard("4111111111111111", 10, 2030, "123", null, null)));
        // The retry fails on a network attempt, so its error arrives later and is waited for
        // instead of checked at once.
        TestSupport.waitFor(() -> errors.size() == 2);
        for (Exception error : errors) {
            assertTrue(error instanceof ConfigurationException);
            assertTrue(error.getMessage().contains("api.sandbox.braintreegateway.com"));
        }
    }
}
