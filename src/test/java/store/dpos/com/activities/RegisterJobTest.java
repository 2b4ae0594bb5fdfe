package store.dpos.com.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static store.dpos.com.TestSupport.facebookToken;
import static store.dpos.com.TestSupport.idle;
import static store.dpos.com.TestSupport.layout;
import static store.dpos.com.TestSupport.loginFragment;
import static store.dpos.com.TestSupport.loginScreen;
import static store.dpos.com.TestSupport.offline;
import static store.dpos.com.TestSupport.open;
import static store.dpos.com.TestSupport.started;
import static store.dpos.com.TestSupport.text;
import static store.dpos.com.TestSupport.type;

import android.app.Activity;
import android.content.Intent;
import android.location.Geocoder;
import android.location.Location;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.facebook.login.LoginResult;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import store.dpos.com.R;
import store.dpos.com.TestSupport;
import store.dpos.com.application.ZeusApplication;
import store.dpos.com.model.Customer;
import store.dpos.com.model.Street;
import store.dpos.com.utils.CurrentLocationThemeMgr;

/**
 * Registration: from the login screen through the account page, the store
 * choice and the address screen to ordering as the new customer, with the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest {

    @Before
    public void setUp() {
        TestSupport.freshStart();
    }

    /** Taps the button and waits for a toast with the given text. */
    static void tapForToast(Activity activity, int button, String toast) {
        // The count is taken before the tap, so an older toast with the same text cannot pass.
        int shown = ShadowToast.shownToastCount();
        activity.findViewById(button).performClick();
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > shown);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Taps the button while the device is offline. */
    static void tapOffline(Activity activity, int button) {
        offline(true);
        tapForToast(activity, button, "No internet connection. Please check your connection and try again.");
        // Back online, so the following taps reach the backend.
        offline(false);
    }

    static void fillAccount(Activity flow, String email, String phone, String password) {
        // The names are fixed, which is why greetings end in "Lee".
        type(flow, R.id.firstname, "Sam");
        type(flow, R.id.lastname, "Lee");
        type(flow, R.id.email, email);
        type(flow, R.id.phonenumber, phone);
        type(flow, R.id.password, password);
    }

    /** Next on the account page; the e-mail is free, so the address screen opens. */
    public static AddressDetailsActivity nextToAddress(NewUserFlowActivity flow) {
        flow.findViewById(R.id.nextbtn).performClick();
        AddressDetailsActivity address = open(flow, AddressDetailsActivity.class);
        Spinner streets = address.findViewById(R.id.spinnerStreet);
        // The street adapter is set only after the streets arrive.
        TestSupport.waitFor(() -> streets.getAdapter() != null);
        layout(address);
        return address;
    }

    /** Picks the account's street, gives the house number and applies; the flow gets the address. */
    public static void giveAddress(NewUserFlowActivity flow, AddressDetailsActivity address, String street, String number) {
        Spinner streets = address.findViewById(R.id.spinnerStreet);
        // There is no break, so the last matching street is selected; if none matches, the
        // assertion below fails.
        for (int i = 0; i < streets.getAdapter().getCount(); i++) {
            if (((Street) streets.getAdapter().getItem(i)).getStreet().equals(street)) {
                streets.setSelection(i);
            }
        }
        layout(address);
        assertEquals(street, text(address, R.id.txtSelectedStreet));
        type(address, R.id.edtStreetNumber, number);
        address.findViewById(R.id.btnApply).performClick();
        TestSupport.waitFor(address::isFinishing);
        // Robolectric does not return results by itself, so the address goes to the flow here.
        shadowOf(flow).receiveResult(address.getIntent(), shadowOf(address).getResultCode(),
                shadowOf(address).getResultIntent());
        // The flow finishes once it has the address.
        TestSupport.waitFor(flow::isFinishing);
    }

    /** The store page's row, with the store's name and distance. */
    public static View storeRow(NewUserFlowActivity flow, int index, String name, String distance) {
        View row = ((RecyclerView) flow.findViewById(R.id.rvStores)).getChildAt(index);
        // Name and distance are compared as one string, so a mismatch shows both.
        assertEquals(name + " " + distance, text(row, R.id.txtStoreName) + " " + text(row, R.id.txtStoreDistance));
        return row;
    }

    /** Ordering as the new customer of the chosen store, greeted by name; that screen, opened. */
    public static OrderingActivity assertOrderingAs(Activity from, int clientId, String greeting) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The new customer and the current location must both belong to the chosen store.
        assertEquals(clientId, ((Customer) intent.getParcelableExtra("CustomerObj")).getClient_id());
        assertEquals(clientId, CurrentLocationThemeMgr.getInstance().getCurrentLocation().getClient_id());
        OrderingActivity ordering = open(OrderingActivity.class, intent);
        assertEquals(greeting, text(ordering, R.id.txtIntro));
        return ordering;
    }

    /** The registration screen that the login screen starts, with its controller. */
    static ActivityController<NewUserFlowActivity> flowOf(MainActivity main) {
        ActivityController<NewUserFlowActivity> controller =
                Robolectric.buildActivity(NewUserFlowActivity.class, started(main, NewUserFlowActivity.class)).setup();
        idle();
        layout(controller.get());
        return controller;
    }

    /** The registration screen recreated (the device turned), on the page it showed before. */
    static NewUserFlowActivity turned(ActivityController<NewUserFlowActivity> controller, int page) {
        // recreate() destroys the screen and restores it from its saved state.
        NewUserFlowActivity flow = controller.recreate().get();
        idle();
        layout(flow);
        assertEquals(page, ((ViewPager) flow.findViewById(R.id.viewPager)).getCurrentItem());
        return flow;
    }

    @Test
    public void newCustomerChoosesStoreGivesAddressAndOrders() {
        MainActivity main = loginScreen();
        Location sydney = new Location("test");
        sydney.setLatitude(-33.87);
        sydney.setLongitude(151.21);
        // This location is about 1 km from the Sydney store and 3291 km from the Perth one.
        main.onLocationChanged(sydney);

        main.findViewById(R.id.registerText).performClick();
        ActivityController<NewUserFlowActivity> controller = flowOf(main);
        storeRow(controller.get(), 0, "Harbourside Kitchen", "1 km");
        storeRow(controller.get(), 1, "Riverside Kitchen", "3291 km").performClick();
        idle();
        // the device turns: still a new customer, with Next (the e-mail check and the address) and no logout
        NewUserFlowActivity flow = turned(controller, 1);
        assertEquals(View.VISIBLE, flow.findViewById(R.id.nextbtn).getVisibility());
        assertEquals(View.GONE, flow.findViewById(R.id.txtLogout).getVisibility());

        fillAccount(flow, "sam@example.com", "0412345678", "hunter2");
        // a name with an ampersand reaches the backend whole
        type(flow, R.id.firstname, "Jo & Sam");
        AddressDetailsActivity address = nextToAddress(flow);
        giveAddress(flow, address, "Hay Street", "12");
        // 102 is Riverside Kitchen, the store chosen above.
        assertOrderingAs(flow, 102, "Hello Jo & Sam Lee!");
    }

    @Test
    public void accountAndAddressMistakesAreRefused() throws Exception {
        // Opened on its own, not from the login screen.
        NewUserFlowActivity flow = open(NewUserFlowActivity.class, new Intent(ZeusApplication.getInstance(), NewUserFlowActivity.class));
        // Each refusal changes one field, in the order the screen checks them.
        fillAccount(flow, "sam@example", "0412345678", "hunter2");
        tapForToast(flow, R.id.nextbtn, "Please enter a valid email address.");
        fillAccount(flow, "sam@example.com", "0412345678", "hunt2");
        // "hunt2" has 5 characters, one short of 6.
        tapForToast(flow, R.id.nextbtn, "The password must be at least 6 characters long.");
        fillAccount(flow, "sam@example.com", "12345", "hunter2");
        tapForToast(flow, R.id.nextbtn, "Please enter a valid phone number.");
        fillAccount(flow, "jane@example.com", "0412345678", "hunter2");
        // This address belongs to the existing customer, which only the backend can tell.
        tapForToast(flow, R.id.nextbtn, "Email already exists");

        type(flow, R.id.email, "sam@example.com");
        AddressDetailsActivity address = nextToAddress(flow);
        // The map is moved to a Melbourne street, which the device's geocoder names
        Field field = AddressDetailsActivity.class.getDeclaredField("geocoder");
        field.setAccessible(true);
        android.location.Address melbourne = new android.location.Address(Locale.US);
        melbourne.setThoroughfare("Collins Street");
        melbourne.setLocality("Melbourne");
        shadowOf((Geocoder) field.get(address)).setFromLocation(Collections.singletonList(melbourne));
        ((SupportMapFragment) address.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(
                map -> map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(-37.8136, 144.9631), 15)));
        idle();
        assertEquals("Collins Street", text(address, R.id.txtSelectedStreet));
        // A street alone is refused without a number.
        tapForToast(address, R.id.btnApply, "Please enter the street number.");

        type(address, R.id.edtStreetNumber, "5");
        // Offline is refused before delivery is checked.
        tapOffline(address, R.id.btnApply);
        // The backend refuses this street for delivery, and the screen stays open.
        tapForToast(address, R.id.btnApply, "Sorry, we don't deliver to Collins Street, Melbourne");
        assertFalse(address.isFinishing());
    }

    @Test
    public void facebookUserFinishesRegistrationWithStoreAndAddress() {
        MainActivity main = loginScreen();
        // What the Facebook SDK holds after a first sign-in, and hands to the login callback
        AccessToken token = facebookToken("fb-token-sam", 3600_000L);
        AccessToken.setCurrentAccessToken(token);
        Profile.setCurrentProfile(new Profile(token.getUserId(), "Sam", null, "Lee", "Sam Lee", null));
        // The callback is called directly with what the SDK holds, with no Facebook screen.
        loginFragment(main).onSuccess(new LoginResult(token, token.getPermissions(), Collections.<String>emptySet()));

        ActivityController<NewUserFlowActivity> controller = flowOf(main);
        NewUserFlowActivity flow = controller.get();
        // The name comes from the Facebook profile.
        assertEquals("Hi there Sam, Welcome to Store Ordering", text(flow, R.id.txtWelcomeHeader));
        flow.findViewById(R.id.btnNext).performClick();
        idle();
        layout(flow);
        // No device location was given here, so the distance reads "- km".
        storeRow(flow, 1, "Riverside Kitchen", "- km").performClick();
        idle();
        layout(flow);
        // Facebook gave the names and e-mail: only the phone is asked for
        assertEquals(View.GONE, flow.findViewById(R.id.email).getVisibility());
        type(flow, R.id.phonenumber, "0412345678");
        AddressDetailsActivity address = nextToAddress(flow);
        // the device turns: the account page is still shown behind the address screen, and the chosen store is kept
        flow = turned(controller, 2);
        // The address screen opened before the turn still hands its result to the recreated flow.
        giveAddress(flow, address, "Beaufort Street", "3");
        assertOrderingAs(flow, 102, "Hello Sam Lee!");
    }
}
