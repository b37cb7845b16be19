/*
 * Shows the product header: attachView subscribes to five product streams (ambiguity flag, title,
 * price range, images, rating), moves each emission to the Android main thread and pushes it into
 * the view. Every subscription, including the one made by an image click, goes into one
 * CompositeDisposable that detachView clears. So updates and pending clicks run only between
 * attachView and detachView. A rating click builds a URL from the app's base URL, and an image
 * click opens the gallery with the first non-empty image list. No state is saved or restored.
 */
package com.brivitro.android.product_summary;

import android.net.Uri;
import android.os.Bundle;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.AppSettings;
import com.brivitro.android.presenter.Presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

@AutoFactory
public class HeaderPresenter extends Presenter<HeaderPresenter.View> {
    /**
     * Path and fragment template for the rating page; the three placeholders are filled with
     * getPi(), getPins() and getCountry() in that order, so values A, B, C give the fragment
     * "!product/A/B/C/RATINGS".
     */
    private static final String RATING_DETAIL_PAGE_PATH = "/product/rating";
    private static final String RATING_DETAIL_PAGE_FRAGMENT  = "!product/%s/%s/%s/RATINGS";

    private final AppSettings appSettings;
    private final ProductSummary product;
    private final LocationManager locationManager;

    /**
     * Shared by attachView and onImageClick; detachView uses clear rather than dispose, so the
     * same container keeps accepting subscriptions after a later re-attach.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();


    public HeaderPresenter(ProductSummary product,
                           @Provided AppSettings appSettings,
                           @Provided LocationManager locationManager) {
        this.product = product;
        this.appSettings = appSettings;
        this.locationManager = locationManager;
    }

    @Override
    public void attachView(View view) {
        super.attachView(view);
        // Hands the view this presenter so its click handlers can reach onRatingClick and
        // onImageClick.
        view.setPresenter(this);

        disposables.add(product.ambiguousEan().observeOn(AndroidSchedulers.mainThread()).subscribe(this::updateAmbiguousEanInfo));
        disposables.add(product.title().observeOn(AndroidSchedulers.mainThread()).subscribe(this::updateTitle));
        disposables.add(product.priceRange().observeOn(AndroidSchedulers.mainThread()).subscribe(this::updatePriceRange));
        disposables.add(product.images().observeOn(AndroidSchedulers.mainThread()).subscribe(this::updateImage));
        disposables.add(product.rating().observeOn(AndroidSchedulers.mainThread()).subscribe(this::updateRating));
    }

    @Override
    public Bundle detachView() {
        // Subscriptions are cancelled first so no emission reaches the view once it is being
        // detached; getView is still read before super.detachView runs.
        disposables.clear();
        getView().setPresenter(null);
        return super.detachView();
    }


    @Override
    public void parseState(Bundle state) {
    }


    @Override
    public Bundle assembleState() {
        return new Bundle();
    }


    public void onRatingClick() {
        // Keeps the base URL's scheme and host, replaces its path with the rating path and sets
        // the filled-in fragment; the encoded setters insert both strings without further
        // percent-encoding.
        Uri url = Uri.parse(appSettings.getBaseUrl()).buildUpon()
                .encodedPath(RATING_DETAIL_PAGE_PATH)
                .encodedFragment(String.format(RATING_DETAIL_PAGE_FRAGMENT,
                        product.getPi(),
                        product.getPins(),
                        product.getCountry()))
                .build();

        getView().openUrlInternal(url.toString());
    }


    public void onImageClick() {
        // Waits for the first non-empty image list and opens the gallery once with it; getView()
        // is evaluated now, when the method reference is created, not when the list arrives.
        disposables.add(product.images()
                .filter(images -> !images.isEmpty())
                .firstOrError()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getView()::openImageGallery));
    }


    private void updateAmbiguousEanInfo(boolean ambiguousEan) {
        getView().setAmbiguousEanInfoVisible(ambiguousEan);
    }


    private void updateTitle(String title) {
        getView().setTitle(title);
    }


    private void updatePriceRange(ProductSummary.PriceRange priceRange) {
        // Location is read at each price emission rather than observed, so a location change only
        // shows with the next price range.
        if (locationManager.hasLocation() && !priceRange.isUnknown()) {
            getView().showPriceRange(priceRange);
        } else {
            getView().showPriceRangeFallback();
        }
    }


    private void updateImage(List<ProductSummary.Image> images) {
        // Only the first image is shown; an empty list selects the fallback image.
        if (images.isEmpty()) {
            getView().showFallbackImage();
        } else {
            getView().showImage(images.get(0));
        }
    }


    private void updateRating(ProductSummary.Entity.Product.Rating rating) {
        getView().setRating(rating);
    }


    /**
     * Contract the header view implements; every call arrives on the main thread because each
     * stream is observed there.
     */
    public interface View {
        void setPresenter(HeaderPresenter presenter);
        void openUrlInternal(String url);
        void openImageGallery(List<ProductSummary.Image> images);
        void setAmbiguousEanInfoVisible(boolean visible);
        void setTitle(String title);
        void showPriceRange(ProductSummary.PriceRange priceRange);
        void showPriceRangeFallback();
        void showImage(ProductSummary.Image image);
        void showFallbackImage();
        void setRating(ProductSummary.Entity.Product.Rating rating);
    }
}
