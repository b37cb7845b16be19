/*
 * Restricts OffersAdapter to brochure offers by checking every offer in setOffers before the
 * parent stores the list, which lets subclasses cast offers to Brochure.
 */
package com.brivitro.android.offers;

import com.brivitro.android.entity.Brochure;
import com.brivitro.android.entity.Offer;
import com.brivitro.android.entity.OfferList;
import com.brivitro.android.feature.RuntimeToggles;

/**
 * An adapter with {@link Brochure} offers.
 *
 * @see NewBadgesBrochureAdapter
 */
public class BrochureAdapter extends OffersAdapter {
    public BrochureAdapter(RuntimeToggles runtimeToggles) {
        super(runtimeToggles);
    }

    @Override
    public void setOffers(OfferList offers) {
        // A null list is passed straight to the parent. A single non-brochure rejects the whole
        // list before the parent sees it, so the adapter keeps its previous offers.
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
