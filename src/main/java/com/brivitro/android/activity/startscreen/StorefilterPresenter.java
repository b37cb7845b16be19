/*
 * Drives the start screen's favorite-store filter. It shows a list of stores, selects one, loads
 * that store's brochures and single offers, and puts a count badge on stores that have new
 * brochures. setStores feeds the list in; initializeView then selects the remembered store (or the
 * first one) and starts a background prefetch. The prefetch fetches offers for every store, counts
 * new brochures, posts badge counts and publishes an LruCache of the fetched requests on
 * offerRequests. setOffers reads offers through getOffers, which waits for that cache and then
 * reuses a cached request or starts and stores a new one. Edit mode is switched by
 * onEditModeSelected and onStoreSelected, and a registered listener hears each change.
 */
package com.brivitro.android.activity.startscreen;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.util.Pair;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.brivitro.android.adapter.FavoriteStoreListAdapter;
import com.brivitro.android.entity.Brochure;
import com.brivitro.android.entity.OfferList;
import com.brivitro.android.entity.OfferResult;
import com.brivitro.android.entity.Product;
import com.brivitro.android.entity.Store;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.http.ApiUtils;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.presenter.Presenter;
import com.brivitro.android.rest.CompanyService;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.storage.DatabaseHelper;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.OEWATracker;
import com.brivitro.android.tracking.TrackingManager;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.List;

@AutoFactory
public class StorefilterPresenter extends Presenter<StorefilterPresenter.View> {
    /**
     * Upper bound on how many prefetched store requests go into the cache built by createCache;
     * the cache capacity is never below 4.
     */
    private static final int MAX_CACHE = 20;
    private static final int MAX_BROCHURES = 50;
    private static final int MAX_PRODUCTS = 30;

    private static final String STATE_IN_EDIT_MODE = "in_edit_mode";

    private final Settings settings;
    private final TrackingManager trackingManager;
    private final OfferService offerService;
    private final CompanyService companyService;
    private final LocationManager locationManager;
    private final RuntimeToggles runtimeToggles;
    private final DatabaseHelper databaseHelper;
    private final Mixpanel mixpanel;
    private final OEWATracker oewaTracker;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Holds the latest request cache keyed by store id. Only prefetchOffersAndUpdateBadges feeds
     * it, so getOffers cannot finish until a prefetch has emitted once. Because it is a
     * BehaviorSubject, later subscribers still receive the last cache. An error from the prefetch
     * makes every later getOffers call fail.
     */
    private final Subject<LruCache<Long, Single<Pair<OfferList, OfferList>>>> offerRequests = BehaviorSubject.create();
    private final FavoriteStoreListAdapter favoriteStoreListAdapter;

    /**
     * Starts from the constructor argument and is changed only through setEditMode, so the
     * listener is told of every change after construction.
     */
    private boolean inEditMode = false;
    /**
     * Last list passed to setStores; it is compared by equals to skip reloading an identical list.
     */
    private List<Store> stores;
    private OnEditModeToggleListener editModeToggleListener;

    public StorefilterPresenter(boolean inEditMode, FavoriteStoreListAdapter favoriteStoreListAdapter, @Provided Settings settings,
                         @Provided TrackingManager trackingManager, @Provided OfferService offerService,
                         @Provided CompanyService companyService, @Provided LocationManager locationManager,
                         @Provided RuntimeToggles runtimeToggles, @Provided DatabaseHelper databaseHelper,
                         @Provided Mixpanel mixpanel, @Provided OEWATracker oewaTracker) {
        this.inEditMode = inEditMode;
        this.favoriteStoreListAdapter = favoriteStoreListAdapter;
        this.settings = settings;
        this.trackingManager = trackingManager;
        this.offerService = offerService;
        this.companyService = companyService;
        this.locationManager = locationManager;
        this.runtimeToggles = runtimeToggles;
        this.databaseHelper = databaseHelper;
        this.mixpanel = mixpanel;
        this.oewaTracker = oewaTracker;
    }

    @Override
    public Bundle assembleState() {
        return new Bundle();
    }

    @Override
    public void parseState(Bundle state) {
    }

    @Override
    public void attachView(View view) {
        // The view is given this presenter so its callbacks can reach the on... handlers below.
        super.attachView(view);

        view.setPresenter(this);
    }

