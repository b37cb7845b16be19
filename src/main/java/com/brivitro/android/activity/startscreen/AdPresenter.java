/*
 * Drives the start-screen ad banner. Once a view is attached and the hero-banner toggle is on, it
 * asks AdService for an ad, then on the main thread shows the ad's image in the view and records
 * an impression. The view sends taps back through onClick, which passes them to the loaded ad. The
 * custom-click listener handed to AdService calls launchUri, which asks the view to open the ad's
 * click URI through the URI matcher. The loaded ad is the only mutable state, and no state is
 * saved or restored across recreation.
 */
package com.brivitro.android.activity.startscreen;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.ads.formats.NativeCustomTemplateAd;
import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.brivitro.android.feature.Toggles;
import com.brivitro.android.presenter.Presenter;
import com.brivitro.android.uri_matching.ActivityNavigationUriMatcherListenerFactory;
import com.brivitro.android.uri_matching.AppUriMatcher;

import io.reactivex.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

@AutoFactory
public class AdPresenter extends Presenter<AdPresenter.View> {
    interface View {
        void setPresenter(AdPresenter presenter);
        void displayAd(Drawable image);
        void openUrl(ActivityNavigationUriMatcherListenerFactory factory, Uri url, AppUriMatcher uriMatcher);
    }

    private final AdService adService;
    /**
     * Null until onAdLoaded runs with a result; onClick and launchUri both do nothing while it is
     * null.
     */
    private Ad ad;
    private final Toggles toggles;
    private final ActivityNavigationUriMatcherListenerFactory activityNavigationUriMatcherListenerFactory;
    private final AppUriMatcher uriMatcher;

    public AdPresenter(AdService adService,
                       @Provided Toggles toggles,
                       @Provided ActivityNavigationUriMatcherListenerFactory activityNavigationUriMatcherListenerFactory,
                       @Provided AppUriMatcher uriMatcher) {
        this.adService = adService;
        this.toggles = toggles;
        this.activityNavigationUriMatcherListenerFactory = activityNavigationUriMatcherListenerFactory;
        this.uriMatcher = uriMatcher;
    }

    @Override
    public void attachView(View v) {
        super.attachView(v);

        // Gives the view a reference back to this presenter so the view can report taps through
        // onClick.
        v.setPresenter(this);

        // With the toggle off no ad is requested, so the view is never given an image.
        if (this.toggles.hasStartscreenHeroBanner()) {
            loadAd();
        }
    }

    @Override
    public void parseState(Bundle savedInstanceState) {
        return;
    }

    @Override
    public Bundle assembleState() {
        return new Bundle();
    }

    void onClick() {
        if (this.ad != null) {
            this.ad.performClick();
        }
    }

    private void loadAd() {
        // The lambda is the custom-click listener passed to the ad loader. Results are observed on
        // the main thread because onAdLoaded touches the view.
        this.adService.getAd((ad, clickUrl) -> {
            this.launchUri(ad, clickUrl);
        }).observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onAdLoaded, this::onAdLoadFailed);
    }

    private void launchUri(NativeCustomTemplateAd ad, String unparsed) {
        // Reads the click URI from the stored ad, not from the arguments; nothing happens if no ad
        // has loaded or the ad has no click URI.
        if (this.ad != null && this.ad.getAdClickUri() != null) {
            getView().openUrl(this.activityNavigationUriMatcherListenerFactory, this.ad.getAdClickUri(), this.uriMatcher);
        }
    }

    private void onAdLoaded(Ad ad) {
        // Runs only on success. A no-fill load completes empty without calling this, so ad keeps
        // whatever it held before.
        this.ad = ad;

        if (this.ad != null) {
            Drawable image = this.ad.getAdImage();
            if (image != null) {
                // The load can finish after the view is detached; the image is then dropped and no
                // impression is recorded.
                if (this.hasViewAttached()) {
                    Timber.i("Display ad image");
                    this.getView().displayAd(image);
                    this.ad.recordImpression();
                } else {
                    Timber.w("Unable to display ad image, no view attached");
                }
            } else {
                Timber.i("No ad image available");
            }
        }
    }

    private void onAdLoadFailed(Throwable e) {
        // Failures are only logged: the view is left unchanged and no retry is made.
        Timber.w(e, "Failed to load ad");
    }
}
