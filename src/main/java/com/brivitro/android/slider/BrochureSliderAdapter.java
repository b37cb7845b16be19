package com.brivitro.android.slider;

import com.brivitro.android.entity.Brochure;
import com.brivitro.android.entity.Offer;
import com.brivitro.android.entity.OfferList;
import com.brivitro.android.feature.RuntimeToggles;

/**
 * Slider that accepts only Brochure offers.
 */
public class BrochureSliderAdapter extends OffersSliderAdapter {

    public BrochureSliderAdapter(RuntimeToggles runtimeToggles) {
        super(runtimeToggles);
    }

    /**
     * The whole list is rejected if any entry is not a Brochure, before anything is stored. A null
     * list is passed through.
     */
    @Override
    public void setOffers(OfferList offers) {
        if (offers != null) {
            for (Offer offer : offers) {
                if (!(offer instanceof Brochure)) {
                    throw new IllegalArgumentException("All offers must be brochures!");
                }
            }
        }
        super.setOffers(offers);
    }
}
