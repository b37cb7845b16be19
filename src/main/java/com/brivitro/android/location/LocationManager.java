package com.brivitro.android.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.support.v4.app.ActivityCompat;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.brivitro.android.entity.City;
import com.brivitro.android.entity.Store;
import com.brivitro.android.http.ApiUtils;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Preconditions;
import com.brivitro.android.rest.CityService;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.reactivex.schedulers.Schedulers;

/**
 * Manages reconciliation between Google Location Services and a {@link LocationHistory}.
 */

public class LocationManager {
    private final LocationHistory history;
    private final Locator locator;
    private final Places places;

    public LocationManager(LocationHistory history, Locator locator, Places places) {
        this.history = history;
        this.locator = locator;
        this.places = places;
    }

    /**
     * @deprecated Use {@link Permissions#hasLocationProvidersEnabled()} instead
     */
    @Deprecated
    public static boolean hasLocationProvidersEnabled(Context context) {
        return new Permissions(context).hasLocationProvidersEnabled();
    }

    /**
     * @deprecated Use {@link Permissions#hasLocationPermission()} instead
     */
    @Deprecated
    public static boolean hasLocationPermission(Context context) {
        return new Permissions(context).hasLocationPermission();
    }

    public static void requestLocationPermission(Activity activity) {
        // Callers that use this overload must match request code 2 when handling the permission
        // result.
        requestLocationPermission(activity, 2);
    }

    public static void requestLocationPermission(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, requestCode);
    }

    /**
     * Adds the given location to the history if its country is valid and returns whether it was added.
     */
    public boolean addLocationIfInValidCountry(UserLocation location) {
        // Fails before the country lookup, so a null location never reaches the history.
        Preconditions.checkNotNull(location);

        if (!isLocationInValidCountry(location))
            return false;

        getHistory().add(location);
        return true;
    }

    /**
     * Fetches the current location settings, subscribing on an IO scheduler.
     */
    public Single<LocationSettingsResponse> fetchLocationSettings() {
        return locator.fetchSettings()
                .subscribeOn(Schedulers.io());
    }

    public boolean hasLocation() {
        // True as soon as the history holds at least one entry, whatever its source.
        return!history.isEmpty();
    }

    public LocationHistory getHistory() {
        return history;
    }

    /**
     * Returns the most recent location from history or null if there's no location in the history.
     */
    public UserLocation getLastLocation() {
        return history.getLast();
    }

    /**
     * Locates the device, subscribing on an IO scheduler.
     */
    public Single<Location> locate() {
        return locator.locate()
                .subscribeOn(Schedulers.io());
    }

    /**
     * Locates the device and resolves its address with {@link #withAddress()}.
     */
    public Single<UserLocation> locateWithAddress() {
        return locate()
                .compose(withAddress());
    }

    /**
     * The located address is emitted even when its country is not valid; only the history write is
     * skipped then.
     */
    public Single<UserLocation> locateWithHistory() {
        return locateWithAddress()
                .compose(withHistory());
    }

    /**
     * Goes through places rather than locator, so the result already carries an address.
     */
    public Single<UserLocation> locateUser() {
        return places.locate()
                .subscribeOn(Schedulers.io());
    }

    public Single<UserLocation> locateUserWithHistory() {
        return locateUser().compose(withHistory());
    }

    /**
     * Emits the latest UserLocation from history if it was created from an interactive user query.
     *
     * Note that the Single emits an error if there's no such location.
     */
    public Single<UserLocation> recentUserLocationFromHistory() {
        // Only the latest entry is checked: if it lacks a user source, this errors even when older
        // entries have one.
        return history.latest()
                .filter(UserLocation::hasUserSource)
                .toSingle();
    }

    /**
     * Returns a {@link SingleTransformer} that adds each emitted location to the history
     * if it is in a valid country.
     */
    public SingleTransformer<UserLocation, UserLocation> withHistory() {
        // A side effect only: every location is passed downstream unchanged, and only those in a
        // valid country are recorded.
        return single -> single.doOnSuccess(location -> {
            if (isLocationInValidCountry(location)) {
                getHistory().accept(location);
            }
        });
    }

    /**
     * Returns a {@link SingleTransformer} that maps a location object into a UserLocation object,
     * with the address set from Places API.
     */
    public SingleTransformer<Location, UserLocation> withAddress() {
        // subscribeOn applies to the whole chain above it, so the upstream locate also runs on IO
        // unless it set its own scheduler.
        return single -> single.flatMap(places::forLocation)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Returns a {@link SingleTransformer} that passes along the given location and, on error,
     * resumes with the most recent location from history.
     */
    public SingleTransformer<UserLocation, UserLocation> fallbackToHistory() {
        // The fallback Single is obtained when the transformer is applied, and it is subscribed
        // only if the upstream fails.
        return single -> single.onErrorResumeNext(history.latest());
    }

    /**
     * Returns a {@link SingleTransformer} that finds the address for the given {@link Store}.
     */
    public SingleTransformer<Store, UserLocation> addressForStore(CityService cityService) {
        // The address is resolved from the city's coordinates, not the store's own coordinates.
        return single -> single
                .compose(cityForStore(cityService))
                .compose(addressForCity());
    }

    /**
     * Returns a {@link SingleTransformer} that finds the address for the given {@link City}.
     */
    public SingleTransformer<City, UserLocation> addressForCity() {
        return single -> single.flatMap(city -> places.forLocation(city.latitude, city.longitude))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Checks if the given location is in a valid country.
     */
    public boolean isLocationInValidCountry(UserLocation location) {
        return places.isLocationInValidCountry(location.getLatitude(), location.getLongitude());
    }

    /**
     * Get the predictions for the given query.
     *
     * Note: The returned observable is not bound to a specific scheduler. Consequently, you need
     * to subscribe to it on a background thread to prevent blocking the UI.
     */
    public Observable<AutocompletePrediction> predictionsForQuery(String query) {
        return places.predictionsForQuery(query);
    }
    
    /**
     * Resolves the given prediction into a user location, subscribing on an IO scheduler.
     */
    public Single<UserLocation> locationForPrediction(AutocompletePrediction prediction) {
        return places.forPrediction(prediction)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Checks whether the last known location lies within the given bounds.
     */
    private boolean isInBoundingBox(LatLngBounds bounds) {
        // An empty history yields false instead of a null dereference.
        UserLocation location = getLastLocation();
        return location != null && bounds.contains(new LatLng(location.getLatitude(),
                location.getLongitude()));
    }

    private SingleTransformer<Store, City> cityForStore(CityService cityService) {
        // The country code is fixed to "CH". Only the first returned city is used.
        return single -> single
                .flatMap(store -> cityService.getCityByLocationSingle("CH", ApiUtils.getGeo(store.getLatitude(), store.getLongitude()))
                        .subscribeOn(Schedulers.io())
                        .map(result -> {
                            // Throwing inside map turns into an onError of the Single, so callers
                            // see an error rather than a null city.
                            if (result.cities.isEmpty()) {
                                throw new RuntimeException("The store is outside a city!");
                            }

                            return result.cities.get(0);
                        }));
    }
}
