/*
 * Toggles a store's favorite state after a user click. It asks the favorites manager whether the
 * store is already favored and records two analytics events. It then removes or adds the store and
 * shows a toast reporting success or failure. The lookup, tracking and update run on the I/O
 * scheduler, and the toast runs on the main thread.
 */
package com.brivitro.android.store;

import android.support.v4.util.Pair;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.R;
import com.brivitro.android.entity.Store;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.location.UserLocation;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.tracking.Mixpanel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import javax.inject.Inject;

public class StoreHelper {
    private static final String STORE_FAVORITE = "STORE_FAVORITE";
    private static final String CLICK = "CLICK";

    private final FavoritesManager favoritesManager;
    private final LocationManager locationManager;
    private final Mixpanel mixpanel;
    private final CimTrackerEventClient cimTrackerEventClient;
    private final Toaster toaster;

    @Inject
    public StoreHelper(FavoritesManager favoritesManager, LocationManager locationManager, Mixpanel mixpanel, CimTrackerEventClient cimTrackerEventClient, Toaster toaster) {
        this.favoritesManager = favoritesManager;
        this.locationManager = locationManager;
        this.mixpanel = mixpanel;
        this.cimTrackerEventClient = cimTrackerEventClient;
        this.toaster = toaster;
    }

    /**
     * Returns the subscription so the caller can dispose it. Disposing stops the chain, so no
     * toast appears.
     */
    public Disposable toggleStoreFavorite(Store store, String eventPrefix) {
        // firstOrError takes only the current favored state. If isFavored completes without a
        // value, the chain errors and the long failure toast is shown.
        return this.favoritesManager.isFavored(store).firstOrError().flatMap(contains -> {
            final UserLocation lastLocation = this.locationManager.getLastLocation();

            mixpanel.trackUserEvent(eventPrefix + ".click", "state", contains ? "removed" : "added");

            if(contains){
                // Locale.ENGLISH keeps the ids in ASCII digits whatever the device locale; a store
                // with id 42 in company 7 yields store_id:42 and company_id:7. The third argument
                // is the favored state after the click.
                cimTrackerEventClient.trackUserEvent(STORE_FAVORITE,CLICK,"false",String.format(Locale.ENGLISH,"store_id:%d",store.getId()),String.format(Locale.ENGLISH,"company_id:%d",store.getCompany().id));
                return this.favoritesManager.remove(store).map(success -> new Pair<>(false, success));
            } else {
                cimTrackerEventClient.trackUserEvent(STORE_FAVORITE,CLICK,"true",String.format(Locale.ENGLISH,"store_id:%d",store.getId()),String.format(Locale.ENGLISH,"company_id:%d",store.getCompany().id));
                return this.favoritesManager.add(store, lastLocation).map(success -> new Pair<>(true, success));
            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(statePair -> {
            boolean state = statePair.first;

            // first holds the new favored state and second holds whether the manager reported
            // success. A false success shows the same long toast as an error.
            if (statePair.second) {
                if(state){
                    this.toaster.showShort(R.string.store_marked_favorite);
                } else {
                    this.toaster.showShort(R.string.store_unmarked_favorite);
                }
            } else {
                this.toaster.showLong(R.string.fav_stores_network_failure);
            }
        }, throwable -> this.toaster.showLong(R.string.fav_stores_network_failure));
    }
}
