// Stand-in for the old Places API of play-services-places (not served): only the members the older
// version calls, written from its callers. Backed by android.location.Geocoder: predictions are the
// Geocoder's addresses for the query, a place id encodes the address's coordinates and text, and the
// current place is the address at the last known location.
package com.google.android.gms.location.places;

public class PlaceFilter {
}
