/*
 * Shows the signed-in user's saved cards in a pull-to-refresh list, and lets the user add a card
 * by scanning it or remove one. The list comes from the cache in TempDataUtil, or from the server
 * through Networking when the cache is null. Adding a card is a chain of asynchronous steps. First
 * a check that the device is online, then a client token request. The token is used to build a
 * BraintreeFragment with nonce and error listeners, then the card.io scan runs. onActivityResult
 * tokenizes the scanned card, the resulting nonce is posted to the server, and the list is
 * refetched. One non-cancelable progress dialog is shared by the token, add and delete steps. The
 * floating button is re-themed on location changes while the fragment is started.
 */
package store.dpos.com.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.Card;
import com.braintreepayments.api.exceptions.InvalidArgumentException;
import com.braintreepayments.api.interfaces.BraintreeErrorListener;
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener;
import com.braintreepayments.api.models.CardBuilder;
import com.braintreepayments.api.models.PaymentMethodNonce;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import store.dpos.com.R;
import store.dpos.com.application.ZeusApplication;
import store.dpos.com.fragments.adapters.OOCreditCardAdapter;
import store.dpos.com.http.Networking;
import store.dpos.com.interfaces.BraintreeTokenCallback;
import store.dpos.com.interfaces.CreditCardListCallback;
import store.dpos.com.interfaces.SimpleCallback;
import store.dpos.com.model.ChangeLocationEvent;
import store.dpos.com.model.OOCreditCard;
import store.dpos.com.utils.CurrentLocationThemeMgr;
import store.dpos.com.utils.TempDataUtil;

public class CreditCardListFragment extends Fragment implements OOCreditCardAdapter.OOCreditCardCallback {

    public static String TAG = "CreditCardListFragmentTAG";

    /**
     * Request codes that onActivityResult switches on; startCCScan launches the scanner with
     * MY_SCAN_REQUEST_CODE.
     */
    private final static int NEW_ADDRESS_REQ_CODE = 1001;
    private static final int MY_SCAN_REQUEST_CODE = 4000;

    /**
     * A new instance is made on each add attempt once a client token arrives; it must be set
     * before Card.tokenize runs in onActivityResult.
     */
    private BraintreeFragment braintreeFragment;

    private RecyclerView rvCreditCards;
    private SwipeRefreshLayout ccSwipe;
    private FloatingActionButton fabAddCC;
    private TextView txtEmptyData;

    private ProgressDialog progressDialog;

    /**
     * The list the adapter shows: null means no cached data yet, and it is set to an empty list
     * when a fetch fails.
     */
    private List<OOCreditCard> creditCards;

