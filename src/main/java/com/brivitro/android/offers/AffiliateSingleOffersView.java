/*
 * A vertical layout that fetches one company's products when first attached to a window and shows
 * each non-empty category as a titled horizontal slider below a centered progress spinner. One
 * request is issued per category search term from runtimeToggles. Each request runs on the io
 * scheduler and delivers on the main thread. All subscriptions share one composite disposable,
 * which is cleared on detach. onSizeChanged passes the layout width to every slider adapter. A
 * product click goes through launchAffiliateSingleOffer, which records tracking and impressions
 * before opening the product URL.
 */
package com.brivitro.android.offers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivitro.android.R;
import com.brivitro.android.entity.OfferList;
import com.brivitro.android.entity.Product;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.http.ApiUtils;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.slider.ProductsSliderAdapter;
import com.brivitro.android.slider.SliderSnapHelper;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.TrackingManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The only constructor takes extra dependencies, so this view can be built only in code, not
 * inflated from XML, and the lint check for the standard constructors is silenced.
 */
@SuppressLint("ViewConstructor")
public class AffiliateSingleOffersView extends LinearLayout {

    private final Mixpanel mixpanel;
    private final RuntimeToggles runtimeToggles;
    private final LocationManager locationManager;
    private final TrackingManager trackingManager;
    private final OfferService offerService;
    /**
     * clear() cancels every pending request but leaves the container usable, so a later attach can
     * add new subscriptions to it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private final long companyId;
    /**
     * Besides showing progress, its visibility records whether any response has arrived, and
     * onDetachedFromWindow reads it for that purpose.
     */
    private final ProgressBar progressBar;
    /**
     * Set once an attach has issued the requests; later attaches do not fetch again unless a detach
     * cancelled them before any response arrived.
     */
    private boolean loaded = false;

    /**
     * Only stores the dependencies and adds the spinner; nothing is requested until attach. The
     * spinner is child 0, so sliders appended later appear below it.
     */
    public AffiliateSingleOffersView(
            Context context,
            long companyId,
            RuntimeToggles runtimeToggles,
            OfferService offerService,
            LocationManager locationManager,
            TrackingManager trackingManager,
            Mixpanel mixpanel) {
        super(context);

        this.companyId = companyId;
        this.runtimeToggles = runtimeToggles;
        this.offerService = offerService;
        this.locationManager = locationManager;
        this.trackingManager = trackingManager;
        this.mixpanel = mixpanel;

        setOrientation(VERTICAL);

        progressBar = new ProgressBar(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        progressBar.setLayoutParams(layoutParams);
        addView(progressBar);
    }

    /**
     * Records click and lead tracking against the parsed URI, then finishes the current impression
     * and starts an "affiliateoffer" one. It attaches the optional slider title, finishes that
     * impression too, and only then opens the URL with ACTION_VIEW. A null sliderTitle just skips
     * the property.
     */
    public static void launchAffiliateSingleOffer(Product product, String slider, String sliderTitle,
            Context context, TrackingManager trackingManager, Mixpanel mixpanel) {
        Uri uri = Uri.parse(product.getUrl());
        trackingManager.trackClick(product, product.getTitle(), slider);
        trackingManager.trackLead(product, product.getTitle(), uri);
        mixpanel.impressions().finishCurrentAndStartNext("affiliateoffer");
        if (sliderTitle != null) {
            mixpanel.impressions().setCurrentProperty("slidertitle", sliderTitle);
        }
        mixpanel.impressions().finishCurrent();
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Requests disposed by a detach before any response arrived are re-issued on reattach,
        // because the detach resets loaded.
        if (loaded) return;

        // With an empty category list no request is made, so the spinner stays visible and loaded
        // still becomes true.
        for (String search : runtimeToggles.getAffiliateProductCategories(companyId)) {
            // The geo value is computed from the last known location once, when the request is
            // built at attach time.
            disposables.add(offerService.getProductsByCompanyAndSearch(companyId, search, ApiUtils.getGeo(locationManager.getLastLocation()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(offerResult -> {
                        // The first response to arrive, whether success or error, hides the
                        // spinner. Sliders are appended in the order responses complete, not in
                        // category order, and a result with a total of zero adds nothing.
                        progressBar.setVisibility(GONE);
                        if (offerResult.getOffers().getTotal() > 0)
                            addSlider(search, offerResult.getOffers());
                    }, e -> {
                        progressBar.setVisibility(GONE);
                        Utils.logThrowable(e, "Couldn't fetch single offers for " + companyId + " - " + search);
                    }));
        }

        // Set as soon as the requests are issued, before any response, so a second attach during
        // loading does not duplicate them.
        loaded = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only pending requests are cancelled; sliders already added stay in the layout.
        disposables.clear();
        // If some responses arrived before the detach, the spinner is gone and loaded stays true,
        // so categories whose requests were cancelled are not requested again.
        if (progressBar.getVisibility() != GONE) loaded = false;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Passes the new width to the adapter of each child's slider RecyclerView; the cast
        // requires each one to use ProductsSliderAdapter.
        for (int i = 0; i < getChildCount(); i++) {
            // The spinner child has no slider id, so the lookup gives null and the instanceof
            // check skips it.
            View child = getChildAt(i).findViewById(R.id.slider);
            if (child instanceof RecyclerView) {
                ((ProductsSliderAdapter)((RecyclerView) child).getAdapter()).setItemMinimumForParentWidth(width, getResources().getDisplayMetrics());
            }
        }
    }

    private void addSlider(String search, OfferList offerList) {
        // The layout is inflated with this view as parent so it gets matching layout params, but
        // it is not attached until addView at the end, after the adapter is set.
        View sliderView = LayoutInflater.from(getContext()).inflate(R.layout.affiliate_offers_slider, this, false);

        TextView title = sliderView.findViewById(R.id.title);
        RecyclerView slider = sliderView.findViewById(R.id.slider);

        // Kept final so the click listener reports the same title that is displayed.
        final String categoryTitle = runtimeToggles.getAbAffiliateProductCategoryTitle(search);
        title.setText(categoryTitle);

        SliderSnapHelper.setupRecyclerViewAsSlider(slider);
        slider.setNestedScrollingEnabled(false);

        ProductsSliderAdapter adapter = new ProductsSliderAdapter(runtimeToggles);
        adapter.setOffers(offerList);
        // Each impression the adapter reports is forwarded to tracking with the offer's title.
        adapter.setOfferImpressionListener(offer -> trackingManager.trackImpression(offer, offer.getTitle()));
        adapter.setAffiliateProductClickListener(product -> {
            Context context = getContext();
            launchAffiliateSingleOffer(product, null, categoryTitle, context,
                    trackingManager, mixpanel);
        });
        slider.setAdapter(adapter);

        // Before the first measure the width is 0 and this step is skipped, so onSizeChanged
        // supplies it later. If the view is already laid out, for example at width 1080, the new
        // adapter gets 1080 here.
        if (getMeasuredWidth() > 0)
            adapter.setItemMinimumForParentWidth(getMeasuredWidth(), getResources().getDisplayMetrics());

        addView(sliderView);
    }
}
