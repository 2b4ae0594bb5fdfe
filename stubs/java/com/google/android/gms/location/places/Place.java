// Stand-in for the Places SDK's Place: a place found by PlaceAutocompleteFragment.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

/**
 * Only three getters; the Places SDK's Place also has getId and more.
 */
public interface Place {
    CharSequence getName();

    CharSequence getAddress();

    LatLng getLatLng();
}
