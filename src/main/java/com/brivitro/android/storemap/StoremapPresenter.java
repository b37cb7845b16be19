/*
 * Presenter for a store map screen with a store card that moves between full map, collapsed,
 * expanded and fullscreen states. attachView replays the saved or initial card state through
 * switchTo. Camera moves and filter changes fetch the stores around the map center and add them to
 * the view. Clicks and back presses move the card between states through the switchTo* methods,
 * which also start and finish tracking impressions; expanding or going fullscreen loads the
 * current store's brochures and offers and caches them. currentStore, currentStorecardState and
 * currentStoreOffers are shared by all these paths. attachView must run before any callback that
 * uses getView, and detachView cancels every pending request.
 */
package com.brivitro.android.storemap;

import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;

import com.google.android.gms.maps.model.LatLng;
import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.brivitro.android.R;
import com.brivitro.android.adapter.StoreFilter;
import com.brivitro.android.entity.OfferResult;
import com.brivitro.android.entity.Store;
import com.brivitro.android.entity.StoreResult;
import com.brivitro.android.http.ApiUtils;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.location.UserLocation;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.presenter.Presenter;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.rest.StoreService;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.OEWATracker;
import com.brivitro.android.tracking.PageImpressionManager;
import com.brivitro.android.tracking.TrackingManager;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@AutoFactory
public class StoremapPresenter extends Presenter<StoremapPresenter.View> {
    /**
     * Filter values double as the choice passed to the filter dialog and the switch key in
     * storeRequestForCurrentFilter; they must match the Filter IntDef below.
     */
    public static final int FILTER_NEAR_BY = 0;
    public static final int FILTER_POPULAR = 1;
    public static final int FILTER_NOW_OPEN = 2;
    public static final int FILTER_WITH_OFFERS = 3;
    /**
     * Camera positions zoomed out below this level fetch nothing; for example zoom 12.5 is
     * ignored, while 13 or 14.2 trigger fetchStores.
     */
    private static final float MINIMUM_ZOOM_FOR_FETCHING_STORES = 13;
    /**
     * INITIAL is only the value before attachView's first switchTo; switchTo rejects it, so no
     * later transition can return to it.
     */
    private static final int STORECARD_STATE_INITIAL = 0;
    private static final int STORECARD_STATE_FULL_MAP = 1;
    private static final int STORECARD_STATE_STORE_COLLAPSED = 2;
    private static final int STORECARD_STATE_STORE_EXPANDED = 3;
    private static final int STORECARD_STATE_STORE_FULLSCREEN = 4;
    /**
     * Bundle keys written by assembleState and read back by parseState.
     */
    private static final String STATE_CURRENT_FILTER = "current_filter";
    private static final String STATE_CURRENT_STORE = "current_store";
    private static final String STATE_CURRENT_STORECARD_STATE = "current_storecard_state";

    /**
     * Used with integer division, so a radius in meters is truncated to whole kilometers.
     */
    private static final int METERS_TO_KILOMETERS = 1000;
    private static final int STORE_BATCH_SIZE = 50;

