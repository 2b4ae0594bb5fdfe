/*
 * Drives the delivery-address jobs through the ordering screen. Each test starts fresh, signs in
 * the preset customer and opens the address list, which must show three rows. Adding and editing
 * go through AddressDetailsActivity. The test builds that activity from the intent the ordering
 * screen started and passes its result back by hand, because Robolectric does not route results
 * between activities. Place search is answered by giving both geocoders one prepared address.
 * Assertions read the list's row texts, toasts and the TempDataUtil address cache.
 */
package store.dpos.com.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static store.dpos.com.TestSupport.text;
import static store.dpos.com.TestSupport.type;

import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.facebook.AccessToken;
import com.facebook.login.LoginResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import store.dpos.com.R;
import store.dpos.com.TestSupport;
import store.dpos.com.activities.AddressDetailsActivity;
import store.dpos.com.activities.MainActivity;
import store.dpos.com.activities.OrderingActivity;
import store.dpos.com.utils.TempDataUtil;

/** The signed-in customer's delivery addresses, listed, added, edited and deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class DeliveryAddressJobTest {
    /**
     * ordering is set before every test; details stays null until openDetails builds the address
     * screen.
     */
    private OrderingActivity ordering;
    private AddressDetailsActivity details;

    @Before
    public void janeOpensHerAddresses() {
        TestSupport.freshStart();
        ordering = TestSupport.jane();
        TestSupport.select(ordering, R.id.nav_addresses);
        // The tests index rows 0 to 2, so the backend's list must have arrived before any test
        // reads or clicks a row.
        TestSupport.waitFor(() -> rows().size() == 3);
    }

    /**
     * The row texts in display order, one for each item in rvAddress.
     */
    private List<String> rows() {
        return OrderingJobs.rowTexts(ordering, R.id.rvAddress, R.id.txtAddress);
    }

    private void openDetails() {
        // Peeking leaves the start intent queued, so apply can later take it with
        // getNextStartedActivity when it hands the result back.
        details = Robolectric.buildActivity(AddressDetailsActivity.class, shadowOf(ordering).peekNextStartedActivity()).setup().get();
    }

    /** The place search finds the street; the map centres there and the screen reads the address at its centre. */
    private void search(String street, String suburb) throws Exception {
        android.app.Fragment searchBox = details.getFragmentManager().findFragmentById(R.id.place_autocomplete_fragment);
        Address place = new Address(null);
        place.setThoroughfare(street);
        place.setLocality(suburb);
        place.setPostalCode("2000");
        place.setAdminArea("New South Wales");
        place.setLatitude(-33.8675);
        place.setLongitude(151.2085);
        // Both the search fragment and the details activity hold a private field named geocoder.
        // Each gets the same single result, so the place is found whichever of them resolves the
        // typed text or the map centre.
        for (Object owner : new Object[] {searchBox, details}) {
            Field geocoder = owner.getClass().getDeclaredField("geocoder");
            geocoder.setAccessible(true);
            shadowOf((Geocoder) geocoder.get(owner)).setFromLocation(Collections.singletonList(place));
        }
        EditText field = (EditText) searchBox.getView();
        field.setText(street + " " + suburb);
        // Fires the keyboard's search action on the fragment's text field, which starts the
        // lookup.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Continues only once the lookup's street shows. With an empty street, this waits for the
        // label to go from the first downloaded street to empty.
        TestSupport.waitFor(() -> text(details, R.id.txtSelectedStreet).equals(street));
    }

    /** Apply; the screen closes and Android hands its result to the list. */
    private void apply() {
        details.findViewById(R.id.btnApply).performClick();
        TestSupport.waitFor(details::isFinishing);
        // Takes the intent that was only peeked in openDetails and gives ordering the details
        // screen's result code and data, as Android would when that screen finishes.
        shadowOf(ordering).receiveResult(shadowOf(ordering).getNextStartedActivity(),
                shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
    }

    @Test
    public void addressesAreListedAndANewOneIsAddedFromThePlaceSearch() throws Exception {
        // Rows read "unit / number street, suburb" when a unit is set, otherwise "number street,
        // suburb".
        assertEquals(Arrays.asList("12 George Street, Sydney", "4 / 88 Crown Street, Surry Hills", "200 Hay Street, Perth"), rows());

        ordering.findViewById(R.id.fabAddAddress).performClick();
        openDetails();
        search("Pitt Street", "Sydney");
        // The suburb comes from the place's locality and the state from its admin area, shown
        // abbreviated.
        assertEquals("Sydney NSW", text(details, R.id.txtSuburb) + " " + text(details, R.id.edtState));
        details.findViewById(R.id.btnAddAdress).performClick();
        type(details, R.id.edtStreetNumber, "5");
        type(details, R.id.edtUnit, "3");
        // The typed unit 3 and street number 5 are combined with the searched street into the new
        // row's text.
        apply();

        // The new address is appended after the three existing ones, at index 3.
        TestSupport.waitFor(() -> rows().size() == 4);
        assertEquals("3 / 5 Pitt Street, Sydney", rows().get(3));
        // The postcode set on the searched place reaches the cached address.
        assertEquals("2000", TempDataUtil.getInstance().getAddresses().get(3).getCustomer_postcode());
    }

    @Test
    public void anAddressIsEditedThenAnotherDeletedBySwiping() {
        RecyclerView list = ordering.findViewById(R.id.rvAddress);
        // Clicking the second row's foreground view opens that address for editing.
        list.getChildAt(1).findViewById(R.id.foreGroundView).performClick();
        // The two fixed looper advances give the click's start, and then the new screen's loading
        // of the stored address, time to run before their results are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        openDetails();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("Update address 88", text(details, R.id.txtToolbarTitle) + " " + text(details, R.id.edtStreetNumber));
        type(details, R.id.edtStreetNumber, "90");
        apply();
        // The edit replaces row 1 in place: only the street number changes, from 88 to 90, and the
        // unit, street and suburb stay.
        TestSupport.waitFor(() -> rows().get(1).equals("4 / 90 Crown Street, Surry Hills"));

        // Deletes the third row after the confirmation, whose message swipeAndDelete returns.
        assertEquals("Do you want to delete this address?", OrderingJobs.swipeAndDelete(list.getChildAt(2), R.id.btnDeleteAddress));
        TestSupport.waitFor(() -> rows().size() == 2);
        assertEquals(Arrays.asList("12 George Street, Sydney", "4 / 90 Crown Street, Surry Hills"), rows());
    }

    /** Ann, who has no address yet, opens her addresses and goes home before the empty list arrives. */
    @Test
    public void anEmptyListArrivingAfterLeavingOpensNoAddScreen() {
        TestSupport.registeredFacebookCustomer("fb-token-ann");
        TestSupport.select(ordering, R.id.nav_logout);
        MainActivity main = TestSupport.open(ordering, MainActivity.class);
        AccessToken token = TestSupport.facebookToken("fb-token-ann", 3600_000L);
        TestSupport.loginFragment(main).onSuccess(new LoginResult(token, token.getPermissions(), Collections.emptySet()));
        OrderingActivity ann = TestSupport.open(main, OrderingActivity.class);
        Menu drawer = ((NavigationView) ann.findViewById(R.id.navView)).getMenu();
        drawer.performIdentifierAction(R.id.nav_addresses, 0);
        ann.getSupportFragmentManager().executePendingTransactions();
        drawer.performIdentifierAction(R.id.nav_order_now, 0);
        ann.getSupportFragmentManager().executePendingTransactions();

        // A non-null cache means the late empty reply has been handled.
        TestSupport.waitFor(() -> TempDataUtil.getInstance().getAddresses() != null);
        assertTrue(TempDataUtil.getInstance().getAddresses().isEmpty());
        // No start is queued on the new ordering screen, so the empty reply opened no add screen
        // after the list was left.
        assertNull(shadowOf(ann).peekNextStartedActivity());
    }

    @Test
    public void noHouseNumberNoStreetOfflineAndAStreetNotDeliveredToAreRefused() throws Exception {
        ordering.findViewById(R.id.fabAddAddress).performClick();
        openDetails();
        // the account's streets are downloaded and the first is shown
        TestSupport.waitFor(() -> text(details, R.id.txtSelectedStreet).equals("George Street"));
        // With no street number, Apply is refused with a toast before anything is sent.
        details.findViewById(R.id.btnApply).performClick();
        assertEquals("Please enter the street number.", ShadowToast.getTextOfLatestToast());

        type(details, R.id.edtStreetNumber, "7");
        // An empty street search clears the street label and leaves the suburb set.
        search("", "Centennial Park");
        details.findViewById(R.id.btnApply).performClick();
        assertEquals("Please enter the street name.", ShadowToast.getTextOfLatestToast());

        search("Oxford Street", "Paddington");
        TestSupport.offline(true);
        details.findViewById(R.id.btnApply).performClick();
        // With a street and a number but no network, Apply is refused with the offline message.
        assertEquals(details.getString(R.string.internet_unavailable), ShadowToast.getTextOfLatestToast());

        TestSupport.offline(false);
        details.findViewById(R.id.btnApply).performClick();
        // The refusal toast comes only after the backend has answered, so the test waits for its
        // "Sorry" prefix.
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Sorry"));
        assertEquals("Sorry, we don't deliver to Oxford Street, Paddington", ShadowToast.getTextOfLatestToast());
        // A refused address leaves the details screen open for another try.
        assertFalse(details.isFinishing());
    }
}
