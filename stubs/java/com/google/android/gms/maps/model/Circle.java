// Stand-in for Google Maps' Circle: a circle added to a GoogleMap, with the options it was made
// from. Nothing is drawn: Google's map renderer can't be had here.
package com.google.android.gms.maps.model;

public final class Circle {
    private final CircleOptions options;

    public Circle(CircleOptions options) {
        this.options = options;
    }
}
