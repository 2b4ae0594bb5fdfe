/*
 * Shows the customer's loyalty card and lets them start an order from a reward. When the view is
 * created, the buttons are wired and the cached card is read from TempDataUtil. The card is then
 * downloaded again with the stored auth token, and loyaltyCallback caches it, fills the summary
 * and button counts, rebuilds the list and posts it on the EventBus. The three toggle buttons set
 * selectedType and rebuild the single RecyclerView as a stamp grid, a rewards list or a redeemed
 * list. Both claim paths pass item ids to OrderingActivity, and colours come from
 * CurrentLocationThemeMgr, reapplied on ChangeLocationEvent while started.
 */
package store.dpos.com.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import store.dpos.com.R;
import store.dpos.com.activities.OrderingActivity;
import store.dpos.com.fragments.adapters.RedeemedItemsAdapter;
import store.dpos.com.fragments.adapters.RemainingTokensAdapter;
import store.dpos.com.fragments.adapters.StampAdapter;
import store.dpos.com.http.Networking;
import store.dpos.com.interfaces.LoyaltyCallback;
import store.dpos.com.model.ChangeLocationEvent;
import store.dpos.com.model.Loyalty;
import store.dpos.com.model.RemainingToken;
import store.dpos.com.utils.CurrentLocationThemeMgr;
import store.dpos.com.utils.TempDataUtil;

public class LoyaltyFragment extends Fragment implements RemainingTokensAdapter.OnClaimSelectedListener {

    private TextView txtLoyaltyCollection;
    private RecyclerView rvStamps;
    private AppCompatButton btnLoyaltyRedeemed, btnLoyaltyClaim;
    /**
     * Latest card: read from the cache in setupViews, so it may be null, and replaced on each
     * successful download. reloadRV does nothing while it is null.
     */
    private Loyalty loyalty;
    private TextView txtLoyaltyHeader;
    private AppCompatButton btnLoyaltyStamps;
    private View loyaltyRootView;
    private AppCompatButton btnLoyaltyRewards;
    private SwipeRefreshLayout loyaltySwipe;
    private ProgressDialog progressDialog;
    /**
     * Chooses which list the RecyclerView shows. It is reset to STAMPS every time the view is
     * created.
     */
    private ListType selectedType;
    private TextView txtLoyaltyNotAvailable;
    private ImageView imgHeaderBg;
    /**
     * Set only when the host is an OrderingActivity. Otherwise both claim actions do nothing.
     */
    private OrderingActivity orderingActivity;


    public LoyaltyFragment() {
        // Required empty public constructor
    }

    public static LoyaltyFragment newInstance() {
        return new LoyaltyFragment();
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
        View view = inflater.inflate(R.layout.fragment_loyalty, container, false);
        loyaltyRootView = view.findViewById(R.id.loyaltyRootView);
        txtLoyaltyCollection = (TextView) view.findViewById(R.id.txtLoyaltyCollection);
        txtLoyaltyHeader = (TextView) view.findViewById(R.id.txtLoyaltyHeader);
        rvStamps = (RecyclerView) view.findViewById(R.id.rvStamps);
        btnLoyaltyStamps = (AppCompatButton) view.findViewById(R.id.btnLoyaltyStamps);
        btnLoyaltyRedeemed = (AppCompatButton) view.findViewById(R.id.btnLoyaltyRedeems);
        btnLoyaltyClaim = (AppCompatButton) view.findViewById(R.id.btnLoyaltyClaim);
        btnLoyaltyRewards = (AppCompatButton) view.findViewById(R.id.btnLoyaltyRewards);
        loyaltySwipe = (SwipeRefreshLayout) view.findViewById(R.id.loyaltySwipe);
        txtLoyaltyNotAvailable = (TextView) view.findViewById(R.id.txtLoyaltyNotAvailable);
        imgHeaderBg = (ImageView) view.findViewById(R.id.imgHeaderBg);

        // Must be set before setupViews, because updateThemes calls updateButtonColors, which
        // reads selectedType to highlight a toggle.
        selectedType = ListType.STAMPS;
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(getString(R.string.loading_loyalty));
        progressDialog.setCancelable(false);
        setupViews();
        return view;
    }

    /**
     * updateThemes runs while the claim button is still enabled by default, so it briefly gets the
     * normal theme. The next two lines disable it and re-theme it until a download shows enough
     * stamps.
     */
    private void setupViews() {
        updateThemes();
        btnLoyaltyClaim.setEnabled(false);
        CurrentLocationThemeMgr.getInstance().setDisabledButtonTheme(btnLoyaltyClaim);
        btnLoyaltyStamps.setOnClickListener(getDataBtnListener(ListType.STAMPS));
        btnLoyaltyRewards.setOnClickListener(getDataBtnListener(ListType.REWARDS));
        btnLoyaltyRedeemed.setOnClickListener(getDataBtnListener(ListType.REDEEMED));
        btnLoyaltyClaim.setOnClickListener(addLoyaltyListener);
        loyaltySwipe.setOnRefreshListener(refreshListener);
        // The cached card is stored but not drawn. The views are filled only in
        // loyaltyCallback.onSuccess.
        loyalty = TempDataUtil.getInstance().getLoyalty();
        loadLoyaltyFromCloud();
    }

