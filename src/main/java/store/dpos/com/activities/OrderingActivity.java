package store.dpos.com.activities;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.facebook.login.LoginManager;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import store.dpos.com.R;
import store.dpos.com.application.ZeusApplication;
import store.dpos.com.fragments.AddressListFragment;
import store.dpos.com.fragments.CreditCardListFragment;
import store.dpos.com.fragments.LoginFragment;
import store.dpos.com.fragments.LoyaltyFragment;
import store.dpos.com.fragments.OrderHistoryFragment;
import store.dpos.com.fragments.PickupDeliveryFragment;
import store.dpos.com.fragments.StoreListFragment;
import store.dpos.com.fragments.WebViewFragment;
import store.dpos.com.geofencing.GeofenceEvent;
import store.dpos.com.geofencing.GeofenceTransitionsIntentService;
import store.dpos.com.geofencing.GeofenceUtil;
import store.dpos.com.model.ChangeLocationEvent;
import store.dpos.com.model.Customer;
import store.dpos.com.model.Loyalty;
import store.dpos.com.model.Order;
import store.dpos.com.model.StoreLocations;
import store.dpos.com.utils.CurrentLocationThemeMgr;
import store.dpos.com.utils.TempDataUtil;

/**
 * The ordering screen that every login, registration and guest path starts. It hosts the ordering
 * fragments in a content frame and offers the other screens in a navigation drawer.
 * <p>
 * Extras: "CustomerId" (0 for a guest) and, optionally, "CustomerObj".
 */