    @Override
    public Bundle detachView() {
        if (hasViewAttached()) {
            getView().setPresenter(null);
        }
        // clear() cancels running offer loads and the prefetch but keeps the container usable, so
        // a later attach can add new subscriptions. A prefetch cancelled before it emits leaves
        // offerRequests empty, and getOffers then waits until the next prefetch.
        disposables.clear();

        return super.detachView();
    }

    public void setEditModeToggleListener(OnEditModeToggleListener editModeToggleListener) {
        this.editModeToggleListener = editModeToggleListener;
    }

    public void setStores(List<Store> stores) {
        // stores must not be null, because equals is called on it. An equal list does nothing, so
        // badges and selection are not rebuilt.
        if (!stores.equals(this.stores)) {
            this.stores = stores;
            initializeView();
        }
    }

    /**
     * Entering edit mode asks the view to enable it as a user toggle (true). Leaving it reselects
     * the first store and finishes any removal the adapter still has pending.
     */
    public void onEditModeSelected() {
        if (!inEditMode) {
            oewaTracker.trackView();
            getView().enableEditMode(true);
        } else {
            selectFirstStore();
            favoriteStoreListAdapter.completePendingRemoval();
        }

        // The flag flips after the branch above, so the branch sees the mode being left, not the
        // one being entered.
        setEditMode(!inEditMode);
    }

    public void onStoreSelected(Store store) {
        // Picking a store always ends edit mode. The chosen id is saved so selectLastActiveStore
        // restores it on the next initializeView.
        setEditMode(false);
        settings.setLong("STOREFILTER_STARTSCREEN_LAST_ACTIVE_STORE", store.getId());
        favoriteStoreListAdapter.completePendingRemoval();
        selectStore(store);
    }

    public boolean isInEditMode() {
        return inEditMode;
    }

    public void onStoreClick(Store store) {
        getView().showStore(store, runtimeToggles);
    }

    public void onBrochureClick(Brochure brochure, Brochure.PageList.Page page, int pos, SimpleDraweeView view, String storeTitle) {
        getView().showBrochure(brochure, page, view, storeTitle);
    }

    public void onSingleOfferClick(Product product, int position) {
        getView().showSingleOffer(product);
    }

    public void onMoreBrochuresClick(Store store) {
        getView().showMoreBrochures(store);
    }

    public void onMoreSingleOffersClick(Store store) {
        getView().showMoreSingleOffers(store);
    }

    public void onReloadStoreContent(Store store) {
        setOffers(store);
    }

    private void initializeView() {
        // Nothing happens without a view. Stores set while detached are kept and are not shown
        // until setStores is called again with a different list.
        if (hasViewAttached()) {
            getView().setStores(stores);
            favoriteStoreListAdapter.setStores(stores);

            // In edit mode the view is set up with toggling=false and no store is selected or
            // loaded.
            if (inEditMode) {
                getView().enableEditMode(false);
            } else {
                selectLastActiveStore(stores);
            }

            // The prefetch runs on every (re)initialization and builds a fresh cache that replaces
            // the previous one on offerRequests.
            prefetchOffersAndUpdateBadges(stores);
        }
    }

    private void setEditMode(boolean inEditMode) {
        // Only a real change notifies the listener, so redundant calls such as setEditMode(false)
        // while already off stay silent.
        if (inEditMode != this.inEditMode) {
            this.inEditMode = inEditMode;
            if (editModeToggleListener != null) {
                editModeToggleListener.onEditModeToggled(inEditMode);
            }
        }
    }

    private void selectLastActiveStore(List<Store> stores) {
        // An id of -1 skips the search. If the saved id matches none of the given stores, the code
        // also falls back to the first store.
        long storeId = settings.getLong("STOREFILTER_STARTSCREEN_LAST_ACTIVE_STORE");
        if (storeId != -1) {
            for (Store store : stores) {
                if (store.getId() == storeId) {
                    selectStore(store);
                    return;
                }
            }
        }
        selectFirstStore();
    }

    private void selectFirstStore() {
        oewaTracker.trackView();
        // The view chooses and returns the first store. It must return a store, because its id and
        // company are read right after.
        Store store = getView().selectFirstStore();
        trackCompanyClick(store);
        settings.setLong("STOREFILTER_STARTSCREEN_LAST_ACTIVE_STORE", store.getId());
        setOffers(store);
    }

