/*
 * Shared base for presenters that need the device location: it takes a request code through the
 * permission check, the location-provider check and the matching Android results, and ends in one
 * of the subclass hooks. Subclasses decide which request codes count through isLocationRequest and
 * react in onLocationPermissionAvailable, onLocationPermissionUnavailable, onLocationAvailable,
 * onFailedToLocate and onOutsideValidCountry. System prompts are delegated to a
 * PermissionRequestListener. Subscriptions live in a container that detachView clears.
 */
package com.brivitro.android.location;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.mirinix.geocampaignframework.Geo;
import com.google.android.gms.common.api.ResolvableApiException;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.presenter.Presenter;
import com.brivitro.android.tracking.Mixpanel;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import timber.log.Timber;

public abstract class LocationPermissionsPresenter<T> extends Presenter<T> {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final LocationManager manager;
    private final Permissions permissions;
    private final RuntimeToggles runtimeToggles;
    private final Mixpanel mixpanel;
    /**
     * Receives the system prompts this presenter cannot show itself; while it is null, permission
     * and provider prompts are not shown.
     */
    private PermissionRequestListener permissionRequestListener;

    public LocationPermissionsPresenter(final LocationManager manager, Permissions permissions,
                                        final RuntimeToggles runtimeToggles,
                                        final Mixpanel mixpanel) {
        this.manager = manager;
        this.permissions = permissions;
        this.runtimeToggles = runtimeToggles;
        this.mixpanel = mixpanel;
    }

    @Override
    public void parseState(final Bundle state) {
        // nothing to do for this presenter
    }

    @Override
    public Bundle assembleState() {
        return new Bundle();
    }

    public void setPermissionRequestListener(final PermissionRequestListener permissionRequestListener) {
        this.permissionRequestListener = permissionRequestListener;
    }

    @Override
    public Bundle detachView() {
        disposables.clear();
        return super.detachView();
    }

    // == USER INTERACTION ==

    public void onRequestPermissionResult(final int requestCode,
                                          @NonNull final String[] permissions,
                                          @NonNull final int[] grantResults) {
        // A granted permission re-enters ensureLocationIsAvailable, which now passes the
        // permission check and goes on to the provider check; codes the subclass does not claim
        // are ignored.
        if (isLocationRequest(requestCode)) {
            if (Utils.isPermissionGranted(grantResults)) {
                ensureLocationIsAvailable(requestCode);
            } else {
                onLocationPermissionUnavailable(requestCode);
            }
        }
    }

    public void onActivityForResult(final int requestCode, final int resultCode) {
        if (isLocationRequest(requestCode)) {
            // RESULT_OK from the provider-settings resolution updates the geo framework's opt-in
            // state and re-checks availability with the same request code.
            if (resultCode == Activity.RESULT_OK) {
                updateGeoFrameworkStatus();
                ensureLocationIsAvailable(requestCode);
            } else {
                onLocationPermissionUnavailable(requestCode);
            }
        }
    }

    // == HELPER METHODS ==

    protected abstract boolean isLocationRequest(int requestCode);

    /**
     * Each of the three hooks resets the Mixpanel global properties; overrides call super to keep
     * that.
     */
    protected void onLocationPermissionAvailable(int requestCode) {
        mixpanel.resetGlobalProperties(runtimeToggles);
    }

    protected void onLocationPermissionUnavailable(int requestCode) {
        mixpanel.resetGlobalProperties(runtimeToggles);
    }

    protected void onLocationAvailable(final UserLocation location) {
        mixpanel.resetGlobalProperties(runtimeToggles);
    }

    // show some indication that locating failed
    protected abstract void onFailedToLocate();

    // show some indication that the current location is outside of the valid country
    protected abstract void onOutsideValidCountry();


    /**
     * Without permission, the listener is asked for it. With permission and providers on,
     * availability is reported at once. With providers off, the location settings are fetched:
     * success reports available, a ResolvableApiException hands its resolution PendingIntent to
     * the listener, and any other error is logged and reported as unavailable.
     */
    protected void ensureLocationIsAvailable(int requestCode) {
        if (permissions.hasLocationPermission()) {
            if (permissions.hasLocationProvidersEnabled()) {
                onLocationPermissionAvailable(requestCode);
            } else {
                disposables.add(manager.fetchLocationSettings()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> onLocationPermissionAvailable(requestCode), e -> {
                            if (e instanceof ResolvableApiException) {
                                try {
                                    requestLocationProviders(((ResolvableApiException) e).getResolution(), requestCode);
                                } catch (IntentSender.SendIntentException sendIntentException) {
                                    onLocationPermissionUnavailable(requestCode);
                                }
                            } else {
                                Utils.logThrowable(e, "Failed to fetch location settings");
                                onLocationPermissionUnavailable(requestCode);
                            }
                        }));
            }
        } else {
            requestLocationPermission(requestCode);
        }
    }

    protected void updateLocation(final boolean locate) {
        // When locate is true the manager's locateUserWithHistory is used; when false, the most
        // recent entry from history.
        Single<UserLocation> observable = locate ? manager.locateUserWithHistory()
                : manager.recentUserLocationFromHistory();

        // filter turns the Single into a Maybe: a location outside a valid country completes
        // empty, which runs the third callback, onOutsideValidCountry, instead of
        // onLocationAvailable.
        disposables.add(observable.filter(manager::isLocationInValidCountry)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLocationAvailable, e -> {
                    Utils.logThrowable(e, "Failed to locate");

                    // Errors are only surfaced while a view is attached; a resolvable Play
                    // Services error goes to the listener and returns early, so no failure message
                    // follows it.
                    if (hasViewAttached()) {
                        if (e instanceof ResolvableApiException) {
                            try {
                                permissionRequestListener.onResolvePlayServicesError(
                                        ((ResolvableApiException) e).getResolution());
                                return;
                            } catch (IntentSender.SendIntentException sendIntentException) {
                                Timber.d(sendIntentException, "Failed to resolve play services error");
                            }
                        }

                        // Only an explicit locate request reports failure; a passive history
                        // refresh fails silently after logging.
                        if (locate) {
                            onFailedToLocate();
                        }
                    }
                }, this::onOutsideValidCountry));
    }

    private void requestLocationPermission(final int requestCode) {
        if (permissionRequestListener != null) {
            permissionRequestListener.onRequestLocationPermission(requestCode);
        }
    }

    private void requestLocationProviders(final PendingIntent resolution,
                                          final int requestCode) throws IntentSender.SendIntentException {
        if (permissionRequestListener != null) {
            permissionRequestListener.onEnableLocationProviders(resolution, requestCode);
        }
    }

    private void updateGeoFrameworkStatus(){
        if(permissions.isGCFAllowedToRun()){
            // This takes care of: Opt in, turn on the services
            Geo.instance().optIn();
            Geo.instance().checkForUpdates();
        } else {
            // This takes care of: Opt out, turn off the services
            Geo.instance().optOut(permissionRequestListener.getApplicationContext());
        }
    }

    // == PUBLIC INTERFACES ==

    public interface PermissionRequestListener {
        void onRequestLocationPermission(int requestCode);

        void onResolvePlayServicesError(PendingIntent resolution) throws IntentSender.SendIntentException;

        void onEnableLocationProviders(PendingIntent resolution, int requestCode) throws IntentSender.SendIntentException;

        Context getApplicationContext();
    }
}
