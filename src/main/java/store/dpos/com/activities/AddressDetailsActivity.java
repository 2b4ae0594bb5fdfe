/*
 * Collects a delivery address from the user and either saves it to the server or, during
 * registration, returns it to the caller. The user can drag the map or search for a place, and
 * each camera stop reverse-geocodes into the street, postcode, state and suburb fields; the user
 * can also pick a street from a spinner. onCreate reads the update and register flags, then
 * setupViews wires the listeners, loads the street list and starts the async map. Apply validates
 * the fields, copies them into addressToSave and sends one request, sharing one progress dialog
 * with the street download. The isUpdate flag and the two one-shot flags stop the first automatic
 * spinner and camera events from overwriting a saved address.
 */
package store.dpos.com.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.Profile;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocompleteFragment;
import com.google.android.gms.location.places.ui.PlaceSelectionListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import store.dpos.com.R;
import store.dpos.com.application.ZeusApplication;
import store.dpos.com.fragments.adapters.AccountStreetArrayAdapter;
import store.dpos.com.geofencing.GeofenceUtil;
import store.dpos.com.http.Networking;
import store.dpos.com.interfaces.SimpleCallback;
import store.dpos.com.interfaces.StreetsCallback;
import store.dpos.com.model.Address;
import store.dpos.com.model.ChangeLocationEvent;
import store.dpos.com.model.StoreLocations;
import store.dpos.com.model.Street;
import store.dpos.com.utils.CurrentLocationThemeMgr;
import store.dpos.com.utils.StringUtil;
import store.dpos.com.utils.TempDataUtil;

/**
 * Map-backed address editor. It runs in one of three modes: add (no flags), update (ARG_IS_UPDATE
 * with an ARG_ADDRESS_OBJ parcel) or register (ARG_IS_REGISTER).
 */
public class AddressDetailsActivity extends AppCompatActivity implements OnMapReadyCallback {

    private static final String TAG                  = "AddressDetailsActivity";

    public static final String  ARG_IS_UPDATE        = "ARG_IS_UPDATE";
    public static final String  ARG_IS_REGISTER      = "ARG_IS_REGISTER";

    public static final String  ARG_ADDRESS_OBJ      = "ARG_ADDRESS_OBJ";
    public static final String  ARG_ADDRESS          = "ARG_ADDRESS";

    /**
     * Result set after a successful add or update, once the server has stored the address.
     */
    public static final int     RESULT_CODE_RELOAD   = 1;
    /**
     * Value 2, used only by the registration path, which puts addressToSave in the result intent
     * under ARG_ADDRESS_OBJ.
     */
    public static final int     RESULT_OK            = 2;

    private ExpandableLinearLayout addressInfoView;

    private AppCompatSpinner spinnerStreet;

    private EditText edtBuilding, edtUnit, edtPostal, edtState, edtStreetName, edtStreetNumber;
    private TextView txtSuburb, txtSelectedStreet;

    private AppCompatButton btnAddAdress, btnCancel, btnApply, btnToolbarCancel;
    private Toolbar toolbar;
    private TextView txtToolbarTitle, txtAddressDetails, txtProvide;
    private View darkView, viewProfileHeader;
    private ImageView imgLogo;

    private PlaceAutocompleteFragment searchFragment;
    private SupportMapFragment mapFragment;

    /**
     * Street list shown by the spinner, taken from TempDataUtil or filled by streetsCallback;
     * spinner positions index straight into it.
     */
    private List<Street> streets;

    private ProgressDialog progressDialog;

    private boolean isUpdate = false;
    private boolean isRegister = false;
    /**
     * Comes from the intent in update mode; otherwise setAddressToStateValues creates it on the
     * first apply. It is then sent to the server or returned to the caller.
     */
    private Address addressToSave;
    private AccountStreetArrayAdapter<Street> streetAdapter;
    /**
     * Street whose client id is copied into the saved address. It is preselected as the first
     * street only outside update mode.
     */
    private Street selectedStreet;

    /**
     * One-shot flag: in update mode the first camera-idle event skips reverse geocoding, so the
     * saved fields survive the initial camera move to the saved coordinates.
     */
    private boolean isInitialLoaded;
    /**
     * One-shot flag: in update mode the first spinner selection restores the saved street and
     * suburb instead of taking the spinner's street.
     */
    private boolean isInitialSelected;