    //#region Listeners
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            updateListFromCloud();
        }
    };

    private View.OnClickListener addCCListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            addNewCC();
        }
    };

    private BraintreeTokenCallback braintreeTokenCallback = new BraintreeTokenCallback() {
        @Override
        public void onSuccess(String clientToken) {
            // Dismisses the "generating token" dialog opened by addNewCC before either branch
            // runs.
            progressDialog.dismiss();

            if (clientToken != null &&
                    !clientToken.isEmpty()) {

                try {
                    // Building the fragment from the token may throw InvalidArgumentException,
                    // which the catch below reports in a toast.
                    braintreeFragment = BraintreeFragment.newInstance(getActivity(), clientToken);

                    // Receives the tokenized card; the nonce is sent to the server with the auth
                    // token, and the dialog opened in onActivityResult stays up until
                    // addCreditCardCallback dismisses it.
                    braintreeFragment.addListener(new PaymentMethodNonceCreatedListener() {
                        @Override
                        public void onPaymentMethodNonceCreated(PaymentMethodNonce paymentMethodNonce) {
                            Log.d(TAG, "NONCE CREATED");
                            String nonce = paymentMethodNonce.getNonce();

                            if (nonce != null &&
                                    !nonce.isEmpty())
                                Networking.addCreditCard(TempDataUtil.getInstance().getAuthToken(),
                                        nonce,
                                        addCreditCardCallback);
                            else {
                                // No server call is made for an empty nonce, so the dialog must be
                                // closed here.
                                progressDialog.dismiss();
                                Toast.makeText(getContext(), R.string.token_failed, Toast.LENGTH_LONG).show();
                            }
                        }
                    });

                    // Tokenization failures arrive here instead of at the nonce listener; both
                    // listeners are attached before the scan starts so that either result has a
                    // handler.
                    braintreeFragment.addListener(new BraintreeErrorListener() {
                        @Override
                        public void onError(Exception error) {
                            progressDialog.dismiss();

                            if (error != null) {
                                error.printStackTrace();
                                Toast.makeText(getContext(), error.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    });

                    Log.d(TAG, "braintree fragment init!");

                    startCCScan();

                } catch (InvalidArgumentException e) {
                    Log.d(TAG, "braintree fragment ERROR init!");

                    if (e != null) {
                        e.printStackTrace();
                        Toast.makeText(getContext(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    }
                }

            } else {
                // A null or empty token stops the flow before any scan is launched.
                Toast.makeText(getContext(), R.string.token_failed, Toast.LENGTH_LONG).show();
            }

        }

        @Override
        public void onError(String err) {
            progressDialog.dismiss();
            Toast.makeText(getContext(), err, Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Both outcomes refetch the list, so the screen matches the server whether or not the add
     * succeeded.
     */
    private SimpleCallback addCreditCardCallback = new SimpleCallback() {
        @Override
        public void onSuccess() {
            progressDialog.dismiss();
            updateListFromCloud();
            Toast.makeText(getContext(), R.string.cc_added, Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(String err) {
            progressDialog.dismiss();
            updateListFromCloud();
            Toast.makeText(getContext(), err, Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Result of getCreditCardList. Success replaces both the shared cache and the local list. An
     * error shows an empty list but leaves the cache untouched.
     */
    private CreditCardListCallback ccListCallback = new CreditCardListCallback() {
        @Override
        public void onSuccess(List<OOCreditCard> creditCards) {
            // Stops the spinner that updateListFromCloud turned on.
            ccSwipe.setRefreshing(false);

            TempDataUtil.getInstance().setCreditCards(creditCards);
            CreditCardListFragment.this.creditCards = creditCards;
            reloadData();
        }

        @Override
        public void onError(String err) {
            ccSwipe.setRefreshing(false);

            CreditCardListFragment.this.creditCards = new ArrayList<>();
            reloadData();
        }
    };

    /**
     * Result of removeCreditCard; both paths refetch so a failed delete still leaves the list in
     * step with the server.
     */
    SimpleCallback onDeleteCallback = new SimpleCallback() {
        @Override
        public void onSuccess() {
            progressDialog.dismiss();
            updateListFromCloud();
        }

        @Override
        public void onError(String err) {
            progressDialog.dismiss();
            // The response can arrive after the fragment has been detached, when getActivity
            // returns null, so the toast is skipped then.
            if (getActivity() != null) {
                Toast.makeText(getActivity(), err, Toast.LENGTH_LONG).show();
            }
            updateListFromCloud();
        }
    };
    //#endregion Listeners

    //#region Creation
    public static CreditCardListFragment newInstance() {
        return new CreditCardListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_creditcard_list, container, false);

        rvCreditCards = (RecyclerView) view.findViewById(R.id.rvCreditCards);
        ccSwipe = (SwipeRefreshLayout) view.findViewById(R.id.ccSwipe);
        fabAddCC = (FloatingActionButton) view.findViewById(R.id.fabAddCC);

        txtEmptyData = (TextView) view.findViewById(R.id.txtEmptyData);

        // Not cancelable, so the user cannot close it before a network callback dismisses it; the
        // same dialog is reused with different messages.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);

        // Must run after the views above are found, because setupViews and resetTheme use them.
        setupViews();

        return view;
    }

    private void setupViews() {
        resetTheme();

        fabAddCC.setOnClickListener(addCCListener);
        ccSwipe.setOnRefreshListener(refreshListener);

        // A list cached by an earlier fetch avoids a network call; only a null cache triggers one.
        creditCards = TempDataUtil.getInstance().getCreditCards();

        rvCreditCards.setLayoutManager(new LinearLayoutManager(getContext()));

        if (creditCards == null)
            updateListFromCloud();
        else
            reloadData();

    }

    private void updateListFromCloud() {
        // Posted to the view's queue so the spinner is turned on after the current pass, which
        // matters when this runs from onCreateView before layout.
        ccSwipe.post(new Runnable() {
            @Override
            public void run() {
                ccSwipe.setRefreshing(true);
            }
        });

        Networking.getCreditCardList(TempDataUtil.getInstance().getAuthToken(), ccListCallback);
    }

    private void reloadData() {
        // A fresh adapter is built around the current list, so any time creditCards is reassigned
        // this method must run again to show it.
        OOCreditCardAdapter adapter = new OOCreditCardAdapter(creditCards, this);
        rvCreditCards.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // The empty-state text shows for both a null list and a list of size 0.
        if (creditCards != null &&
                creditCards.size() > 0)
            txtEmptyData.setVisibility(View.GONE);
        else
            txtEmptyData.setVisibility(View.VISIBLE);
    }
    //#endregion Creation

    //#region Logic
    private void addNewCC() {
        // Proceeds only when the online check returns true.
        if (ZeusApplication.checkOnlineWithToast(getContext(), R.string.internet_unavailable)) {
            progressDialog.setMessage(getString(R.string.generating_token));
            progressDialog.show();
            // The reply goes to braintreeTokenCallback, which then starts the scan.
            Networking.createBraintreeToken(TempDataUtil.getInstance().getAuthToken(), braintreeTokenCallback);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case NEW_ADDRESS_REQ_CODE:
                // A refetch happens here only for RESULT_FIRST_USER; other result codes are
                // ignored.
                if (resultCode == Activity.RESULT_FIRST_USER)
                    updateListFromCloud();
                break;

            case MY_SCAN_REQUEST_CODE:
                // A cancelled scan returns no scan extra, so nothing is tokenized and no dialog is
                // shown.
                if (data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
                    CreditCard scanResult = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);


                    String creditCardNumber = scanResult.getFormattedCardNumber();
                    CardBuilder cardBuilder = new CardBuilder();
                    cardBuilder.cardNumber(creditCardNumber);

                    // Expiry is set only when the scanner reports it valid, as month and year
                    // joined by a slash.
                    if (scanResult.isExpiryValid()) {
                        String expiry = scanResult.expiryMonth + "/" + scanResult.expiryYear;
                        cardBuilder.expirationDate(expiry);
                    }

                    // The CVV is passed only if the scanner returned one.
                    if (scanResult.cvv != null) {
                        String cvv = scanResult.cvv;
                        cardBuilder.cvv(cvv);
                    }

                    progressDialog.setMessage(getString(R.string.adding_credit_card));
                    progressDialog.show();

                    // Asynchronous: the outcome reaches the nonce or error listener attached to
                    // braintreeFragment in braintreeTokenCallback.
                    Card.tokenize(braintreeFragment, cardBuilder);

                    Log.d(TAG, "STARTED TOKENIZING!");
                }
                break;
        }
    }
    //#endregion Logic

    private void startCCScan() {
        Intent scanIntent = new Intent(getContext(), CardIOActivity.class);
        // The scanner screen is told to ask for expiry and CVV as well as the number.
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, true);
        startActivityForResult(scanIntent, MY_SCAN_REQUEST_CODE);
    }

    private void resetTheme() {
        CurrentLocationThemeMgr mgr = CurrentLocationThemeMgr.getInstance();

        mgr.setFabTheme(fabAddCC);
    }

    //#region EventBus
    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with unregister in onStop, so location events reach this fragment
        // only while it is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onChangeLocationEvent(ChangeLocationEvent event) {
        // Only events that carry a location re-apply the theme.
        if (event != null &&
                event.getLocation() != null)
            resetTheme();
    }
    //#endregion

    @Override
    public void deleteCC(OOCreditCard creditCard) {
        if (ZeusApplication.checkOnlineWithToast(getActivity(), R.string.internet_unavailable)) {
            progressDialog.setMessage(getString(R.string.deleting_cc));
            progressDialog.show();
            // The card is removed by its card token; onDeleteCallback refetches the list on either
            // outcome.
            Networking.removeCreditCard(creditCard.getCard_token(), onDeleteCallback);
        }
    }
}
