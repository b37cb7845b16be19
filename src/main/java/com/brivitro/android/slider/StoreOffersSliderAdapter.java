/*
 * Store offers slider that keeps the padded slider's behavior but gives offer tiles its own
 * holder. That holder fills the two text lines with the title and formatted validity. Every other
 * view type, such as the empty stubs, is handled by the parent adapter.
 */
package com.brivitro.android.slider;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivitro.android.entity.Offer;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.offers.OffersAdapter;

public class StoreOffersSliderAdapter extends OffersSliderAdapter {
    private final RuntimeToggles runtimeToggles;

    public StoreOffersSliderAdapter(RuntimeToggles runtimeToggles) {
        super(runtimeToggles);
        this.runtimeToggles = runtimeToggles;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the offer layout, which depends on useNewTiles, gets this holder; other types such
        // as slider_item_empty go to the parent.
        if (viewType == getOfferLayout()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new OfferViewHolder(view, runtimeToggles);
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    class OfferViewHolder extends OffersAdapter.OfferViewHolder {
        public OfferViewHolder(View view, RuntimeToggles runtimeToggles) {
            super(view, runtimeToggles);
        }

        @Override
        public void init(Offer offer, OnBrochureClickListener brochureListener,
                         OnProductClickListener productListener,
                         OnAffiliateProductClickListener affiliateProductListener) {
            super.init(offer, brochureListener, productListener, affiliateProductListener);

            Resources res = secondTextLine.getResources();

            // Set after super.init so these texts replace whatever the parent wrote into the two
            // lines.
            firstTextLine.setText(offer.getTitle());
            secondTextLine.setText(offer.getValidityFormatted(res));
        }
    }
}
