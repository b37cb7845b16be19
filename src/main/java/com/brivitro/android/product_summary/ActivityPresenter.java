/*
 * Drives the product summary screen from an observable of ProductSummary. attachView subscribes to
 * it, and each loaded summary fans out into streams that update the loading state, the share menu,
 * the prices tab title and the scan history. onResume adds impression tracking properties. Every
 * subscription goes into one CompositeDisposable that detachView clears, so view callbacks stop
 * after detaching. Share info is cached in a BehaviorSubject so that onShare can use the latest
 * value.
 */
package com.brivitro.android.product_summary;

import android.os.Bundle;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.brivitro.android.entity.cim.ScanHistoryItem;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.presenter.Presenter;
import com.brivitro.android.storage.DatabaseHelper;
import com.brivitro.android.storage.ScanHistory;
import com.brivitro.android.tracking.Mixpanel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

@AutoFactory
class ActivityPresenter extends Presenter<ActivityPresenter.View> {
    /**
     * pi, pins and country are used only to build the scan history entry in rememberProduct.
     */
    private final String pi;
    private final String pins;
    private final String country;

    private final DatabaseHelper databaseHelper;
    private final LocationManager locationManager;
    private final Mixpanel mixpanel;

    private final Observable<ProductSummary> product;
    /**
     * Holds the latest share info pair for onShare; a tap before any value has arrived waits for
     * the first one.
     */
    private final BehaviorSubject<Pair<String, String>> shareInfo = BehaviorSubject.create();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ActivityPresenter(Observable<ProductSummary> product, String pi, String pins, String country,
                             @Provided DatabaseHelper databaseHelper, @Provided LocationManager locationManager, @Provided Mixpanel mixpanel) {
        this.product = product;
        this.pi = pi;
        this.pins = pins;
        this.country = country;
        this.databaseHelper = databaseHelper;
        this.locationManager = locationManager;
        this.mixpanel = mixpanel;
    }

    @Override
    public void attachView(final View view) {
        super.attachView(view);

        disposables.add(product.subscribe(this::onProductLoaded));
    }

    @Override
    public Bundle detachView() {
        // clear disposes every subscription but keeps the composite usable, so a later attachView
        // can add to it again.
        disposables.clear();

        return super.detachView();
    }

    /**
     * No state is restored, and assembleState writes nothing to read back.
     */
    @Override
    public void parseState(final Bundle savedInstanceState) {

    }

    @Override
    public Bundle assembleState() {
        return new Bundle();
    }

    public void onShare() {
        mixpanel.trackUserEvent("psp.share.click");

        // take(1) opens a single popup and then completes. The pair's first element is the message
        // and its second is the HTML message.
        disposables.add(shareInfo.take(1).observeOn(AndroidSchedulers.mainThread()).subscribe(info -> getView().openSharePopup(info.first, info.second)));
    }

    public void onPricesTabSelected() {
        mixpanel.trackUserEvent("psp.pricetab.click");

        getView().switchToPricesTab();
    }

    public void onInfosTabSelected() {
        mixpanel.trackUserEvent("psp.infotab.click");

        getView().switchToInfosTab();
    }

    public void onPriceRangeClicked() {
        getView().switchToPricesTab();
    }

    /**
     * offertypes and shareInfo are subscribed several times, once per consumer. UI updates are
     * observed on the main thread, while caching share info and remembering the product run on
     * whichever thread the streams emit on.
     */
    private void onProductLoaded(ProductSummary product) {
        disposables.add(product.offertypes().observeOn(AndroidSchedulers.mainThread()).subscribe(oa -> updateLoadingView(oa)));
        disposables.add(product.shareInfo().observeOn(AndroidSchedulers.mainThread()).subscribe(si -> updateShareMenu(si)));
        disposables.add(product.shareInfo().subscribe(shareInfo::onNext));
        disposables.add(product.offertypes().observeOn(AndroidSchedulers.mainThread()).subscribe(oa -> updatePricesTab(oa)));
        disposables.add(product.offertypes().subscribe(oa -> rememberProduct(product, oa)));
    }

