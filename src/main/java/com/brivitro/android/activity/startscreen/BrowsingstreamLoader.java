/*
 * Loads the browsing stream for the user's last known location and caches it until reset. The
 * request runs on an I/O thread and its results arrive on the main thread. Stop and reset dispose
 * the request quietly, while cancelLoad disposes it and also reports the cancellation.
 */
package com.brivitro.android.activity.startscreen;

import android.content.Context;
import android.support.v4.content.Loader;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.brivitro.android.components.CimBackendScope;
import com.brivitro.android.entity.Browsingstream;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.location.UserLocation;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.rest.CimService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

@AutoFactory
public class BrowsingstreamLoader extends Loader<Browsingstream> {
    private final LocationManager locationManager;
    private final CimService cimService;

    /**
     * Cached successful result; once it is set, later starts deliver it without a network call.
     */
    private Browsingstream stream;
    private Disposable disposable;

    private boolean canceled = false;

    public BrowsingstreamLoader(@Provided Context context, @Provided @CimBackendScope CimService cimService, @Provided LocationManager locationManager) {
        super(context);
        this.cimService = cimService;
        this.locationManager = locationManager;
    }

    @Override
    protected void onStartLoading() {
        if (stream != null) {
            deliverResult(stream);
        } else {
            // Cleared before each fetch so that a cancel from an earlier request does not make
            // this request's disposal report a cancellation.
            canceled = false;
            final UserLocation userLocation = locationManager.getLastLocation();

            // With no last location, both coordinates are sent as null.
            disposable = cimService.getBrowsingstream(userLocation != null ? userLocation.getLatitude() : null, userLocation != null ? userLocation.getLongitude() : null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnDispose(() -> {
                        // Only onCancelLoad sets the flag, so disposal from stop or reset delivers
                        // nothing.
                        if (canceled) {
                            deliverCancellation();
                        }
                    })
                    .subscribe((browsingstream) -> {
                        this.stream = browsingstream;
                        deliverResult(browsingstream);
                    }, throwable -> {
                        Utils.logThrowable(throwable, "Failed to fetch browsingstream");

                        // A failure delivers an empty stream without caching it, so the next start
                        // fetches again.
                        deliverResult(new Browsingstream());
                    });
        }
    }

    @Override
    protected void onStopLoading() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    protected boolean onCancelLoad() {
        boolean result = false;
        // Returns true only when a request exists and has not been disposed yet.
        if (disposable != null && !disposable.isDisposed()) {
            result = true;
            canceled = true;
            disposable.dispose();
        }
        return result;
    }

    @Override
    protected void onReset() {
        canceled = false;
        // Dropping the cache makes the next start fetch anew.
        stream = null;
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
}
