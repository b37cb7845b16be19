/*
 * Turns device position, search text and Places IDs into UserLocation values through the Google
 * Places and Android Geocoder APIs, each exposed as an RxJava Single or Observable limited to
 * REQUEST_TIMEOUT, 10 seconds. locate picks the most likely current place; predictionsForQuery
 * fetches geocode autocomplete predictions for the configured country, biased toward a box around
 * the last entry in LocationHistory; forPlaceId and forPrediction resolve a place ID; forLocation
 * reverse-geocodes coordinates into a comma-joined address. Places data buffers are frozen or
 * released once read. isLocationInValidCountry tests coordinates against the configured country's
 * bounding box.
 */
package com.brivitro.android.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.common.data.DataBufferUtils;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.GeoDataClient;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBufferResponse;
import com.google.android.gms.location.places.PlaceDetectionClient;
import com.google.android.gms.location.places.PlaceLikelihood;
import com.google.android.gms.location.places.PlaceLikelihoodBufferResponse;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.brivitro.android.misc.Permissions;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class Places {

    private static final long REQUEST_TIMEOUT = 10;
    private static final long CONNECTION_TIMEOUT = 10;
    /**
     * Each box is built from a south-west and a north-east corner; LatLngBounds.Builder grows the
     * box to include both points.
     */
    private static final LatLngBounds BOUNDING_BOX_GERMANY = new LatLngBounds.Builder()
            .include(new LatLng(47.2701, 5.8663))
            .include(new LatLng(55.0991, 15.0419))
            .build();
    private static final LatLngBounds BOUNDING_BOX_SWITZERLAND = new LatLngBounds.Builder()
            .include(new LatLng(45.8179, 5.9559))
            .include(new LatLng(47.8083, 10.4920))
            .build();
    private static final LatLngBounds BOUNDING_BOX_AUSTRIA = new LatLngBounds.Builder()
            .include(new LatLng(46.3723, 9.5307))
            .include(new LatLng(49.0205, 17.1608))
            .build();
    private static final LatLngBounds BOUNDING_BOX_FRANCE = new LatLngBounds.Builder()
            .include(new LatLng(41.33, -5.22))
            .include(new LatLng(51.2, 9.55))
            .build();
    private static final LatLngBounds BOUNDING_BOX_GERMANY_AND_AUSTRIA = new LatLngBounds.Builder()
            .include(BOUNDING_BOX_GERMANY.northeast)
            .include(BOUNDING_BOX_GERMANY.southwest)
            .include(BOUNDING_BOX_AUSTRIA.northeast)
            .include(BOUNDING_BOX_AUSTRIA.southwest)
            .build();
    /**
     * Country passed to the autocomplete filter and used by getBoundingBox to choose the default
     * box.
     */
    private static final String AUTOCOMPLETE_RESULTS_COUNTRY = "CH";
    private static final String COUNTRY_CODE_AUSTRIA = "AT";

    @NonNull private final Context context;
    @NonNull private final Permissions permissions;
    @NonNull private final LocationHistory locationHistory;
    @NonNull private final Geocoder geocoder;

    public Places(@NonNull Context context, @NonNull LocationHistory locationHistory, @NonNull Geocoder geocoder, @NonNull Permissions permissions) {
        this.context = context.getApplicationContext();
        this.locationHistory = locationHistory;
        this.geocoder = geocoder;
        this.permissions = permissions;
    }

    Single<UserLocation> locate() {
        return Single.create(this::doLocate)
                .timeout(REQUEST_TIMEOUT, TimeUnit.SECONDS);
    }

    Observable<AutocompletePrediction> predictionsForQuery(final String query) {
        // The list is fetched whole and then flattened, so subscribers get predictions one by one,
        // none before the full response arrives, and an empty list completes with no items.
        return Single.<List<AutocompletePrediction>>create(emitter -> fetchForQuery(emitter, query))
                .timeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                .flattenAsObservable(autocompletePredictions -> autocompletePredictions);
    }

    Single<UserLocation> forPrediction(AutocompletePrediction prediction) {
        // Only the place ID is taken from the prediction; the address text comes from the place
        // lookup, not from the prediction.
        return forPlaceId(prediction.getPlaceId());
    }

    Single<UserLocation> forPlaceId(final String placeId) {
        return Single.<UserLocation>create(emitter -> fetchPlace(emitter, placeId))
                .timeout(REQUEST_TIMEOUT, TimeUnit.SECONDS);
    }

    Single<UserLocation> forLocation(Location location) {
        return forLocation(location.getLatitude(), location.getLongitude());
    }

    Single<UserLocation> forLocation(final double latitude, final double longitude) {
        return Single.create(emitter -> {
            // Geocoder.getFromLocation blocks and can throw IOException, which Single.create turns
            // into an error; the lookup runs on whichever scheduler the Single is subscribed on.
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (!addresses.isEmpty()) {
                StringBuilder locationTextBuilder = new StringBuilder();
                Address address = addresses.get(0);
                // getMaxAddressLineIndex is inclusive, hence the <=; for index 1 with lines "A"
                // and "B" the text becomes "A, B", and with -1 (no lines) the text stays empty.
                for(int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                    if (locationTextBuilder.length() > 0) {
                        locationTextBuilder.append(", ");
                    }
                    locationTextBuilder.append(address.getAddressLine(i));
                }

                // The source stays unknown here because nothing says where the coordinates came
                // from; UserLocation.setSource can change it later.
                emitter.onSuccess(new UserLocation(latitude, longitude, locationTextBuilder.toString(), UserLocation.SOURCE_UNKNOWN));
            } else {
                emitter.tryOnError(new RuntimeException("Couldn't fetch address for location"));
            }
        });
    }

    boolean isLocationInValidCountry(double latitude, double longitude) {
        LatLng location = new LatLng(latitude, longitude);

        if ("belbelio".equals("barcoo")) {
            return BOUNDING_BOX_GERMANY.contains(location) || BOUNDING_BOX_AUSTRIA.contains(location);
        }

        // The boxes are rectangles, so points just across a border that fall inside the rectangle
        // also pass.
        return getBoundingBox().contains(location);
    }

    private void doLocate(final SingleEmitter<UserLocation> emitter) {
        if (!permissions.hasLocationPermission()) {
            emitter.tryOnError(new RuntimeException("Can't connect to location services without location permission!"));
            return;
        }

        if (!permissions.hasLocationProvidersEnabled()) {
            emitter.tryOnError(new RuntimeException("Can't locate without location providers available!"));
            return;
        }

        PlaceDetectionClient placeDetectionClient = com.google.android.gms.location.places.Places.getPlaceDetectionClient(context);

        // Passing null applies no place filter, so any nearby place can be returned.
        placeDetectionClient.getCurrentPlace(null).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                PlaceLikelihoodBufferResponse likelyPlaces = task.getResult();
                // A successful but empty result is released and then reported as the generic
                // unavailable error, because a successful task carries no exception.
                if (likelyPlaces != null && likelyPlaces.getCount() > 0) {
                    // Pick the place with the highest likelihood
                    PlaceLikelihood top = likelyPlaces.get(0);
                    // Only a strictly higher likelihood replaces the current pick, so on a tie the
                    // earlier place is kept.
                    for (PlaceLikelihood p : likelyPlaces) {
                        if (top.getLikelihood() < p.getLikelihood()) {
                            top = p;
                        }
                    }

                    // The place's data is copied into a UserLocation before release, because
                    // buffer entries must not be read once the buffer is released.
                    UserLocation userLocation = getLocationForPlace(top.getPlace(), UserLocation.SOURCE_LOCATION_PROVIDER);

                    likelyPlaces.release();

                    emitter.onSuccess(userLocation);
                    return;
                }
                if (likelyPlaces != null) {
                    likelyPlaces.release();
                }
            }

            if (task.getException() != null) {
                emitter.tryOnError(task.getException());
            } else {
                emitter.tryOnError(new RuntimeException("Failed to get place: unavailable"));
            }
        });
    }

    private void fetchForQuery(final SingleEmitter<List<AutocompletePrediction>> emitter, String query) {
        // Biases results toward the last known location, or toward the country box when there is
        // none; the country filter still limits which results come back.
        LatLngBounds hintBounds = getHintBounds();
        GeoDataClient geoDataClient = com.google.android.gms.location.places.Places.getGeoDataClient(context);

        Task<List<AutocompletePrediction>> task = fetchForQueryAndCountry(geoDataClient, query, AUTOCOMPLETE_RESULTS_COUNTRY, hintBounds);

        if ("belbelio".equals("barcoo")) {
            Task<List<AutocompletePrediction>> taskAt = fetchForQueryAndCountry(geoDataClient, query, COUNTRY_CODE_AUSTRIA, locationHistory.isEmpty() ? BOUNDING_BOX_AUSTRIA : hintBounds);

            task = task.continueWithTask(taskDe -> taskAt.continueWith(taskAtResult -> {
                List<AutocompletePrediction> joined = new ArrayList<>(taskDe.getResult());
                joined.addAll(taskAtResult.getResult());

                Collections.sort(joined, (lhs, rhs) -> {
                    CharSequence lhsFullText = lhs.getPrimaryText(null);
                    CharSequence rhsFullText = rhs.getPrimaryText(null);
                    return lhsFullText.toString().compareTo(rhsFullText.toString());
                });

                return joined;
            }));
        }

        // Any failure of the prediction request, including one thrown by getResult inside
        // fetchForQueryAndCountry, ends up in the error branches here.
        task.addOnCompleteListener(taskRequired -> {
            if (taskRequired.isSuccessful()) {
                emitter.onSuccess(taskRequired.getResult());
            } else if (taskRequired.getException() != null) {
                emitter.tryOnError(taskRequired.getException());
            } else {
                emitter.tryOnError(new RuntimeException("Failed to predictions: unavailable"));
            }
        });
    }

    /**
     * freezeAndClose copies the predictions out of the data buffer and closes it so the list stays
     * valid afterwards; if the request failed, getResult throws and the continuation fails with
     * that error.
     */
    private Task<List<AutocompletePrediction>> fetchForQueryAndCountry(GeoDataClient geoDataClient, String query, String countryCode, LatLngBounds hintBounds) {
        return geoDataClient
                .getAutocompletePredictions(query, hintBounds, new AutocompleteFilter.Builder()
                        .setTypeFilter(AutocompleteFilter.TYPE_FILTER_GEOCODE)
                        .setCountry(countryCode)
                        .build())
                .continueWith(task -> DataBufferUtils.freezeAndClose(task.getResult()));
    }

    private void fetchPlace(final SingleEmitter<UserLocation> emitter, String placeId) {
        GeoDataClient geoDataClient = com.google.android.gms.location.places.Places.getGeoDataClient(context);
        geoDataClient.getPlaceById(placeId).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                PlaceBufferResponse buffer = task.getResult();
                if (buffer != null && buffer.getCount() > 0) {
                    // Only the first place in the buffer is used; its data is copied into the
                    // UserLocation before the buffer is released below.
                    UserLocation userLocation = getLocationForPlace(buffer.get(0), UserLocation.SOURCE_UNKNOWN);

                    emitter.onSuccess(userLocation);
                    buffer.release();
                    return;
                }
                if (buffer != null) {
                    buffer.release();
                }
            }

            if (task.getException() != null) {
                emitter.tryOnError(task.getException());
            } else {
                emitter.tryOnError(new RuntimeException("Failed to place: unavailable"));
            }
        });
    }

    @NonNull
    private LatLngBounds getHintBounds() {
        // With history, the hint is a box reaching one degree in each direction around the last
        // location; a last location at 47.37, 8.54 gives corners 46.37, 7.54 and 48.37, 9.54.
        @Nullable UserLocation lastLocation = locationHistory.getLast();
        if (lastLocation == null) {
            return getBoundingBox();
        }

        return new LatLngBounds.Builder()
                .include(new LatLng(lastLocation.getLatitude() - 1, lastLocation.getLongitude() - 1))
                .include(new LatLng(lastLocation.getLatitude() + 1, lastLocation.getLongitude() + 1))
                .build();
    }

    private UserLocation getLocationForPlace(Place place, @UserLocation.Source int source) {
        LatLng coordinates = place.getLatLng();
        // The place's coordinates and address become the UserLocation, and the address is what
        // UserLocation.toString later shows.
        return new UserLocation(coordinates.latitude, coordinates.longitude, place.getAddress().toString(), source);
    }

    @NonNull
    private static LatLngBounds getBoundingBox() {
        // Maps the autocomplete country code to its box, with Germany as the fallback; for "CH"
        // this returns the Switzerland box.
        if (AUTOCOMPLETE_RESULTS_COUNTRY.equals("CH")) {
            return BOUNDING_BOX_SWITZERLAND;
        } else if (AUTOCOMPLETE_RESULTS_COUNTRY.equals("FR")) {
            return BOUNDING_BOX_FRANCE;
        } else if (AUTOCOMPLETE_RESULTS_COUNTRY.equals(COUNTRY_CODE_AUSTRIA)) {
            return BOUNDING_BOX_AUSTRIA;
        } else {
            return BOUNDING_BOX_GERMANY;
        }
    }
}
