/*
 * Hosts the store's ordering website in a WebView and mirrors parts of its state into native views
 * around it. A factory method puts the client id, auth token and mode (loyalty, reorder or custom
 * page) into the arguments, and onCreate reads them back. onCreateView wires the views and WebView
 * clients, then queries stored store locations; a Realm change listener picks a store and loads
 * its URL with page and Authorization query parameters. While the fragment is resumed, a 500 ms
 * loop injects JavaScript that reports the cart total, store name and cart panel state through the
 * "Droid" bridge, and a jQuery ajaxSend hook streams request bodies that drive a payment-progress
 * overlay. The static flags isOptionSelected, isFirstLoad and clearWebCache are shared by every
 * instance and are reset when an order finishes.
 */
package store.dpos.com.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import store.dpos.com.R;
import store.dpos.com.activities.OrderingActivity;
import store.dpos.com.application.ZeusApplication;
import store.dpos.com.http.Networking;
import store.dpos.com.interfaces.SimpleCallback;
import store.dpos.com.model.ChangeLocationEvent;
import store.dpos.com.model.Loyalty;
import store.dpos.com.model.StoreLocations;
import store.dpos.com.utils.CurrentLocationThemeMgr;
import store.dpos.com.utils.DistanceCalculator;
import store.dpos.com.utils.FirebaseLoggingUtil;
import store.dpos.com.utils.TempDataUtil;

/**
 * Also acts as OrderingActivity's CacheCleaner; onAttach registers it with the activity.
 */
