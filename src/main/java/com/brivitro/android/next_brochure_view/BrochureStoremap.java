/*
 * Shows the stores that carry one brochure on a Google map around the user's last known location,
 * with a card below the map that holds the selected store's name, address, today's opening hours
 * and favorite state. onAttach injects services and reads the location, onViewCreated binds the
 * views and asks for the map, and onMapReady sets up the map, drops the user pin and attaches the
 * listeners. Each time the camera comes to rest, stores are fetched for the visible radius and
 * turned into pins; the first load picks currentStore. Marker taps change currentStore, and
 * showCurrentStore restyles the markers, frames the camera and fills the card. setBrochure must
 * supply a non-zero brochure id, or no stores are ever loaded.
 */
package com.brivitro.android.next_brochure_view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.brivitro.android.R;
import com.brivitro.android.activity.DetailActivity;
import com.brivitro.android.entity.Store;
import com.brivitro.android.entity.StoreResult;
import com.brivitro.android.http.ApiUtils;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.location.UserLocation;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.rest.StoreService;
import com.brivitro.android.storemap.LocationMap;
import com.brivitro.android.storemap.ObservableLifoSet;
import com.brivitro.android.storemap.StoreMarker;
import com.brivitro.android.storemap.StorePinFactory;
import com.brivitro.android.storemap.StoremapActivity;
import com.brivitro.android.tracking.TrackingManager;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class BrochureStoremap extends Fragment implements GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener, OnMapReadyCallback {
    /**
     * The seven Calendar day constants, Monday first; renderOpeningHours walks them to find
     * today's entry in a store's hours.
     */
    private static final int[] WEEKDAYS = {Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY};
    /**
     * Matches "H:MM" or "HH:MM" anywhere in a string via find(); group 1 is the hour and group 2
     * the minutes, so "9:30" gives 9 and 30.
     */
    private static final Pattern HOUR_PATTERN = Pattern.compile("([0-2]?\\d):([0-5]\\d)");
    /**
     * Key under which the fab keeps the last known Boolean favored state; toggleFavoriteStatus
     * reads it to choose the dimmed icon and to restore the icon on failure.
     */
    private static final int TAG_FAVORED = R.id.favorites;
    /**
     * Both paddings are in dp and are turned into pixels once in onAttach.
     */
    private static final int MARKER_PADDING_DP = 16;
    private static final int TOP_MARKER_PADDING_DP = 195;
    /**
     * Limit handed to the markers set; what it evicts is reported through its removed() stream.
     */
    private static final int MAX_MARKERS = 100;
    /**
     * Zero means no brochure has been set, and onCameraIdle then skips loading.
     */
    private long brochureId;
    /**
     * Used only by showMoreInfos, when no store is selected.
     */
    private long companyId;
    @Inject LocationManager locationManager;
    @Inject StoreService storeService;
    @Inject FavoritesManager favoritesManager;
    @Inject Toaster toaster;
    @Inject TrackingManager trackingManager;
    @BindView(R.id.map) MapView mapView;
    @BindView(R.id.card) View card;
    @BindView(R.id.refresh_layout) SwipeRefreshLayout refreshLayout;
    @BindView(R.id.fallback) View fallback;

    @BindView(R.id.infos) View infos;
    @BindView(R.id.company_title) TextView companyTitle;
    @BindView(R.id.store_title) TextView storeTitle;
    @BindView(R.id.store_address) TextView storeAddress;
    @BindView(R.id.store_opening_hours) TextView storeOpeningHours;

    @BindView(R.id.fab) FloatingActionButton fab;
    @BindView(R.id.more_infos) View moreInfos;

    private Unbinder unbinder;
    private GoogleMap map;
    private StorePinFactory storePinFactory;
    /**
     * The store shown in the card and drawn with the selected pin; it is set by the first store
     * load or by a marker tap.
     */
    private Store currentStore;
    /**
     * The store whose impression was last tracked, so that redrawing the same store is not tracked
     * twice.
     */
    private Store lastStore;
    private final ObservableLifoSet<StoreMarker> markers = new ObservableLifoSet<>(MAX_MARKERS);
    /**
     * Hands out marker positions through addAndGetFreeSpot; an entry is freed when its marker
     * leaves the markers set.
     */
    private final LocationMap locationMap = new LocationMap();
    private UserLocation userLocation;
    /**
     * Holds the one favorite query or toggle in flight; it is disposed before a new one starts, so
     * an older result cannot overwrite a newer one.
     */
    private Disposable favoriteStoreDisposable;
    private int markerPadding;
    private int topMarkerPadding;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BrochureStoremap() {
        // Whenever the set drops a marker, its spot in locationMap is freed and the marker is
        // taken off the map. This subscription is not in disposables, so clearing them in
        // onDestroyView does not stop it.
        markers.removed()
                .subscribe(marker -> {
                    locationMap.remove(marker.store);
                    marker.remove();
                });
    }

    /**
     * Must be called before the first camera idle with a non-zero brochureId for stores to load.
     */
    public void setBrochure(long brochureId, long companyId) {
        this.brochureId = brochureId;
        this.companyId = companyId;
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before anything else, so locationManager is set for the read below.
        AndroidSupportInjection.inject(this);

        super.onAttach(context);

        // Read once per attach and may be null; onMapReady then adds no user pin and leaves the
        // camera where it is.
        userLocation = locationManager.getLastLocation();

        storePinFactory = new StorePinFactory(getResources());

        // Converts dp to pixels for the screen density and drops the fraction; at density 2.0, 16
        // dp gives 32 px and 195 dp gives 390 px.
        markerPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MARKER_PADDING_DP, getResources().getDisplayMetrics());
        topMarkerPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TOP_MARKER_PADDING_DP, getResources().getDisplayMetrics());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_brochure_storemap, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);

        // MapView does not follow the fragment lifecycle by itself, so every lifecycle callback
        // below forwards to it; onCreate must come before getMapAsync.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);

        // The pull gesture is turned off; the layout serves only as a loading spinner, shown from
        // the start until the first store load ends.
        refreshLayout.setEnabled(false);
        refreshLayout.setColorSchemeResources(
                R.color.confetti_blue,
                R.color.confetti_green,
                R.color.confetti_red,
                R.color.confetti_yellow);
        // Pushes the spinner 72 dp down from the top of the layout.
        final int progressViewOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72, getResources().getDisplayMetrics());
        refreshLayout.setProgressViewOffset(true, 0, progressViewOffset);
        refreshLayout.setRefreshing(true);

        fab.setOnClickListener(v -> toggleFavoriteStatus());
        moreInfos.setOnClickListener(v -> showMoreInfos());
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();

        // The favorite state is asked for again on every resume.
        updateCurrentStoreFavoriteStatus();
    }

    @Override
    public void onPause() {
        super.onPause();
        // ButterKnife's unbind nulls the bound views after onDestroyView, so later callbacks find
        // mapView null and must skip it.
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mapView != null) {
            mapView.onStop();
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels pending store loads, pin renders and favorite queries before the views are
        // unbound, so none of their callbacks touch views that are gone; clear() leaves the
        // container usable if the view is created again.
        disposables.clear();

        if (mapView != null) {
            mapView.onDestroy();
        }
        unbinder.unbind();

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    public void onMapReady(final GoogleMap map) {
        this.map = map;
        // Turns off indoor maps and every built-in control but keeps all gestures, so the user can
        // pan and zoom but gets no buttons on the map.
        map.setIndoorEnabled(false);
        final UiSettings uiSettings = map.getUiSettings();
        uiSettings.setAllGesturesEnabled(true);
        uiSettings.setMapToolbarEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setCompassEnabled(false);
        uiSettings.setIndoorLevelPickerEnabled(false);


        if (userLocation != null) {
            final LatLng currentLatLng = new LatLng(userLocation.getLatitude(), userLocation.getLongitude());

            map.addMarker(new MarkerOptions()
                    .position(currentLatLng)
                    .zIndex(3.0f)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));

            // Zoom 14 is the starting view around the user; the store load that follows uses this
            // visible area to size its radius.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 14));

            // Frames a store chosen before the map was ready.
            if (currentStore != null) {
                showCurrentStore(true);
            }
        }

        // Listeners are attached only now, so no load or tap can run before map is set.
        map.setOnCameraIdleListener(this);
        map.setOnMarkerClickListener(this);
    }

    @Override
    public void onCameraIdle() {
        // Skips the load when the map is not ready, no brochure is set, or the view is gone
        // (refreshLayout is null after unbind).
        if (map == null || brochureId == 0 || refreshLayout == null) {
            return;
        }

        final LatLng latLng = map.getCameraPosition().target;
        refreshLayout.setRefreshing(true);

        // The request runs on the io scheduler. Each returned store has its pin made and its
        // marker added on the main thread, and toList waits for every store. flatMapSingle emits
        // in completion order, so the list may not keep the API's order, and one failed pin fails
        // the whole load.
        disposables.add(storeService.getBrochureStores(brochureId, ApiUtils.getGeo(latLng.latitude, latLng.longitude, getVisibleRadius()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flattenAsObservable(StoreResult::getStores)
                .flatMapSingle(this::addStore)
                .toList()
                .subscribe(stores -> {
                    refreshLayout.setRefreshing(false);
                    if (!stores.isEmpty()) {
                        // Only the first load with results chooses a store; later loads leave the
                        // current choice alone.
                        if (currentStore == null) {
                            currentStore = findNearestStore(stores);
                            showCurrentStore(true);
                        }
                    } else {
                        // No stores found: stop reloading on camera moves
                        map.setOnCameraIdleListener(null);
                        showFallback();
                    }

                }, e -> {
                    refreshLayout.setRefreshing(false);
                    Utils.logThrowable(e, "Couldn't fetch stores");
                    // After a failure, stores already on the map stay visible; the fallback
                    // appears only when there are none.
                    if (markers.isEmpty()) {
                        showFallback();
                    }
                }));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The user pin carries no tag, so it is ignored, as are taps while a load runs. Returning
        // true consumes every click, so the map never applies its default marker behavior.
        if (marker.getTag() == null || refreshLayout.isRefreshing()) {
            return true;
        }

        Store newStore = (Store) marker.getTag();
        // Tapping the store already shown does nothing; a new store is shown without moving the
        // camera.
        if (!newStore.equals(currentStore)) {
            currentStore = newStore;
            showCurrentStore(false);
        }
        return true;
    }

    /**
     * Gives, in metres, the longer of the two diagonals across the visible region, capped at
     * ApiUtils.GEO_MAX_RADIUS. For a view 3 km wide and 4 km high, both diagonals are 5000 m, so
     * the radius is 5000 unless the cap is lower. Throws if the map is not ready; onCameraIdle
     * checks this first.
     */
    private int getVisibleRadius() {
        if (map == null) {
            throw new IllegalStateException("Can't get visible radius without map being ready yet");
        }
        final VisibleRegion visibleRegion = map.getProjection().getVisibleRegion();

        // Find the greatest distance in the LatLngBounds, return that as a radius.
        float[] distanceWidth = new float[1];
        Location.distanceBetween(
                visibleRegion.farLeft.latitude,
                visibleRegion.farLeft.longitude,
                visibleRegion.nearRight.latitude,
                visibleRegion.nearRight.longitude,
                distanceWidth
        );

        float[] diagonalDistance = new float[1];
        Location.distanceBetween(
                visibleRegion.farRight.latitude,
                visibleRegion.farRight.longitude,
                visibleRegion.nearLeft.latitude,
                visibleRegion.nearLeft.longitude,
                diagonalDistance
        );

        //noinspection SuspiciousNameCombination
        return (int) Math.min(Math.max(distanceWidth[0], diagonalDistance[0]), ApiUtils.GEO_MAX_RADIUS);
    }

    /**
     * Waits for the factory's pin, adds the marker on the main thread, and emits the same store so
     * onCameraIdle can collect the full list.
     */
    private Single<Store> addStore(final Store store) {
        return storePinFactory.makePin(store)
                .observeOn(AndroidSchedulers.mainThread())
                .map(pin -> {
                    addStoreMarker(store, pin);
                    return store;
                });
    }

    private void addStoreMarker(Store store, BitmapDescriptor storePin) {
        // The marker goes at the position locationMap returns for this store, not straight at the
        // store's own coordinates.
        LatLng spot = locationMap.addAndGetFreeSpot(store);

        final Marker marker = map.addMarker(new MarkerOptions()
                .position(spot)
                .zIndex(store.equals(currentStore) ? 1.0f : 0.0f)
                .icon(store.equals(currentStore) ? storePinFactory.getSelectedStorePin() : storePin));
        marker.setTag(store);

        StoreMarker storeMarker = new StoreMarker(store, marker, storePin);
        storeMarker.selected = store.equals(currentStore);
        // Adding may push an older marker out of the set, which removes it through the
        // constructor's subscription.
        markers.add(storeMarker);
    }

    private void showCurrentStore(boolean bounds) {
        // With neither a location nor a store there is nothing to show but the fallback.
        if (userLocation == null && currentStore == null) {
            showFallback();
            return;
        }
        // The card is set to show store info first; the null check below switches it back to the
        // fallback when there is no store.
        card.setVisibility(View.VISIBLE);
        infos.setVisibility(View.VISIBLE);
        fallback.setVisibility(View.GONE);
        fab.setVisibility(View.VISIBLE);

        if (currentStore == null) {
            showFallback();
            return;
        }

        if (map != null) {
            boolean currentMarkerUpdated = false;

            // A marker for currentStore that is not yet selected gets the selected pin and its
            // z-index raised by one; every other selected marker is set back to its own icon and
            // lowered by one.
            for (StoreMarker storeMarker : markers) {
                if (storeMarker.store.equals(currentStore) && !storeMarker.selected) {
                    storeMarker.selected = true;
                    storeMarker.marker.setIcon(storePinFactory.getSelectedStorePin());
                    storeMarker.marker.setZIndex(storeMarker.marker.getZIndex() + 1f);
                    currentMarkerUpdated = true;
                } else if (storeMarker.selected) {
                    storeMarker.selected = false;
                    storeMarker.marker.setIcon(storeMarker.icon);
                    storeMarker.marker.setZIndex(storeMarker.marker.getZIndex() - 1f);
                }
            }

            // When no marker was switched to selected, a new one is added for currentStore, and
            // addStoreMarker gives it the selected pin.
            if (!currentMarkerUpdated) {
                disposables.add(addStore(currentStore).subscribe());
            }

            if (bounds && userLocation != null) {
                // Mirror the store around the user location so the user stays centered
                final Projection projection = map.getProjection();

                LatLng userLatLng = new LatLng(userLocation.getLatitude(), userLocation.getLongitude());
                LatLng storeLatLng = new LatLng(currentStore.getLatitude(), currentStore.getLongitude());

                final Point userPoint = projection.toScreenLocation(userLatLng);
                final Point storePoint = projection.toScreenLocation(storeLatLng);

                // Reflects the store through the user's screen point so the three points are
                // centred on the user; with the user at (500, 800) and the store at (600, 700),
                // the virtual point is (400, 900).
                final Point virtualPoint = new Point(
                        userPoint.x + (userPoint.x - storePoint.x),
                        userPoint.y + (userPoint.y - storePoint.y));
                LatLng virtualLatLng = projection.fromScreenLocation(virtualPoint);

                LatLngBounds latLngBounds = new LatLngBounds.Builder()
                        .include(userLatLng)
                        .include(storeLatLng)
                        .include(virtualLatLng)
                        .build();
                // The camera jumps first so that the projection read next describes the framed
                // view.
                map.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, markerPadding));

                // The visible map region after the first camera move.
                final Projection movedProjection = map.getProjection();
                final LatLngBounds visibleBounds = movedProjection.getVisibleRegion().latLngBounds;

                // Extend the bounds upwards by the top padding
                final Point topPoint = movedProjection.toScreenLocation(visibleBounds.northeast);
                // Screen y grows downward, so this moves the north-east corner up by the top
                // padding.
                topPoint.y -= topMarkerPadding;
                LatLng northeastLatLng = movedProjection.fromScreenLocation(topPoint);

                // Extend the bounds downwards to keep markers clear of the card
                final Point bottomPoint = movedProjection.toScreenLocation(visibleBounds.southwest);
                // Moves the south-west corner below the part of the map the card covers, plus the
                // top padding; with a map height of 1600, a card top of 1200 and 390 px padding,
                // that is 790 px lower.
                bottomPoint.y += (mapView.getMeasuredHeight() - card.getTop()) + topMarkerPadding;
                LatLng southwestLatLng = movedProjection.fromScreenLocation(bottomPoint);

                latLngBounds = new LatLngBounds.Builder()
                        .include(northeastLatLng)
                        .include(userLatLng)
                        .include(storeLatLng)
                        .include(virtualLatLng)
                        .include(southwestLatLng)
                        .build();
                // Animates to the enlarged bounds, which hold the user and the store inside the
                // space not covered by the top padding and the card.
                map.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, markerPadding));
            }
        }

        companyTitle.setText(currentStore.getCompany().title);
        // The store title shows only when it differs from the company title.
        if (!currentStore.getTitle().equals(currentStore.getCompany().title)) {
            storeTitle.setText(currentStore.getTitle());
            storeTitle.setVisibility(View.VISIBLE);
        } else {
            storeTitle.setVisibility(View.GONE);
        }
        storeAddress.setText(currentStore.getFormattedAddress().getAddressLinesConcat("\n"));
        // Hands renderOpeningHours to the store as its callback for rendering the hours.
        currentStore.renderHoursFormat(this::renderOpeningHours);

        updateCurrentStoreFavoriteStatus();

        // An impression is tracked only when the shown store changes.
        if (lastStore == null || !currentStore.equals(lastStore)) {
            trackingManager.trackImpression(currentStore, "");
        }
        lastStore = currentStore;
    }

    private void updateCurrentStoreFavoriteStatus() {
        if (currentStore == null) {
            return;
        }

        if (favoriteStoreDisposable != null) {
            favoriteStoreDisposable.dispose();
        }

        // The result goes both to the fab icon and to its TAG_FAVORED tag, which
        // toggleFavoriteStatus reads later.
        favoriteStoreDisposable = favoritesManager.isFavored(currentStore)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isFavored -> {
                    fab.setTag(TAG_FAVORED, isFavored);
                    fab.setImageResource(isFavored ? R.drawable.ic_favorite_white_24dp : R.drawable.ic_favorite_outline_white_24dp);
                }, e -> Utils.logThrowable(e, "failed to get favorite status"));
        disposables.add(favoriteStoreDisposable);
    }

    /**
     * Returns the first of the given stores.
     *
     * @param stores Stores as returned by the API
     * @return The first store, or null if the list is empty.
     */
    @Nullable
    private static Store findNearestStore(List<Store> stores) {
        if (!stores.isEmpty()) {
            return stores.get(0);
        }
        return null;
    }

    private void showFallback() {
        card.setVisibility(View.VISIBLE);
        fallback.setVisibility(View.VISIBLE);
        infos.setVisibility(View.GONE);
        fab.setVisibility(View.GONE);
    }

    /**
     * Builds one line about today: "will open" with the next opening time, "now open" with the
     * slot's from and to times, or "closed". It hides the line when the hours list is null or
     * empty, or when no slot for today parses.
     */
    private void renderOpeningHours(List<Store.Hour> hours, @Nullable String iso3166_2letter) {
        Calendar cal = new GregorianCalendar();
        // today is the current moment; cal is scratch space that is reset to now for each hour
        // entry, so every time set on it falls on today's date.
        Calendar today = new GregorianCalendar();
        String openingHours = null;

        if (hours != null && !hours.isEmpty()) {
            for (int day : WEEKDAYS) {
                cal.set(Calendar.DAY_OF_WEEK, day);

                // Only today's entry is compared with the clock; other days only affect
                // noTimesToday, which matters on today's pass alone.
                final boolean relevantDay = today.get(Calendar.DAY_OF_WEEK) == day;
                boolean noTimesToday = true;

                for (Store.Hour hour : hours) {
                    cal.setTimeInMillis(today.getTimeInMillis());

                    // Maps the API weekday to a Calendar constant: 0 or 7 gives 1 (SUNDAY), 1
                    // gives 2 (MONDAY), 6 gives 7 (SATURDAY).
                    int weekday = hour.getWeekday() % 7 + 1;
                    if (weekday == day) {
                        boolean needsFallback = false,
                                open = false;

                        for (Store.Hour.Time time : hour.getTimes()) {
                            if (relevantDay) {
                                Matcher matcher = HOUR_PATTERN.matcher(time.getFrom());
                                if (matcher.find()) {
                                    cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(matcher.group(1)));
                                    cal.set(Calendar.MINUTE, Integer.parseInt(matcher.group(2)));

                                    // A slot that has not started yet sets "will open" only when
                                    // no slot so far is open and no later start has been set.
                                    if (today.before(cal)) {
                                        if (!open && !needsFallback) {
                                            openingHours = getResources().getString(R.string.hour_will_open, time.getFrom());
                                            needsFallback = true;
                                        }
                                    } else {
                                        matcher = HOUR_PATTERN.matcher(time.getTo());
                                        if (matcher.find()) {
                                            int closeHour = Integer.parseInt(matcher.group(1));
                                            // A closing hour below the opening hour means the slot
                                            // ends after midnight; from 18:00 to 02:00, 2 is less
                                            // than 18, so the close time moves to 02:00 tomorrow.
                                            if (closeHour < cal.get(Calendar.HOUR_OF_DAY)) {
                                                cal.add(Calendar.DAY_OF_YEAR, 1);
                                            }
                                            cal.set(Calendar.HOUR_OF_DAY, closeHour);
                                            cal.set(Calendar.MINUTE, Integer.parseInt(matcher.group(2)));

                                            // A past closing time gives "closed", unless an
                                            // upcoming opening was already found.
                                            if (today.after(cal)) {
                                                if (!needsFallback) {
                                                    openingHours = getResources().getString(R.string.hour_closed_sentence);
                                                }
                                            } else {
                                                // A slot covering the current time always wins, and
                                                // open blocks any later "will open". With slots
                                                // 9:00-12:00 and 14:00-18:00, 10:00 gives "now open
                                                // 9:00-12:00", while 13:00 first gives "closed" and
                                                // then "will open 14:00".
                                                openingHours = getResources().getString(R.string.hour_now_open, time.getFrom(), time.getTo());
                                                open = true;
                                            }
                                        }
                                    }
                                }
                            }

                            // Any time entry for the day counts, even one whose times fail to
                            // parse.
                            noTimesToday = false;
                        }
                    }
                }

                // A list of hours with no times for today means the store is closed today.
                if (noTimesToday && relevantDay) {
                    openingHours = getResources().getString(R.string.hour_closed_sentence);
                }
            }
        }

        if (openingHours != null) {
            storeOpeningHours.setText(openingHours);
            storeOpeningHours.setVisibility(View.VISIBLE);
        } else {
            storeOpeningHours.setVisibility(View.GONE);
        }
    }

    /**
     * Toggle current store favorite status and propagate to UI.
     */
    private void toggleFavoriteStatus() {
        if (currentStore == null) {
            return;
        }

        if (favoriteStoreDisposable != null) {
            favoriteStoreDisposable.dispose();
        }

        // While the request runs, the fab shows the half-white version of its current icon, chosen
        // from the tag.
        fab.setImageResource(Boolean.TRUE.equals(fab.getTag(TAG_FAVORED)) ? R.drawable.ic_favorite_white50_24dp : R.drawable.ic_favorite_outline_white50_24dp);
        // The toggle is sent with the user's location, which may be null.
        favoriteStoreDisposable = favoritesManager.toggle(currentStore, userLocation)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isFavored -> {
                    fab.setTag(TAG_FAVORED, isFavored);
                    fab.setImageResource(isFavored ? R.drawable.ic_favorite_white_24dp : R.drawable.ic_favorite_outline_white_24dp);
                    if (isFavored) {
                        toaster.showShort(R.string.store_marked_favorite);
                    } else {
                        toaster.showShort(R.string.store_unmarked_favorite);
                    }
                }, e -> {
                    // On failure the tag is unchanged, so the icon returns to the state held
                    // before the tap.
                    fab.setImageResource(Boolean.TRUE.equals(fab.getTag(TAG_FAVORED)) ? R.drawable.ic_favorite_white_24dp : R.drawable.ic_favorite_outline_white_24dp);
                    Utils.logThrowable(e, "failed to switch favorite status");
                    toaster.showLong(R.string.fav_stores_network_failure);
                });
        disposables.add(favoriteStoreDisposable);
    }

    private void showMoreInfos() {
        if (currentStore != null) {
            // With a selected store, the store is passed to StoremapActivity; otherwise the
            // company detail opens if a company id is set, and with neither nothing happens.
            startActivity(new Intent(getContext(), StoremapActivity.class).putExtra("store", currentStore));
        } else if (companyId != 0) {
            startActivity(new Intent(getContext(), DetailActivity.class).putExtra("company_id", companyId));
        }
    }
}
