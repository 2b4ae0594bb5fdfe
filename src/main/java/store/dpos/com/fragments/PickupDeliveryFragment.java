/*
 * Landing screen for ordering: it greets the customer, fetches pickup and delivery info for the
 * current location, and shows either the two options or an offline view with a countdown. Control
 * runs from onCreateView through setupViews and loadStoreInfo into pickupDeliveryCallback. When at
 * least one option is shown, the callback loads the latest order and the loyalty stamps. The
 * latest order comes from OrderHistoryFragment's shared cache or a fresh download, and it is
 * opened automatically. The static flags record the user's choice and the store state for other
 * screens. Between onStart and onStop the fragment listens on EventBus so it can re-theme when the
 * location changes.
 */
package store.dpos.com.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import store.dpos.com.R;
import store.dpos.com.activities.OrderingActivity;
import store.dpos.com.http.Networking;
import store.dpos.com.interfaces.LoyaltyCallback;
import store.dpos.com.interfaces.OrderHistoryCallback;
import store.dpos.com.interfaces.PickupDeliveryCallback;
import store.dpos.com.model.ChangeLocationEvent;
import store.dpos.com.model.Customer;
import store.dpos.com.model.Loyalty;
import store.dpos.com.model.Order;
import store.dpos.com.model.StoreInfo;
import store.dpos.com.model.StoreLocations;
import store.dpos.com.utils.CurrentLocationThemeMgr;
import store.dpos.com.utils.DateUtil;
import store.dpos.com.utils.TempDataUtil;

public class PickupDeliveryFragment extends Fragment {
    public static String ARG_TOKENS;

    /**
     * Shared across instances. hasSelected and isPickup are set by the option taps and the claim
     * button and reset by clearSelection. isStoreOpen reflects the most recent store-info response
     * that contained a store.
     */
    public static boolean hasSelected = false, isPickup = true, isStoreOpen = true;

    ImageView imgBackground, imgDeliveryOption, imgPickupOption;
    TextView txtIntro, txtSubheading, txtLoyaltyInfo,
            txtPickupOption, txtPickupEst, txtDeliveryOption, txtDeliveryEst, txtOffline,
            txtPreOrdering, txtPreOrderingStarts;
    View viewPickup, viewDelivery, viewSeparator, viewOnline, viewOffline, viewLoyalty;
    AppCompatButton btnClaimNow;
    CountdownView cdTimer;

    private OrderingActivity orderingActivity;

    private ProgressDialog progressDialog;

    /**
     * Loyalty token ids passed through newInstance. When non-null, the option taps go straight to
     * loyalty ordering, and loadLoyalty skips its download.
     */
    private String tokenIds;

    public PickupDeliveryFragment() {
        // Required empty public constructor
    }

    public static PickupDeliveryFragment newInstance(String tokenIds) {
        PickupDeliveryFragment fragment = new PickupDeliveryFragment();

        Bundle args = new Bundle();
        args.putString(ARG_TOKENS, tokenIds);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof OrderingActivity) {
            orderingActivity = (OrderingActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pickup_delivery, container, false);

        imgBackground = (ImageView) view.findViewById(R.id.imgBackground);
        txtIntro = (TextView) view.findViewById(R.id.txtIntro);
        txtSubheading = (TextView) view.findViewById(R.id.txtSubheading);
        viewPickup = view.findViewById(R.id.viewPickup);
        viewDelivery = view.findViewById(R.id.viewDelivery);
        viewSeparator = view.findViewById(R.id.viewSeparator);
        txtLoyaltyInfo = (TextView) view.findViewById(R.id.txtLoyaltyInfo);
        btnClaimNow = (AppCompatButton) view.findViewById(R.id.btnClaimNow);
        txtPickupOption = (TextView) view.findViewById(R.id.txtPickupOption);
        txtPickupEst = (TextView) view.findViewById(R.id.txtPickupEst);
        txtDeliveryOption = (TextView) view.findViewById(R.id.txtDeliveryOption);
        txtDeliveryEst = (TextView) view.findViewById(R.id.txtDeliveryEst);
        imgDeliveryOption = (ImageView) view.findViewById(R.id.imgDeliveryOption);
        imgPickupOption = (ImageView) view.findViewById(R.id.imgPickupOption);
        viewOnline = view.findViewById(R.id.viewOnline);
        txtOffline = (TextView) view.findViewById(R.id.txtOffline);
        viewOffline = view.findViewById(R.id.viewOffline);
        cdTimer = (CountdownView) view.findViewById(R.id.cdTimer);
        viewLoyalty = view.findViewById(R.id.viewLoyalty);
        txtPreOrdering = (TextView) view.findViewById(R.id.txtPreOrdering);
        txtPreOrderingStarts = (TextView) view.findViewById(R.id.txtPreOrderingStarts);

        // Non-cancelable, so the user cannot act on the screen while store info loads. The
        // callbacks dismiss it on both success and error.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);

        updateTheme();
        // setupViews starts the store-info request, so every view must be looked up and themed
        // before this call.
        setupViews();

        if (getArguments() != null) {
            tokenIds = getArguments().getString(ARG_TOKENS, null);
        }

        return view;
    }