    private final @Nullable Store initialStore;
    private final @NonNull ActivityCallbacks activityCallbacks;
    private final @Nullable String campaign;
    private final @NonNull StoreService storeService;
    private final @NonNull LocationManager locationManager;
    private final @NonNull FavoritesManager favoritesManager;
    private final @NonNull Mixpanel mixpanel;
    private final @NonNull PageImpressionManager pageImpressionManager;
    private final @NonNull TrackingManager trackingManager;
    private final @NonNull OfferService offerService;
    private final @NonNull Permissions permissions;
    private final @NonNull Toaster toaster;
    private final @NonNull OEWATracker oewaTracker;
    /**
     * Holds the location, favorite and offer subscriptions; store fetches live in storeRequests so
     * a filter change can cancel them without touching these.
     */
    private final @NonNull CompositeDisposable disposables = new CompositeDisposable();
    private @Filter int currentFilter = FILTER_NEAR_BY;
    /**
     * True only when attachView got no saved state; onMapReady centers the map only on such a
     * first start.
     */
    private boolean initial = true;
    /**
     * Set after fetchStores re-shows the current store, so the camera move this causes does not
     * start another store fetch.
     */
    private boolean skipNextCameraUpdate = false;
    /**
     * The card state actually shown; assembleState saves it.
     */
    private @StorecardState int currentStorecardState;
    /**
     * The state attachView switches to: EXPANDED when opened for a store, otherwise FULL_MAP, or
     * the saved state after parseState.
     */
    private @StorecardState int initialStorecardState;
    private @Nullable Store currentStore;
    /**
     * Cached result of fetchOffers for currentStore; first holds the brochures, second the product
     * offers. showStore clears it when the store id changes, and switchToFullmap clears it too.
     */
    private @Nullable Pair<OfferResult, OfferResult> currentStoreOffers;
    /**
     * Subscription to the favored status of the store on display; showStore disposes it before
     * subscribing for the next store.
     */
    private @Nullable Disposable currentStoreFavoriteStatus;
    /**
     * Pending store fetches; onFilterSelected clears them so results for the old filter never
     * reach the map.
     */
    private final @NonNull CompositeDisposable storeRequests = new CompositeDisposable();

    public interface View {
        void startLoading();
        void stopLoading();

        void setMapCenter(LatLng center, boolean newUserLocation);
        void setStoreFocusPoint(LatLng storeFocusPoint, boolean moveStoreToTop);
        Completable addStore(Store store);
        void clearStores();

        void showFilterDialog(@Filter int current);

        void showContent();
        void removeOffers();
        void setStorecardOffers(Pair<OfferResult, OfferResult> currentStoreOffers);
        void setStorecardOffersLoading();
        void setStoreFavoriteUpdating(boolean updating);
        void setStoreFavored(boolean favored);

        void setPresenter(StoremapPresenter presenter);
        int getVisibleRadius();
        LatLng getMapCenter();

        void showFullmap();
        void showStore(Store store);
        void showStoreCollapsed();
        void showStoreExpanded();
        void showStoreFullscreen();
    }

    public interface ActivityCallbacks {
        void finishPageImpression(PageImpressionManager pageImpressionManager);
        void startStorePageImpression(Store store, PageImpressionManager pageImpressionManager);
        void setStoreFavoriteUpdating(boolean updating);
        void setStoreTitle(String title);
        void setStoreFavored(boolean favored);
        void showFullmapActionbar();
        void showTransparentActionbar();
        void showStorecardActionbar();
        void finish();
    }

    public StoremapPresenter(@Nullable Store initialStore,
                             @NonNull ActivityCallbacks activityCallbacks,
                             @Nullable String campaign,
                             @NonNull @Provided LocationManager locationManager,
                             @NonNull @Provided Permissions permissions,
                             @NonNull @Provided StoreService storeService,
                             @NonNull @Provided FavoritesManager favoritesManager,
                             @NonNull @Provided Mixpanel mixpanel,
                             @NonNull @Provided PageImpressionManager pageImpressionManager,
                             @NonNull @Provided TrackingManager trackingManager,
                             @NonNull @Provided OfferService offerService,
                             @NonNull @Provided Toaster toaster,
                             @NonNull @Provided OEWATracker oewaTracker) {
        // Collaborators are only stored here; no request starts until attachView and the map
        // callbacks.
        this.initialStore = initialStore;
        this.activityCallbacks = activityCallbacks;
        this.campaign = campaign;
        this.locationManager = locationManager;
        this.permissions = permissions;
        this.storeService = storeService;
        this.favoritesManager = favoritesManager;
        this.mixpanel = mixpanel;
        this.pageImpressionManager = pageImpressionManager;
        this.trackingManager = trackingManager;
        this.offerService = offerService;
        this.toaster = toaster;
        this.oewaTracker = oewaTracker;

        this.currentStorecardState = STORECARD_STATE_INITIAL;
        // A store passed in opens straight into the expanded card; otherwise the screen starts on
        // the plain map.
        this.initialStorecardState = initialStore != null ? STORECARD_STATE_STORE_EXPANDED : STORECARD_STATE_FULL_MAP;
        // Presetting currentStore means attachView's showStore sees the same store and skips its
        // click tracking; switchToStoreExpanded records the impression from the INITIAL state
        // instead.
        this.currentStore = initialStore;
    }
    
