/*
 * Loads nearby stores for the favorite-companies onboarding step and lets the user toggle each
 * store's company as a favorite. Attaching a view starts the fetch. The location's coordinates go
 * to StoreService, the response is filtered to at most MAX_STORES_COUNT logo-bearing stores, one
 * per company, and the result is sent to the view on the main thread, or the view is told to skip
 * when nothing is left. Both the fetch and each favorite toggle are held in one
 * CompositeDisposable, which detachView clears.
 */
package com.brivitro.android.activity.onboarding;

import android.os.Bundle;

import com.brivitro.android.R;
import com.brivitro.android.api.parameter.Geo;
import com.brivitro.android.api.parameter.Limit;
import com.brivitro.android.entity.Store;
import com.brivitro.android.entity.StoreList;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.location.UserLocation;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.presenter.Presenter;
import com.brivitro.android.rest.StoreService;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FavoriteCompaniesPresenter extends Presenter<FavoriteCompaniesPresenter.View> {

    /**
     * Passed with 0 to Limit.getValue to bound the request; the map step then keeps at most
     * MAX_STORES_COUNT of the stores returned.
     */
    private static final int SERVER_STORES_COUNT_LIMIT = 100;

    public static final int MAX_STORES_COUNT = 30;

    private final LocationManager locationManager;

    /**
     * clear() cancels the pending work but leaves the container usable, so a later attachView can
     * add new subscriptions.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final StoreService storeService;
    private final Toaster toaster;
    private final FavoritesManager favoritesManager;

    public FavoriteCompaniesPresenter(LocationManager locationManager, StoreService storeService, Toaster toaster, FavoritesManager favoritesManager) {
        this.locationManager = locationManager;
        this.storeService = storeService;
        this.toaster = toaster;
        this.favoritesManager = favoritesManager;
    }

    @Override
    public void attachView(View view) {
        super.attachView(view);
        // Loading is tied to attaching, so every attach sends a new request.
        fetchCompanies();
    }

    @Override
    public Bundle detachView() {
        // Cancelling before the base detach stops a late fetch or toggle result from reaching a
        // view that is going away.
        disposables.clear();
        return super.detachView();
    }

    private void fetchCompanies() {

        UserLocation location = locationManager.getLastLocation();

        // A known last location is a precondition; without one, attaching throws here and no
        // request is sent.
        if (location == null) {
            throw new IllegalStateException("No location!");
        }

        String geo = Geo.getValue(location.getLatitude(), location.getLongitude());

        Single<StoreList> storesList = storeService.getStoresWithLogoAndOffersByLocation(geo, Limit.getValue(0, SERVER_STORES_COUNT_LIMIT))
                .map(stores -> {
                    List<Long> companyIds = new ArrayList<>();
                    StoreList filteredStores = new StoreList();

                    // Example: A (logo, company 1), B (no logo), C (logo, company 1), D (logo,
                    // company 2) yields A and D; C is dropped because company 1 is already kept.
                    for (Store store : stores.getStores()) {
                        // Keep only stores with a logo, one per company
                        if (store.getLogo() == null) continue;
                        if (companyIds.contains(store.getCompanyLink().getId())) continue;

                        companyIds.add(store.getCompanyLink().getId());
                        filteredStores.add(store);

                        // Stops scanning once 30 stores are kept, so later stores in the response
                        // are never examined.
                        if (filteredStores.size() == MAX_STORES_COUNT) break;
                    }

                    return filteredStores;
                });

        disposables.add(storesList
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stores -> {
                    // Results are dropped if the view detached before the request finished.
                    if (hasViewAttached()) {
                        // An empty filtered list, e.g. when no returned store has a logo, ends the
                        // step through the view's skip instead of showing an empty grid.
                        if (stores.isEmpty())
                            getView().skip();
                        else
                            getView().displayStores(stores);
                    }
                }, throwable -> {
                    // On failure the view gets neither stores nor skip; only a long toast is
                    // shown.
                    Utils.logThrowable(throwable, "Failed to fetch more offers");
                    toaster.showLong(R.string.connection_problem_restart_app);
                }));


    }

    @Override
    public Bundle assembleState() {
        return new Bundle();
    }

    @Override
    public void parseState(Bundle state) {

    }

    public void onStoreCompanyClick(Store store) {
        UserLocation location = locationManager.getLastLocation();

        // firstOrError reads the current favorite state once, then adds the store if it is not
        // favored or removes it if it is, so each click flips the state.
        disposables.add(favoritesManager.isFavored(store)
                .firstOrError()
                .flatMap(isFavoured -> {
                    if (!isFavoured) {
                        return favoritesManager.add(store, location);
                    } else {
                        return favoritesManager.remove(store);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {
                    // A false result means the add or remove did not succeed, which is reported as
                    // a network failure.
                    if(!success) toaster.showLong(R.string.fav_stores_network_failure);
        }));
    }

    public interface View {
        void displayStores(StoreList stores);
        void skip();
    }
}
