/*
 * Lets the user scan a payment card with card.io and sends the scanned details to Braintree for
 * tokenizing. onCreate builds a BraintreeFragment from an embedded authorization string and
 * registers a nonce listener. It then wires the button to launch the scanner and wait for a
 * result. onActivityResult reads the scan for the matching request code, copies the number, a
 * valid expiry and the CVV into a CardBuilder, and hands it to Card.tokenize with the fragment
 * from onCreate. The nonce arrives later at the listener, which only logs it.
 */
package store.dpos.com.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.Card;
import com.braintreepayments.api.exceptions.InvalidArgumentException;
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener;
import com.braintreepayments.api.models.CardBuilder;
import com.braintreepayments.api.models.PaymentMethodNonce;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import store.dpos.com.R;

public class AddPaymentMethodActivity extends AppCompatActivity {
    /**
     * Tags the card.io launch so onActivityResult can tell its result apart from any other
     * request.
     */
    private static final int MY_SCAN_REQUEST_CODE = 4000;
    public static String TAG = "AddPaymentMethodActivityTAG";
    /**
     * Created once in onCreate and reused by onActivityResult for tokenizing; the nonce listener
     * is also attached to it.
     */
    BraintreeFragment braintreeFragment;
    Button btnGetCCDetails;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_payment_method);
        btnGetCCDetails = findViewById(R.id.btnGetCCDetails);
        String mToken = "eyJ2ZXJzaW9uIjoyLCJhdXRob3JpemF0aW9uRmluZ2VycHJpbnQiOiI1ZTFkNGNhYjFkZTdmNTZkNDNkNDFmMzc0ZTYxNTEwNzA5OGI0NWI5MjIxYWE2NjhkNjI3ODc5NDlkYzg1NGJmfGNyZWF0ZWRfYXQ9MjAxOC0wMS0xMVQwNjo0MToxMS4xOTM3OTcxNzArMDAwMFx1MDAyNm1lcmNoYW50X2lkPTM0OHBrOWNnZjNiZ3l3MmJcdTAwMjZwdWJsaWNfa2V5PTJuMjQ3ZHY4OWJxOXZtcHIiLCJjb25maWdVcmwiOiJodHRwczovL2FwaS5zYW5kYm94LmJyYWludHJlZWdhdGV3YXkuY29tOjQ0My9tZXJjaGFudHMvMzQ4cGs5Y2dmM2JneXcyYi9jbGllbnRfYXBpL3YxL2NvbmZpZ3VyYXRpb24iLCJjaGFsbGVuZ2VzIjpbXSwiZW52aXJvbm1lbnQiOiJzYW5kYm94IiwiY2xpZW50QXBpVXJsIjoiaHR0cHM6Ly9hcGkuc2FuZGJveC5icmFpbnRyZWVnYXRld2F5LmNvbTo0NDMvbWVyY2hhbnRzLzM0OHBrOWNnZjNiZ3l3MmIvY2xpZW50X2FwaSIsImFzc2V0c1VybCI6Imh0dHBzOi8vYXNzZXRzLmJyYWludHJlZWdhdGV3YXkuY29tIiwiYXV0aFVybCI6Imh0dHBzOi8vYXV0aC52ZW5tby5zYW5kYm94LmJyYWludHJlZWdhdGV3YXkuY29tIiwiYW5hbHl0aWNzIjp7InVybCI6Imh0dHBzOi8vY2xpZW50LWFuYWx5dGljcy5zYW5kYm94LmJyYWludHJlZWdhdGV3YXkuY29tLzM0OHBrOWNnZjNiZ3l3MmIifSwidGhyZWVEU2VjdXJlRW5hYmxlZCI6dHJ1ZSwicGF5cGFsRW5hYmxlZCI6dHJ1ZSwicGF5cGFsIjp7ImRpc3BsYXlOYW1lIjoiQWNtZSBXaWRnZXRzLCBMdGQuIChTYW5kYm94KSIsImNsaWVudElkIjpudWxsLCJwcml2YWN5VXJsIjoiaHR0cDovL2V4YW1wbGUuY29tL3BwIiwidXNlckFncmVlbWVudFVybCI6Imh0dHA6Ly9leGFtcGxlLmNvbS90b3MiLCJiYXNlVXJsIjoiaHR0cHM6Ly9hc3NldHMuYnJhaW50cmVlZ2F0ZXdheS5jb20iLCJhc3NldHNVcmwiOiJodHRwczovL2NoZWNrb3V0LnBheXBhbC5jb20iLCJkaXJlY3RCYXNlVXJsIjpudWxsLCJhbGxvd0h0dHAiOnRydWUsImVudmlyb25tZW50Tm9OZXR3b3JrIjp0cnVlLCJlbnZpcm9ubWVudCI6Im9mZmxpbmUiLCJ1bnZldHRlZE1lcmNoYW50IjpmYWxzZSwiYnJhaW50cmVlQ2xpZW50SWQiOiJtYXN0ZXJjbGllbnQzIiwiYmlsbGluZ0FncmVlbWVudHNFbmFibGVkIjp0cnVlLCJtZXJjaGFudEFjY291bnRJZCI6ImFjbWV3aWRnZXRzbHRkc2FuZGJveCIsImN1cnJlbmN5SXNvQ29kZSI6IlVTRCJ9LCJtZXJjaGFudElkIjoiMzQ4cGs5Y2dmM2JneXcyYiIsInZlbm1vIjoib2ZmIn0=";
        try {
            // newInstance throws InvalidArgumentException when it does not accept the
            // authorization string, and the catch below only logs that.
            braintreeFragment = BraintreeFragment.newInstance(this, mToken);
            // Tokenize results come back through this listener, so it has to be attached before
            // Card.tokenize is called; here it only logs the event.
            braintreeFragment.addListener(new PaymentMethodNonceCreatedListener() {
                @Override
                public void onPaymentMethodNonceCreated(PaymentMethodNonce paymentMethodNonce) {
                    Log.d(TAG, "NONCE CREATED");
                }
            });
            Log.d(TAG, "braintree fragment init!");
        } catch (InvalidArgumentException e) {
            e.printStackTrace();
            Log.d(TAG, "braintree fragment ERROR init!");
        }

        btnGetCCDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent scanIntent = new Intent(getApplicationContext(), CardIOActivity.class);
                // Asks card.io to collect the expiry and CVV as well as the number, which
                // onActivityResult then reads back.
                scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true);
                scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, true);
                startActivityForResult(scanIntent, MY_SCAN_REQUEST_CODE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are ignored, as are cancelled scans with no data and
        // data without a scan result.
        if (requestCode == MY_SCAN_REQUEST_CODE && data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
            CreditCard scanResult = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
            // The raw digits are passed to CardBuilder, without the display separators.
            String creditCardNumber = scanResult.cardNumber;
            CardBuilder cardBuilder = new CardBuilder();
            cardBuilder.cardNumber(creditCardNumber);
            // The expiry is set only when card.io reports it valid; otherwise the builder carries
            // only the number and any CVV.
            if (scanResult.isExpiryValid()) {
                // The month and year are joined with a slash and no padding, so a month of 7 and a
                // year of 2025 give "7/2025".
                String expiry = scanResult.expiryMonth + "/" + scanResult.expiryYear;
                cardBuilder.expirationDate(expiry);
            }
            // cvv is null when it was not captured, so it is passed on only when present.
            if (scanResult.cvv != null) {
                String cvv = scanResult.cvv;
                cardBuilder.cvv(cvv);
            }
            // Tokenizing is asynchronous: the nonce is not returned here but delivered to the
            // listener added in onCreate.
            Card.tokenize(braintreeFragment, cardBuilder);
            Log.d(TAG, "STARTED TOKENIZING!");
        }
    }

}