    @Override
    public Bundle assembleState() {
        // Only filter, store and card state are saved; cached offers and the map's markers are
        // fetched again after recreation.
        final Bundle bundle = new Bundle();
        bundle.putInt(STATE_CURRENT_FILTER, currentFilter);
        bundle.putParcelable(STATE_CURRENT_STORE, currentStore);
        bundle.putInt(STATE_CURRENT_STORECARD_STATE, currentStorecardState);
        return bundle;
    }

    @Override
    public void parseState(Bundle bundle) {
        if (bundle != null) {
            // The current filter is the fallback if the key is absent.
            currentFilter = bundle.getInt(STATE_CURRENT_FILTER, currentFilter);
            currentStore = bundle.getParcelable(STATE_CURRENT_STORE);
            // The saved state goes into initialStorecardState, not currentStorecardState, so
            // attachView replays it as a transition out of INITIAL and the view is rebuilt into
            // that state.
            initialStorecardState = bundle.getInt(STATE_CURRENT_STORECARD_STATE);
        }
    }

    @Override
    public void attachView(View view, @Nullable Bundle savedInstanceState) {
        super.attachView(view, savedInstanceState);
        // A null bundle marks a fresh start, which onMapReady uses to decide whether to center the
        // map.
        initial = savedInstanceState == null;

        view.setPresenter(this);

        // At this point currentStorecardState is still INITIAL, so showStore fills the card
        // without switching state; the switchTo below picks the state.
        if (currentStore != null) showStore(currentStore);

        switchTo(initialStorecardState);
    }

    @Override
    public Bundle detachView() {
        // Both containers are cleared rather than disposed, so the same presenter can attach to a
        // new view later.
        disposables.clear();
        storeRequests.clear();

        getView().setPresenter(null);

        return super.detachView();
    }

    public void onMapReady() {
        // After a restore the map keeps its own camera. On a first start with a store, the map is
        // focused on that store instead of the user, with false so the store is not moved to the
        // top.
        if (!initial || initialStore != null) {
            if (initial) getView().setStoreFocusPoint(new LatLng(initialStore.getLatitude(), initialStore.getLongitude()), false);
            return;
        }

        // Without permission or enabled providers, the last known location is used if one exists.
        // getLastLocation throws if there is none.
        if (!permissions.hasLocationPermission() || !permissions.hasLocationProvidersEnabled()) {
            if (locationManager.getLastLocation() != null)
                getView().setMapCenter(getLastLocation(), false);
        } else
            disposables.add(locationManager.locateUser()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(userLocation -> {
                                // The view may have been detached before the location arrives, so
                                // each callback checks it before use.
                                if (hasViewAttached()) {
                                    getView().setMapCenter(new LatLng(userLocation.getLatitude(), userLocation.getLongitude()), true);
                                }
                            },
                            e -> {
                                Utils.logThrowable(e, "Failed to locate user");
                                // On failure the last known location is the fallback, if one
                                // exists.
                                if (hasViewAttached() && locationManager.getLastLocation() != null) {
                                    getView().setMapCenter(getLastLocation(), true);
                                }
                            }));
    }

    public void onShowFilter() {
        getView().showFilterDialog(currentFilter);
    }

    public void onFilterSelected(@Filter int filter) {
        // Re-selecting the active filter does nothing, so no request is made and no marker is
        // cleared.
        if(filter == this.currentFilter) return;
        this.currentFilter = filter;

        // Pending requests for the old filter are cancelled and markers removed before refetching
        // with the view's current center and visible radius.
        storeRequests.clear();
        getView().clearStores();

        fetchStores(getView().getMapCenter(), getView().getVisibleRadius());
    }

    public void onNewCameraPosition(LatLng center, float zoom, int radiusMeter) {
        if (skipNextCameraUpdate) { // happens when the app opens a store
            skipNextCameraUpdate = false;
            return;
        }
        if (zoom >= MINIMUM_ZOOM_FOR_FETCHING_STORES) {
            fetchStores(center, radiusMeter);
        }
    }

