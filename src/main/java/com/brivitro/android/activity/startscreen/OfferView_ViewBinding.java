/*
 * Resolves the OfferView's section containers and ad views by ID from its inflated layout, and
 * nulls them on unbind. The one-argument constructor uses the view itself as the lookup root. The
 * full-width ad is looked up as optional, so adView stays null when the layout lacks it, which is
 * why OfferView checks it before attaching the ad presenter. Every other field is required, and a
 * missing ID throws an exception naming the field.
 */
package com.brivitro.android.activity.startscreen;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.brivitro.android.R;

public final class OfferView_ViewBinding implements Unbinder {
    private OfferView target;

    public OfferView_ViewBinding(OfferView target) {
        this(target, target);
    }

    public OfferView_ViewBinding(OfferView target, View source) {
        this.target = target;

        target.adView = Utils.findOptionalViewAsType(source, R.id.full_width_ad, "field 'adView'", AdView.class);
        target.brochuresView = Utils.findRequiredView(source, R.id.brochures_preview, "field 'brochuresView'");
        target.productsView = Utils.findRequiredView(source, R.id.products_preview, "field 'productsView'");
        target.favoriteStoreOffersView = Utils.findRequiredView(source, R.id.fav_stores_offers, "field 'favoriteStoreOffersView'");
        target.stores = Utils.findRequiredView(source, R.id.stores_near, "field 'stores'");
        target.dfpBannerBrochureSlider = Utils.findRequiredViewAsType(source, R.id.dfp_banner_brochure_slider, "field 'dfpBannerBrochureSlider'", PublisherAdView.class);
        target.dfpBannerSingleOffersSlider = Utils.findRequiredViewAsType(source, R.id.dfp_banner_single_offers_slider, "field 'dfpBannerSingleOffersSlider'", PublisherAdView.class);
    }

    @Override
    public void unbind() {
        OfferView target = this.target;
        // Clearing target first makes a repeated unbind throw rather than null the fields a second
        // time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.adView = null;
        target.brochuresView = null;
        target.productsView = null;
        target.favoriteStoreOffersView = null;
        target.stores = null;
        target.dfpBannerBrochureSlider = null;
        target.dfpBannerSingleOffersSlider = null;
    }
}
