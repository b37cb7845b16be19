/*
 * Loads the company list for the onboarding favorites step and toggles favorites for it. Attaching
 * a view starts fetchCompanies. That method reads the last known location and sends two store
 * requests: one for the fixed PRIORITIZED_COMPANIES ids and one by location. The two results are
 * zipped, so the view gets one merged list on the main thread, or a skip call when that list is
 * empty. Clicks on a store flip its favorite state through FavoritesManager. Every subscription
 * goes into one CompositeDisposable that detachView clears, so results that arrive after a detach
 * are dropped.
 */
package com.brivitro.android.activity.onboarding;

import android.os.Bundle;

import com.brivitro.android.R;
import com.brivitro.android.entity.Store;
import com.brivitro.android.entity.StoreList;
import com.brivitro.android.entity.StoreResult;
import com.brivitro.android.http.ApiUtils;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.location.UserLocation;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.presenter.Presenter;
import com.brivitro.android.rest.StoreService;
import com.brivitro.android.tracking.Mixpanel;

import javax.inject.Inject;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class OnboardingCompaniesPresenter extends Presenter<OnboardingCompaniesPresenter.View> {
    private static final long[] PRIORITIZED_COMPANIES = {14, 23, 25, 27, 28, 29, 30};
    public static final int MAX_STORES_COUNT = 30;

    private final LocationManager locationManager;
    private final StoreService storeService;
    private final Toaster toaster;
    private final FavoritesManager favoritesManager;
    private final Mixpanel mixpanel;

    /**
     * Holds the favorite toggles and the store fetch. It is cleared rather than disposed on
     * detach, so the same container still accepts new work on a later attach.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public interface View {
        void displayStores(StoreList stores);

        void skip();
    }

    @Inject
    public OnboardingCompaniesPresenter(LocationManager locationManager, StoreService storeService, Toaster toaster,
                                        FavoritesManager favoritesManager, Mixpanel mixpanel) {
        this.locationManager = locationManager;
        this.storeService = storeService;
        this.toaster = toaster;
        this.favoritesManager = favoritesManager;
        this.mixpanel = mixpanel;
    }

    @Override
    public void attachView(View view) {
        super.attachView(view);

        // Each attach fetches again, since no state is kept. attachView throws
        // IllegalStateException from here when there is no last location yet, so callers must
        // attach only after a location is known.
        fetchCompanies();
    }

    @Override
    public Bundle detachView() {
        disposables.clear();
        return super.detachView();
    }

    @Override
    public void parseState(Bundle savedState) {

    }

    @Override
    public Bundle assembleState() {
        // An empty bundle is saved and parseState restores nothing, so after a restore the list is
        // simply fetched again on the next attach.
        return new Bundle();
    }

    public void onStoreCompanyClick(Store store) {
        UserLocation location = locationManager.getLastLocation();

        // firstOrError turns the favored stream into a one-shot check of the current state.
        // flatMap then adds the store when it is not favored and removes it when it is, so each
        // click toggles. The location read above is stored along with an added favorite.
        disposables.add(favoritesManager.isFavored(store).firstOrError()
                .flatMap(isFavored -> {
                    if (!isFavored) {
                        return favoritesManager.add(store, location);
                    } else {
                        return favoritesManager.remove(store);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {
                    // A false result from add or remove means the toggle did not go through, and
                    // the user only sees a network-failure toast.
                    if (!success) {
                        toaster.showLong(R.string.fav_stores_network_failure);
                    }
                }));
    }

    private void fetchCompanies() {
        UserLocation location = locationManager.getLastLocation();

        if(location == null) {
            throw new IllegalStateException("No location!");
        }

        // Both requests get the same geo and limit strings. The id array is the first argument of
        // the first call and the last argument of the second.
        String geo = ApiUtils.getGeo(location);
        String limit = ApiUtils.getLimit(0, MAX_STORES_COUNT);
        Mixpanel.ImpressionManager.ContentLoadStatus loadStatus = mixpanel.impressions().contentLoadStatus("mjonboarding");

        // Only the prioritized request is wrapped with load tracking, under the content name
        // passed to contentLoadStatus.
        Single<StoreResult> observable = storeService.getStoresFirstByCompanyWithLogoByCompanyIds(PRIORITIZED_COMPANIES, geo, limit)
                .compose(ApiUtils.withLoadTracking(loadStatus));

        // merge both results into one list
        disposables.add(observable.zipWith(storeService
                        .getStoresFirstByCompanyWithLogoAndOffersByLocation(geo, limit, PRIORITIZED_COMPANIES), this::mergeStoreResults)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCompaniesLoaded, this::onFailedToLoadCompanies));
    }

    /**
     * Prioritized stores come first, followed by the location results in the order received. No
     * de-duplication happens here, so a store present in both responses appears twice.
     */
    private StoreList mergeStoreResults(StoreResult storeResult, StoreResult storeResult2) {
        StoreList stores = new StoreList(storeResult.getStores());
        stores.addAll(storeResult2.getStores());
        return stores;
    }

    private void onCompaniesLoaded(StoreList response) {
        // The view check covers a result delivered while no view is attached. An empty merged list
        // makes the view skip this step instead of showing an empty grid.
        if (hasViewAttached()) {
            if (response.isEmpty()) {
                getView().skip();
            } else {
                getView().displayStores(response);
            }
        }
    }

    private void onFailedToLoadCompanies(Throwable throwable) {
        // A failure of either request lands here, because zipWith fails as soon as one source
        // errors. No view check is needed, since only the toaster is used.
        Utils.logThrowable(throwable, "Failed to fetch more stores");
        toaster.showLong(R.string.connection_problem_restart_app);
    }
}
