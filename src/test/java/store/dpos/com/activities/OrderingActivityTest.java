/*
 * Opens the ordering screen the way the two login paths do, as a customer with a CustomerObj or as
 * a guest with CustomerId 0. It then checks the home screen, which drawer items are visible, each
 * drawer screen and the address activity that the ordering screen starts. Before each test one
 * store is written to Realm as the store download would write it. That store's client id matches
 * the customer's, so the customer belongs to it and the theme takes its colours. The customer test
 * also renders the screen with and without the drawer open, using native graphics and a fixed
 * phone-sized configuration.
 */
package store.dpos.com.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static store.dpos.com.TestSupport.idle;
import static store.dpos.com.TestSupport.layout;
import static store.dpos.com.TestSupport.open;
import static store.dpos.com.TestSupport.select;
import static store.dpos.com.TestSupport.shown;
import static store.dpos.com.TestSupport.text;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import io.realm.Realm;

import store.dpos.com.R;
import store.dpos.com.application.ZeusApplication;
import store.dpos.com.fragments.AddressListFragment;
import store.dpos.com.fragments.CreditCardListFragment;
import store.dpos.com.fragments.LoyaltyFragment;
import store.dpos.com.fragments.OrderHistoryFragment;
import store.dpos.com.fragments.PickupDeliveryFragment;
import store.dpos.com.fragments.StoreListFragment;
import store.dpos.com.geofencing.GeofenceTransitionsIntentService;
import store.dpos.com.geofencing.GeofenceUtil;
import store.dpos.com.model.Customer;
import store.dpos.com.model.StoreLocations;
import store.dpos.com.model.Street;
import store.dpos.com.utils.CurrentLocationThemeMgr;
import store.dpos.com.utils.TempDataUtil;

