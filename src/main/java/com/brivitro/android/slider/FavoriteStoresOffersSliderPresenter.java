/*
 * Loads and shows the offers of the user's favourite stores. Each attach, and each onReload()
 * while a view is attached, runs load(): it shows the loading state, takes the current favourite
 * store ids once, fetches up to 30 offers on the io scheduler, using the location when getGeo
 * yields one, and delivers the list, the no-stores marker or the fallback on the main thread.
 * Pending loads live in one CompositeDisposable that is cleared at the start of each load and on
 * detach, so at most one request feeds the view. Taps on offers record the source element before
 * the view opens the target screen.
 */
package com.brivitro.android.slider;

import android.os.Bundle;

import com.brivitro.android.entity.Brochure;
import com.brivitro.android.entity.OfferList;
import com.brivitro.android.entity.OfferResult;
import com.brivitro.android.entity.Product;
import com.brivitro.android.http.ApiUtils;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.presenter.Presenter;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.tracking.Mixpanel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;

import java.util.Collection;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Slider of the offers of the user's favourite stores. Without favourite stores the view shows a
 * heart tile that leads to the store list; a failed load shows the fallback, which reloads.
 */
@AutoFactory
public class FavoriteStoresOffersSliderPresenter extends Presenter<FavoriteStoresOffersSliderPresenter.View> {
    /**
     * Upper bound on offers requested, passed to getLimit as the count starting at offset 0.
     */
    private static final int OFFERS_LIMIT = 30;

    private final String mixpanelFeature;
    private final FavoritesManager favoritesManager;
    private final OfferService offerService;
    private final LocationManager locationManager;
    private final Mixpanel mixpanel;

    /**
     * Holds the running load; it is cleared rather than disposed, so later attaches can add to it
     * again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public FavoriteStoresOffersSliderPresenter(String mixpanelFeature,
                                               @Provided FavoritesManager favoritesManager,
                                               @Provided OfferService offerService,
                                               @Provided LocationManager locationManager,
                                               @Provided Mixpanel mixpanel) {
        this.mixpanelFeature = mixpanelFeature;
        this.favoritesManager = favoritesManager;
        this.offerService = offerService;
        this.locationManager = locationManager;
        this.mixpanel = mixpanel;
    }

    @Override
    public void parseState(Bundle in) {

    }

    @Override
    public Bundle assembleState() {
        return new Bundle();
    }

    @Override
    public void attachView(View view) {
        super.attachView(view);
        load();
    }

    @Override
    public Bundle detachView() {
        disposables.clear();
        return super.detachView();
    }

    public void onReload() {
        // A reload with no view attached is ignored, since load() writes to the view straight
        // away.
        if (hasViewAttached()) {
            load();
        }
    }

    private void load() {
        // Drops any request still running, so a slow older response cannot overwrite the newer
        // one.
        disposables.clear();
        getView().setFavoriteStoreOffersLoading();

        // Only the favourites as they are now; a later change reloads with the next attach.
        disposables.add(favoritesManager.favoredStoresIds()
                .firstOrError()
                .flatMap(this::fetchOffers)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(offers -> {
                    // Guards against a result that lands after the view has been detached.
                    if (!hasViewAttached()) {
                        return;
                    }
                    // Identity check: only the shared marker means no stores, while an empty list
                    // from the service is a different object and is shown as an empty result.
                    if (offers == NO_STORES) {
                        getView().setNoFavoriteStoresOffers();
                    } else {
                        getView().updateFavoriteStoreOffers(offers);
                    }
                }, throwable -> {
                    Utils.logThrowable(throwable, "Failed to load offers of favourite stores");
                    if (hasViewAttached()) {
                        getView().showFavoriteStoresFallback();
                    }
                }));
    }

    /**
     * Marker for "the user has no favourite stores", told apart from an empty result.
     */
    private static final OfferList NO_STORES = new OfferList();

    private Single<OfferList> fetchOffers(Collection<Long> storeIds) {
        if (storeIds.isEmpty()) {
            return Single.just(NO_STORES);
        }

        // When getGeo returns null the offers are fetched by store ids alone; otherwise the
        // location-aware call is used.
        final String geo = ApiUtils.getGeo(locationManager.getLastLocation(), ApiUtils.GEO_INFINITE_RADIUS);
        final String limit = ApiUtils.getLimit(0, OFFERS_LIMIT);
        return (geo != null
                ? offerService.getOffersWithStoreByStoresIds(limit, geo, null, null, storeIds)
                : offerService.getOffersByStoresIds(limit, storeIds))
                .map(OfferResult::getOffers)
                .subscribeOn(Schedulers.io());
    }

    public void onBrochureClick(Brochure brochure, Brochure.PageList.Page page, SimpleDraweeView image,
                                 int position, String previewUrl) {
        // Brochure and product taps record the same source element, for example
        // "home.favoritestoresslider".
        mixpanel.impressions().setSourceElement(mixpanelFeature + ".favoritestoresslider");
        getView().startBrochureActivity(brochure, page, image, previewUrl);
    }

    public void onProductClick(Product product, int position) {
        mixpanel.impressions().setSourceElement(mixpanelFeature + ".favoritestoresslider");
        getView().startProductActivity(product);
    }

    /**
     * The heart tile (no favourite stores yet) leads to the store list, where stores are hearted.
     */
    public void onHeartTileClick() {
        getView().startStoreListActivity();
    }

    /**
     * The more tile leads to the same store list screen as the heart tile.
     */
    public void onMoreTileClick() {
        getView().startStoreListActivity();
    }

    public interface View {
        void setFavoriteStoreOffersLoading();

        void updateFavoriteStoreOffers(OfferList offers);

        void setNoFavoriteStoresOffers();

        void showFavoriteStoresFallback();

        void startBrochureActivity(Brochure brochure, Brochure.PageList.Page previewPage,
                                   SimpleDraweeView imageView, String transitionName);

        void startProductActivity(Product product);

        void startStoreListActivity();
    }
}
