// Stand-in for the old Places API of play-services-places (not served): only the members the older
// version calls, written from its callers. Backed by android.location.Geocoder: predictions are the
// Geocoder's addresses for the query, a place id encodes the address's coordinates and text, and the
// current place is the address at the last known location.
package com.google.android.gms.location.places;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Answers Places queries on one background thread with android.location.Geocoder instead of the
 * Places service. Predictions are up to five geocoded addresses, the bounds are ignored and the
 * filter applies only its country. A place id is latitude|longitude|text, which getPlaceById
 * splits back without any lookup.
 */
public class GeoDataClient {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();
    private static final int MAX_RESULTS = 5;

    private final Context context;

    GeoDataClient(Context context) {
        this.context = context;
    }

    public Task<AutocompletePredictionBufferResponse> getAutocompletePredictions(String query, LatLngBounds bounds,
                                                                                AutocompleteFilter filter) {
        return Tasks.call(EXECUTOR, () -> {
            List<AutocompletePrediction> predictions = new ArrayList<>();
            for (Address address : geocoder().getFromLocationName(query, MAX_RESULTS)) {
                if (filter != null && filter.country != null && address.getCountryCode() != null
                        && !filter.country.equalsIgnoreCase(address.getCountryCode())) {
                    continue;
                }
                if (address.hasLatitude() && address.hasLongitude()) {
                    String text = text(address);
                    predictions.add(new AutocompletePrediction(placeId(address.getLatitude(), address.getLongitude(), text), text));
                }
            }
            return new AutocompletePredictionBufferResponse(predictions);
        });
    }

    public Task<PlaceBufferResponse> getPlaceById(String... placeIds) {
        return Tasks.call(EXECUTOR, () -> {
            List<Place> places = new ArrayList<>();
            for (String id : placeIds) {
                // The limit of 3 keeps any '|' in the address text within the last part. An id
                // without two separators is skipped, so it gives no place.
                String[] parts = id.split("\\|", 3);
                if (parts.length == 3) {
                    places.add(new Place(id, new LatLng(Double.parseDouble(parts[0]), Double.parseDouble(parts[1])), parts[2]));
                }
            }
            return new PlaceBufferResponse(places);
        });
    }

    List<Place> placesAt(double latitude, double longitude) throws java.io.IOException {
        List<Address> addresses = geocoder().getFromLocation(latitude, longitude, 1);
        if (addresses == null || addresses.isEmpty()) {
            return Collections.emptyList();
        }
        String text = text(addresses.get(0));
        return Collections.singletonList(new Place(placeId(latitude, longitude, text), new LatLng(latitude, longitude), text));
    }

    private Geocoder geocoder() {
        return new Geocoder(context, Locale.getDefault());
    }

    private static String placeId(double latitude, double longitude, String text) {
        return latitude + "|" + longitude + "|" + text;
    }

    private static String text(Address address) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(address.getAddressLine(i));
        }
        return sb.length() > 0 ? sb.toString() : address.getLocality() != null ? address.getLocality() : "";
    }
}