public class OrderingActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    private static final String TAG = "OrderingActivity";
    /**
     * Each returning screen has its own code so onActivityResult can tell them apart; a repeated
     * value would send a result to the wrong branch.
     */
    private static final int RQ_ORDER_DETAILS = 1;
    private static final int RQ_GUEST_LOGIN = 2;
    private static final int RQ_ACCOUNT = 3;

    /**
     * When false, the profile edit saves directly ("Let's go") instead of going on to the address
     * screen.
     */
    public static boolean isV1Mode = false;

    /**
     * Implemented by the screen that holds the web cache, so logging out can clear it.
     */
    public interface CacheCleaner {
        void clearCache();
    }

    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private Toolbar orderingToolbar;
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Stays null until a screen calls setCleaner, so logout checks it before use.
     */
    private CacheCleaner cacheCleaner;
    /**
     * 0 for a guest. It also changes when the guest login returns a customer.
     */
    private int customerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ordering);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        navigationView = (NavigationView) findViewById(R.id.navView);
        orderingToolbar = (Toolbar) findViewById(R.id.orderingToolbar);
        navigationView.setNavigationItemSelectedListener(this);

        // Themes the toolbar and drawer before the first fragment is shown; each
        // ChangeLocationEvent repeats this.
        updateThemes();
        showHome(getIntent());
    }

    /**
     * The screen is single in its task (launchMode singleTask in the manifest): the profile
     * update's start of this screen comes back to the running one, which greets the updated
     * customer on the home screen.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later calls to getIntent then see this intent's extras instead of those of the first
        // launch.
        setIntent(intent);
        showHome(intent);
    }

    private void showHome(Intent intent) {
        // A missing extra reads as 0, the guest value.
        customerId = intent.getIntExtra("CustomerId", 0);
        setCustomer(customerOf(intent));
        switchFragment(new PickupDeliveryFragment(), getString(R.string.ordering_nav_order_now), R.id.nav_order_now);
    }

    private Customer customerOf(Intent intent) {
        Customer customer = intent.getParcelableExtra("CustomerObj");
        // Profile updates and the guest button send only the id
        if (customer == null && customerId > 0) {
            Realm realm = ZeusApplication.getInstance().getRealm();
            // findFirst gives null when the customer is not stored, and the customer then stays
            // null.
            Customer stored = realm.where(Customer.class).equalTo("customer_id", customerId).findFirst();
            if (stored != null) {
                // The copy is detached, so it stays readable after the realm is closed below.
                customer = realm.copyFromRealm(stored);
            }
            realm.close();
        }
        return customer;
    }

    /**
     * Makes the customer the current user. A guest (no customer) sees only the drawer items that
     * need no account; a signed-in customer is set up for the geofence service and push.
     */
    private void setCustomer(Customer customer) {
        TempDataUtil.getInstance().setCurrentUser(customer);
        // Both are needed: a customer object with id 0 still counts as a guest.
        boolean isSignedIn = customer != null && customerId > 0;
        navigationView.getMenu().setGroupVisible(R.id.nav_group_account, isSignedIn);

        if (isSignedIn) {
            // Written for GeofenceTransitionsIntentService, which reads these keys apart from this
            // screen; logout removes the same keys.
            getSharedPreferences(GeofenceTransitionsIntentService.PREF_NAME, Context.MODE_PRIVATE).edit()
                    .putString(GeofenceTransitionsIntentService.PREF_CUSTOMER_TOKEN, customer.getAccess_token())
                    .putString(GeofenceTransitionsIntentService.PREF_CUSTOMER_NAME, customer.getFirstName() + " " + customer.getSurname())
                    .apply();
            registerGeofences();
            ZeusApplication.getInstance().registerFCMToken();
        }
    }

    /**
     * Registers the store geofences with the location services; transitions go to
     * GeofenceTransitionsIntentService. A request needs at least one fence and the fine location
     * permission.
     */
    private void registerGeofences() {
        // Returns quietly. onGeofenceEvent tries again once the stores have downloaded and fences
        // exist.
        if (GeofenceUtil.getInstance().getGeofences().isEmpty()
                || ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Intent intent = new Intent(this, GeofenceTransitionsIntentService.class);
        // The same request code and intent are used each time, so every registration reuses one
        // PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        LocationServices.getGeofencingClient(this)
                .addGeofences(GeofenceUtil.getInstance().getGeofencingRequest(), pendingIntent)
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // The failure is only logged; nothing retries until the next registration.
                        Log.e(TAG, "Adding geofences failed: " + e.getMessage());
                    }
                });
    }

    /**
     * Posted when the stores download; an event without fences finds the list empty.
     */
    @Subscribe
    public void onGeofenceEvent(GeofenceEvent event) {
        // Guests get no fences, matching setCustomer.
        if (TempDataUtil.getInstance().getCurrentUser() != null) {
            registerGeofences();
        }
    }

    @Subscribe
    public void onChangeLocationEvent(ChangeLocationEvent event) {
        updateThemes();
    }

    /**
     * Posted by the home screen's loyalty box and the loyalty screen; the web shop redeems a claim
     * only with the loyalty kept here.
     */
    @Subscribe
    public void onLoyaltyEvent(Loyalty loyalty) {
        TempDataUtil.getInstance().setLoyalty(loyalty);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with onStop: events arrive only while the screen is started. EventBus rejects a
        // second registration of the same subscriber, so the two calls must stay balanced.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the fragment in the content frame, under the activity's own toolbar; a fragment with
     * its own toolbar hands it over through setupFragmentToolbar.
     */
    public void switchFragment(Fragment fragment, String title, int navId) {
        orderingToolbar.setVisibility(View.VISIBLE);
        // Passing our own toolbar keeps it visible and points the drawer toggle back at it.
        setupFragmentToolbar(orderingToolbar);
        setTitle(title);
        // a toolbar that already has a title ignores the window title
        orderingToolbar.setTitle(title);
        navigationView.setCheckedItem(navId);
        // replace drops the previous fragment and adds no back stack entry, so back does not
        // return to it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.contentFrame, fragment)
                .commit();
    }

    public void setupFragmentToolbar(Toolbar toolbar) {
        // A fragment that brings its own toolbar hides ours, so only one is shown.
        if (toolbar != orderingToolbar) {
            orderingToolbar.setVisibility(View.GONE);
        }
        setSupportActionBar(toolbar);
        // The old toggle is removed first; otherwise it keeps reacting to drawer slides for a
        // toolbar no longer in use.
        if (drawerToggle != null) {
            drawerLayout.removeDrawerListener(drawerToggle);
        }
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.ordering_drawer_open, R.string.ordering_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        // Sets the toggle icon to the drawer's current open or closed state.
        drawerToggle.syncState();
    }

    public void updateDrawer(boolean enabled) {
        // Locked closed stops the user from opening the drawer by gesture.
        drawerLayout.setDrawerLockMode(enabled ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public void updateThemes() {
        CurrentLocationThemeMgr mgr = CurrentLocationThemeMgr.getInstance();
        mgr.setToolbarTheme(orderingToolbar);
        mgr.setNavTheme(navigationView);
        Menu menu = navigationView.getMenu();
        // Only top-level items are themed; items inside a submenu are not reached by getItem.
        for (int i = 0; i < menu.size(); i++) {
            mgr.setMenuItemTheme(menu.getItem(i));
        }
    }

    public void setCleaner(CacheCleaner cleaner) {
        cacheCleaner = cleaner;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        drawerLayout.closeDrawer(GravityCompat.START);
        // The toolbar title follows the drawer label of the chosen item.
        String title = item.getTitle().toString();
        switch (item.getItemId()) {
            case R.id.nav_order_now:
                switchFragment(new PickupDeliveryFragment(), title, R.id.nav_order_now);
                break;
            case R.id.nav_stores:
                switchFragment(new StoreListFragment(), title, R.id.nav_stores);
                break;
            case R.id.nav_order_history:
                switchFragment(new OrderHistoryFragment(), title, R.id.nav_order_history);
                break;
            case R.id.nav_loyalty:
                switchFragment(LoyaltyFragment.newInstance(), title, R.id.nav_loyalty);
                break;
            case R.id.nav_addresses:
                switchFragment(AddressListFragment.newInstance(), title, R.id.nav_addresses);
                break;
            case R.id.nav_payment_methods:
                switchFragment(CreditCardListFragment.newInstance(), title, R.id.nav_payment_methods);
                break;
            case R.id.nav_account:
                Intent accountIntent = new Intent(this, NewUserFlowActivity.class);
                accountIntent.putExtra("CustomerId", customerId);
                accountIntent.putExtra(NewUserFlowActivity.ARG_CLIENT_ID, TempDataUtil.getInstance().getCurrentUser().getClient_id());
                startActivityForResult(accountIntent, RQ_ACCOUNT);
                // Returning false leaves the checked item as it was, because the account screen is
                // not shown in the content frame.
                return false;
            case R.id.nav_logout:
                logout(true);
                return false;
        }
        // Returning true marks the chosen item as selected in the drawer.
        return true;
    }

    public void showOrderDetailsActivity(Order order, boolean isReorder) {
        Intent intent = new Intent(this, OrderDetailsActivity.class);
        intent.putExtra(OrderDetailsActivity.ARG_ORDER_OBJ, order);
        intent.putExtra(OrderDetailsActivity.ARG_IS_REORDER, isReorder);
        startActivityForResult(intent, RQ_ORDER_DETAILS);
    }

    /**
     * Before pickup or delivery is chosen the choice screen is shown with the tokens; after it the
     * web shop opens with the tokens to redeem.
     */
    public void showOrderingWithLoyalty(String tokenIds) {
        String title = getString(R.string.ordering_nav_order_now);
        // The flag is static, so it outlives this screen; logout resets it through clearSelection.
        if (!PickupDeliveryFragment.hasSelected) {
            switchFragment(PickupDeliveryFragment.newInstance(tokenIds), title, R.id.nav_order_now);
        } else {
            StoreLocations location = CurrentLocationThemeMgr.getInstance().getCurrentLocation();
            // With no current location the web shop gets 0 as the client id.
            int clientId = location != null ? location.getClient_id() : 0;
            switchFragment(WebViewFragment.newInstanceWithLoyalty(clientId, TempDataUtil.getInstance().getAuthToken(), true, tokenIds),
                    title, R.id.nav_order_now);
        }
    }

    public void showMainActivityForGuestLogin() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra(MainActivity.BDL_IS_GUEST_LOGIN, true);
        startActivityForResult(intent, RQ_GUEST_LOGIN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super passes the results of the fragments' own requests on to them
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RQ_ORDER_DETAILS && resultCode == OrderDetailsActivity.RESULT_CODE_REORDER) {
            // Reads as 0 when the extra is missing.
            int orderId = data.getIntExtra(OrderDetailsActivity.ARG_ORDER_ID, 0);
            switchFragment(WebViewFragment.newInstanceWithReorder(orderId), getString(R.string.ordering_nav_order_now), R.id.nav_order_now);
        } else if (requestCode == RQ_GUEST_LOGIN && resultCode == MainActivity.RES_CUSTOMER) {
            Customer customer = data.getParcelableExtra(MainActivity.BDL_CUSTOMER);
            // Must be set before setCustomer, which reads customerId to decide whether the
            // customer counts as signed in.
            customerId = customer.getCustomer_id();
            TempDataUtil.getInstance().setAuthToken(customer.getAccess_token());
            setCustomer(customer);
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.contentFrame);
            // Checkout resumes only if the web shop is still the shown fragment.
            if (fragment instanceof WebViewFragment) {
                ((WebViewFragment) fragment).gotoCheckout();
            }
        } else if (requestCode == RQ_ACCOUNT && resultCode == NewUserFlowActivity.RES_LOGOUT) {
            logout(true);
        }
    }

    /**
     * Ends the signed-in state: session data, remembered login, Facebook session, geofence
     * preferences, the pickup/delivery choice, cached orders and the web cache. Every caller passes
     * true, which opens the login screen.
     */
    public void logout(boolean openLogin) {
        TempDataUtil tempData = TempDataUtil.getInstance();
        // Session data is cleared first, so anything reading TempDataUtil afterwards sees a guest.
        tempData.setAuthToken(null);
        tempData.setCurrentUser(null);
        tempData.setAddresses(null);
        tempData.setCreditCards(null);
        tempData.setLoyalty(null);

        PreferenceManager.getDefaultSharedPreferences(ZeusApplication.getInstance()).edit()
                .remove("REMEMBER_ME")
                .remove("TOKEN")
                .remove(LoginFragment.PREF_IS_GOOGLE_LOGGED_IN)
                .apply();
        LoginManager.getInstance().logOut();

        // The geofence service then has no token or name to use for this customer.
        getSharedPreferences(GeofenceTransitionsIntentService.PREF_NAME, Context.MODE_PRIVATE).edit()
                .remove(GeofenceTransitionsIntentService.PREF_CUSTOMER_TOKEN)
                .remove(GeofenceTransitionsIntentService.PREF_CUSTOMER_NAME)
                .apply();

        // These are static and outlive this screen, so they must be reset here or the next user
        // would see them.
        PickupDeliveryFragment.clearSelection();
        OrderHistoryFragment.savedOrders = null;
        if (cacheCleaner != null) {
            cacheCleaner.clearCache();
        }

        if (openLogin) {
            // The login screen starts before finish, so back from it does not return to this ended
            // session.
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press first.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // false from the fragment means it used the press itself; only true lets the activity go
        // back.
        if (fragment instanceof WebViewFragment && !((WebViewFragment) fragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