    /**
     * On the full map or a collapsed card, the tapped store replaces the card content; on an
     * expanded card the tap only collapses it, as a map click would. INITIAL and FULLSCREEN ignore
     * the tap.
     */
    public void onStoreClick(Store store) {
        switch (currentStorecardState) {
            case STORECARD_STATE_FULL_MAP:
            case STORECARD_STATE_STORE_COLLAPSED:
                showStore(store);
                oewaTracker.trackView();
                switchToStoreCollapsed();
                break;
            case STORECARD_STATE_STORE_EXPANDED:
                onMapClick();
                break;
        }
    }

    /**
     * A collapsed card closes to the full map only when the screen was not opened for a specific
     * store; in that case the card stays.
     */
    public void onMapClick() {
        if (currentStorecardState == STORECARD_STATE_STORE_EXPANDED) {
            switchToStoreCollapsed();
        } else if (currentStorecardState == STORECARD_STATE_STORE_COLLAPSED
                && initialStore == null) {
            oewaTracker.trackView();
            switchToFullmap();
        }
    }

    /**
     * Moving the map collapses an expanded card so the map stays visible; other states are left as
     * they are.
     */
    public void onMapMove() {
        if (currentStorecardState == STORECARD_STATE_STORE_EXPANDED) {
            switchToStoreCollapsed();
        }
    }

    public void onStoreCardMoreInfos() {
        switchToStoreExpanded();
    }

    public void onStoreCardCollapsed() {
        switchToStoreCollapsed();
    }

    public void onStoreCardExpanded() {
        switchToStoreExpanded();
    }

    public void onStoreCardFullscreen() {
        switchToStoreFullscreen();
    }

    /**
     * The updating indicator is turned on in both the view and the activity; on success only a
     * toast confirms the new state, while the error path turns both indicators off again.
     */
    public void onToggleStoreFavorite() {
        if (currentStore == null)
            return;

        getView().setStoreFavoriteUpdating(true);
        activityCallbacks.setStoreFavoriteUpdating(true);
        disposables.add(favoritesManager.toggle(currentStore, locationManager.getLastLocation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        updated -> {
                            if (updated)
                                toaster.showShort(R.string.store_marked_favorite);
                            else
                                toaster.showShort(R.string.store_unmarked_favorite);
                        },
                        e -> {
                            getView().setStoreFavoriteUpdating(false);
                            activityCallbacks.setStoreFavoriteUpdating(false);
                            Utils.logThrowable(e, "Failed to (un-) favorite store");
                            toaster.showLong(R.string.fav_stores_network_failure);
                        }
                )
        );
    }

    /**
     * Back closes the screen from the plain map. From a store card, back goes to the full map when
     * no store was passed in, closes the screen when the passed store is already shown, and
     * otherwise returns to the passed store.
     */
    public void onBack() {
        switch (currentStorecardState) {
            case STORECARD_STATE_INITIAL:
            case STORECARD_STATE_FULL_MAP:
                activityCallbacks.finish();
                break;
            case STORECARD_STATE_STORE_COLLAPSED:
                if (initialStore == null) {
                    switchToFullmap();
                    break;
                }
                if (currentStore.equals(initialStore)) {
                    activityCallbacks.finish();
                    break;
                }
                // The card is already collapsed here, so only the content changes.
                showStore(initialStore);
                break;
            case STORECARD_STATE_STORE_EXPANDED:
                if (initialStore == null) {
                    switchToFullmap();
                    break;
                }
                if (currentStore.equals(initialStore)) {
                    activityCallbacks.finish();
                    break;
                }
                // Expanded and fullscreen also fall back to the collapsed card after showing the
                // passed store.
                showStore(initialStore);
                switchToStoreCollapsed();
                break;
            case STORECARD_STATE_STORE_FULLSCREEN:
                if (initialStore == null) {
                    switchToFullmap();
                    break;
                }
                if (currentStore.equals(initialStore)) {
                    activityCallbacks.finish();
                    break;
                }
                showStore(initialStore);
                switchToStoreCollapsed();
                break;
        }
    }