/**
 * The ordering screen as the login paths open it, its drawer screens, and the activities it opens.
 * No backend is needed: a store is put in Realm as the store download would, and network calls
 * may fail.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class OrderingActivityTest {
    /**
     * The store, the customer and the street all use this id, so they belong to the same store.
     */
    private static final int CLIENT_ID = 7;

    /**
     * Runs before each test: the store is written in a committed Realm transaction and the
     * instance used here is closed.
     */
    @Before
    public void storeDownloaded() {
        StoreLocations store = new StoreLocations();
        store.setAccount_id(1);
        store.setClient_id(CLIENT_ID);
        store.setClient_account_name("Carlton Store");
        // The shop address that web-shop URLs for this store are built from.
        store.setClient_url("http://127.0.0.1:18080/shop/7/");
        store.setLat(-37.8);
        store.setLng(144.97);
        // These colours are what the theme reads once this store is the current location.
        store.setMobile_background_colour("#FFFFFF");
        store.setMobile_font_colour("#212121");
        store.setMobile_header_colour("#B71C1C");
        store.setMobile_primary_colour("#B71C1C");
        store.setMobile_secondary_colour("#FFF8E1");
        store.setMobile_label_colour("#212121");
        store.setMobile_button_colour("#C62828");
        store.setMobile_button_text_colour("#FFFFFF");
        Realm realm = ZeusApplication.getInstance().getRealm();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(store);
        realm.commitTransaction();
        realm.close();
    }

    /** What LoginPageDataBindings does after an e-mail login. */
    private OrderingActivity startAsCustomer() {
        Customer customer = new Customer();
        customer.setCustomer_id(42);
        customer.setClient_id(CLIENT_ID);
        customer.setAccess_token("token-42");
        customer.setFirstName("Jane");
        customer.setSurname("Citizen");
        customer.setEmail("jane@example.com");
        // Sets the token and the current store as login would, before the activity starts and
        // reads them.
        TempDataUtil.getInstance().setAuthToken(customer.getAccess_token());
        CurrentLocationThemeMgr.getInstance().changeLocation(customer.getClient_id());

        Intent intent = new Intent(ZeusApplication.getInstance(), OrderingActivity.class);
        // A non-zero CustomerId together with CustomerObj marks a customer; the guest test passes
        // 0 and no customer object.
        intent.putExtra("CustomerId", customer.getCustomer_id());
        intent.putExtra("CustomerObj", customer);
        return open(OrderingActivity.class, intent);
    }

    @Test
    public void customerSeesHomeScreenAndFullDrawer() throws Exception {
        // Fine location is granted so that registering the geofences can go ahead in this test.
        shadowOf(ZeusApplication.getInstance()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        OrderingActivity activity = startAsCustomer();
        // The store download builds the fences and posts GeofenceEvent; the activity registers them
        Realm realm = ZeusApplication.getInstance().getRealm();
        // A fence is built for every stored store, here the single Carlton store.
        GeofenceUtil.getInstance().addGeofences(realm.where(StoreLocations.class).findAll());
        realm.close();
        idle();

        assertTrue(shown(activity) instanceof PickupDeliveryFragment);
        assertEquals("Order Now", activity.getTitle().toString());
        assertEquals("Hello Jane Citizen!", text(activity, R.id.txtIntro));
        assertNotNull(activity.findViewById(R.id.viewPickup));
        assertNotNull(activity.findViewById(R.id.viewDelivery));
        assertEquals("Jane", TempDataUtil.getInstance().getCurrentUser().getFirstName());

        SharedPreferences prefs = activity.getSharedPreferences(GeofenceTransitionsIntentService.PREF_NAME, Context.MODE_PRIVATE);
        // The geofence service's preferences hold the token and the name as first name, a space
        // and surname.
        assertEquals("token-42", prefs.getString(GeofenceTransitionsIntentService.PREF_CUSTOMER_TOKEN, null));
        assertEquals("Jane Citizen", prefs.getString(GeofenceTransitionsIntentService.PREF_CUSTOMER_NAME, null));

        NavigationView nav = activity.findViewById(R.id.navView);
        assertTrue(nav.getMenu().findItem(R.id.nav_order_history).isVisible());
        // The home item is the checked one, since the home screen is shown.
        assertTrue(nav.getMenu().findItem(R.id.nav_order_now).isChecked());

        ScreenRender.render(activity, "ordering");
        DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);
        // Opening without animation leaves the drawer fully open for the render that follows.
        drawer.openDrawer(GravityCompat.START, false);
        idle();
        ScreenRender.render(activity, "ordering_drawer");
    }

    @Test
    public void guestSeesOnlyItemsThatNeedNoAccount() {
        Intent intent = new Intent(ZeusApplication.getInstance(), OrderingActivity.class);
        intent.putExtra("CustomerId", 0);
        OrderingActivity activity = open(OrderingActivity.class, intent);

        assertTrue(shown(activity) instanceof PickupDeliveryFragment);
        assertEquals("Hello Guest!", text(activity, R.id.txtIntro));
        NavigationView nav = activity.findViewById(R.id.navView);
        assertTrue(nav.getMenu().findItem(R.id.nav_stores).isVisible());
        // Items that need an account are hidden for a guest, while Stores stays visible.
        assertFalse(nav.getMenu().findItem(R.id.nav_order_history).isVisible());
        assertFalse(nav.getMenu().findItem(R.id.nav_account).isVisible());
    }

    @Test
    public void drawerOpensEachScreen() {
        OrderingActivity activity = startAsCustomer();

        select(activity, R.id.nav_order_history);
        assertTrue(shown(activity) instanceof OrderHistoryFragment);
        assertNotNull(activity.findViewById(R.id.rvOrderHistoryList));

        select(activity, R.id.nav_loyalty);
        assertTrue(shown(activity) instanceof LoyaltyFragment);

        select(activity, R.id.nav_payment_methods);
        assertTrue(shown(activity) instanceof CreditCardListFragment);

        // Stores: the row's tap switches to that store's home screen
        select(activity, R.id.nav_stores);
        assertTrue(shown(activity) instanceof StoreListFragment);
        assertEquals("Stores", activity.getTitle().toString());
        // Without a layout pass the RecyclerView creates no rows, so it is given a 1080 by 1600
        // size first.
        RecyclerView stores = layout(activity.findViewById(R.id.rvStores), 1080, 1600);
        // Only one store is in Realm, so the list has one row.
        assertEquals(1, stores.getChildCount());
        assertEquals("Carlton Store", text(stores.getChildAt(0), R.id.txtStoreName));
        stores.getChildAt(0).performClick();
        idle();
        // Tapping the store row returns to the home screen, now for that store.
        assertTrue(shown(activity) instanceof PickupDeliveryFragment);

        // Addresses, and its add button; the address screen takes the account's streets from the
        // cache that the street download fills
        Street street = new Street();
        street.setClient_id(CLIENT_ID);
        street.setStreet("Lygon Street");
        street.setSuburb("Carlton");
        // The cache is filled before the Addresses screen opens, because the address screen reads
        // the streets from it.
        TempDataUtil.getInstance().setStreets(Collections.singletonList(street));
        select(activity, R.id.nav_addresses);
        assertTrue(shown(activity) instanceof AddressListFragment);
        // Activities started earlier are cleared, so the next one read is the one started by the
        // add button.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.fabAddAddress).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddressDetailsActivity.class.getName(), add.getComponent().getClassName());
        AddressDetailsActivity details = open(AddressDetailsActivity.class, add);
        // The address screen stays open because it found streets for the store.
        assertFalse(details.isFinishing());
        assertNotNull(details.findViewById(R.id.spinnerStreet));
    }
}
