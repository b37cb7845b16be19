/*
 * Drives a location-picking map screen through the View interface, switching between a full-map
 * layout, a map-with-history layout and two search layouts, and showing chosen or detected
 * locations on the map. Which resting layout is used is decided on each attachView from whether
 * the location history is empty. The searchState flag records whether a search layout is showing;
 * while it is set, map updates are ignored and back presses close the search. Permission and
 * locating flows come from LocationPermissionsPresenter, which calls back into the hooks
 * overridden here, and the request code passed through them decides whether an outcome also
 * locates the user or only refreshes buttons.
 */
package com.brivitro.android.location;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.R;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Preconditions;
import com.brivitro.android.tracking.Mixpanel;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Locale;

import javax.inject.Inject;

public class LocationMapViewPresenter extends LocationPermissionsPresenter<LocationMapViewPresenter.View> {
    /**
     * Request code for the locate-me button: once permission and providers are in place the user
     * is actively located, and a refusal resets the layout and reports that locating failed.
     */
    private static final int LOCATION_REQUEST_FOR_LOCATE = 300;
    /**
     * Request code for the activate-location button, whose outcome only refreshes the button
     * visibilities.
     */
    private static final int LOCATION_REQUEST_FOR_ENABLE = 301;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final LocationManager manager;
    private final Permissions permissions;
    private final CimTrackerEventClient cimTrackerEventClient;
    private OnLeaveListener onLeaveListener;
    /**
     * True while either search layout is showing; every show method that leaves search sets it
     * back to false.
     */
    private boolean searchState = false;
    /**
     * Set in attachView: true when the history was empty then, which picks the full-map layout as
     * the resting state instead of map plus history.
     */
    private boolean fullMapMode = false;

    @Inject
    public LocationMapViewPresenter(final LocationManager manager,
                                    final Permissions permissions,
                                    final CimTrackerEventClient cimTrackerEventClient,
                                    final RuntimeToggles runtimeToggles,
                                    final Mixpanel mixpanel) {
        super(manager, permissions, runtimeToggles, mixpanel);

        this.manager = manager;
        this.permissions = permissions;
        this.cimTrackerEventClient = cimTrackerEventClient;
    }

    public void setOnLeaveListener(final OnLeaveListener onLeaveListener) {
        this.onLeaveListener = onLeaveListener;
    }

    @Override
    public void attachView(final LocationMapViewPresenter.View view) {
        super.attachView(view);

        // Must be read before showInitialState below, which branches on it; an empty history at
        // attach leaves nothing to list in the bottom panel.
        this.fullMapMode = manager.getHistory().isEmpty();

        view.setPresenter(this);
        view.setHistory(manager.getHistory());
        // Each history change while a view is attached confirms the selection with a snack bar;
        // the disposable is cleared in detachView.
        disposables.add(manager.getHistory().updates().subscribe(location -> {
            if (hasViewAttached()) {
                getView().showSnackBar(R.string.location_selected);
            }
        }));

        showInitialState(false);
    }

    @Override
    public Bundle detachView() {
        // clear() ends the current subscriptions but keeps this container usable. A later
        // attachView on the same instance can therefore add its history subscription again.
        disposables.clear();
        return super.detachView();
    }

    @Override
    public Bundle assembleState() {
        return new Bundle();
    }

    @Override
    public void parseState(final Bundle state) {
        // nothing to do
    }

    /**
     * Refreshes the locate-me button, then shows the most recent history entry without locating;
     * updateLocation(false) reports no failure on error.
     */
    public void onStart() {
        updateLocateMeButton();
        updateLocation(false);
    }

    // == USER INTERACTION ==