    private void showStore(Store store) {
        // The old status subscription is disposed first, so a late favored result for the previous
        // store cannot overwrite the new one.
        if (currentStoreFavoriteStatus != null) currentStoreFavoriteStatus.dispose();

        // Tracking happens only for a store that differs from the current one, so re-showing the
        // same store, as fetchStores and attachView do, is not counted as a new click.
        if (!store.equals(currentStore)) {
            activityCallbacks.startStorePageImpression(store, pageImpressionManager);
            trackingManager.trackClick(store, store.getTitle(), campaign);
            mixpanel.impressions().finishCurrentAndStartNext("storedetailpage");
            mixpanel.impressions().setCurrentProperties(
                    "storeid", store.getId(),
                    "companyid", store.getCompany().id);
        }

        // The offer cache is dropped only when the id changes, so re-showing the same store keeps
        // its offers.
        if (currentStore == null || currentStore.getId() != store.getId()) {
            currentStore = store;
            currentStoreOffers = null;
        }

        currentStoreFavoriteStatus = favoritesManager.isFavored(store)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fav -> {
                    if (hasViewAttached()) getView().setStoreFavored(fav);
                    activityCallbacks.setStoreFavored(fav);
                });

        // Also added to disposables so detachView cancels it.
        disposables.add(currentStoreFavoriteStatus);

        getView().showStore(store);
        if (currentStoreOffers != null)
            getView().setStorecardOffers(currentStoreOffers);
        else
            getView().removeOffers();