    private void selectStore(Store store) {
        oewaTracker.trackView();
        trackCompanyClick(store);
        getView().selectStore(store);
        setOffers(store);
    }

    @SuppressLint("CheckResult")
    private void trackCompanyClick(Store store) {
        // Looks up the company for tracking and falls back to the store's own company object if
        // the lookup fails, so a click is still tracked. The subscription is not added to
        // disposables and is not cancelled by detachView.
        companyService.getCompanyById(store.getCompany().id)
                .subscribeOn(Schedulers.io())
                .onErrorReturnItem(store.getCompany())
                .subscribe(company -> StorefilterPresenter.this.trackingManager.trackClick(
                        company, store.getTitle(), null));
    }

    private void setOffers(Store store) {
        // The loading state is shown at once, while the offers may arrive only after the prefetch
        // has published its cache.
        getView().showStoreContentLoading(store);
        // Results come back on the main thread. The view is updated only if one is still attached.
        disposables.add(getOffers(store.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(brochuresAndProducts -> {
                            if (hasViewAttached()) {
                                OfferList brochures = brochuresAndProducts.first;
                                getView().setBrochures(store, brochures);

                                OfferList products = brochuresAndProducts.second;
                                getView().setSingleOffers(store, products);

                                // The hint is shown in addition to the two empty lists, only when
                                // both brochures and products are empty.
                                if (brochures.isEmpty() && products.isEmpty()) {
                                    getView().showNoOffersHint(store);
                                }
                            }
                        },
                        throwable -> {
                            Utils.logThrowable(throwable, "Failed to fetch offers for store");
                            getView().showStoreContentLoadFailure(store);
                        })
        );
    }

    private void prefetchOffersAndUpdateBadges(List<Store> stores) {
        // For each store, one cached fetch is started and its new brochures are counted; a store
        // whose fetch or count fails is dropped without failing the rest. Only stores with a count
        // above 0 reach toList, so stores without new brochures get no badge update and no cache
        // entry, and they are fetched again when selected. An empty store list still yields an
        // empty list and a cache.
        disposables.add(Observable.fromIterable(stores)
                .flatMap(store -> {
                    Single<Pair<OfferList, OfferList>> offers = fetchOffers(store.getId());
                    return Observable.just(Pair.create(store, offers))
                            .zipWith(countNewBrochures(offers), Pair::create)
                            .onErrorResumeNext(Observable.empty());
                })
                .filter(brochuresAndCount -> brochuresAndCount.second > 0)
                .toList()
                .subscribeOn(Schedulers.io())
                .map(storesWithNewOffers -> {
                    // Runs on whatever thread produced the list, so badge updates are posted to
                    // the main thread. The returned cache becomes the next value of offerRequests.
                    updateBadges(storesWithNewOffers);
                    return createCache(storesWithNewOffers);
                })
                .subscribe(offerRequests::onNext, offerRequests::onError)
        );
    }

    private LruCache<Long, Single<Pair<OfferList, OfferList>>> createCache(List<Pair<Pair<Store, Single<Pair<OfferList, OfferList>>>, Long>> sortedStoreOffers) {
        // Keeps the first 20 entries in list order. For example, 25 stores with new brochures give
        // a cache of the first 20, and the other 5 are fetched on demand.
        if (sortedStoreOffers.size() > MAX_CACHE) {
            sortedStoreOffers = sortedStoreOffers.subList(0, MAX_CACHE);
        }

        // LruCache counts each entry as 1 by default, so this is an entry limit. With 2 stores the
        // capacity is max(2, 4) = 4, which leaves room for 2 on-demand fetches before anything is
        // evicted.
        LruCache<Long, Single<Pair<OfferList, OfferList>>> cache = new LruCache<>(Math.max(
                sortedStoreOffers.size(), 4));
        for (Pair<Pair<Store, Single<Pair<OfferList, OfferList>>>, Long> storeOffers : sortedStoreOffers) {
            Store store = storeOffers.first.first;
            Single<Pair<OfferList, OfferList>> offers = storeOffers.first.second;

            cache.put(store.getId(), offers);
        }
        return cache;
    }

    private void updateBadges(List<Pair<Pair<Store, Single<Pair<OfferList, OfferList>>>, Long>> storeOffers) {
        // Posts to the main looper. The view check runs again for each store when the block
        // executes, because the view may detach between posting and running.
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Pair<Pair<Store, Single<Pair<OfferList, OfferList>>>, Long> pair : storeOffers) {
                if (hasViewAttached()) {
                    Store store = pair.first.first;
                    long newOfferCount = pair.second;
                    getView().setStoreNewOfferCount(store, newOfferCount);
                }
            }
        });
    }

    private Observable<Long> countNewBrochures(Single<Pair<OfferList, OfferList>> offers) {
        // Emits the brochure list's items one by one, casts each to Brochure, asks the database
        // whether it is new, keeps only true results and emits their count. For example, 5
        // brochures of which 2 are new emit 2. A failure in the fetch or in any isNew call ends
        // with an error instead of a count.
        return offers
                .flattenAsObservable(brochuresAndProducts -> brochuresAndProducts.first)
                .cast(Brochure.class)
                .flatMapSingle(brochure -> brochure.isNew(databaseHelper))
                .filter(b -> b)
                .count()
                .toObservable();
    }

    private Single<Pair<OfferList, OfferList>> getOffers(long storeId) {
        // Waits for the first cache on offerRequests and uses only that one (firstOrError). A hit
        // returns the shared cached Single. A miss starts a fetch and stores it, which may evict
        // the least recently used store.
        return offerRequests
                .flatMapSingle(cache -> {
                    Single<Pair<OfferList, OfferList>> result = cache.get(storeId);

                    if (result != null) {
                        return result;
                    }

                    result = fetchOffers(storeId);
                    cache.put(storeId, result);
                    return result;
                })
                .firstOrError();
    }

    /**
     * The two requests share one load-status tracker under the "startscreenfavorites" key, and
     * both use the last known location.
     */
    private Single<Pair<OfferList, OfferList>> fetchOffers(long storeId) {
        Mixpanel.ImpressionManager.ContentLoadStatus contentLoadStatus = mixpanel.impressions()
                .contentLoadStatus("startscreenfavorites");
        String geo = ApiUtils.getGeo(locationManager.getLastLocation());

        // Brochures are limited to 50. Products are limited to 8 when hasNewTiles is on and to 30
        // otherwise. The zip fails if either request fails. cache() runs the requests once on
        // first subscription and replays the pair, so prefetch counting and later display share
        // one pair of network calls.
        return offerService.getNewBrochuresByStore(storeId, geo, ApiUtils.getLimit(0, MAX_BROCHURES))
                .compose(ApiUtils.withLoadTracking(contentLoadStatus))
                .map(OfferResult::getOffers)
                .zipWith(offerService.getNewProductsByStore(storeId, geo, ApiUtils.getLimit(0, runtimeToggles.hasNewTiles() ? 8 : MAX_PRODUCTS))
                        .compose(ApiUtils.withLoadTracking(contentLoadStatus))
                        .map(OfferResult::getOffers), Pair::new
                )
                .subscribeOn(Schedulers.io())
                .cache();
    }

    public interface View {
        void setPresenter(StorefilterPresenter presenter);

        void setStores(List<Store> stores);

        /**
         * The presenter passes true when the user switches edit mode on and false when edit mode
         * is restored during initializeView.
         */
        void enableEditMode(boolean toggling);

        /**
         * Must select and return the first store in the list; the presenter then tracks it, saves
         * its id and loads its offers.
         */
        Store selectFirstStore();

        void selectStore(Store store);

        void setBrochures(Store store, OfferList brochures);

        void setSingleOffers(Store store, OfferList products);

        void showBrochure(Brochure brochure, Brochure.PageList.Page page, SimpleDraweeView view, String title);

        void showSingleOffer(Product product);

        void showMoreBrochures(Store store);

        void showMoreSingleOffers(Store store);

        void showStore(Store store, RuntimeToggles runtimeToggles);

        void showStoreContentLoading(Store store);

        void showStoreContentLoadFailure(Store store);

        void showNoOffersHint(Store store);

        void setStoreNewOfferCount(Store store, long count);
    }

    public interface OnEditModeToggleListener {
        void onEditModeToggled(boolean active);
    }
}