    public void onLocationSelected(final UserLocation location) {
        Preconditions.checkNotNull(location);

        // The location is marked as user-chosen before it is handed to the manager.
        location.setSource(UserLocation.SOURCE_USER);

        // The manager adds the location only when it lies in a valid country; otherwise the last
        // known location is shown again with a warning.
        if (manager.addLocationIfInValidCountry(location)) {
            // Locale.ENGLISH keeps a dot as the decimal separator on any device; for 52.52 and
            // 13.405 the label reads "lat:52.520000,lon:13.405000".
            cimTrackerEventClient.trackUserEvent("SETLOCATION", "SET",
                    null, null, String.format(Locale.ENGLISH, "lat:%.6f,lon:%.6f", location.getLatitude(), location.getLongitude()));

            // Leaving search first matters: showInitialState clears searchState, and showLocation
            // ignores locations while it is set, so without this step the selected place would not
            // appear on the map.
            if (searchState) {
                showInitialState(true);
            }

            onLocationAvailable(location);
        } else {
            onOutsideValidCountry();
        }
    }

    public void onLocateMe() {
        ensureLocationIsAvailable(LOCATION_REQUEST_FOR_LOCATE);
    }

    public void onActivateLocation() {
        ensureLocationIsAvailable(LOCATION_REQUEST_FOR_ENABLE);
    }

    public void onTopLocationSearchFocused() {
        showSearchModeFromFullMap();
    }

    public void onTopLocationSearchFocusLost() {
        showFullMap();
    }

    public void onBottomLocationSearchFocused() {
        showSearchModeFromHistory();
    }

    public void onBottomLocationSearchFocusLost() {
        showMapAndHistory(true);
    }

    public void onLocationSuggestionsTouched() {
        // The keyboard is only hidden in search mode, so the user can scroll suggestions without
        // the keyboard covering them.
        if (searchState) {
            getView().hideKeyboard();
        }
    }

    public void onBackButtonPressed() {
        // Back first closes search and returns to the resting layout; only outside search does it
        // notify the leave listener.
        if (searchState) {
            showInitialState(false);
        } else {
            leave();
        }
    }

    // == SUPER ==

    @Override
    public void onActivityForResult(final int requestCode, final int resultCode) {
        // The superclass handles only the codes accepted by isLocationRequest (300 and 301) and
        // does nothing for 901, which is handled solely below.
        super.onActivityForResult(requestCode, resultCode);

        // result of the request to enable location providers
        if (requestCode == 901 && resultCode != Activity.RESULT_OK) {
            onFailedToLocate();
        }
    }

    @Override
    protected boolean isLocationRequest(final int requestCode) {
        // Only these two codes count as location requests for the superclass; it passes over any
        // other code.
        return requestCode == LOCATION_REQUEST_FOR_ENABLE ||
                requestCode == LOCATION_REQUEST_FOR_LOCATE;
    }

    @Override
    protected void onLocationPermissionAvailable(final int requestCode) {
        super.onLocationPermissionAvailable(requestCode);

        // Only the locate-me flow fetches a fresh position; both flows refresh the buttons because
        // permission or provider state may have changed.
        if (requestCode == LOCATION_REQUEST_FOR_LOCATE) {
            updateLocation(true);
        }

        updateActivateLocationButton();
        updateLocateMeButton();
    }

    @Override
    protected void onLocationPermissionUnavailable(final int requestCode) {
        super.onLocationPermissionUnavailable(requestCode);

        // A refused locate-me request returns to the resting layout and shows the last known
        // location with a failure snack bar.
        if (requestCode == LOCATION_REQUEST_FOR_LOCATE) {
            showInitialState(false);
            onFailedToLocate();
        }

        updateLocateMeButton();
    }

    @Override
    protected void onLocationAvailable(final UserLocation location) {
        super.onLocationAvailable(location);

        showLocation(location, true);
    }

    @Override
    protected void onFailedToLocate() {
        showLastKnownLocation(true);
        getView().showSnackBar(R.string.locating_failed);
    }

    @Override
    protected void onOutsideValidCountry() {
        showLastKnownLocation(true);
        getView().showSnackBar(R.string.location_outside_valid_country);
    }

    // == HELPER METHODS ==

    private void showLocation(@NonNull final UserLocation location, final boolean animate) {
        // Skipped without a view, and while searching so that the map and search text do not
        // change under the user's typing.
        if (!hasViewAttached() || searchState) {
            return;
        }

        getView().setLocationSearchText(location);
        getView().showLocationOnMap(location, animate);
    }