    private void setupViews() {
        viewPickup.setOnClickListener(getOptionListener(true));
        viewDelivery.setOnClickListener(getOptionListener(false));

        Customer customer = TempDataUtil.getInstance().getCurrentUser();
        if (customer != null) {
            txtIntro.setText("Hello " + customer.getFirstName() + " " + customer.getSurname() + "!");
        } else {
            txtIntro.setText("Hello Guest!");
        }

        loadStoreInfo();
    }

    private void loadStoreInfo() {
        progressDialog.setMessage("Loading store info...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        StoreLocations currentLocation = CurrentLocationThemeMgr.getInstance().getCurrentLocation();
        // Without a selected location there is no client id to query, so the user is logged out
        // instead.
        if (currentLocation == null) {
            ((OrderingActivity) getActivity()).logout(true);
        } else {
            Networking.getPickupDeliveryInfo(currentLocation.getClient_id(), pickupDeliveryCallback);
        }
    }

    private void loadLastOrder() {
        // Index 0 is taken as the latest order, as it is in orderHistoryCallback.
        if (OrderHistoryFragment.savedOrders != null && OrderHistoryFragment.savedOrders.size() > 0) {
            showOrder(OrderHistoryFragment.savedOrders.get(0));
        } else {
            String authCode = TempDataUtil.getInstance().getAuthToken();
            // Guests without a token get no download, so no order is opened for them.
            if (authCode != null && !authCode.isEmpty()) {
                Networking.downloadOrderHistory(authCode, orderHistoryCallback);
            }
        }
    }

    private void showOrder(Order order) {
        // The callback may return after the user has left this screen. The order is opened only
        // while the fragment is still attached with a context, the host is OrderingActivity and a
        // customer is signed in; otherwise it is dropped.
        if (!isDetached() && getContext() != null && orderingActivity != null &&
                TempDataUtil.getInstance().getCurrentUser() != null) {
            orderingActivity.showOrderDetailsActivity(order, true);
        }
    }

    private void loadLoyalty() {
        String authCode = TempDataUtil.getInstance().getAuthToken();

        // Loyalty is fetched only for a signed-in session and only when the screen was not opened
        // with loyalty tokens already.
        if (authCode != null && !authCode.isEmpty() && tokenIds == null) {
            Networking.downloadLoyalty(TempDataUtil.getInstance().getAuthToken(), loyaltyCallback);
        }
    }

    private void showOfflineView(StoreInfo.Store store) {
        viewOnline.setVisibility(View.GONE);
        viewOffline.setVisibility(View.VISIBLE);

        // A countdown runs only when a remaining time is given and the store is not pre-ordering.
        // A pre-ordering store shows its start time instead.
        if (store != null && store.getRemaining_time() != null && !store.isPreOrdering()) {
            long milliseconds = DateUtil.getMilliseconds(store.getRemaining_time());
            // A remaining time of zero or less hides the timer rather than starting it at nothing.
            if (milliseconds > 0) {
                // The timer text and suffix use the current location's label colour so the timer
                // matches the themed screen.
                cdTimer.dynamicShow(new DynamicConfig.Builder()
                        .setTimeTextColor(CurrentLocationThemeMgr.getInstance().mobile_label_colour)
                        .setSuffixTextColor(CurrentLocationThemeMgr.getInstance().mobile_label_colour)
                        .build());

                cdTimer.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        // When the countdown ends the store info is fetched again, which can
                        // switch the screen to the online view.
                        loadStoreInfo();
                    }
                });

                cdTimer.start(milliseconds);
            } else {
                cdTimer.setVisibility(View.GONE);
            }
        } else {
            cdTimer.setVisibility(View.GONE);

            if (store != null && store.isPreOrdering()) {
                txtPreOrderingStarts.setText("Pre-ordering starts at \n" + DateUtil.convertTimeTo12HourFormat(store.getPreOrderStartTime()));
            } else {
                txtPreOrderingStarts.setVisibility(View.GONE);
            }
        }
    }

    private View.OnClickListener getOptionListener(final boolean _isPickup) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is stored in the static flags before navigating, so the next screen
                // can read it.
                isPickup = _isPickup;
                hasSelected = true;

                if (orderingActivity != null) {
                    if (tokenIds == null) {
                        orderingActivity.switchFragment(
                                WebViewFragment.newInstance(CurrentLocationThemeMgr.getInstance().getCurrentLocation().getClient_id(), TempDataUtil.getInstance().getAuthToken()),
                                "OrderNow",
                                R.id.nav_order_now
                        );
                    } else {
                        // if there's tokenIds, show order now with it
                        orderingActivity.showOrderingWithLoyalty(tokenIds);
                    }
                }
            }
        };
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so location-change events arrive only while the
        // fragment is started.
        EventBus.getDefault().register(this);
        CurrentLocationThemeMgr.getInstance().postLocation();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Customer customer = TempDataUtil.getInstance().getCurrentUser();
        // Refreshes the greeting on return, for example after a sign-in. For a guest, the text set
        // in setupViews is left as it is.
        if (customer != null) {
            txtIntro.setText("Hello " + customer.getFirstName() + " " + customer.getSurname() + "!");
        }
    }

    PickupDeliveryCallback pickupDeliveryCallback = new PickupDeliveryCallback() {
        @Override
        public void onSuccess(StoreInfo storeInfo) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // If the response has no store, nothing but the dialog changes: the views keep their
            // previous state.
            StoreInfo.Store store = storeInfo.getStore();
            if (store != null) {
                boolean pickupIsShown = false, deliveryIsShown = false;
                StoreInfo.Pickup pickup = storeInfo.getPickup();
                StoreInfo.Delivery delivery = storeInfo.getDelivery();

                if (pickup != null && pickup.isShown()) {
                    pickupIsShown = true;
                }

                if (delivery != null && delivery.isShown()) {
                    deliveryIsShown = true;
                }

                // The separator survives only when both options are shown, because hiding either
                // one hides it. For example, if pickup is shown and delivery is hidden, the
                // separator ends up GONE.
                viewSeparator.setVisibility(View.VISIBLE);
                if (pickupIsShown) {
                    viewPickup.setVisibility(View.VISIBLE);
                    txtPickupEst.setText(pickup.getEstimate_time());
                } else {
                    viewPickup.setVisibility(View.GONE);
                    viewSeparator.setVisibility(View.GONE);
                }

                if (deliveryIsShown) {
                    viewDelivery.setVisibility(View.VISIBLE);
                    txtDeliveryEst.setText(delivery.getEstimate_time());
                } else {
                    viewDelivery.setVisibility(View.GONE);
                    viewSeparator.setVisibility(View.GONE);
                }

                // The store counts as open when at least one option is shown.
                if (pickupIsShown || deliveryIsShown) {
                    isStoreOpen = true;

                    viewOnline.setVisibility(View.VISIBLE);
                    viewOffline.setVisibility(View.GONE);

                    // The pre-ordering flag is read from storeInfo, not from the store, and a
                    // non-empty open time is also required. Estimates are hidden because they do
                    // not apply to later orders.
                    if (storeInfo.isPreOrdering() && store.getOpen_time() != null && !store.getOpen_time().isEmpty()) {
                        txtSubheading.setText("Pre-order now for later. \nOrdering starts at " + DateUtil.convertTimeTo12HourFormat(store.getOpen_time()));
                        txtDeliveryEst.setVisibility(View.GONE);
                        txtPickupEst.setVisibility(View.GONE);
                    }

                    // The latest order and loyalty are loaded only while the store is open.
                    loadLastOrder();
                    loadLoyalty();
                } else {
                    // store is not open for pickup or delivery, show offline view
                    isStoreOpen = false;
                    // The offline view needs the store itself for its countdown or pre-order start
                    // time.
                    showOfflineView(store);
                }
            }
        }

        @Override
        public void onError(String error) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // No toast once the user has left this screen
            if (getContext() != null) {
                Toast.makeText(getContext(), error, Toast.LENGTH_LONG).show();
            }
        }
    };

    OrderHistoryCallback orderHistoryCallback = new OrderHistoryCallback() {
        @Override
        public void onSuccess(List<Order> orders) {
            if (orders != null && orders.size() > 0) {
                // Fills the same shared cache that OrderHistoryFragment reads, so a later visit to
                // the history screen skips its download.
                OrderHistoryFragment.savedOrders = new ArrayList<>(orders);
                showOrder(orders.get(0));
            }
        }

        @Override
        public void onError(String error) {

        }
    };

    private LoyaltyCallback loyaltyCallback = new LoyaltyCallback() {
        @Override
        public void onSuccess(final Loyalty loyalty) {
            if (loyalty != null && loyalty.getCollected_items() != null) {
                if (loyalty.getLoyalty_plu() != null) {
                    viewLoyalty.setVisibility(View.VISIBLE);

                    // A full card is one where the collected count equals the number of orders
                    // needed. For example, 10 of 10 shows the congratulations text and claims with
                    // buildIds. 4 of 10 with no remaining tokens disables the button and shows
                    // "4/10". 4 of 10 with remaining tokens shows the congratulations text and
                    // claims with the first remaining token's ids.
                    final boolean isCurrentEqual = loyalty.getCollectedItemsSize() == loyalty.getNumber_of_orders();
                    if (!isCurrentEqual && (loyalty.getRemaining_token() == null || loyalty.getRemaining_token().size() <= 0)) {

                        // This branch sets no click listener; it only gives the button the
                        // disabled look.
                        CurrentLocationThemeMgr.getInstance().setDisabledButtonTheme(btnClaimNow);

                        txtLoyaltyInfo.setText(String.format(
                                "You have collected %d/%d stamps",
                                loyalty.getCollectedItemsSize(),
                                loyalty.getNumber_of_orders()));
                    } else {
                        txtLoyaltyInfo.setText(R.string.congrats_loyalty_message);

                        btnClaimNow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Claiming without choosing pickup or delivery first defaults to
                                // pickup.
                                if (!hasSelected) {
                                    hasSelected = true;
                                    isPickup = true;
                                }

                                if (isCurrentEqual) {
                                    orderingActivity.showOrderingWithLoyalty(loyalty.buildIds());
                                } else if (loyalty.getRemaining_token() != null && loyalty.getRemaining_token().size() > 0) {
                                    orderingActivity.showOrderingWithLoyalty(loyalty.getRemaining_token().get(0).getIds());
                                }
                            }
                        });
                    }

                    // Posted whenever a loyalty_plu exists, in both branches, for any other
                    // EventBus subscribers.
                    EventBus.getDefault().post(loyalty);
                }
            }
        }

        @Override
        public void onError(String error) {

        }
    };

    @Subscribe
    public void onChangeLocationEvent(ChangeLocationEvent event) {
        // Re-applies the theme to the views that are already on screen, using the newly selected
        // location.
        updateTheme();
    }

    private void updateTheme() {
        CurrentLocationThemeMgr theme = CurrentLocationThemeMgr.getInstance();
        // Every view is styled from the location's theme. The same method runs at creation and
        // again on each location change.
        if (theme != null) {
            // setup views style
            theme.setMainBackground(getContext(), imgBackground);
            theme.setTextViewTheme(txtSubheading);
            theme.setTextViewTheme(txtIntro);
            theme.setViewLineTheme(viewSeparator);
            theme.setTextViewTheme(txtLoyaltyInfo);
            theme.setButtonTheme(btnClaimNow);
            theme.setTextViewTheme(txtPickupOption);
            theme.setTextViewTheme(txtPickupEst);
            theme.setTextViewTheme(txtDeliveryOption);
            theme.setTextViewTheme(txtDeliveryEst);
            theme.setTextViewTheme(txtOffline);
            theme.setImageViewTheme(imgPickupOption);
            theme.setImageViewTheme(imgDeliveryOption);
            theme.setTextViewTheme(txtPreOrdering);
            theme.setTextViewTheme(txtPreOrderingStarts);
        }
    }

    public static void clearSelection() {
        // Restores the defaults the static fields are declared with. isStoreOpen is left
        // unchanged.
        hasSelected = false;
        isPickup = true;
    }
}
