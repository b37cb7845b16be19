/*
 * Wraps the Google Play Services location APIs as RxJava Singles, each cut off after
 * REQUEST_TIMEOUT seconds. locate checks the location permission and enabled providers, then
 * returns the fused provider's last known location when location is reported available, and
 * otherwise registers for a single fresh update on the main looper and waits for it. fetchSettings
 * asks the settings client whether a high-accuracy request with the same parameters can be served.
 * Both bridge Task completion listeners into the Single emitter, turning a null result or a
 * failure without an exception into a RuntimeException.
 */
package com.brivitro.android.location;

import android.content.Context;
import android.location.Location;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Utils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.concurrent.TimeUnit;

public class Locator {

    /**
     * The total timeout of one requesting a location via GPS/Fused Location Provider.
     */
    private static final long REQUEST_TIMEOUT = 30;
    /**
     * How long to wait while trying to connect to the Play Services.
     */
    private static final long CONNECTION_TIMEOUT = 10;

    @NonNull private final Context context;
    @NonNull private final Permissions permissions;

    public Locator(@NonNull Context context, @NonNull Permissions permissions) {
        // Only the application context is kept, so a long-lived Locator does not hold on to an
        // Activity.
        this.context = context.getApplicationContext();
        this.permissions = permissions;
    }

    Single<Location> locate() {
        // The timeout also bounds the wait for a fresh update when the provider never calls back;
        // disposing the Single on timeout runs the cancellable set in fetchLocation.
        return Single.create(this::fetchLocation)
                .timeout(REQUEST_TIMEOUT, TimeUnit.SECONDS);
    }

    Single<LocationSettingsResponse> fetchSettings() {
        return Single.create(this::doFetchSettings)
                .timeout(REQUEST_TIMEOUT, TimeUnit.SECONDS);
    }

    @NonNull
    private GoogleApiClient connect() {
        if (!Utils.hasGooglePlayServices(context)) {
            throw new RuntimeException("Google play services are unavailable!");
        }

        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .build();

        ConnectionResult connectionResult = googleApiClient.blockingConnect(CONNECTION_TIMEOUT, TimeUnit.SECONDS);
        if (connectionResult == null) {
            throw new RuntimeException("Couldn't connect to Google play services!");
        }

        if (!connectionResult.isSuccess()) {
            if (connectionResult.hasResolution()) {
                throw new ResolvablePlayServicesError(connectionResult.getResolution());
            } else {
                String errorMessage = connectionResult.getErrorMessage();
                int errorCode = connectionResult.getErrorCode();
                throw new RuntimeException("Couldn't connect to Google play services: " + errorMessage + " (" + errorCode + ")");
            }
        }

        return googleApiClient;
    }

    /**
     * Errors go through tryOnError so that a failure arriving after the timeout has already
     * disposed the Single is dropped instead of reaching the global RxJava error handler.
     */
    private void fetchLocation(final SingleEmitter<Location> emitter) {
        if (!permissions.hasLocationPermission()) {
            emitter.tryOnError(new RuntimeException("Can't connect to location services without location permission!"));
            return;
        }

        if (!permissions.hasLocationProvidersEnabled()) {
            emitter.tryOnError(new RuntimeException("Can't locate without location providers available!"));
            return;
        }

        final FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);

        // Use the last known location if one is available, otherwise request a single update first
        Task<Location> locationTask = fusedLocationProviderClient.getLocationAvailability().continueWithTask(task -> {
            // A failed availability query is treated like "not available" and falls through to
            // requesting a fresh update.
            if (task.isSuccessful() && task.getResult().isLocationAvailable()) {
                return fusedLocationProviderClient.getLastLocation();
            }

            // Once the one-shot update is registered, its location is awaited. It can be null,
            // which the completion listener below reports as an error. A request still waiting
            // when the Single ends is removed.
            final TaskCompletionSource<Location> freshLocation = new TaskCompletionSource<>();
            final LocationCallback freshLocationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    // trySetResult ignores any later callback, so only the first delivered result
                    // completes the task.
                    freshLocation.trySetResult(locationResult.getLastLocation());
                }
            };
            emitter.setCancellable(() -> fusedLocationProviderClient.removeLocationUpdates(freshLocationCallback));
            // The returned task only confirms that the request was registered; on success the
            // chain continues with the awaited fresh location task, on failure the registration
            // error is rethrown into locationTask.
            return fusedLocationProviderClient.requestLocationUpdates(getLocationRequest(), freshLocationCallback, Looper.getMainLooper())
                    .continueWithTask(updateTask -> {
                        if (updateTask.isSuccessful()) {
                            return freshLocation.getTask();
                        } else {
                            if (updateTask.getException() != null) {
                                throw updateTask.getException();
                            } else {
                                throw new RuntimeException("Failed to get a location: unavailable");
                            }
                        }
                    });
        });

        // A successful task with a null result carries no exception, so it ends in the generic
        // unavailable error below.
        locationTask.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                Location location = task.getResult();
                if (location != null) {
                    emitter.onSuccess(location);
                    return;
                }
            }

            if (task.getException() != null) {
                emitter.tryOnError(task.getException());
            } else {
                emitter.tryOnError(new RuntimeException("Failed to get a location: unavailable"));
            }
        });
    }

    private void doFetchSettings(final SingleEmitter<LocationSettingsResponse> emitter) {
        // Uses the same single-update request that locate sends, raised to high accuracy so the
        // settings check covers the strictest priority.
        LocationRequest locationRequest = getLocationRequest()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest locationSettingsRequest = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .build();

        SettingsClient settingsClient = LocationServices.getSettingsClient(context);
        // A settings failure is passed on as the task's own exception, so callers receive whatever
        // the settings client reported.
        settingsClient.checkLocationSettings(locationSettingsRequest).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                LocationSettingsResponse result = task.getResult();
                if (result != null) {
                    emitter.onSuccess(result);
                    return;
                }
            }

            if (task.getException() != null) {
                emitter.tryOnError(task.getException());
            } else {
                emitter.tryOnError(new RuntimeException("Could not fetch location settings: unavailable"));
            }
        });
    }

    @NonNull
    private static LocationRequest getLocationRequest() {
        // At most one update, and the provider may hold it back for up to REQUEST_TIMEOUT, i.e. 30
        // s or 30000 ms.
        return LocationRequest.create()
                .setMaxWaitTime(TimeUnit.SECONDS.toMillis(REQUEST_TIMEOUT))
                .setNumUpdates(1);
    }
}