    private void loadLoyaltyFromCloud() {
        // Posted to the view's queue so the refresh indicator is set after the view is attached,
        // not during onCreateView.
        loyaltySwipe.post(new Runnable() {
            @Override
            public void run() {
                loyaltySwipe.setRefreshing(true);
            }
        });
        Networking.downloadLoyalty(TempDataUtil.getInstance().getAuthToken(), loyaltyCallback);
    }

    /**
     * Receives the result of downloadLoyalty for both the first load and pull-to-refresh.
     */
    private LoyaltyCallback loyaltyCallback = new LoyaltyCallback() {
        @Override
        public void onSuccess(Loyalty loyalty) {
            // Caching the card lets the next LoyaltyFragment start from it. The EventBus post
            // hands the same card to other subscribers.
            TempDataUtil.getInstance().setLoyalty(loyalty);
            LoyaltyFragment.this.loyalty = loyalty;
            // Makes the buttons and list visible first. reloadData then corrects the claim button
            // and the empty message for the selected list.
            updateViewsBasedOnResults(true);
            reloadData();
            loyaltySwipe.setRefreshing(false);
            EventBus.getDefault().post(loyalty);
        }

        @Override
        public void onError(String error) {
            // Hides every content view, so only the not-available text stays, holding whatever it
            // last showed. The activity check skips the toast when the fragment is already
            // detached.
            loyaltySwipe.post(new Runnable() {
                @Override
                public void run() {
                    loyaltySwipe.setRefreshing(false);
                }
            });
            updateViewsBasedOnResults(false);
            if (getActivity() != null)
                Toast.makeText(getActivity(), R.string.something_went_wrong, Toast.LENGTH_LONG).show();
        }
    };

    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            loadLoyaltyFromCloud();
        }
    };

    /**
     * Claims the whole card, using the ids that the card builds from itself.
     */
    View.OnClickListener addLoyaltyListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (loyalty != null && orderingActivity != null) {
                orderingActivity.showOrderingWithLoyalty(loyalty.buildIds());
            }
        }
    };

    /**
     * Requires a non-null loyalty and is only called after a successful download. With 7
     * collected, 10 orders and a reward price of 4.5, it shows "You have collected 7/10 tokens
     * with the average value of $4.50" and "7/10 Stamps". A null token or redeemed list counts as
     * 0.
     */
    private void reloadData() {
        String loyaltyCollection = "You have collected %d/%d tokens with the average value of $%.2f";
        String stampsText = "%d/%d Stamps";
        String rewardsText = "%d Rewards";
        String redeemedText = "%d Redeemed";
        txtLoyaltyCollection.setText(String.format(loyaltyCollection, loyalty.getCollectedItemsSize(), loyalty.getNumber_of_orders(), loyalty.getReward_price()));
        btnLoyaltyStamps.setText(String.format(stampsText, loyalty.getCollectedItemsSize(), loyalty.getNumber_of_orders()));
        btnLoyaltyRewards.setText(String.format(rewardsText, loyalty.getRemaining_token() != null ? loyalty.getRemaining_token().size() : 0));
        btnLoyaltyRedeemed.setText(String.format(redeemedText, loyalty.getRedeemed_items() != null ? loyalty.getRedeemed_items().size() : 0));
        reloadRV();
    }

    /**
     * Builds a new adapter and layout manager for the selected type on every call. The claim
     * button is hidden first and made visible again only for the stamp grid, through
     * setClaimButton.
     */
    private void reloadRV() {
        if (loyalty != null) {
            RecyclerView.Adapter adapter;
            String msg = "";
            btnLoyaltyClaim.setVisibility(View.GONE);
            if (selectedType == ListType.STAMPS) {
                // The stamp grid has four columns. The empty message stays "" here, so an empty
                // grid shows a blank not-available text.
                rvStamps.setLayoutManager(new GridLayoutManager(getContext(), 4));
                adapter = new StampAdapter(loyalty.getCollectedItemsSize(), loyalty.getNumber_of_orders());
                setClaimButton();
            } else if (selectedType == ListType.REDEEMED) {
                rvStamps.setLayoutManager(new LinearLayoutManager(getContext()));
                adapter = new RedeemedItemsAdapter(loyalty.getRedeemed_items());
                msg = "No redeemed rewards available";
            } else if (selectedType == ListType.REWARDS) {
                rvStamps.setLayoutManager(new LinearLayoutManager(getContext()));
                adapter = new RemainingTokensAdapter(loyalty.getRemaining_token(), this);
                msg = "No rewards available";
            } else {
                rvStamps.setLayoutManager(new GridLayoutManager(getContext(), 4));
                adapter = new StampAdapter(loyalty.getCollectedItemsSize(), loyalty.getNumber_of_orders());
            }
            // When the adapter has no rows, the type's message replaces the list content.
            if (adapter.getItemCount() == 0){
                txtLoyaltyNotAvailable.setText(msg);
                txtLoyaltyNotAvailable.setVisibility(View.VISIBLE);
            }else{
                txtLoyaltyNotAvailable.setVisibility(View.GONE);
            }
            rvStamps.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * The button is enabled once collected stamps reach the order count: 10/10 or 11/10 enables
     * it, 9/10 disables it. The theme changes together with the enabled state, so a later
     * updateThemes keeps the same look.
     */
    private void setClaimButton() {
        btnLoyaltyClaim.setVisibility(View.VISIBLE);
        if (loyalty != null) {
            if (loyalty.getCollectedItemsSize() >= loyalty.getNumber_of_orders()) {
                CurrentLocationThemeMgr.getInstance().setButtonTheme(btnLoyaltyClaim);
                btnLoyaltyClaim.setEnabled(true);
            } else {
                CurrentLocationThemeMgr.getInstance().setDisabledButtonTheme(btnLoyaltyClaim);
                btnLoyaltyClaim.setEnabled(false);
            }
        }
    }


    /**
     * true shows the content and hides the not-available text; false does the opposite for every
     * view listed.
     */
    private void updateViewsBasedOnResults(boolean showData) {
        rvStamps.setVisibility(showData ? View.VISIBLE : View.GONE);
        txtLoyaltyNotAvailable.setVisibility(showData ? View.GONE : View.VISIBLE);
        btnLoyaltyStamps.setVisibility(showData ? View.VISIBLE : View.GONE);
        btnLoyaltyRedeemed.setVisibility(showData ? View.VISIBLE : View.GONE);
        btnLoyaltyRewards.setVisibility(showData ? View.VISIBLE : View.GONE);
        btnLoyaltyClaim.setVisibility(showData ? View.VISIBLE : View.GONE);
        txtLoyaltyCollection.setVisibility(showData ? View.VISIBLE : View.GONE);
    }

    /**
     * Called by RemainingTokensAdapter for one reward row. It orders with that token's own ids
     * rather than the whole card's.
     */
    @Override
    public void onClaim(RemainingToken remainingToken) {
        if (loyalty != null && orderingActivity != null) {
            orderingActivity.showOrderingWithLoyalty(remainingToken.getIds());
        }
    }

    /**
     * One factory serves all three toggles. The captured type becomes the selection, then the list
     * and highlights are rebuilt.
     */
    private View.OnClickListener getDataBtnListener(final ListType type) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedType = type;
                reloadRV();
                updateButtonColors();
            }
        };
    }

    /**
     * All three toggles are set to the reversed theme first, so only the selected one ends up
     * highlighted.
     */
    private void updateButtonColors() {
        CurrentLocationThemeMgr mgr = CurrentLocationThemeMgr.getInstance();
        mgr.setToggleButtonThemeReversed(btnLoyaltyStamps);
        mgr.setToggleButtonThemeReversed(btnLoyaltyRedeemed);
        mgr.setToggleButtonThemeReversed(btnLoyaltyRewards);
        if (selectedType == ListType.STAMPS) {
            mgr.setToggleButtonTheme(btnLoyaltyStamps);
        } else if (selectedType == ListType.REDEEMED) {
            mgr.setToggleButtonTheme(btnLoyaltyRedeemed);
        } else if (selectedType == ListType.REWARDS) {
            mgr.setToggleButtonTheme(btnLoyaltyRewards);
        }
    }

    /**
     * The claim button's theme follows its current enabled state. The final updateButtonColors
     * overrides the toggle themes set just above.
     */
    private void updateThemes() {
        CurrentLocationThemeMgr mgr = CurrentLocationThemeMgr.getInstance();
        mgr.setButtonTheme(btnLoyaltyStamps);
        mgr.setButtonTheme(btnLoyaltyRedeemed);
        if (btnLoyaltyClaim.isEnabled()) {
            mgr.setButtonTheme(btnLoyaltyClaim);
        } else {
            mgr.setDisabledButtonTheme(btnLoyaltyClaim);
        }
        mgr.setMainBackground(getContext(), imgHeaderBg);
        updateButtonColors();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so location changes while stopped are not
        // applied.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reapplies all colours when the location changes. Events with a null location are ignored.
     */
    @Subscribe
    public void onChangeLocationEvent(ChangeLocationEvent changeLocationEvent) {
        if (changeLocationEvent != null && changeLocationEvent.getLocation() != null) {
            updateThemes();
        }
    }

    private enum ListType {
        STAMPS, REWARDS, REDEEMED
    }
}