public class WebViewFragment extends Fragment
        implements RealmChangeListener<StoreLocations>, OrderingActivity.CacheCleaner {

    private static final String TAG = "WebViewFragment";
    private static final String ARG_AUTH_TOKEN = "AUTH_TOKEN";
    private static final String ARG_CLIENT_ID = "CLIENT_ID";
    private static final String ARG_ADD_LOYALTY = "ADD_LOYALTY";
    private static final String ARG_LOYALTY_IDS = "ARG_LOYALTY_IDS";
    private static final String ARG_CUSTOM_PAGE = "CUSTOM_PAGE";

    private static final String ARG_IS_REORDER = "ADD_REORDER";
    private static final String ARG_ORDER_ID = "ORDER_ID";


    /**
     * The placeholders are element id, property and tag; for example String.format(jsFormat,
     * "cartTotal", "innerText", "CART") yields
     * Droid.setData(document.getElementById('cartTotal').innerText, 'CART'), which setData routes
     * by its second argument.
     */
    private static final String jsFormat = "Droid.setData(document.getElementById('%s').%s, '%s')";
    /**
     * Request code for the card.io scan, matched in onActivityResult.
     */
    private static final int MY_SCAN_REQUEST_CODE = 4000;
    /**
     * While false, setupLocations appends order_type to the browse URL; the first finished
     * non-custom page sets it to true, and a finished order sets it back to false.
     */
    public static boolean isOptionSelected = false;
    /**
     * Static, so only the first delayed ajax injection after start, or after a finished order,
     * gets the extra 5000 ms in executeAjax.
     */
    private static boolean isFirstLoad = true;
    /**
     * Read and reset by setupLocations, which clears the cache just before loading the store URL.
     */
    public static boolean clearWebCache = false;
    public StoreLocations selectedStore;
    public String authToken = null;
    /**
     * Values above zero select the store by client_id; otherwise setupLocations falls back to the
     * nearest store or the first one.
     */
    private int clientId = -1;
    private int orderId;
    private String customPage;
    private String loyaltyIds;
    private boolean jsInjected = false;
    private ProgressBar progressBar;
    private WebView mWebView;
    private TextView txtCartTotal;
    private Toolbar toolbar;
    private View checkoutView;
    private AppCompatButton btnViewCart;
    private RealmResults<StoreLocations> storeLocations;
    private TextView storeTV;
    private TextView txtLoadingState;
    private TextView txtYourCart;
    private View paymentLoader;
    private ImageView txtClose;
    private ImageView imgMenu;
    private ImageView imgLogo;
    private ImageView imgBackground;
    private String storeTitle;
    /**
     * Set once, on the first finished non-custom page; until then toggleButton ignores every
     * request.
     */
    private boolean isInitiallyLoaded;
    private boolean isLoyaltyAdded;
    /**
     * Previous ajax request body; sendData treats an "undefined" body that follows a body
     * containing order_id as a finished order.
     */
    private String lastState;
    /**
     * Created with the no-argument Handler constructor, so it posts to the looper of the thread
     * that constructs the fragment.
     */
    private Handler refreshHandler = new Handler();
    /**
     * True once sendData detects a finished order; from then on the checkout bar stays hidden and
     * onBackPressed no longer navigates inside the page.
     */
    private boolean isLastPageShown;
    /**
     * Polling loop: runs refresh and then reposts itself every 500 ms. onResume starts it and
     * onDetach removes it.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            refresh();
            if (refreshHandler != null) {
                refreshHandler.postDelayed(this, 500);
            }
        }
    };
    private OrderingActivity mOrderingActivity;
    private boolean isCartShown;
    private Realm realm;
    private View zeusLoader;
    private boolean isAddLoyalty;
    private boolean isReorder;
    private boolean isReorderProcessed;
    /**
     * Asks for confirmation, then clicks the page's #pay button, which getPayJS and getStyleJS
     * keep hidden so that only this native button submits the order. updateViewsIfCheckout
     * installs it on the checkout page.
     */
    View.OnClickListener placeOrderListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AlertDialog alertDialog = new AlertDialog.Builder(mOrderingActivity)
                    .setCancelable(false)
                    .setTitle(R.string.confirm_action)
                    .setMessage(R.string.continue_place_order)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            executeJS("$('#pay').click();");
                        }
                    })
                    .create();
            alertDialog.show();
        }
    };
    /**
     * Switches the native bar to cart mode and toggles the page's #wrap "active" class; the next
     * refresh reads that class back under the WRAP tag.
     */
    View.OnClickListener viewCartListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            toggleButton("true");
            executeJS("$('#wrap').toggleClass('active')");
        }
    };

    /**
     * Sets no arguments, so onCreate keeps the defaults: clientId -1, no custom page and no
     * loyalty or reorder.
     */
    public static WebViewFragment newInstance() {
        return new WebViewFragment();
    }

    /**
     * A positive client id also switches the theme manager's current location, and the token is
     * copied into TempDataUtil, where gotoCheckout and newInstanceWithReorder read it.
     */
    public static WebViewFragment newInstance(int clientId, String authToken) {
        WebViewFragment fragment = new WebViewFragment();
        if (clientId > 0) {
            CurrentLocationThemeMgr.getInstance()
                    .changeLocation(clientId);
        }
        Bundle args = new Bundle();
        args.putInt(ARG_CLIENT_ID, clientId);
        args.putString(ARG_AUTH_TOKEN, authToken);
        TempDataUtil.getInstance().setAuthToken(authToken);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as newInstance(int, String), plus the loyalty flag and the id list that getLoyaltyJS
     * posts once the page has loaded.
     */
    public static WebViewFragment newInstanceWithLoyalty(int clientId,
                                                         String authToken,
                                                         boolean isAddLoyalty,
                                                         String loyaltyIds) {
        WebViewFragment fragment = new WebViewFragment();
        if (clientId > 0) {
            CurrentLocationThemeMgr.getInstance()
                    .changeLocation(clientId);
        }
        Bundle args = new Bundle();
        args.putInt(ARG_CLIENT_ID, clientId);
        args.putString(ARG_AUTH_TOKEN, authToken);
        args.putBoolean(ARG_ADD_LOYALTY, isAddLoyalty);
        args.putString(ARG_LOYALTY_IDS, loyaltyIds);
        TempDataUtil.getInstance().setAuthToken(authToken);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Takes the client id from the theme manager's current location and the token from
     * TempDataUtil, so both must already be set, for example by an earlier newInstance call.
     */
    public static WebViewFragment newInstanceWithReorder(int orderId) {
        WebViewFragment fragment = new WebViewFragment();
        int clientId = CurrentLocationThemeMgr.getInstance().getCurrentLocation().getClient_id();
        String authToken = TempDataUtil.getInstance().getAuthToken();
        if (clientId > 0) {
            CurrentLocationThemeMgr.getInstance()
                    .changeLocation(clientId);
        }
        Bundle args = new Bundle();
        args.putInt(ARG_CLIENT_ID, clientId);
        args.putString(ARG_AUTH_TOKEN, authToken);
        args.putBoolean(ARG_IS_REORDER, true);
        args.putInt(ARG_ORDER_ID, orderId);
        TempDataUtil.getInstance().setAuthToken(authToken);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A non-empty customPage becomes the page query parameter and hides the checkout bar for the
     * fragment's whole life.
     */
    public static WebViewFragment newInstanceWithCustomPage(int clientId,
                                                         String authToken, String customPage) {
        WebViewFragment fragment = new WebViewFragment();
        if (clientId > 0) {
            CurrentLocationThemeMgr.getInstance()
                    .changeLocation(clientId);
        }
        Bundle args = new Bundle();
        args.putInt(ARG_CLIENT_ID, clientId);
        args.putString(ARG_AUTH_TOKEN, authToken);
        args.putString(ARG_CUSTOM_PAGE, customPage);
        TempDataUtil.getInstance().setAuthToken(authToken);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relaxes the current thread's StrictMode policy to allow disk reads; the previous policy
        // it returns is not kept or restored.
        StrictMode.allowThreadDiskReads();
        // Missing strings default to ""; an empty loyaltyIds makes executeLoyaltyJS do nothing,
        // and an empty customPage means ordinary browsing.
        if (getArguments() != null) {
            clientId = getArguments().getInt(ARG_CLIENT_ID);
            authToken = getArguments().getString(ARG_AUTH_TOKEN, "");
            isAddLoyalty = getArguments().getBoolean(ARG_ADD_LOYALTY, false);
            customPage = getArguments().getString(ARG_CUSTOM_PAGE, "");
            loyaltyIds = getArguments().getString(ARG_LOYALTY_IDS, "");
            isReorder = getArguments().getBoolean(ARG_IS_REORDER, false);
            orderId = getArguments().getInt(ARG_ORDER_ID, 0);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mOrderingActivity stays null for any other host; setupLocations, showLoginDialog and
        // updateTheme use it.
        if (context instanceof OrderingActivity) {
            mOrderingActivity = (OrderingActivity) context;
            mOrderingActivity.setCleaner(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the refresh polling loop each time the fragment resumes.
        refreshHandler.postDelayed(mRunnable, 500);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_webview, container, false);
        mWebView = rootView.findViewById(R.id.webView);
        // Appends "DPOSANDROID" directly to the default user agent, with no separator.
        mWebView.getSettings().setUserAgentString(mWebView.getSettings().getUserAgentString()+"DPOSANDROID");
        Log.d(TAG, "UA: "+mWebView.getSettings().getUserAgentString());
        progressBar = rootView.findViewById(R.id.progressBar);
        toolbar = rootView.findViewById(R.id.webViewToolbar);
        storeTV = rootView.findViewById(R.id.headStoreName);
        txtCartTotal = rootView.findViewById(R.id.txtCartTotal);
        btnViewCart = rootView.findViewById(R.id.btnViewCart);
        checkoutView = rootView.findViewById(R.id.checkoutView);
        txtClose = rootView.findViewById(R.id.txtClose);
        imgMenu = rootView.findViewById(R.id.imgMenu);
        imgLogo = rootView.findViewById(R.id.imgLogo);
        imgBackground = rootView.findViewById(R.id.imgBackground);

        btnViewCart.setOnClickListener(viewCartListener);
        txtClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleButton("false");
                executeJS("$('#wrap').toggleClass('active')");
            }
        });
        imgMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Custom pages never show the checkout bar; setupLocations and onPageFinished also check
        // for them.
        if (isCustomPage()) {
            checkoutView.setVisibility(View.GONE);
        }

        ((OrderingActivity) getActivity()).setupFragmentToolbar(toolbar);
        ((OrderingActivity) getActivity()).getSupportActionBar();
        progressBar.setMax(100);
        zeusLoader = rootView.findViewById(R.id.zeusLoader);
        // Exactly one loader is used, depending on the app flavor; the page callbacks below show
        // and hide the same one.
        if (ZeusApplication.getInstance().isZeusApp()) {
            progressBar.setVisibility(View.GONE);
        } else {
            zeusLoader.setVisibility(View.GONE);
        }
        txtYourCart = rootView.findViewById(R.id.txtYourCart);
        paymentLoader = rootView.findViewById(R.id.paymentLoader);
        txtLoadingState = rootView.findViewById(R.id.txtLoadingState);
        // Relies on mOrderingActivity, which onAttach sets before onCreateView runs.
        updateTheme();
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageCommitVisible(WebView view, String url) {
                Log.d(TAG, "onPageCommitVisible() called with: view = [" + view + "], url = [" + url + "]");
                Log.i(TAG, "onLoadResource: Loading JS");
                fireCommonJs(url);
                super.onPageCommitVisible(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (ZeusApplication.getInstance().isZeusApp()) {
                    zeusLoader.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
                Log.d(TAG, "onPareStarted URL : " + url);
                // Once the page has loaded, every jQuery ajax request calls handlePostData, which
                // triggers refresh so the native cart total follows the page.
                executeJS("window.addEventListener('load', function() { $( document ).ajaxSend(function() { console.log('POSTING DATA'); Droid.handlePostData('POST'); }); });");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (ZeusApplication.getInstance().isZeusApp()) {
                    zeusLoader.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
                mWebView.setVisibility(View.VISIBLE);

                // Redeems loyalty once per fragment; isLoyaltyAdded is set only when a loyalty
                // record and ids exist, so otherwise this check repeats on each finished page.
                if (isAddLoyalty && !isLoyaltyAdded) {
                    executeLoyaltyJS();
                }

                // Adds the previous order's items once; executeReorderJS marks it processed only
                // when orderId is at least 1.
                if (isReorder && !isReorderProcessed) {
                    executeReorderJS();
                }

                // On the first finished non-custom page the bar appears and the static
                // isOptionSelected is set, so later browse URLs leave out order_type.
                if (!isInitiallyLoaded && !isCustomPage()) {
                    isInitiallyLoaded = true;
                    isOptionSelected = true;
                    checkoutView.setVisibility(View.VISIBLE);
                }
                fireCommonJs(url);
                // A page that finishes while the payment overlay is up ends the overlay; the
                // checkout bar stays hidden if sendData has already detected a finished order.
                if (paymentLoader != null && paymentLoader.getVisibility() == View.VISIBLE) {
                    runInMainLooper(new Runnable() {
                        @Override
                        public void run() {
                            paymentLoader.setVisibility(View.GONE);
                            checkoutView.setVisibility(isLastPageShown? View.GONE: View.VISIBLE);
                        }
                    });
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true cancels navigation to the login page and shows the login dialog
                // instead; every other URL loads in this WebView.
                boolean overridden = false;
                if (url.contains("page=login")) {
                    showLoginDialog();
                    overridden = true;
                }
                return overridden;
            }
        };
        mWebView.setWebViewClient(webViewClient);
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (!ZeusApplication.getInstance().isZeusApp()) {
                    progressBar.setProgress(newProgress);
                }
                // A complete load also pulls the cart, store and panel state at once, without
                // waiting for the next 500 ms tick.
                if (newProgress == 100) {
                    refresh();
                }
            }
        };
        mWebView.setWebChromeClient(webChromeClient);
        // The name "Droid" must match the scripts in this class, which call Droid.setData,
        // Droid.sendData, Droid.handlePostData and Droid.startScan.
        mWebView.addJavascriptInterface(new WebViewJavascriptInterface(), "Droid");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        } else {
            mWebView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        }
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAllowContentAccess(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Remote WebView debugging is enabled only for debuggable builds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (rootView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        realm = ZeusApplication.getInstance().getRealm();
        storeLocations = realm.where(StoreLocations.class)
                .findAllAsync();

        // With no stores, they are downloaded first and onStoresReadyListener calls
        // setupLocations; otherwise the listener is attached at once. In both cases the page loads
        // only when that listener fires.
        if (storeLocations.size() == 0) {
            Networking.downloadStoreLocations(onStoresReadyListener);
        } else {
            setupLocations();
        }

        return rootView;
    }

    private void showLoginDialog() {
        // Skipped when the host is not an OrderingActivity or the fragment is detached; Continue
        // hands over to the activity's guest login flow.
        if (mOrderingActivity != null && !isDetached()) {
            AlertDialog alertDialog = new AlertDialog.Builder(mOrderingActivity)
                    .setMessage(R.string.login_to_continue)
                    .setPositiveButton(R.string.continue_text, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mOrderingActivity.showMainActivityForGuestLogin();
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .create();
            alertDialog.show();
        }
    }

    /**
     * Runs from both onPageCommitVisible and onPageFinished, so each page gets the style tag
     * appended at least twice.
     */
    private void fireCommonJs(String url) {
        executeJS(getStyleJS());
        updateViewsIfCheckout(url);
    }

    private void updateViewsIfCheckout(String url) {
        // For example, "...?page=checkout&Authorization=..." turns the bottom button into Place
        // Order and shows the menu icon that navigates back; any other URL, or null, restores View
        // Cart and the total.
        if (url != null && url.contains("page=checkout")) {
            imgMenu.setVisibility(View.VISIBLE);
            btnViewCart.setOnClickListener(placeOrderListener);
            btnViewCart.setText(R.string.place_order);
            txtCartTotal.setVisibility(View.GONE);
        } else {
            imgMenu.setVisibility(View.GONE);
            btnViewCart.setOnClickListener(viewCartListener);
            btnViewCart.setText(R.string.view_cart);
            txtCartTotal.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static, so it can be called without an instance; the clear happens on the next store URL
     * load in setupLocations.
     */
    public static void clearCacheLater() {
        clearWebCache = true;
    }

    private void setupLocations() {
        // The listener runs on every change to the query results, and each run reselects a store
        // and reloads the page.
        storeLocations.addChangeListener(new RealmChangeListener<RealmResults<StoreLocations>>() {
            @Override
            public void onChange(RealmResults<StoreLocations> element) {
                // A known client id picks its store (null when it is not stored); otherwise the
                // nearest store is used, or the first one when no device location is available.
                selectedStore = null;
                if (clientId > 0) {
                    Log.i(TAG, "onCreateView: Using Client ID");
                    selectedStore = realm.where(StoreLocations.class)
                            .equalTo("client_id", clientId)
                            .findFirst();
                } else {
                    RealmResults<StoreLocations> storeLocations = realm.where(StoreLocations.class).findAll();
                    Location myLocation = ZeusApplication.getInstance().getLocation();
                    Log.i(TAG, "onCreateView: Location is NULL: " + (myLocation == null));
                    if (myLocation == null) {
                        if (storeLocations.size() > 0) {
                            selectedStore = storeLocations.first();
                        } else {
                            // With no device location and no stored stores, the user is logged out
                            // and nothing loads.
                            mOrderingActivity.logout(true);
                            return;
                        }
                    } else {
                        selectedStore = findNearestStore(myLocation, storeLocations);
                    }
                }
                if (selectedStore == null) {
                    mOrderingActivity.logout(true);
                } else {
                    Log.i(TAG, "onCreateView: " + selectedStore.getClient_id());
                    // Forces https by replacing "http:"; then builds, for example,
                    // <client_url>?page=browse&Authorization=<token>&order_type=pickup when no
                    // order option has been chosen yet.
                    String url = selectedStore.getClient_url().replace("http:", "https:");
                    if (isCustomPage()) {
                        url = String.format("%s?page=%s&Authorization=%s", url, customPage, authToken);
                        checkoutView.setVisibility(View.GONE);
                        storeTV.setText(R.string.payment_method_camel);
                    } else {
                        url = String.format("%s?page=browse&Authorization=%s", url, authToken);
                        // PickupDeliveryFragment.isPickup picks between "pickup" and "delivery".
                        if (!isOptionSelected) {
                            url = String.format("%s&order_type=%s", url, PickupDeliveryFragment.isPickup ? "pickup" : "delivery");
                        }
                    }
                    // The auth token is masked so it never reaches the log
                    Log.d(TAG, "url: " + url.replaceAll("Authorization=[^&]*", "Authorization=***"));
                    if (WebViewFragment.clearWebCache) {
                        clearCache();
                        WebViewFragment.clearWebCache = false;
                    }
                    mWebView.loadUrl(url);
                }
            }
        });
    }

    public void gotoCheckout() {
        // Does nothing until a store is selected or while TempDataUtil holds no token; otherwise
        // authToken is refreshed from TempDataUtil before the load.
        if (selectedStore != null && TempDataUtil.getInstance().getAuthToken() != null) {
            authToken = TempDataUtil.getInstance().getAuthToken();
            String url = String.format("%s?page=checkout&Authorization=%s", selectedStore.getClient_url().replace("http:", "https:"), authToken);
            mWebView.loadUrl(url);
        }
    }

    /**
     * Linear scan for the smallest distance in kilometres; if every store is farther than the
     * 99999999 starting value, the first store is returned; with no stores, null.
     */
    private StoreLocations findNearestStore(Location myLocation, RealmResults<StoreLocations> storeLocations) {
        StoreLocations nearestStore = storeLocations.isEmpty() ? null : storeLocations.first();
        double shortestDistance = 99999999;
        for (StoreLocations storeLocation : storeLocations) {
            double distance = DistanceCalculator.distance(
                    myLocation.getLatitude(),
                    myLocation.getLongitude(),
                    storeLocation.getLat(),
                    storeLocation.getLng(),
                    "K");
            // The comparison is strict, so when two stores are equally close the earlier one in
            // the results is kept.
            if (distance < shortestDistance) {
                shortestDistance = distance;
                nearestStore = storeLocation;
            }
        }
        return nearestStore;
    }

    /**
     * Required by RealmChangeListener<StoreLocations>; store changes are handled by the listener
     * that setupLocations adds.
     */
    @Override
    public void onChange(StoreLocations element) {

    }

    /**
     * Does nothing before onCreateView sets mWebView. KitKat and later use evaluateJavascript and
     * ignore the result; older versions post a javascript: URL to the view's queue.
     */
    private void executeJS(final String js) {
        if (mWebView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mWebView.evaluateJavascript(js, null);
            } else {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl(String.format("javascript: %s", js));
                    }
                });
            }
        }
    }

    private void executeLoyaltyJS() {
        Loyalty loyalty = TempDataUtil.getInstance().getLoyalty();
        // Needs both a loyalty record in TempDataUtil and a non-empty id list; otherwise
        // isLoyaltyAdded stays false and onPageFinished tries again.
        if (loyalty != null && !loyaltyIds.isEmpty()) {
            executeAjax(getLoyaltyJS());
            isLoyaltyAdded = true;
        }
    }

    private void executeReorderJS() {
        if (orderId >= 1) {
            executeAjax(getReOrderJS());
            isReorderProcessed = true;
        }
    }

    /**
     * Waits 3000 ms, or 8000 ms when isFirstLoad is still set; for example, the first loyalty or
     * reorder call after start waits 8000 ms and later calls wait 3000 ms until a finished order
     * sets isFirstLoad again.
     */
    private void executeAjax(final String jsAjax) {
        int delay = 3000;
        if (isFirstLoad) {
            delay += 5000;
            isFirstLoad = false;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                executeJS(jsAjax);
            }
        }, delay);
    }

    @UiThread
    private void refresh() {
        Log.d(TAG, "refresh() called");
        // Posts to the main looper because refresh is also called from handlePostData on the
        // JavaScript bridge thread, and WebView calls belong on the UI thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                executeJS(String.format(jsFormat, "cartTotal", "innerText", "CART"));
                executeJS(String.format(jsFormat, "estTime", "value", "EST"));
                executeJS(String.format(jsFormat, "storeName", "value", "STORE"));
                // jQuery's hasClass returns a boolean, which reaches setData as the string "true"
                // or "false".
                String wrapCheck = "$('#wrap').hasClass('active')";
                executeJS("Droid.setData(" +
                        wrapCheck +
                        ",'WRAP')");
                // Re-registers the ajaxSend hook that forwards each request body to sendData, then
                // hides #pay again in case the page redrew it.
                String ajaxSend = getAjaxSendJS();
                executeJS(ajaxSend);
                executeJS(getPayJS());
            }
        });
    }

    @Override
    public void clearCache() {
        if (mWebView != null) {
            mWebView.clearCache(true);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeSessionCookie();
        }
    }

    private void toggleButton(String data) {
        // Ignored before the first load and on custom pages; after a finished order the call only
        // hides the checkout bar.
        if (!isInitiallyLoaded || isLastPageShown || isCustomPage()) {
            if (isLastPageShown) {
                checkoutView.setVisibility(View.GONE);
            }
            return;
        }
        OrderingActivity orderingActivity = (OrderingActivity) getActivity();
        if (orderingActivity != null) {
            // Only the exact string "true" opens cart mode; any other value is treated as closed.
            isCartShown = data.equals("true");
            if (data.equals("true")) {
                // The navigation drawer is disabled while the cart panel is open and enabled again
                // when it closes.
                orderingActivity.updateDrawer(false);
                txtClose.setVisibility(View.VISIBLE);
                checkoutView.setVisibility(View.GONE);
                storeTV.setVisibility(View.GONE);
                txtYourCart.setVisibility(View.VISIBLE);
            } else {
                orderingActivity.updateDrawer(true);
                storeTV.setVisibility(View.VISIBLE);
                txtYourCart.setVisibility(View.GONE);
                txtClose.setVisibility(View.GONE);
                checkoutView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void runInMainLooper(Runnable runnable) {
        // Lets bridge-thread callbacks change views safely on the UI thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so location events sent while the fragment
        // is stopped do not reach it.
        EventBus.getDefault().register(this);
        CurrentLocationThemeMgr.getInstance().postLocation();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onChangeLocationEvent(ChangeLocationEvent event) {
        // Recolours the cart total, headings, checkout bar, button and menu icon for the new
        // location; events without a location are ignored.
        if (event != null && event.getLocation() != null) {
            CurrentLocationThemeMgr mgr = CurrentLocationThemeMgr.getInstance();
            mgr.setCartTextViewColorTheme(txtCartTotal);
            mgr.setTextViewTheme(storeTV);
            mgr.setViewButtonTheme(checkoutView);
            mgr.setButtonTextColorTheme(btnViewCart);
            mgr.setTextViewTheme(txtYourCart);
            mgr.setImageViewTheme(imgMenu);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops the polling loop before destroying the WebView, since refresh would otherwise keep
        // scripting it.
        if (mWebView != null && refreshHandler != null) {
            refreshHandler.removeCallbacks(mRunnable);
            mWebView.destroy();
        }
        // The store listener that setupLocations added would otherwise reload this destroyed WebView
        if (storeLocations != null) {
            storeLocations.removeAllChangeListeners();
        }
    }

    public void startCreditCardScan() {
        // Asks card.io to capture the expiry and CVV as well; the result comes back in
        // onActivityResult under MY_SCAN_REQUEST_CODE.
        Intent scanIntent = new Intent(getActivity(), CardIOActivity.class);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, true);
        startActivityForResult(scanIntent, MY_SCAN_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans return no scan result extra and are ignored.
        if (requestCode == MY_SCAN_REQUEST_CODE && data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
            CreditCard scanResult = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
            String creditCardNumber = scanResult.getFormattedCardNumber();
            String expiry = "";
            String cvv = "";
            if (scanResult.isExpiryValid()) {
                // For example, month 7 and year 2027 give "7/2027"; an invalid expiry leaves the
                // field empty, and so does a missing CVV.
                expiry = scanResult.expiryMonth + "/" + scanResult.expiryYear;
            }
            if (scanResult.cvv != null) {
                cvv = scanResult.cvv;
            }
            executeJS(getShowCreditCardDataJS(creditCardNumber, expiry, cvv));
        }
    }

    public boolean isCustomPage() {
        // Null and "" both mean ordinary browsing.
        return customPage != null && !customPage.isEmpty();
    }

    public boolean isLastPageShown() {
        return isLastPageShown;
    }

    public boolean onBackPressed() {
        // Returns true when the page did not handle back (custom page, finished order, no history,
        // or already on browse), and false after closing the cart or navigating inside the page.
        boolean result = false;
        if (isCustomPage() || isLastPageShown) {
            result = true;
        } else if (isCartShown) {
            toggleButton("false");
            executeJS("$('#wrap').toggleClass('active')");
        } else if (mWebView != null) {
            if (mWebView.canGoBack()) {
                String url = mWebView.getUrl();
                if (url != null) {
                    // Checkout goes back to the browse page, without the Authorization parameter;
                    // on any other page with history nothing happens and false is returned.
                    if (url.contains("page=checkout")) {
                        String newURL = selectedStore.getClient_url().replace("http:", "https:");
                        mWebView.loadUrl(String.format("%s?page=browse", newURL));
                    } else if (url.contains("page=browse")) {
                        result = true;
                    }
                } else {
                    // When the WebView reports no current URL, back follows its history instead.
                    mWebView.goBack();
                }
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * Theme Updates
     */
    private void updateTheme() {
        // Uses mOrderingActivity, so it must run after onAttach.
        CurrentLocationThemeMgr mgr = CurrentLocationThemeMgr.getInstance();
        mgr.setMainBackground(mOrderingActivity, imgBackground);
        mgr.setLogoImage(mOrderingActivity, imgLogo);
        mgr.setTextViewTheme(txtLoadingState);
    }

    /**
     * JAVASCRIPT METHODS
     */
    private String getPayJS() {
        // Hides the site's own pay button so the order can only be placed through
        // placeOrderListener's confirmation.
        return "$('#pay').hide();";
    }

    private String getOptionJS() {
        String orderType;
        if (PickupDeliveryFragment.isPickup) {
            orderType = "pickup";
        } else {
            orderType = "delivery";
        }
        Log.d(TAG, "JS: $('#order-type-bt-" + orderType + "').click();");
        return "$('#order-type-bt-" + orderType + "').click();";
    }

    private String getShowCreditCardDataJS(String ccNumber, String expiry, String cvv) {
        // Fills the checkout form with the scanned values; each one goes between single quotes
        // inside the script.
        String js = "$('#credit-card-number').val('%s');\n" +
                "$('#expiration').val('%s');\n" +
                "$('#cvv').val('%s');\n";
        return String.format(js, ccNumber, expiry, cvv);
    }

    private String getScanButtonJS() {
        return "$('#cc-camera').unbind();\n" +
                "$('#cc-camera').click(function(){Droid.startScan();})";
    }

    private String getAjaxSendJS() {
        // settings.data is the body of each jQuery ajax request; sendData reads its keys to follow
        // the payment steps.
        return "$( document ).ajaxSend(function( event, request, settings )  {\n" +
                "Droid.sendData(settings.data);\n" +
                "});";
    }

    private String getRemoveButtonJS() {
        return "$('.remove-button').html('<span class=\"glyphicon glyphicon-remove-circle\"></span>');\n" +
                "$('.remove-button').removeClass('glyphicon glyphicon-remove-circle')";
    }

    private String getStyleJS() {
        // Each call appends another style element that hides the site's navbar, footer and #pay
        // and removes the top padding, so the native toolbar takes their place.
        return "var styleTag = document.createElement(\"style\");\n" +
                "styleTag.textContent = '.jqimessage { font-size: 10pt } div.office-info, .navbar.navbar-inverse.navbar-fixed-top, .fbTitle, .footerWrap, #pay {display:none !important;} #wrap{padding-top:0px;} #main-content { margin-top: 0 !important; } .followMeBar.fixed { top: 0 !important; }.payment-method-item .payment-method-action a{background:#d9534f !important;border-radius:5px;padding:10px 10px !important;color:#fff !important;text-decoration:none !important}#credit_cards.tab-pane{background:#fff}#credit_cards.tab-pane p{padding:15px 15px}ul.payment-method-view li.payment-method-item{padding:10px 15px !important}.payment-method-desc{display:block;line-height:0;margin-top:-5px;margin-bottom:10px;margin-left:52px} .remove-button{display:block !important;} #float-box{ padding-top: 0px !important; }';\n" +
                "document.documentElement.appendChild(styleTag);";
    }

    private String getLoyaltyJS() {
        // POSTs the loyalty ids as tokens to a path relative to the current page, then refreshes
        // the cart total and basket and shows a notice; loyaltyIds is placed inside the quotes as
        // given.
        return "$.ajax({\n" +
                "    url: 'trunk/ajax/redeem_stamp.php',\n" +
                "    type: 'POST',\n" +
                "    data: {\n" +
                "        'redeem':1,\n" +
                "        'tokens':'" + loyaltyIds + "'\n" +
                "    },\n" +
                "    success: function(data) {\n" +
                "       $('#loading_bar').html('');\n" +
                "       get_cart_total();\n" +
                "       $('#view-basket').load('trunk/mybasket.php?page=browse');\n" +
                "       new PNotify({\n" +
                "           text: 'Added Loyalty to order.',\n" +
                "           width: '220px',\n" +
                "           delay: 3000,\n" +
                "           type: 'success'\n" +
                "       });\n" +
                "    }\n" +
                "});";
    }

    private String getReOrderJS() {
        // Same pattern as getLoyaltyJS, but posts orderId to the reorder endpoint so the previous
        // order's items are added to the cart.
        return "$.ajax({\n" +
                "    url: 'trunk/ajax/reorder.php',\n" +
                "    type: 'POST',\n" +
                "    data: {\n" +
                "        'order_id':'" + orderId + "'\n" +
                "    },\n" +
                "    success: function(data) {\n" +
                "       $('#loading_bar').html('');\n" +
                "       get_cart_total();\n" +
                "       $('#view-basket').load('trunk/mybasket.php?page=browse');\n" +
                "       new PNotify({\n" +
                "           text: 'Added order items.',\n" +
                "           width: '220px',\n" +
                "           delay: 3000,\n" +
                "           type: 'success'\n" +
                "       });\n" +
                "    }\n" +
                "});";
    }

    /**
     * Runs after the download started in onCreateView: attaches the store listener, then applies
     * the downloaded themes; download errors are ignored.
     */
    SimpleCallback onStoresReadyListener = new SimpleCallback() {
        @Override
        public void onSuccess() {
            setupLocations();
            if (mOrderingActivity != null) {
                mOrderingActivity.updateThemes();
            }
            if (toolbar != null) {
                CurrentLocationThemeMgr.getInstance().setToolbarTheme(toolbar);
                CurrentLocationThemeMgr.getInstance().setImageViewTheme(txtClose);
            }
        }

        @Override
        public void onError(String err) {

        }
    };

    private class WebViewJavascriptInterface {

        @JavascriptInterface
        public void handlePostData(String data) {
            // Called by the ajaxSend hook from onPageStarted on every request; it only triggers
            // refresh.
            Log.d(TAG, "handlePostData() called with: data = [" + data + "]");
            refresh();
        }

        @JavascriptInterface
        public void startScan() {
        }

        @JavascriptInterface
        public void sendData(final String data) {
            Log.d(TAG, "sendData() called with: data = [" + data + "]");
            // paymentLoader is null before onCreateView, and requests reported that early are
            // ignored.
            if (paymentLoader == null) {
                return;
            }
            if (paymentLoader.getVisibility() == View.VISIBLE) {
                // For example, a previous body containing order_id followed by a body containing
                // "undefined" marks the order as finished; a body with a "<b>Notice</b>" server
                // notice also ends the overlay, but without finishing.
                boolean orderFinished = data.contains("undefined") && lastState != null && lastState.contains("order_id");
                if (orderFinished || data.contains("<b>Notice</b>")) {
                    if (orderFinished) {
                        isLastPageShown = true;
                        // Resets the static flags so the next order starts afresh: longer first
                        // ajax delay, order_type in the URL again, and the pickup or delivery
                        // choice cleared.
                        isFirstLoad = true;
                        isOptionSelected = false;
                        PickupDeliveryFragment.clearSelection();
                        FirebaseLoggingUtil.logEvent(getContext(),
                                FirebaseLoggingUtil.LogType.SUCCESSFUL_ORDER,
                                TempDataUtil.getInstance().getCurrentUser());
                    }
                    lastState = data;
                    runInMainLooper(new Runnable() {
                        @Override
                        public void run() {
                            paymentLoader.setVisibility(View.GONE);
                        }
                    });
                } else {
                    lastState = data;
                    // The first key found wins, in the order client_id, payment_type, order_id; a
                    // body with none of them leaves the loading text unchanged.
                    String state = "";
                    if (data.contains("client_id")) {
                        state = "Checking if store is online...";
                    } else if (data.contains("payment_type")) {
                        state = "Processing payment...";
                    } else if (data.contains("order_id")) {
                        state = "Checking store for order...";
                    }
                    final String finalState = state;
                    if (!state.isEmpty()) {
                        runInMainLooper(new Runnable() {
                            @Override
                            public void run() {
                                txtLoadingState.setText(finalState);
                            }
                        });
                    }
                }
            } else {
                // A request naming client_id without an order type is taken as the start of
                // payment: the overlay appears and the checkout bar hides.
                if (data.contains("client_id") &&
                        !data.contains("ordertype") &&
                        !data.contains("order_type")) {
                    runInMainLooper(new Runnable() {
                        @Override
                        public void run() {
                            paymentLoader.setVisibility(View.VISIBLE);
                            checkoutView.setVisibility(View.GONE);
                        }
                    });
                }
            }
        }

        @JavascriptInterface
        public void setData(final String data, final String tag) {
            Log.d(TAG, "setData() called with: data = [" + data + "], tag = [" + tag + "]");
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if ("CART".equals(tag)) {
                        String price = data;
                        // Adds a leading dollar sign when the page omits it; for example, "12.50"
                        // becomes "$12.50".
                        if (!price.contains("$")) {
                            price = "$" + price;
                        }
                        txtCartTotal.setText(price);
                    }
                    // The store name is copied only while the checkout bar is shown and not on
                    // custom pages, which keep their payment-method title.
                    if ("STORE".equals(tag) && (checkoutView.getVisibility() != View.GONE) && !isCustomPage()) {
                        storeTV.setText(data);
                        storeTitle = data;
                    }
                    // The page reports the cart panel state as the string "true" or "false", which
                    // toggleButton compares literally; it is ignored while the payment loader keeps
                    // the checkout bar hidden.
                    if ("WRAP".equals(tag) && data != null && paymentLoader.getVisibility() != View.VISIBLE) {
                        toggleButton(data);
                    }
                }
            });
        }
    }

}