        // Showing a store from the plain map always opens the collapsed card; other states are
        // left unchanged.
        if (currentStorecardState == STORECARD_STATE_FULL_MAP)
            switchTo(STORECARD_STATE_STORE_COLLAPSED);
    }

    /**
     * Maps a saved or initial state to its transition; used only by attachView.
     */
    private void switchTo(@StorecardState int state) {
        switch (state) {
            case STORECARD_STATE_FULL_MAP:
                switchToFullmap();
                break;
            case STORECARD_STATE_STORE_COLLAPSED:
                switchToStoreCollapsed();
                break;
            case STORECARD_STATE_STORE_EXPANDED:
                switchToStoreExpanded();
                break;
            case STORECARD_STATE_STORE_FULLSCREEN:
                switchToStoreFullscreen();
                break;
            case STORECARD_STATE_INITIAL:
                throw new IllegalArgumentException("Cannot switch back to initial state");
            default:
                throw new IllegalArgumentException("Unknown state");
        }
    }

    private void switchToFullmap() {
        // Each switchTo* returns early without a view or when already in the target state, so
        // repeated calls are harmless and trigger no extra tracking.
        if (!hasViewAttached() || currentStorecardState == STORECARD_STATE_FULL_MAP) return;

        activityCallbacks.finishPageImpression(pageImpressionManager);
        mixpanel.impressions().finishCurrentAndStartNext("map");

        getView().showFullmap();
        activityCallbacks.showFullmapActionbar();

        currentStorecardState = STORECARD_STATE_FULL_MAP;
        // Clearing the store means the next showStore treats any store as new and tracks it again.
        currentStore = null;
        currentStoreOffers = null;
    }

    private void switchToStoreCollapsed() {
        if (!hasViewAttached() || currentStorecardState == STORECARD_STATE_STORE_COLLAPSED) return;

        getView().showStoreCollapsed();
        // Offers are set to loading on collapse; fetchOffers fills them when the card is expanded.
        getView().setStorecardOffersLoading();

        activityCallbacks.showTransparentActionbar();

        currentStorecardState = STORECARD_STATE_STORE_COLLAPSED;
    }

    private void switchToStoreExpanded() {
        if (!hasViewAttached() || currentStorecardState == STORECARD_STATE_STORE_EXPANDED) return;
        // Expanding needs a store to load offers for; reaching here without one is a programming
        // error.
        if (currentStore == null) {
            throw new IllegalStateException("Current store must be set!");
        }

        // Impressions start only when entering from the map or at startup; from the collapsed
        // card, showStore has already started them. From INITIAL the pending impression is
        // discarded rather than finished.
        if (currentStorecardState == STORECARD_STATE_FULL_MAP) {
            activityCallbacks.startStorePageImpression(currentStore, pageImpressionManager);
            mixpanel.impressions().finishCurrentAndStartNext("storedetailpage");
            trackingManager.trackClick(currentStore, currentStore.getTitle(), campaign);
        } else if (currentStorecardState == STORECARD_STATE_INITIAL) {
            activityCallbacks.startStorePageImpression(currentStore, pageImpressionManager);
            mixpanel.impressions().discardCurrentAndStart("storedetailpage");
            mixpanel.impressions().setCurrentProperties(
                    "storeid", currentStore.getId(),
                    "companyid", currentStore.getCompany().id);
            trackingManager.trackClick(currentStore, currentStore.getTitle(), campaign);
        }

        // Offers load before the expanded card appears; a cached result is reused instead of
        // fetched again.
        fetchOffers(currentStore);
        getView().showStoreExpanded();

        activityCallbacks.showTransparentActionbar();

        currentStorecardState = STORECARD_STATE_STORE_EXPANDED;
    }

    private void switchToStoreFullscreen() {
        if (!hasViewAttached() || currentStorecardState == STORECARD_STATE_STORE_FULLSCREEN) return;
        // Unlike expanding, fullscreen without a store is silently ignored.
        if (currentStore == null) return;

        if (currentStorecardState == STORECARD_STATE_FULL_MAP) {
            activityCallbacks.startStorePageImpression(currentStore, pageImpressionManager);
            mixpanel.impressions().finishCurrentAndStartNext("storedetailpage");
            trackingManager.trackClick(currentStore, currentStore.getTitle(), campaign);
        } else if (currentStorecardState == STORECARD_STATE_INITIAL) {
            activityCallbacks.startStorePageImpression(currentStore, pageImpressionManager);
            mixpanel.impressions().discardCurrentAndStart("storedetailpage");
            mixpanel.impressions().setCurrentProperties(
                    "storeid", currentStore.getId(),
                    "companyid", currentStore.getCompany().id);
            trackingManager.trackClick(currentStore, currentStore.getTitle(), campaign);
        }

        // The fullscreen action bar shows the company's title.
        activityCallbacks.setStoreTitle(currentStore.getCompany().title);

        fetchOffers(currentStore);
        getView().showStoreFullscreen();

        activityCallbacks.showStorecardActionbar();

        currentStorecardState = STORECARD_STATE_STORE_FULLSCREEN;
    }

    @NonNull
    private LatLng getLastLocation() {
        // Callers must check locationManager.getLastLocation for null first; this helper only
        // converts the location.
        final UserLocation ul = locationManager.getLastLocation();
        if (ul == null)
            throw new IllegalStateException("Do not call this view when there's no user location!");
        return new LatLng(ul.getLatitude(), ul.getLongitude());
    }

    private void fetchStores(LatLng center, int radiusMeter) {
        getView().startLoading();

        // The load status for the "map" impression is tracked across the whole request by
        // withLoadTracking.
        final Mixpanel.ImpressionManager.ContentLoadStatus status = mixpanel.impressions().contentLoadStatus("map") ;
        // The request runs on the io scheduler and is delivered on the main thread. Each store is
        // added through the view's Completable, and the chain completes only after every add,
        // including the current store appended at the end, has completed.
        storeRequests.add(storeRequestForCurrentFilter(center, radiusMeter)
                .compose(ApiUtils.withLoadTracking(status))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flattenAsObservable(StoreResult::getStores)
                // keep the current store on the map as well
                .concatWith(currentStore != null ? Observable.just(currentStore) : Observable.empty())
                .flatMapCompletable(getView()::addStore)
                .subscribe(
                        () -> {
                            // Completion runs once per fetch, after all markers are placed.
                            getView().stopLoading();

                            // ensure currentStore visible and selected
                            if (currentStore != null) {
                                // ignore the camera update caused by showing the store
                                skipNextCameraUpdate = true;

                                showStore(currentStore);
                            }
                        },
                        e -> {
                            // On error the loading indicator is still stopped, and markers already
                            // added stay on the map.
                            Utils.logThrowable(e, "Failed to fetch stores");
                            toaster.informUserOfRequestError(e);
                            getView().stopLoading();
                        }
                ));
    }

    private Single<StoreResult> storeRequestForCurrentFilter(LatLng center, int radiusMeter) {
        // For example, a radius of 2500 m becomes 2 km, and anything under 1000 m becomes 0.
        final String geo = ApiUtils.getGeo(center.latitude, center.longitude, radiusMeter / METERS_TO_KILOMETERS);
        // Every filter gets one request of STORE_BATCH_SIZE stores starting at 0; there is no
        // paging.
        final String limit = ApiUtils.getLimit(0, STORE_BATCH_SIZE);

        switch (currentFilter) {
            case FILTER_NEAR_BY:
                return storeService.getNearStores(geo, limit, null, null);
            case FILTER_POPULAR:
                return storeService.getPopularStoresByLocation(null, null, geo, limit);
            case FILTER_NOW_OPEN:
                // Now-open results are limited to the hours period given by StoreFilter.
                return storeService.getStoresNowOpenByLocation(geo, limit, StoreFilter.getHoursPeriod(), null, null);
            case FILTER_WITH_OFFERS:
                return storeService.getNearStoresWithOffers(geo, limit);
            default:
                throw new IllegalStateException("Invalid filter set!");
        }
    }

    private void fetchOffers(@Nullable Store store) {
        // A null store means there is nothing to load.
        if (store == null) return;

        // Reuse Offers if currentStoreOffers fetched before
        if (currentStoreOffers != null && currentStore.equals(store)) {
            getView().showContent();
            return;
        }

        getView().setStorecardOffersLoading();

        final UserLocation l = locationManager.getLastLocation();
        // Offers are ranked against the user's last location when known, otherwise against the
        // store's own position; -1 is passed as the radius in both cases.
        final String geo = l != null
                ? ApiUtils.getGeo(l, -1)
                : ApiUtils.getGeo(store.getLatitude(), store.getLongitude(), -1);

        final Mixpanel.ImpressionManager.ContentLoadStatus status = mixpanel.impressions().contentLoadStatus("storedetailpage");

        // Both requests run under one subscription, and zipWith pairs their results so brochures
        // always come first and product offers second. If either fails, nothing is cached and the
        // next expand fetches again.
        disposables.add(
                offerService.getBrochuresByStore(store.getId(), ApiUtils.getLimit(0, 1000), "visible_from")
                        // ensure brochures are the first in the list
                        .zipWith(
                                offerService.getOffersWithStore(store.getId(), null, null, null, null,
                                        "product", ApiUtils.getLimit(0, 30), geo,
                                        "visible_from"),
                                Pair::new)
                        .compose(ApiUtils.withLoadTracking(status))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                currentStoreOffers -> {
                                    this.currentStoreOffers = currentStoreOffers;
                                    // The hasbrochures property is only set while an impression is
                                    // pending, and is true when the brochure result is not empty.
                                    if (mixpanel.impressions().hasPending())
                                        mixpanel.impressions().setCurrentProperty("hasbrochures",
                                                !currentStoreOffers.first.getOffers().isEmpty());
                                    getView().setStorecardOffers(this.currentStoreOffers);
                                },
                                e -> {
                                    Utils.logThrowable(e, "Failed to fetch currentStoreOffers");
                                    toaster.informUserOfRequestError(e);
                                }
                        ));
    }

    /**
     * SOURCE retention means these IntDefs only guide lint checks on the int fields and parameters
     * annotated with them.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({FILTER_NEAR_BY, FILTER_POPULAR, FILTER_NOW_OPEN, FILTER_WITH_OFFERS})
    public @interface Filter {}

    /**
     * Lists every card state that currentStorecardState, initialStorecardState and switchTo
     * accept.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({STORECARD_STATE_INITIAL, STORECARD_STATE_FULL_MAP, STORECARD_STATE_STORE_COLLAPSED, STORECARD_STATE_STORE_EXPANDED, STORECARD_STATE_STORE_FULLSCREEN})
    private @interface StorecardState {
    }
}
