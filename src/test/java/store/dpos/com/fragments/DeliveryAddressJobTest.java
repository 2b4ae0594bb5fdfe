package store.dpos.com.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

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
import store.dpos.com.activities.OrderingActivity;
import store.dpos.com.activities.SignedIn;
import store.dpos.com.utils.TempDataUtil;

/** Job 18: the signed-in customer's delivery addresses, listed, added, edited and deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class DeliveryAddressJobTest {
    private OrderingActivity ordering;

    @Before
    public void janeOpensHerAddresses() {
        TestSupport.freshStart();
        ordering = SignedIn.jane();
        SignedIn.open(ordering, R.id.nav_addresses);
        TestSupport.waitFor(() -> rows().size() == 3);
    }

    private List<String> rows() {
        RecyclerView list = ordering.findViewById(R.id.rvAddress);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.txtAddress)).getText().toString());
        }
        return rows;
    }

    private static String text(AddressDetailsActivity details, int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    /** The add button opens the address screen, which downloads the streets and shows the first. */
    private AddressDetailsActivity openAdd() {
        ordering.findViewById(R.id.fabAddAddress).performClick();
        AddressDetailsActivity details = Robolectric.buildActivity(AddressDetailsActivity.class,
                shadowOf(ordering).peekNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> text(details, R.id.txtSelectedStreet).equals("George Street"));
        return details;
    }

    /** The place search finds the street (the map then centres on it and reads the address there). */
    private static void search(AddressDetailsActivity details, String street, String suburb) throws Exception {
        android.app.Fragment searchBox = details.getFragmentManager().findFragmentById(R.id.place_autocomplete_fragment);
        geocodes(searchBox, street, suburb);
        geocodes(details, street, suburb);
        EditText field = (EditText) searchBox.getView();
        field.setText(street + " " + suburb);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.waitFor(() -> text(details, R.id.txtSelectedStreet).equals(street));
    }

    /** The Geocoder that the screen or its search box holds finds this street. */
    private static void geocodes(Object owner, String street, String suburb) throws Exception {
        Address place = new Address(Locale.getDefault());
        place.setThoroughfare(street);
        place.setLocality(suburb);
        place.setPostalCode("2000");
        place.setAdminArea("New South Wales");
        place.setLatitude(-33.8675);
        place.setLongitude(151.2085);
        Field field = owner.getClass().getDeclaredField("geocoder");
        field.setAccessible(true);
        shadowOf((Geocoder) field.get(owner)).setFromLocation(Collections.singletonList(place));
    }

    /** The finished address screen hands its result back to the list, as Android would. */
    private void returnToList(AddressDetailsActivity details) {
        TestSupport.waitFor(details::isFinishing);
        shadowOf(ordering).receiveResult(shadowOf(ordering).getNextStartedActivity(),
                shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
    }

    @Test
    public void addressesAreListedAndANewOneIsAddedFromThePlaceSearch() throws Exception {
        assertEquals(Arrays.asList("12 George Street, Sydney", "4 / 88 Crown Street, Surry Hills", "200 Hay Street, Perth"), rows());

        AddressDetailsActivity details = openAdd();
        search(details, "Pitt Street", "Sydney");
        assertEquals("Sydney", text(details, R.id.txtSuburb));
        assertEquals("NSW", text(details, R.id.edtState));
        details.findViewById(R.id.btnAddAdress).performClick();
        ((EditText) details.findViewById(R.id.edtStreetNumber)).setText("5");
        ((EditText) details.findViewById(R.id.edtUnit)).setText("3");
        details.findViewById(R.id.btnApply).performClick();
        returnToList(details);

        TestSupport.waitFor(() -> rows().size() == 4);
        assertEquals("3 / 5 Pitt Street, Sydney", rows().get(3));
        store.dpos.com.model.Address saved = TempDataUtil.getInstance().getAddresses().get(3);
        assertEquals("2000", saved.getCustomer_postcode());
        assertEquals("NSW", saved.getCustomer_state());
    }

    @Test
    public void anAddressIsEditedThenAnotherDeletedBySwiping() {
        RecyclerView list = ordering.findViewById(R.id.rvAddress);
        list.getChildAt(1).findViewById(R.id.foreGroundView).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AddressDetailsActivity details = Robolectric.buildActivity(AddressDetailsActivity.class,
                shadowOf(ordering).peekNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("Update address", text(details, R.id.txtToolbarTitle));
        assertEquals("Crown Street", text(details, R.id.txtSelectedStreet));
        assertEquals("88", text(details, R.id.edtStreetNumber));
        ((EditText) details.findViewById(R.id.edtStreetNumber)).setText("90");
        details.findViewById(R.id.btnApply).performClick();
        returnToList(details);
        TestSupport.waitFor(() -> rows().get(1).equals("4 / 90 Crown Street, Surry Hills"));

        assertEquals("Do you want to delete this address?", SignedIn.swipeAndDelete(list.getChildAt(2), R.id.btnDeleteAddress));
        TestSupport.waitFor(() -> rows().size() == 2);
        assertEquals(Arrays.asList("12 George Street, Sydney", "4 / 90 Crown Street, Surry Hills"), rows());
    }

    @Test
    public void noHouseNumberOfflineAndAStreetNotDeliveredToAreRefused() throws Exception {
        AddressDetailsActivity details = openAdd();
        details.findViewById(R.id.btnApply).performClick();
        assertEquals("Please enter the street number.", ShadowToast.getTextOfLatestToast());

        ((EditText) details.findViewById(R.id.edtStreetNumber)).setText("7");
        SignedIn.offline(true);
        details.findViewById(R.id.btnApply).performClick();
        assertEquals(details.getString(R.string.internet_unavailable), ShadowToast.getTextOfLatestToast());

        SignedIn.offline(false);
        search(details, "Oxford Street", "Paddington");
        details.findViewById(R.id.btnApply).performClick();
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Sorry"));
        assertEquals("Sorry, we don't deliver to Oxford Street, Paddington", ShadowToast.getTextOfLatestToast());
        assertFalse(details.isFinishing());
        assertEquals(3, TempDataUtil.getInstance().getAddresses().size());
    }
}