    /**
     * Each call adds two more subscriptions, which last until detachView. switchMap drops the
     * previous product's combined stream when a new summary is emitted, so the metadata follows
     * the latest product.
     */
    public void onResume() {
        disposables.add(product.switchMap(p -> Observable.combineLatest(p.offertypes(), p.categoryTree(), Pair::new)
                .observeOn(AndroidSchedulers.mainThread()))
                .subscribe(this::updateImpressionMetadata));

        disposables.add(product
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(product -> mixpanel.impressions().setCurrentProperties(
                        "pi", product.getPi(),
                        "pins", product.getPins(),
                        "country", product.getCountry())));
    }

    /**
     * With no location and online offers already known, the screen goes straight to the display
     * state and the prices tab is not forced. Otherwise, for example with a location, some offers
     * present and one offer type still unknown, it switches to the prices tab immediately and then
     * shows the loading state.
     */
    private void updateLoadingView(ProductSummary.OfferAvailability offerAvailability) {
        if (!locationManager.hasLocation() && !offerAvailability.isOnlineOffersUnknown()) {
            getView().switchToDisplayState();
            return;
        }

        if (offerAvailability.hasAny()) {
            getView().switchToPricesTabImmediately();
        }

        if (offerAvailability.isAnyUnknown()) {
            getView().switchToLoadingState();
        } else {
            getView().switchToDisplayState();
        }
    }

    private void updateShareMenu(Pair<String, String> info) {
        // TextUtils.isEmpty treats null as empty, so the menu is hidden when the HTML message is
        // null or has no characters.
        getView().setShareMenuVisibility(!TextUtils.isEmpty(info.second));
    }

    private void updatePricesTab(ProductSummary.OfferAvailability oa) {
        if (oa.hasOnlyBrochures()) {
            getView().setPricesTabTitleToOffers();
        } else {
            getView().setPricesTabTitleToPrices();
        }
    }

    /**
     * Nothing is stored while online offers are still unknown. Each later availability emission
     * starts another combineLatest. It writes only after title, price range, images and rating
     * have each emitted at least once, and then rewrites the entry on every further emission of
     * any of them.
     */
    private void rememberProduct(ProductSummary product, ProductSummary.OfferAvailability offerAvailability) {
        if (offerAvailability.isOnlineOffersUnknown()) {
            return;
        }

        disposables.add(Observable.combineLatest(
                product.title(), product.priceRange(), product.images(), product.rating(),
                        (title, priceRange, images, rating) -> ScanHistoryItem.createProduct(
                        pi, pins, country, title, priceRange, images, rating))
                .subscribeOn(Schedulers.io())
                .subscribe(scanHistoryItem -> ScanHistory.insertOrUpdate(databaseHelper, scanHistoryItem)));
    }

    private void updateImpressionMetadata(Pair<ProductSummary.OfferAvailability, Integer> pair) {
        ProductSummary.OfferAvailability oa = pair.first;
        Integer categoryTreeLevels = pair.second;

        // Properties are set only while an impression is pending; otherwise the update is dropped.
        if (mixpanel.impressions().hasPending()) {
            mixpanel.impressions().setCurrentProperties(
                    "categorytree", categoryTreeLevels,
                    "hasbrochures", oa.hasBrochures(),
                    "hasmjoffers", oa.hasMarktjagdOffers(),
                    "hasonlineoffers", oa.hasOnlineOffers());
        }
    }

    public interface View {
        void switchToLoadingState();

        void switchToDisplayState();

        void switchToInfosTab();

        void switchToPricesTab();

        void switchToPricesTabImmediately();

        void setPricesTabTitleToOffers();

        void setPricesTabTitleToPrices();

        void openSharePopup(String message, String htmlMessage);

        void setShareMenuVisibility(boolean visible);
    }
}
