// Stand-in for the old Places API of play-services-places (not served): only the members the older
// version calls, written from its callers. Backed by android.location.Geocoder: predictions are the
// Geocoder's addresses for the query, a place id encodes the address's coordinates and text, and the
// current place is the address at the last known location.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public class Place {
    private final String id;
    private final LatLng latLng;
    private final CharSequence address;

    Place(String id, LatLng latLng, CharSequence address) {
        this.id = id;
        this.latLng = latLng;
        this.address = address;
    }

    public String getId() {
        return id;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public CharSequence getAddress() {
        return address;
    }
}