    private Geocoder geocoder;
    private GoogleMap map;

    /**
     * Handles the street download that setupViews starts when no cached list exists. Without
     * streets the form cannot be filled, so a failure closes the activity.
     */
    StreetsCallback streetsCallback = new StreetsCallback() {
        @Override
        public void onSuccess(List<Street> streets) {
            progressDialog.dismiss();
            AddressDetailsActivity.this.streets = streets;
            setSpinnerAdapter();
        }

        @Override
        public void onError(String err) {
            progressDialog.dismiss();
            Toast.makeText(getApplicationContext(), R.string.something_went_wrong, Toast.LENGTH_LONG).show();
            finish();
        }
    };

    AdapterView.OnItemSelectedListener onStreetSelected = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (isUpdate && !isInitialSelected) {
                isInitialSelected = true;
                txtSelectedStreet.setText(addressToSave.getCustomer_street_name());
                txtSuburb.setText(addressToSave.getCustomer_suburb());
            }
            else if (streets != null && position >= 0 && position < streets.size()) {
                selectedStreet = streets.get(position);
                txtSelectedStreet.setText(selectedStreet.getStreet());
                txtSuburb.setText(selectedStreet.getSuburb());
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    View.OnClickListener detailsToggleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            toggleAddressDetails();
        }
    };

    View.OnClickListener applyAddressListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (!isAllFieldsValid()) return;

            if (!ZeusApplication.checkOnlineWithToast(getApplicationContext(), R.string.internet_unavailable)) return;

            setAddressToStateValues();

            progressDialog.setMessage(getString(R.string.saving_address));
            progressDialog.show();

            if (isRegister){
                // Registration only checks the street with the server and hands the address back;
                // it does not save it.
                checkAddressForRegistration();
            }
            else if (isUpdate){
                Networking.updateAddress(addressToSave, TempDataUtil.getInstance().getAuthToken(), onAddressAddedCallback);
            }
            else {
                Networking.addAddress(addressToSave, TempDataUtil.getInstance().getAuthToken(), onAddressAddedCallback);
            }
        }
    };

    /**
     * Shared by add and update. On error the activity stays open with the typed values, so the
     * user can retry.
     */
    SimpleCallback onAddressAddedCallback = new SimpleCallback() {
        @Override
        public void onSuccess() {
            progressDialog.dismiss();
            setResult(RESULT_CODE_RELOAD);
            finish();
        }

        @Override
        public void onError(String err) {
            progressDialog.dismiss();
            Toast.makeText(getApplicationContext(), err, Toast.LENGTH_LONG).show();
        }
    };

    PlaceSelectionListener placeSelectionListener = new PlaceSelectionListener() {

        @Override
        public void onPlaceSelected(Place place) {
            // Moving the camera ends in a camera-idle event, so picking a place also refills the
            // address fields through updateCurrentLocation.
            LatLng current = new LatLng(place.getLatLng().latitude, place.getLatLng().longitude);
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(current, 15));
        }

        @Override
        public void onError(Status status) {
            Log.e(TAG, status.getStatusMessage());
        }
    };

    private GoogleMap.OnCameraIdleListener idleListener = new GoogleMap.OnCameraIdleListener() {
        @Override
        public void onCameraIdle() {
            try{
                updateCurrentLocation();
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_address_details);

        searchFragment = (PlaceAutocompleteFragment) getFragmentManager().findFragmentById(R.id.place_autocomplete_fragment);
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        btnAddAdress = (AppCompatButton) findViewById(R.id.btnAddAdress);
        toolbar = (Toolbar) findViewById(R.id.addressToolbar);
        txtToolbarTitle = (TextView) findViewById(R.id.txtToolbarTitle);
        btnToolbarCancel = (AppCompatButton) findViewById(R.id.btnToolbarCancel);
        addressInfoView = (ExpandableLinearLayout) findViewById(R.id.addressInfoView);

        edtStreetName = (EditText) findViewById(R.id.edtStreet);
        edtUnit = (EditText) findViewById(R.id.edtUnit);
        edtBuilding = (EditText) findViewById(R.id.edtBuilding);
        edtPostal = (EditText) findViewById(R.id.edtPostal);
        edtState = (EditText) findViewById(R.id.edtState);
        edtStreetNumber = (EditText) findViewById(R.id.edtStreetNumber);
        txtSuburb = (TextView) findViewById(R.id.txtSuburb);
        spinnerStreet = (AppCompatSpinner) findViewById(R.id.spinnerStreet);
        txtSelectedStreet = (TextView) findViewById(R.id.txtSelectedStreet);

        btnCancel = (AppCompatButton) findViewById(R.id.btnCancel);
        btnApply = (AppCompatButton) findViewById(R.id.btnApply);
        txtAddressDetails = (TextView) findViewById(R.id.txtAddressDetails);
        darkView = findViewById(R.id.darkView);
        viewProfileHeader = findViewById(R.id.viewProfileHeader);
        imgLogo = (ImageView) findViewById(R.id.imgLogo);

        txtProvide = (TextView) findViewById(R.id.txtProvide);

        geocoder = new Geocoder(this, Locale.getDefault());

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.saving_address));
        progressDialog.setCancelable(false);

        if (getIntent() != null) {
            isUpdate = getIntent().getBooleanExtra(ARG_IS_UPDATE, false);
            isRegister = getIntent().getBooleanExtra(ARG_IS_REGISTER, false);

            if (isUpdate) {
                addressToSave = getIntent().getParcelableExtra(ARG_ADDRESS_OBJ);
            }
        }

        if (isRegister) {
            Profile profile = Profile.getCurrentProfile();

            if (profile != null) {
                txtToolbarTitle.setVisibility(View.GONE);
                viewProfileHeader.setVisibility(View.VISIBLE);
                Picasso.with(this).load(profile.getProfilePictureUri(150, 150)).into(imgLogo);
            }
        }

        setupViews();
    }

    private void setupViews(){
        updateTheme();

        edtBuilding.setVisibility(View.GONE);

        // onMapReady runs later and asynchronously, so map stays null until then, and
        // setAddressToStateValues and updateCurrentLocation check for that.
        mapFragment.getMapAsync(this);
        searchFragment.setOnPlaceSelectedListener(placeSelectionListener);
        btnAddAdress.setOnClickListener(detailsToggleListener);
        btnCancel.setOnClickListener(detailsToggleListener);
        btnApply.setOnClickListener(applyAddressListener);
        darkView.setOnClickListener(detailsToggleListener);
        btnToolbarCancel.setOnClickListener(closeListener);

        // The cached list is used when it has entries. A null or empty cache triggers a download,
        // which fills the spinner from streetsCallback.
        streets = TempDataUtil.getInstance().getStreets();
        if (streets == null || streets.size() == 0) {
            progressDialog.setMessage(getString(R.string.loading_street));
            progressDialog.show();
            Networking.downloadStreetsForAccount(streetsCallback);
        } else {
            setSpinnerAdapter();
        }

        // Fields are filled from the saved address before any camera or spinner event, which the
        // one-shot flags then keep from being overwritten.
        if (isUpdate && addressToSave != null) {
            txtToolbarTitle.setText(R.string.update_address);
            edtStreetName.setText(addressToSave.getCustomer_street_name());
            edtUnit.setText(addressToSave.getCustomer_unit_number());
            edtBuilding.setText(addressToSave.getCustomer_building_name());
            edtPostal.setText(addressToSave.getCustomer_postcode(), TextView.BufferType.EDITABLE);
            edtState.setText(addressToSave.getCustomer_state());
            edtStreetNumber.setText(addressToSave.getCustomer_street_number());
            txtSuburb.setText(addressToSave.getCustomer_suburb());
            txtSelectedStreet.setText(addressToSave.getCustomer_street_name());

            //Show address details in 0.5 second for update
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    toggleAddressDetails();
                }
            }, 500);
        }
    }

    private void setSpinnerAdapter(){
        // Update mode keeps selectedStreet null until the user actually picks a street, so the
        // saved address keeps its client id.
        if (streets != null && streets.size() > 0 && !isUpdate) {
            selectedStreet = streets.get(0);
        }

        streetAdapter = new AccountStreetArrayAdapter<Street>(getApplicationContext(), R.layout.adapter_simple_list_item, streets);
        spinnerStreet.setAdapter(streetAdapter);

        // The listener is attached after the adapter, but the spinner still posts the initial
        // selection to it.
        streetAdapter.notifyDataSetChanged();

        spinnerStreet.setOnItemSelectedListener(onStreetSelected);
    }

    /**
     * The dark overlay behind the panel follows the expanded state that addressInfoView reports
     * after toggle(); tapping the overlay toggles the panel again.
     */
    private void toggleAddressDetails() {
        addressInfoView.toggle();

        darkView.setVisibility(addressInfoView.isExpanded() ? View.GONE : View.VISIBLE);
    }

    private void updateTheme() {
        CurrentLocationThemeMgr mgr = CurrentLocationThemeMgr.getInstance();

        mgr.setButtonTheme(btnAddAdress);
        mgr.setToolbarTheme(toolbar);
        mgr.setTextViewTheme(txtToolbarTitle);
        mgr.setNeutralButtonTheme(btnToolbarCancel);
        mgr.setTextViewTheme(txtProvide);
    }

    private void checkAddressForRegistration(){
        // Sends the chosen street and suburb to the server. On success the address goes back to
        // the caller; on failure the error text is shown and the form stays open.
        Networking.checkStreet(addressToSave.getCustomer_street_name(), addressToSave.getCustomer_suburb(), new SimpleCallback() {
            @Override
            public void onSuccess() {
                progressDialog.dismiss();

                Intent data = new Intent();
                data.putExtra(ARG_ADDRESS_OBJ, addressToSave);

                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void onError(String err) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), err, Toast.LENGTH_LONG).show();
            }
        });
    }

    private boolean isAllFieldsValid() {
        // The street check only decides isError. The message comes from err, which the
        // house-number check overwrites. So if both the street ("Select street" placeholder or
        // blank) and the number are missing, the house-number message is shown.
        boolean isValid = true;
        boolean isError = false;
        int err = R.string.please_enter_street_name;

        String street = StringUtil.cleanString(txtSelectedStreet.getText().toString());
        String houseNumber = StringUtil.cleanString(edtStreetNumber.getText().toString());

        if (street.isEmpty() || street.equalsIgnoreCase(getString(R.string.select_street))) {
            isError = true;
        }

        if (houseNumber.isEmpty()) {
            isError = true;
            err = R.string.please_enter_house_number;
        }

        if (isError) {
            Toast.makeText(getApplicationContext(), err, Toast.LENGTH_LONG).show();
            isValid = false;
        }

        return isValid;
    }

    private void setAddressToStateValues() {
        // Update mode edits the address object from the intent in place, which keeps its other
        // properties; add and register modes start from a new Address.
        if (addressToSave == null) addressToSave = new Address();

        addressToSave.setCustomer_street_name(txtSelectedStreet.getText().toString());
        addressToSave.setCustomer_unit_number(edtUnit.getText().toString());
        addressToSave.setCustomer_suburb(txtSuburb.getText().toString());
        addressToSave.setCustomer_street_number(edtStreetNumber.getText().toString());
        addressToSave.setCustomer_postcode(edtPostal.getText().toString());
        addressToSave.setCustomer_state(edtState.getText().toString());

        // The coordinates come from the camera centre, not the geocoder. Locale.US forces a dot as
        // decimal separator, and %f gives six places, e.g. -33.852 becomes "-33.852000".
        if (map != null && map.getCameraPosition() != null && map.getCameraPosition().target != null) {
            addressToSave.setLat(String.format(Locale.US, "%f", map.getCameraPosition().target.latitude));
            addressToSave.setLng(String.format(Locale.US, "%f", map.getCameraPosition().target.longitude));
        }

        // When no street was picked (update mode without reselection), the client id already on
        // addressToSave is kept.
        if (selectedStreet != null) {
            addressToSave.setClient_id(selectedStreet.getClient_id());
        }
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        map = googleMap;

        Location location = ZeusApplication.getInstance().getLocation();
        // Precedence: saved coordinates in update mode, then the device location, then the fixed
        // fallback coordinates.
        double posLat = 0, posLng = 0;
        boolean isAddressValid = false;

        if (isUpdate && addressToSave != null) {
            try {
                posLat = Double.parseDouble(StringUtil.cleanString(addressToSave.getLat()));
                posLng = Double.parseDouble(StringUtil.cleanString(addressToSave.getLng()));
            } catch (NumberFormatException e) {
                // Parsing stops at an empty or unreadable coordinate, which stays zero.
            }
            // A zero in either coordinate counts as missing. If the latitude parses but the
            // longitude fails, longitude stays 0 and the saved position is discarded.
            isAddressValid = posLat != 0 && posLng != 0;
        }

        if (!isAddressValid) {
            if (location == null) {
                posLat = -33.852;
                posLng = 151.211;
            } else {
                posLat = location.getLatitude();
                posLng = location.getLongitude();
            }
        }

        // Zoom 15 is also used for place selection. The idle listener is attached after this move
        // is issued, and in update mode its first event is ignored by isInitialLoaded.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(posLat, posLng), 15));
        googleMap.setOnCameraIdleListener(idleListener);

        // The my-location layer requires a location permission, so it is enabled only when either
        // fine or coarse access is already granted; none is requested here.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            googleMap.setMyLocationEnabled(true);
        }
    }

    private void drawFences(){
        // Draws a 150-metre circle, red outline and blue fill, at each store location held by
        // GeofenceUtil; map must already be ready.
        for(StoreLocations location: GeofenceUtil.getInstance().getStoreLocations()){
            map.addCircle(new CircleOptions()
                    .center(new LatLng(location.getLat(), location.getLng()))
                    .radius(150)
                    .strokeColor(Color.RED)
                    .fillColor(Color.BLUE));
        }
    }

    private void updateCurrentLocation() throws Exception {
        try {
            if (map == null) return;

            if (isUpdate && !isInitialLoaded) {
                isInitialLoaded = true;
            } else {
                // Reverse-geocodes the camera centre and asks for one result. The geocoder can
                // block or throw, for example without a network, and the catch below only logs
                // that.
                List<android.location.Address> addresses = geocoder.getFromLocation(map.getCameraPosition().target.latitude,
                        map.getCameraPosition().target.longitude, 1);

                if (addresses != null && addresses.size() > 0) {
                    android.location.Address addressObj = addresses.get(0);

                    String city = StringUtil.cleanString(addressObj.getAddressLine(0));
                    String locality = StringUtil.cleanString(addressObj.getLocality());
                    String state = StringUtil.toDPOSState(addressObj.getAdminArea());
                    String country = StringUtil.cleanString(addressObj.getCountryName());
                    String zipCode = StringUtil.cleanString(addressObj.getPostalCode());
                    String knownName = StringUtil.cleanString(addressObj.getThoroughfare());

                    // The search box shows thoroughfare, postcode and state separated by spaces,
                    // then cleaned by StringUtil.cleanAddress. Suburb and the full address line
                    // are not part of it.
                    String allAddress = String.format("%s %s %s", knownName, zipCode, state);

                    allAddress = StringUtil.cleanAddress(allAddress);

                    searchFragment.setText(allAddress);
                    txtSelectedStreet.setText(knownName);
                    edtPostal.setText(zipCode);
                    edtState.setText(state);
                    // The state field stays editable only when the geocoder gave no state, so a
                    // resolved state cannot be typed over.
                    edtState.setEnabled(state.isEmpty());
                    txtSuburb.setText(locality);
                }
            }

        } catch (Exception ex) {
            Log.e(TAG, "Something went wrong: " + ex.getMessage());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with onStop so location-change events arrive only while the
        // activity is visible; registering twice without unregistering would throw in EventBus.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onChangeLocationEvent(ChangeLocationEvent event) {
        if (event != null && event.getLocation() != null) {
            updateTheme();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an open details panel, and only closes the activity when the panel
        // is already collapsed.
        if (addressInfoView.isExpanded()) {
            toggleAddressDetails();
        } else {
            super.onBackPressed();
        }
    }
}
