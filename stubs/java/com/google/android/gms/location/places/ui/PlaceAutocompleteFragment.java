// Stand-in for the Places SDK's PlaceAutocompleteFragment, a framework Fragment with a search
// field. Google's place-search server can't be had, so a search looks the text up with Android's
// Geocoder and hands the first match to the listener.
package com.google.android.gms.location.places.ui;

import android.app.Fragment;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;

public class PlaceAutocompleteFragment extends Fragment {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Geocoder geocoder;
    private EditText searchField;
    private PlaceSelectionListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        geocoder = new Geocoder(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        searchField = new EditText(inflater.getContext());
        searchField.setHint("Search");
        searchField.setSingleLine(true);
        searchField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // In the Places SDK, a tap on the field opens Google's autocomplete screen, where
                // the user picks from suggestions. In this stub, the search runs only when the
                // keyboard sends its search action or an Enter key-down. No suggestions are shown,
                // and the user makes no choice.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(view.getText().toString());
                    return true;
                }
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        search(view.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
        return searchField;
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }

    public void setText(CharSequence text) {
        searchField.setText(text);
    }

    /** Looks the text up off the main thread; the listener is called on the main thread. */
    private void search(final String text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            geocoder.getFromLocationName(text, 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    handOver(text, addresses, null);
                }

                @Override
                public void onError(String message) {
                    handOver(text, null, message);
                }
            });
        } else {
            new Thread() {
                @Override
                public void run() {
                    try {
                        handOver(text, geocoder.getFromLocationName(text, 1), null);
                    } catch (IOException e) {
                        handOver(text, null, e.getMessage());
                    }
                }
            }.start();
        }
    }

    private void handOver(final String text, final List<Address> addresses, final String error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (addresses != null && !addresses.isEmpty()) {
                    listener.onPlaceSelected(new GeocodedPlace(text, addresses.get(0)));
                } else {
                    String message = error != null ? error : "No place found for \"" + text + "\"";
                    listener.onError(new Status(CommonStatusCodes.ERROR, message));
                }
            }
        });
    }

    /** A Geocoder match as a Place: its feature name (or the searched text), address lines and position. */
    private static final class GeocodedPlace implements Place {
        private final CharSequence name;
        private final CharSequence address;
        private final LatLng latLng;

        GeocodedPlace(String text, Address match) {
            name = match.getFeatureName() != null ? match.getFeatureName() : text;
            StringBuilder lines = new StringBuilder();
            for (int i = 0; i <= match.getMaxAddressLineIndex(); i++) {
                if (i > 0) {
                    lines.append(", ");
                }
                lines.append(match.getAddressLine(i));
            }
            address = lines.toString();
            latLng = new LatLng(match.getLatitude(), match.getLongitude());
        }

        @Override
        public CharSequence getName() {
            return name;
        }

        @Override
        public CharSequence getAddress() {
            return address;
        }

        @Override
        public LatLng getLatLng() {
            return latLng;
        }
    }
}