    private void updateLocateMeButton() {
        // The locate-me button is shown only when location permission is granted.
        boolean showLocateMeButton = permissions.hasLocationPermission();
        getView().updateLocateMeButton(showLocateMeButton);
    }

    private void showFullMap() {
        searchState = false;
        // searchState is cleared before the attach check, so the flag stays correct even when no
        // view is attached.
        if (!hasViewAttached()) return;
        getView().setTopLocationSearchVisibility(true);
        getView().setLocateMeButtonVisibility(true);

        getView().hideKeyboard();

        getView().retractTopLocationSearch();
        getView().dismissSearchFocus();
        getView().hideBottomPanel();
    }

    private void showMapAndHistory(boolean animate) {
        searchState = false;
        getView().setTopLocationSearchVisibility(false);
        getView().setBottomLocationSearchVisibility(true);
        getView().setLocateMeButtonVisibility(true);
        // The activate-location button is refreshed only in this layout; the full-map layout
        // leaves it as it was.
        updateActivateLocationButton();

        getView().hideKeyboard();

        getView().suggestLocationHistory();
        getView().dismissSearchFocus();

        getView().showBottomPanelOnHalfScreen();

        // Recenters on the manager's last location, if there is one, after the panel is set up.
        showLastKnownLocation(animate);
    }

    private void showSearchModeFromFullMap() {
        searchState = true;
        getView().setTopLocationSearchVisibility(true);
        getView().setBottomLocationSearchVisibility(false);
        getView().setActivateLocationButtonVisibility(false);
        getView().setLocateMeButtonVisibility(false);

        getView().suggestAutoCompletions();
        getView().expandTopLocationSearch();
        // The top-bar search passes true as withMap while the history search passes false; what
        // that changes is left to the View.
        getView().showBottomPanelOnFullScreen(true);
    }

    private void showSearchModeFromHistory() {
        searchState = true;

        getView().setActivateLocationButtonVisibility(false);
        getView().setLocateMeButtonVisibility(false);
        getView().setBottomLocationSearchVisibility(true);

        getView().suggestAutoCompletions();
        getView().showBottomPanelOnFullScreen(false);
    }

    private void updateActivateLocationButton() {
        // Shown when either permission or location providers are missing, so a granted permission
        // with providers switched off still shows it.
        boolean show = !permissions.hasLocationPermission()
                || !permissions.hasLocationProvidersEnabled();
        getView().setActivateLocationButtonVisibility(show);
    }

    private void showLastKnownLocation(final boolean animate) {
        UserLocation location = manager.getLastLocation();
        // With no last location the map keeps its current position.
        if (location != null) showLocation(location, animate);
    }

    private void showInitialState(final boolean animate) {
        if (fullMapMode) {
            showFullMap();
        } else {
            showMapAndHistory(animate);
        }
    }

    private void leave() {
        if (onLeaveListener != null) {
            onLeaveListener.onLeave();
        }
    }

    // == PUBLIC INTERFACES ==

    public interface View {
        void setPresenter(LocationMapViewPresenter presenter);

        void setTopLocationSearchVisibility(boolean visible);

        void setBottomLocationSearchVisibility(boolean visible);

        void setActivateLocationButtonVisibility(boolean visible);

        void setLocateMeButtonVisibility(boolean visible);

        void setHistory(@NonNull LocationHistory history);

        void suggestAutoCompletions();

        void suggestLocationHistory();

        void expandTopLocationSearch();

        void hideKeyboard();

        void dismissSearchFocus();

        void retractTopLocationSearch();

        void setLocationSearchText(UserLocation location);

        void hideBottomPanel();

        void updateLocateMeButton(boolean showLocateMeButton);

        void showSnackBar(int textId);

        void showLocationOnMap(UserLocation location, boolean animate);

        void showBottomPanelOnHalfScreen();

        void showBottomPanelOnFullScreen(boolean withMap);
    }

    public interface OnLeaveListener {
        void onLeave();
    }
}
