/*
 * Connects the prices tab's view to one loaded product. attachView first sets the location hint,
 * then subscribes to four ProductSummary streams on the main thread, and each stream hands its
 * values to the view. The click handlers log a tracking event with the item's list position and
 * then ask the view to open something. Every subscription sits in one CompositeDisposable that
 * detachView clears, so each attachView must be paired with a detachView. Nothing is saved as
 * instance state.
 */
package com.brivitro.android.product_summary;

import android.os.Bundle;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.brivitro.android.entity.Brochure;
import com.brivitro.android.entity.Offer;
import com.brivitro.android.entity.OfferList;
import com.brivitro.android.entity.Product;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.Permissions;
import com.brivitro.android.presenter.Presenter;
import com.brivitro.android.tracking.Mixpanel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the product summary's prices tab: the price range, the single offers (local
 * products and online shops) and the brochures that hold the product. Without a location only
 * the online offers can be shown, and the tab asks for one.
 */
@AutoFactory
public class PricesTabPresenter extends Presenter<PricesTabPresenter.View> {
    /**
     * Supplies the price range, single offers, brochures and offer-type availability streams that
     * attachView subscribes to.
     */
    private final ProductSummary product;
    private final LocationManager locationManager;
    private final Permissions permissions;
    private final RuntimeToggles runtimeToggles;
    private final Mixpanel mixpanel;
    /**
     * Holds the subscriptions made in attachView. detachView empties it but leaves it able to take
     * new ones.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public PricesTabPresenter(ProductSummary product,
                              @Provided LocationManager locationManager,
                              @Provided Permissions permissions,
                              @Provided RuntimeToggles runtimeToggles,
                              @Provided Mixpanel mixpanel) {
        this.product = product;
        this.locationManager = locationManager;
        this.permissions = permissions;
        this.runtimeToggles = runtimeToggles;
        this.mixpanel = mixpanel;
    }

    @Override
    public void attachView(View view) {
        super.attachView(view);
        view.setPresenter(this);
        // The hint shows when either a location or the permission to read one is missing; a stored
        // location with a revoked permission still shows it. It is set once per attach and not
        // updated while attached.
        view.setLocationHintVisible(!locationManager.hasLocation() || !permissions.hasLocationPermission());

        // An unknown range hides the price line instead of showing the range's text.
        disposables.add(product.priceRange().observeOn(AndroidSchedulers.mainThread()).subscribe(priceRange -> {
            if (priceRange.isUnknown()) {
                getView().hidePriceRange();
            } else {
                getView().showPriceRange(priceRange.toString());
            }
        }));
        disposables.add(product.singleOffers().observeOn(AndroidSchedulers.mainThread())
                .subscribe(offers -> getView().showSingleOffers(offers)));
        disposables.add(product.brochures().observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBrochures));
        // While any offer type's availability is unknown the emission is ignored, so the empty
        // state keeps its previous visibility. It is shown only once all types are known and none
        // is available.
        disposables.add(product.offertypes().observeOn(AndroidSchedulers.mainThread()).subscribe(availability -> {
            if (availability.isAnyUnknown()) {
                return;
            }
            getView().setEmptyStateVisible(availability.hasNone());
        }));
    }

    @Override
    public Bundle detachView() {
        getView().setPresenter(null);
        // clear() disposes every subscription but still accepts new ones at the next attachView.
        disposables.clear();
        return super.detachView();
    }

    @Override
    public void parseState(Bundle state) {
        // no state
    }

    @Override
    public Bundle assembleState() {
        // Returns an empty bundle rather than null, since the presenter has nothing to restore.
        return new Bundle();
    }

    public RuntimeToggles getRuntimeToggles() {
        return runtimeToggles;
    }

    public void onProductClick(Product offer, int position) {
        mixpanel.trackUserEvent("psp.singleoffer.click", "position", position);
        // An offer without a company is opened with a null company id.
        getView().openProduct(offer.getId(), offer.getCompany() != null ? offer.getCompany().id : null);
    }

    public void onOnlineOfferClick(String link, int position) {
        // The click is tracked even when the link is null; only a non-null link reaches the view.
        mixpanel.trackUserEvent("psp.onlineoffer.click", "position", position);
        if (link != null) {
            getView().openUrlExternal(link);
        }
    }

    public void onBrochureClick(Offer brochure, int position) {
        mixpanel.trackUserEvent("psp.brochure.click", "position", position);
        getView().openBrochure(brochure.getId(), brochure.getCompany() != null ? brochure.getCompany().id : null);
    }

    public void onLocationHintClick() {
        getView().openLocationPicker();
    }

    /**
     * Keeps only the Brochure instances of the list, in their order. A list with no brochures
     * shows an empty list.
     */
    private void onBrochures(OfferList offers) {
        List<Offer> brochures = new ArrayList<>();
        for (Offer offer : offers) {
            if (offer instanceof Brochure) {
                brochures.add(offer);
            }
        }
        getView().showBrochures(brochures);
    }

    /**
     * Everything the presenter shows or opens goes through these calls. setPresenter gives the
     * view this presenter while it is attached and null after detaching.
     */
    public interface View {
        void setPresenter(PricesTabPresenter presenter);
        void showPriceRange(String priceRange);
        void hidePriceRange();
        void showSingleOffers(List<ProductSummary.SingleOffer> offers);
        void showBrochures(List<Offer> brochures);
        void setEmptyStateVisible(boolean visible);
        void setLocationHintVisible(boolean visible);
        void openProduct(long productId, Long companyId);
        void openBrochure(long brochureId, Long companyId);
        void openUrlExternal(String url);
        void openLocationPicker();
    }
}
